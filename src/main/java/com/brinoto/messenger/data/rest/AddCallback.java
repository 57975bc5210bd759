/*
 * Receives a single result object or a MyException once an asynchronous request finishes.
 */
package com.brinoto.messenger.data.rest;

public interface AddCallback<T> {
    void completed(T object, MyException error);
}
