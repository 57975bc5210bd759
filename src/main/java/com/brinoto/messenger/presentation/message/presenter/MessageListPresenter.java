/*
 * Loads messages through MessageUsecase, groups them into conversations and sends the view the
 * newest message of each conversation, newest first. getMessages keeps both the grouped lists and
 * this summary list, so getSubMessageArray can later return the conversation behind a tapped row.
 * getMessagesFromServer replaces the whole local Realm message table with the server copy and then
 * reloads through getMessages. On HTTP 401 it asks the view to log out instead. attachView must
 * run before any load, because every callback reports to the stored view.
 */
package com.brinoto.messenger.presentation.message.presenter;

import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.model.realm.MessageRealm;
import com.brinoto.messenger.data.rest.AppCallback;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.presentation.message.usecase.MessageUsecase;
import com.brinoto.messenger.presentation.message.view.MessageListView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MessageListPresenter implements MessageListPresenterInterface<MessageListView> {
    private MessageListView view;
    /**
     * One list per conversation, each sorted oldest first; replaced on every successful load and
     * searched by getSubMessageArray.
     */
    private ArrayList<ArrayList<Message>> messageGroupList = new ArrayList<>();
    /**
     * The newest message of each conversation, newest first; this is the list the view shows.
     */
    private ArrayList<Message> messageList = new ArrayList<>();


    private String searchText = "";


    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // Each start reloads, so returning to the screen refreshes the list; attachView also loads
        // once when the view is attached.
        getMessages();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(MessageListView view) {
        this.view = view;
        getMessages();
    }

    @Override
    public void onSearch(String text) {
        this.searchText = text;
    }

    public void getMessages() {

        view.showLoading();
        MessageUsecase.getMessageList(new ResultListCallback<Message>() {
            @Override
            public void onSuccess(List<Message> list) {
                messageGroupList = groupTheMessage(list);

                // Latest message of each conversation
                ArrayList<Message> last = new ArrayList<>();
                for (int i = 0; i < messageGroupList.size(); i++) {
                    ArrayList<Message> conversation = messageGroupList.get(i);
                    // Each conversation is sorted oldest first and is never empty, because a list
                    // is created only when a message is added, so its last element is the latest
                    // message.
                    last.add(conversation.get(conversation.size() - 1));
                }

                Collections.sort(last, new Comparator<Message>() {
                    @Override
                    public int compare(Message first, Message second) {
                        // The arguments are reversed to sort in descending order. Times are
                        // compared as text, ignoring case, so the newest comes first whenever the
                        // time strings sort chronologically.
                        return second.getMessageTime().compareToIgnoreCase(first.getMessageTime());
                    }
                });

                messageList = last;

                view.showMessages(messageList);
            }

            @Override
            public void onFailed(MyException error) {
                view.showError();
            }
        });


    }

    ArrayList<ArrayList<Message>> groupTheMessage(List<Message> messages) {
        HashMap<String, ArrayList<Message>> conversations = new HashMap<>();

        for (int i = 0; i < messages.size(); i++) {
            String conversationKey;
            // Parents group only by sender, so every message from one sender falls into one
            // conversation; for example, sender 7 gives the key 0:7.
            if (Global.currentUser.getUserType().toLowerCase().equals("parent")) {
                conversationKey = "0:" + messages.get(i).getSenderId();
            } else {
                String id = messages.get(i).getSenderId();
                // For other users the key names the other party: the receiver when the current
                // user sent the message, otherwise the sender. Prefix 1 keeps a group conversation
                // apart from a direct one with the same id; a direct message sent to 42 gives
                // 0:42, a group message with id 42 gives 1:42.
                if (messages.get(i).getIsSentMessage()) {
                    id = messages.get(i).getReceiverId();
                }
                String keyPrefix = "0";
                if (messages.get(i).getIsGroupMessage()){
                    keyPrefix = "1";
                }
                conversationKey = keyPrefix + ":"+id;
            }

            ArrayList<Message> conversation;
            if (conversations.get(conversationKey) != null) {
                conversation = conversations.get(conversationKey);
            } else {
                conversation = new ArrayList<>();
            }
            conversation.add(messages.get(i));
            // The put is needed to store a newly created list; for an existing key it stores the
            // same list again.
            conversations.put(conversationKey, conversation);

        }

        ArrayList<ArrayList<Message>> list = new ArrayList<>();

        // HashMap iteration order is unspecified, so the returned conversations come in no set
        // order; getMessages sorts its summary afterwards.
        for (String id : conversations.keySet()) {
            ArrayList<Message> conversation = conversations.get(id);

            Collections.sort(conversation, new Comparator<Message>() {
                @Override
                public int compare(Message first, Message second) {
                    // Ascending time order, so the oldest message comes first.
                    return first.getMessageTime().compareToIgnoreCase(second.getMessageTime());
                }
            });
            conversations.put(id, conversation);
            list.add(conversation);
        }

        return list;

    }

    public ArrayList<Message> getSubMessageArray(Message message) {
        // messageList is sorted by time, messageGroupList is not: find the conversation that holds the message
        for (ArrayList<Message> conversation : messageGroupList) {
            // Matches through Message equality; a summary row is the same object as its
            // conversation's last element from the same load, so a tapped row is found.
            if (conversation.contains(message)) {
                return conversation;
            }
        }
        return new ArrayList<>();
    }

    public void getMessagesFromServer() {

        NetworkWrapper.getAllMessages(new AppCallback<Message>() {
            @Override
            public void completed(List<Message> list, MyException error) {
                if (error == null) {
                    // clear all from realm.
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<MessageRealm> all = realm.where(MessageRealm.class).findAll();
                    realm.beginTransaction();
                    all.deleteAllFromRealm();
                    realm.commitTransaction();


                    for (int i = 0; i < list.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new MessageRealm(list.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    // Reloading through getMessages makes the view show the newly stored messages
                    // and stops the refresh spinner.
                    getMessages();
                } else if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.logout();
                } else {
                    getMessages();
                }
            }
        });
    }


}
