package com.brinoto.messenger.presentation.common;

public interface AdapterSelectionListener<T> {
    void onClickItem(T item, boolean isChecked);
}
