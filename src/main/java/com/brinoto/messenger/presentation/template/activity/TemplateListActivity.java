/*
 * Lists templates with search, in one of two roles: from the drawer, tapping a template opens its
 * editor and the screen offers an add action; otherwise, tapping a template finishes the screen
 * and returns its text. The presenter loads and filters, and showTemplates pushes each result into
 * the single adapter.
 */
package com.brinoto.messenger.presentation.template.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.common.BaseListActivity;
import com.brinoto.messenger.presentation.template.adapter.TemplateAdapter;
import com.brinoto.messenger.presentation.template.presenter.TemplateListPresenter;
import com.brinoto.messenger.presentation.template.view.TemplateListView;

import java.util.ArrayList;
import java.util.List;

/** From the drawer (isFromHamburgerMenu) manages templates; otherwise picks one and returns its "message". */
public class TemplateListActivity extends BaseListActivity implements TemplateListView, AdapterListener<Template> {

    /**
     * Built at field initialisation, with no group or mode, since this list does not depend on the
     * intent.
     */
    private TemplateListPresenter presenter = new TemplateListPresenter("", null);
    private TemplateAdapter adapter = new TemplateAdapter(new ArrayList<Template>(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the managing role gets the add screen as its add action; in selection mode none is
        // given.
        if (isFromHamburgerMenu) {
            setUpList("Templates", AddTemplateActivity.class, false);
        } else {
            setUpList("Select Template", null, false);
        }
        recyclerView.setAdapter(adapter);
        presenter.attachView(this);
    }

    @Override
    protected void reload() {
        presenter.onStart();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.onSearch(newText);
        return true;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showTemplates(final List<Template> templates) {
        runOnUiThread(new Runnable() {
            public void run() {
                adapter.setFilter(templates);
            }
        });
    }

    @Override
    public void onClickItem(Template template) {
        if (isFromHamburgerMenu) {
            openEditor("template", template);
        } else {
            // RESULT_OK with the "message" extra is what the caller reads back; finishing right
            // away returns it.
            setResult(RESULT_OK, new Intent().putExtra("message", template.getMessage()));
            finish();
        }
    }

    @Override
    public void onLongPressItem(Template template) {
    }
}
