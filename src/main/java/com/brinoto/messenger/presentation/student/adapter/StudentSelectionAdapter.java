/*
 * Shows Student rows in the same way as the plain student adapter, but with a checkbox whose state
 * comes from a set of selected student ids. Each tap is reported with the new checked state to an
 * AdapterSelectionListener. setFilter and addAll install both rows and selection set, while clear
 * empties only the rows.
 */
package com.brinoto.messenger.presentation.student.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.presentation.common.AdapterSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StudentSelectionAdapter extends RecyclerView.Adapter<StudentViewHolder> {

    private AdapterSelectionListener<Student> mListener;
    private List<Student> mValues;
    /**
     * Ids of selected students. The set is read on each bind to set the checkbox and is never
     * written by this adapter.
     */
    private Set<String> mSelectedItemSet;

    public StudentSelectionAdapter(List<Student> items, Set<String> selectedItemSet, AdapterSelectionListener<Student> listener) {
        // The caller's list is kept, so clear and addAll change it until setFilter installs a
        // copy.
        mValues = items;
        mSelectedItemSet = selectedItemSet;
        mListener = listener;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_student, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final StudentViewHolder holder, final int position) {
        final Student student = mValues.get(position);

        // Id "0" is the "All" row from StudentListPresenter, shown by name only.
        if (student.getId().equals("0")) {
            holder.mStudentNameTextView.setText(student.getStudentName());
            holder.mGroupNameTextView.setText("");
        } else {
            String label = student.getRollNumber() + " - " + student.getStudentName();
            holder.mStudentNameTextView.setText(label);
            // Empty numbers are skipped and ", " goes only between numbers, so "11", "", "33"
            // yields "11, 33".
            String studentMobileNumberLabel = student.getMobileNumber1();
            if (!student.getMobileNumber2().equals("")) {
                if (!studentMobileNumberLabel.equals("")) {
                    studentMobileNumberLabel += ", ";
                }
                studentMobileNumberLabel += student.getMobileNumber2();
            }
            if (!student.getMobileNumber3().equals("")) {
                if (!studentMobileNumberLabel.equals("")) {
                    studentMobileNumberLabel += ", ";
                }
                studentMobileNumberLabel += student.getMobileNumber3();
            }
            holder.mGroupNameTextView.setText(studentMobileNumberLabel);
        }

        // Needs a non-empty student name, since charAt(0) fails on an empty string.
        String initial = String.valueOf(student.getStudentName().charAt(0));
        holder.mStudentImageTextView.setText(initial.toUpperCase());
        holder.mStudentImageTextView.setBackgroundResource(R.drawable.circle_text_bg);
        // mutate lets this badge take its own color without changing other views that use the same
        // drawable resource.
        GradientDrawable drawable = (GradientDrawable) holder.mStudentImageTextView.getBackground().mutate();
        // Color follows position modulo 5, so rows 0 and 5 match and row 9 (9 % 5 = 4) takes the
        // default color.
        switch (position % 5) {
            case 0:
                drawable.setColor(Color.parseColor("#052049"));
                break;
            case 1:
                drawable.setColor(Color.parseColor("#058488"));
                break;
            case 2:
                drawable.setColor(Color.parseColor("#6EA400"));
                break;
            case 3:
                drawable.setColor(Color.parseColor("#007CBE"));
                break;
            default:
                drawable.setColor(Color.parseColor("#F26D04"));
                break;
        }

        holder.mCheckBox.setChecked(mSelectedItemSet.contains(student.getId()));
        // Only a row tap toggles the checkbox, which keeps the checkbox and the listener call in
        // step.
        holder.mCheckBox.setClickable(false);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip changes only the checkbox. The next bind resets it from
                // mSelectedItemSet, so the shown state lasts only if that set has been changed to
                // match.
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                mListener.onClickItem(student, holder.mCheckBox.isChecked());
            }
        });
    }

    public void setFilter(List<Student> filteredStudentList, Set<String> selectedItems) {
        mValues = new ArrayList<>();
        mValues.addAll(filteredStudentList);
        mSelectedItemSet = selectedItems;
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Rows are appended in place while the selection set is replaced outright, so the set passed
     * must cover every row, not just the new ones.
     */
    public void addAll(List<Student> list, Set<String> selectedItems) {
        mValues.addAll(list);
        mSelectedItemSet = selectedItems;
        notifyDataSetChanged();
    }
}
