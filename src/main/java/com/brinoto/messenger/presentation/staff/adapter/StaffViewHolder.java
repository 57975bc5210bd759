/*
 * Holds the row's avatar, name and number TextViews, looked up once so binding does not repeat
 * findViewById; the mobile number goes into the view with id group_name.
 */
package com.brinoto.messenger.presentation.staff.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class StaffViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final TextView mStaffImageTextView;
    public final TextView mStaffNameTextView;
    public final TextView mMobileNumberTextView;

    StaffViewHolder(View view) {
        super(view);
        itemView.setClickable(true);
        mView = view;
        mStaffImageTextView = view.findViewById(R.id.student_image_text);
        mStaffNameTextView = view.findViewById(R.id.student_name);
        mMobileNumberTextView = view.findViewById(R.id.group_name);
    }
}
