/*
 * Stores the views of one message row, so the adapters in this package can set the initial circle,
 * name, time and text without searching the layout on every bind.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    public View mView;
    public TextView mUserImageTextView;
    public TextView mUsernameTextView;
    public TextView mMessageTimeTextView;
    public TextView mMessageTextView;

    /**
     * Package-private, so only adapters in this package build it. A layout that lacks one of these
     * ids leaves that field null.
     */
    MessageViewHolder(View view) {
        super(view);
        mView = view;
        mUserImageTextView = view.findViewById(R.id.user_image_text);
        mUsernameTextView = view.findViewById(R.id.user_name_text);
        mMessageTimeTextView = view.findViewById(R.id.message_time_text);
        mMessageTextView = view.findViewById(R.id.message_text);

    }
}
