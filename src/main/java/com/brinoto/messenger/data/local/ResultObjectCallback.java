package com.brinoto.messenger.data.local;

import com.brinoto.messenger.data.rest.MyException;

public interface ResultObjectCallback<T> {
    void success(T object);

    void failed(MyException e);
}
