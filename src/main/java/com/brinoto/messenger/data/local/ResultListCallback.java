package com.brinoto.messenger.data.local;

import com.brinoto.messenger.data.rest.MyException;

import java.util.List;

public interface ResultListCallback<T> {
    void onSuccess(List<T> list);

    void onFailed(MyException e);
}
