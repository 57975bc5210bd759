/*
 * Receives the logged-in User, its access token string, or a MyException when login finishes.
 */
package com.brinoto.messenger.data.rest;

import com.brinoto.messenger.data.model.User;

public interface LoginCallback<T> {
    void completed(User user, String authToken, MyException error);
}
