/*
 * Receives a list of results or a MyException when an asynchronous list request finishes.
 */
package com.brinoto.messenger.data.rest;

import java.util.List;

public interface AppCallback<T> {
    void completed(List<T> list, MyException error);
}
