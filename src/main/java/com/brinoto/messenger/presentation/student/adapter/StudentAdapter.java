/*
 * Shows Student records as RecyclerView rows with roll number and name, joined mobile numbers and
 * a colored initial badge, and passes taps and long presses to an AdapterListener. setFilter
 * replaces the list with a copy, while clear and addAll change it in place, and each triggers a
 * full refresh.
 */
package com.brinoto.messenger.presentation.student.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.presentation.common.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentViewHolder> {

    private AdapterListener<Student> mListener;
    /**
     * Starts as the caller's own list, so clear and addAll change that list until setFilter swaps
     * in a private copy.
     */
    private List<Student> mValues;

    public StudentAdapter(List<Student> items, AdapterListener<Student> listener) {
        mValues = items;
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
    public void onBindViewHolder(final StudentViewHolder holder, int position) {
        final Student student = mValues.get(position);

        // Id "0" marks the synthetic "All" row that StudentListPresenter prepends. It shows only
        // its name and blanks the second line, because recycled holders keep old text.
        if (student.getId().equals("0")) {
            holder.mStudentNameTextView.setText(student.getStudentName());
            holder.mGroupNameTextView.setText("");
        } else {
            String label = student.getRollNumber() + " - " + student.getStudentName();
            holder.mStudentNameTextView.setText(label);
            // Empty numbers are skipped, and ", " is added only after existing text, so "", "98",
            // "77" gives "98, 77" with no leading comma.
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

        // The shared row layout carries a checkbox for the selection adapter, and this list always
        // hides it.
        holder.mCheckBox.setVisibility(View.GONE);

        // Needs a non-empty name, since charAt(0) throws on an empty string.
        String initial = String.valueOf(student.getStudentName().charAt(0));
        holder.mStudentImageTextView.setText(initial.toUpperCase());
        holder.mStudentImageTextView.setBackgroundResource(R.drawable.circle_text_bg);
        // mutate gives this view its own drawable state, so setting a color does not repaint other
        // badges loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable) holder.mStudentImageTextView.getBackground().mutate();
        // Colors cycle by adapter position, not by student. Position 7 gives 7 % 5 = 2 and the
        // third color, so a student's badge color can change after filtering.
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

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(student);
            }
        });

        // The context menu being built on long press is the trigger here. The listener gets
        // onLongPressItem, and this code adds no menu items.
        holder.mView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                mListener.onLongPressItem(student);
            }
        });
    }

    public void setFilter(List<Student> filteredStudentList) {
        mValues = new ArrayList<>();
        mValues.addAll(filteredStudentList);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Student> list) {
        mValues.addAll(list);
        notifyDataSetChanged();
    }
}
