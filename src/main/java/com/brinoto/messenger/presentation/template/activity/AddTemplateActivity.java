/*
 * Form screen that either adds a template or edits the one passed in, chosen by whether the
 * "template" extra is present. Fields are filled from that template in edit mode, and save()
 * builds a fresh Template from the form for the presenter. The presenter calls close() when it is
 * done, which ends the screen with a result.
 */
package com.brinoto.messenger.presentation.template.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.presentation.common.BaseFormActivity;
import com.brinoto.messenger.presentation.template.presenter.AddTemplatePresenter;
import com.brinoto.messenger.presentation.template.view.AddTemplateView;

/** Adds a template, or edits the one in the "template" extra. */
public class AddTemplateActivity extends BaseFormActivity implements AddTemplateView {

    private AddTemplatePresenter presenter = new AddTemplatePresenter();
    private EditText mMessageView, mTypeView;
    private Template template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        template = (Template) getIntent().getSerializableExtra("template");
        // The title reflects the mode: no extra means add.
        setUpForm(R.layout.activity_add_template, template == null ? "Add Template" : "Edit Template");

        mMessageView = findViewById(R.id.txt_message);
        mTypeView = findViewById(R.id.txt_type);
        if (template != null) {
            mMessageView.setText(template.getMessage());
            mTypeView.setText(template.getType());
        }

        presenter.attachView(this);
    }

    @Override
    protected void save() {
        // Only the message is required; the type may be left empty.
        if (!hasRequired(mMessageView)) {
            return;
        }
        // A new object is built even when editing, so the only field carried over from the
        // original is its id, which tells updateTemplate which record to replace.
        Template item = new Template();
        item.setMessage(text(mMessageView));
        item.setType(text(mTypeView));
        if (template == null) {
            presenter.addTemplate(item);
        } else {
            item.setId(template.getId());
            presenter.updateTemplate(item);
        }
    }

    @Override
    public void close(Template template) {
        closeWithResult();
    }
}
