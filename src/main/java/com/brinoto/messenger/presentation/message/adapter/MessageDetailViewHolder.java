/*
 * Holds a message row's root view and looks up its name, time and text views once, so they are
 * stored on the holder rather than found again later.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class MessageDetailViewHolder extends RecyclerView.ViewHolder {

    public View mView;
    private TextView mUsernameTextView;
    private TextView mMessageTimeTextView;
    private TextView mMessageTextView;

    public MessageDetailViewHolder(View view) {
        super(view);
        mView = view;
        mUsernameTextView = view.findViewById(R.id.user_name_text);
        mMessageTimeTextView = view.findViewById(R.id.message_time_text);
        mMessageTextView = view.findViewById(R.id.message_text);

    }
}
