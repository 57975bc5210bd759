/*
 * Caches the badge, name, second-line text and checkbox views of one student row, so adapters bind
 * them without repeated lookups.
 */
package com.brinoto.messenger.presentation.student.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinoto.messenger.R;

public class StudentViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView mStudentImageTextView;
    public final TextView mStudentNameTextView;
    /**
     * In the student adapters this view holds the joined mobile numbers, or is blank for the "All"
     * row.
     */
    public final TextView mGroupNameTextView;
    public final CheckBox mCheckBox;

    public StudentViewHolder(View view) {
        super(view);
        itemView.setClickable(true);
        mView = view;
        mStudentImageTextView = view.findViewById(R.id.student_image_text);
        mStudentNameTextView = view.findViewById(R.id.student_name);
        mGroupNameTextView = view.findViewById(R.id.group_name);
        mCheckBox = view.findViewById(R.id.checkbox);
    }
}
