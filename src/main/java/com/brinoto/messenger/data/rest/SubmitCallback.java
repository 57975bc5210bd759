/*
 * Reports a success flag and a MyException for requests that return no data.
 */
package com.brinoto.messenger.data.rest;

public interface SubmitCallback {
    void completed(boolean success, MyException error);
}
