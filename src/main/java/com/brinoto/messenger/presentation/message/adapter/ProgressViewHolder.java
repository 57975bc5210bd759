/*
 * Holds a row's progress bar so an adapter can show a loading indicator in a RecyclerView; the
 * constructor is package-private, so only code in this package creates it.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.brinoto.messenger.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    ProgressViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar1);
    }
}
