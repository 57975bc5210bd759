/*
 * Declares what a filter screen must display: an error, a loading state, or a list of filter
 * items.
 */
package com.brinoto.messenger.presentation.message.view;

import com.brinoto.messenger.data.model.FilterItem;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface InvoiceFilterView extends View {

    void showError();

    void showLoading();

    void showItems(List<FilterItem> items);

}
