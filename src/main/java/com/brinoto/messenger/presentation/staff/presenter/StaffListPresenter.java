/*
 * Loads the staff list in onStart and, unless opened from the hamburger menu, puts an "All" entry
 * first. It then shows the list filtered by the current search text. onSearch filters the cached
 * list in memory by case-insensitive substring on the name, with no reload. attachView must come
 * before onStart, and searchText and isFromHamburgerMenu must be non-null: the text is compared
 * and lowercased, and the flag is unboxed.
 */
package com.brinoto.messenger.presentation.staff.presenter;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.staff.usecase.StaffUsecase;
import com.brinoto.messenger.presentation.staff.view.StaffListView;

import java.util.ArrayList;
import java.util.List;

public class StaffListPresenter implements StaffPresenterInterface<StaffListView> {
    /**
     * Cache of the last loaded list, including the "All" entry when added; onSearch filters this.
     */
    public List<Staff> staffs = new ArrayList<>();
    private StaffUsecase usecase;
    private StaffListView view;
    private String searchText;
    /**
     * Boxed Boolean; a null here throws on unboxing in the success callback.
     */
    private Boolean isFromHamburgerMenu;


    public StaffListPresenter(String searchText, Boolean isFromHamburgerMenu) {
        this.usecase = new StaffUsecase();
        this.searchText = searchText;
        this.isFromHamburgerMenu = isFromHamburgerMenu;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
        getStaffList();
    }

    @Override
    public void attachView(StaffListView view) {
        this.view = view;

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSearch(String query) {
        // Stored so a later reload in getStaffList applies the same query.
        this.searchText = query;
        this.view.showStaffs(filter(this.staffs, query));
    }

    /**
     * For example, query "An" becomes "an" and matches "Anita" and "Joan", and also "All"; an
     * empty query matches every name.
     */
    private List<Staff> filter(List<Staff> staffs, String query) {
        query = query.toLowerCase();
        final List<Staff> filteredList = new ArrayList<>();
        for (Staff staff : staffs) {
            final String text = staff.getStaffName().toLowerCase();
            if (text.contains(query)) {
                filteredList.add(staff);
            }
        }
        return filteredList;
    }

    public void getStaffList() {
        view.showLoading();
        usecase.getStaffList(new ResultListCallback<Staff>() {
            @Override
            public void onSuccess(List<Staff> list) {
                staffs = list;
                List<Staff> staffList = new ArrayList<>();
                // Prepend an "All" entry with id "0" unless opened from the navigation menu
                if (!isFromHamburgerMenu) {
                    Staff allStaff = new Staff();
                    allStaff.setId("0");
                    allStaff.setStaffName("All");
                    staffList.add(allStaff);
                }

                staffList.addAll(list);
                // The cache holds the combined list, so searches can also hit the "All" entry.
                staffs = staffList;
                view.showStaffs(getFilteredStaffList(searchText));
            }

            @Override
            public void onFailed(MyException e) {
                // On failure the cache keeps its previous contents.
                view.showError();
            }
        });
    }

    public List<Staff> getFilteredStaffList(String searchText) {
        // An empty search returns the cache itself rather than a copy.
        if (!searchText.equals("")) {
            return filter(this.staffs, searchText);
        }
        return staffs;
    }
}
