/*
 * Declares what a message list screen must support: an error, showing and hiding loading, a list
 * of messages, and logging out.
 */
package com.brinoto.messenger.presentation.message.view;

import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface MessageListView extends View {
    void showError();

    void showLoading();

    void hideLoading();

    void showMessages(List<Message> messages);

    void logout();
}
