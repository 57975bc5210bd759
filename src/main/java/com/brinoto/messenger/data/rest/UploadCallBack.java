/*
 * Receives a User, an authentication token string and a MyException once an operation finishes.
 */
package com.brinoto.messenger.data.rest;

import com.brinoto.messenger.data.model.User;

public interface UploadCallBack<T> {
    void completed(User user, String authToken, MyException error);
}
