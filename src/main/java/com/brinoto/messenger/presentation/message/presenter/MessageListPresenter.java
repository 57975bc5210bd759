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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MessageListPresenter implements MessageListPresenterInterface<MessageListView> {
    private MessageListView invoiceListView;
    private ArrayList<ArrayList<Message>> messageGroupList = new ArrayList<>();
    private ArrayList<Message> messageList = new ArrayList<>();


    private String searchText = "";


    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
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
    public void attachView(MessageListView invoiceListView) {
        this.invoiceListView = invoiceListView;
        getMessages();
    }

    @Override
    public void onSearch(String text) {
        this.searchText = text;
    }

    public void getMessages() {

        invoiceListView.showLoading();
        MessageUsecase.getMessageList(new ResultListCallback<Message>() {
            @Override
            public void onSuccess(List<Message> list) {
                messageGroupList = groupTheMessage(list);

                // Latest message of each conversation
                ArrayList<Message> last = new ArrayList<>();
                for (int i = 0; i < messageGroupList.size(); i++) {
                    ArrayList<Message> list1 = messageGroupList.get(i);
                    last.add(list1.get(list1.size() - 1));
                }

                Collections.sort(last, new Comparator<Message>() {
                    @Override
                    public int compare(Message message, Message message1) {
                        String s1 = message1.getMessageTime();
                        String s2 = message.getMessageTime();
                        return s1.compareToIgnoreCase(s2);
                    }
                });

                messageList = last;

                invoiceListView.showMessages(messageList);
            }

            @Override
            public void onFailed(MyException error) {
                invoiceListView.showError();
            }
        });


    }

    ArrayList<ArrayList<Message>> groupTheMessage(List<Message> messages) {
        HashMap<String, ArrayList<Message>> hashMap = new HashMap<>();

        for (int i = 0; i < messages.size(); i++) {
            String senderId;
            if (Global.currentUser.getUserType().toLowerCase().equals("parent")) {
                senderId = "0:" + messages.get(i).getSenderId();
            } else {
                String id = messages.get(i).getSenderId();
                if (messages.get(i).getIsSentMessage()) {
                    id = messages.get(i).getReceiverId();
                }
                String senderIdZero = "0";
                if (messages.get(i).getIsGroupMessage()){
                    senderIdZero = "1";
                }
                senderId = senderIdZero + ":"+id;
            }

            ArrayList<Message> tempList;
            if (hashMap.get(senderId) != null) {
                tempList = hashMap.get(senderId);
            } else {
                tempList = new ArrayList<>();
            }
            tempList.add(messages.get(i));
            hashMap.put(senderId, tempList);

        }

        ArrayList<ArrayList<Message>> list = new ArrayList<>();

        for (String id : hashMap.keySet()) {
            ArrayList<Message> messages1 = hashMap.get(id);

            Collections.sort(messages1, new Comparator<Message>() {
                @Override
                public int compare(Message message, Message message1) {
                    String s1 = message.getMessageTime();
                    String s2 = message1.getMessageTime();
                    return s1.compareToIgnoreCase(s2);
                }
            });
            hashMap.put(id, messages1);
            list.add(messages1);
        }

        return list;

    }

    public ArrayList<Message> getSubMessageArray(Message message) {
        // messageList is sorted by time, messageGroupList is not: find the conversation that holds the message
        for (ArrayList<Message> res : messageGroupList) {
            if (res.contains(message)) {
                return res;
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
                        MessageRealm realmMessage = new MessageRealm(list.get(i));
                        realm.copyToRealmOrUpdate(realmMessage);
                        realm.commitTransaction();
                    }
                    realm.close();

                    getMessages();
                } else if (error.getCode() == 401) {
                    invoiceListView.logout();
                } else {
                    getMessages();
                }
            }
        });
    }


}
