/*
 * Screen contract for the template list: a loading state, the filtered list to show, and a failure
 * without details.
 */
package com.brinoto.messenger.presentation.template.view;

import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface TemplateListView extends View {

    void showLoading();

    void showTemplates(List<Template> templateList);

    void showError();
}
