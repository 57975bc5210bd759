/*
 * Stores one recipient row's initial circle and name views for RecipientAdapter.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class RecipientViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView mRecipientImageTextView;
    public final TextView mRecipientNameTextView;

    RecipientViewHolder(View view) {
        super(view);
        // Marks the row as clickable, so it takes touches even though no click listener is
        // attached here.
        itemView.setClickable(true);
        mView = view;
        mRecipientImageTextView = view.findViewById(R.id.recipient_image_text);
        mRecipientNameTextView = view.findViewById(R.id.recipient_name);
    }
}
