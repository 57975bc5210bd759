package com.brinoto.messenger.presentation.common;

public interface AdapterGroupSelectionListener<T> {
    void onClickItem(T item, boolean isChecked);

    void onClickCheckBox(T item, boolean isChecked);
}
