/*
 * Shows the locally stored templates, optionally limited to one type, and narrows them by a search
 * text. Each call to onStart reloads the list through the use case, caches it and shows it
 * filtered by the current search text. Later searches filter that cache without reloading. The
 * search text given to the constructor therefore applies to the first load, and onSearch replaces
 * it.
 */
package com.brinoto.messenger.presentation.template.presenter;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.template.usecase.TemplateUsecase;
import com.brinoto.messenger.presentation.template.view.TemplateListView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListPresenter implements TemplatePresenterInterface<TemplateListView> {

    private TemplateListView view;
    private String searchText = "";
    private List<Template> templates = new ArrayList<>();
    private TemplateUsecase usecase = new TemplateUsecase();
    /**
     * Null means no type filter, so the use case returns templates of every type.
     */
    private String templateType = null;

    public TemplateListPresenter(String searchText, String templateType){
        this.searchText = searchText;
        this.templateType = templateType;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        getTemplateList();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(TemplateListView view) {
        this.view = view;
    }

    @Override
    public void onSearch(String text) {
        this.searchText = text;
        view.showTemplates(filter(templates, text));
    }

    /**
     * Does a case-insensitive substring match on the message. For example, the query "Hi" keeps a
     * template whose message is "Say hi!" and drops one whose message is "Bye". An empty query
     * matches every message and yields a new list holding all items. Each template must have a
     * non-null message.
     */
    private List<Template> filter(List<Template> templates, String query) {
        query = query.toLowerCase();

        final List<Template> filteredList = new ArrayList<>();
        for (Template template : templates) {

            final String message =template.getMessage().toLowerCase();

            if (message.contains(query)) {
                filteredList.add(template);
            }
        }
        return filteredList;
    }


    private void getTemplateList(){
        view.showLoading();

        usecase.getTemplateList(templateType, new ResultListCallback<Template>() {
            @Override
            public void onSuccess(List<Template> result) {
                templates = result;
                view.showTemplates(getFilteredTemplateList(searchText));

            }

            @Override
            public void onFailed(MyException e) {
                view.showError();
            }
        });
    }

    /**
     * Unlike filter, an empty query returns the cached list itself rather than a copy; the query
     * must not be null.
     */
    public List<Template> getFilteredTemplateList(String query){
        if(!query.equals("")){
            return filter(templates,query);
        }
        return templates;
    }
}
