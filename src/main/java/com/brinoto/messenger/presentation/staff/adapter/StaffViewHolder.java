package com.brinoto.messenger.presentation.staff.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class StaffViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final TextView mStudentImageTextView;
    public final TextView mStudentNameTextView;
    public final TextView mGroupNameTextView;

    StaffViewHolder(View view) {
        super(view);
        itemView.setClickable(true);
        mView = view;
        mStudentImageTextView = (TextView) view.findViewById(R.id.student_image_text);
        mStudentNameTextView = (TextView) view.findViewById(R.id.student_name);
        mGroupNameTextView = (TextView) view.findViewById(R.id.group_name);
    }
}
