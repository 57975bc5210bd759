/*
 * Holds the views of one group row, found by id once when the row is created, so each bind reuses
 * them. Both group adapters use it; one hides the checkbox, the other uses it.
 */
package com.brinoto.messenger.presentation.group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final ImageView mGroupImageView;
    public final TextView mGroupNameTextView;
    public final CheckBox mCheckBox;

    GroupViewHolder(View view) {
        super(view);
        itemView.setClickable(true);
        mView = view;
        mGroupImageView = view.findViewById(R.id.group_image);
        mGroupNameTextView = view.findViewById(R.id.group_name);
        mCheckBox = view.findViewById(R.id.checkbox);

    }
}
