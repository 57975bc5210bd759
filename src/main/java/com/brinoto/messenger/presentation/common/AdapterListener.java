package com.brinoto.messenger.presentation.common;

public interface AdapterListener<T> {
    void onClickItem(T item);

    void onLongPressItem(T item);
}
