/*
 * Screen contract for adding or editing a template: spinner control, an error message, and closing
 * with the saved template.
 */
package com.brinoto.messenger.presentation.template.view;

import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.mvp.View;

public interface AddTemplateView extends View {

    void showLoading();
    void hideLoading();
    void showError(String message);
    void close(Template template);
}
