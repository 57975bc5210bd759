/*
 * Binds templates into rows that reuse the student list's layout and view holder, so a template
 * appears as a student row. The message is the title and the type is the subtitle, and the
 * checkbox is hidden. A round badge shows the message's first letter in a colour picked by row
 * position. Taps are passed to the listener, and setFilter swaps in a new list.
 */
package com.brinoto.messenger.presentation.template.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.student.adapter.StudentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<StudentViewHolder> {

    /**
     * Badge colours used in turn by row position.
     */
    private static final String[] COLORS = {"#052049", "#058488", "#6EA400", "#007CBE", "#F26D04"};
    private List<Template> mValues;
    private AdapterListener<Template> mListener;

    /**
     * The list passed in is kept as it is, not copied, until the first setFilter call.
     */
    public TemplateAdapter(List<Template> templates, AdapterListener<Template> listener) {
        mValues = templates;
        mListener = listener;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_student, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        final Template template = mValues.get(position);
        String message = template.getMessage();
        holder.mStudentNameTextView.setText(message);
        holder.mGroupNameTextView.setText(template.getType());
        holder.mCheckBox.setVisibility(View.GONE);

        // The empty check avoids substring failing on an empty message; the badge is then left
        // blank.
        holder.mStudentImageTextView.setText(message.isEmpty() ? "" : message.substring(0, 1).toUpperCase());
        holder.mStudentImageTextView.setBackgroundResource(R.drawable.circle_text_bg);
        // mutate() gives this row its own drawable state, so setting the colour doesn't recolour
        // other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) holder.mStudentImageTextView.getBackground().mutate();
        // Colours repeat every five rows; for example, position 7 gives 7 % 5 = 2, the third
        // colour.
        drawable.setColor(Color.parseColor(COLORS[position % COLORS.length]));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Copies the list so later changes to the caller's list don't alter what is shown, then
     * redraws every row.
     */
    public void setFilter(List<Template> templates) {
        mValues = new ArrayList<>(templates);
        notifyDataSetChanged();
    }
}
