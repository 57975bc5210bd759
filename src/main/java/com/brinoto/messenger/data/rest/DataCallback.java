/*
 * Two list-result notifications, one named for local fetches and one for server fetches, each with
 * an optional MyException.
 */
package com.brinoto.messenger.data.rest;

import java.util.List;

public interface DataCallback<T> {
    void onLocalFetchCompleted(List<T> list, MyException error);

    void onServerFetchCompleted(List<T> list, MyException error);
}
