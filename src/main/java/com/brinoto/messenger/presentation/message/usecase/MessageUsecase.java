/*
 * Loads every stored message record from the local Realm database on a newly started background
 * thread, sorted newest first by messageTime. Each record is copied into a Message, and the full
 * list or a failure is reported through the callback. Both callbacks run on that worker thread,
 * not the UI thread.
 */
package com.brinoto.messenger.presentation.message.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.model.realm.MessageRealm;
import com.brinoto.messenger.data.rest.MyException;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MessageUsecase {

    public static void getMessageList(final ResultListCallback<Message> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Message> arrayList = new ArrayList<>();
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<MessageRealm> results = realm.where(MessageRealm.class)
                            .sort("messageTime", Sort.DESCENDING)
                            .findAll();

                    for (int i = 0; i < results.size(); i++) {
                        arrayList.add(new Message(results.get(i)));
                    }
                } catch (Exception e) {
                    // Any exception while opening, querying or copying is reported as error code
                    // 107, and the early return ensures onSuccess is not also called.
                    callback.onFailed(new MyException(107, e.getMessage()));
                    return;
                }
                // Runs after try-with-resources has closed the Realm, so only the copied Message
                // objects are handed on.
                callback.onSuccess(arrayList);
            }
        }).start();
    }

}
