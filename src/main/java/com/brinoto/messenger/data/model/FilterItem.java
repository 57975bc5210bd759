package com.brinoto.messenger.data.model;

public class FilterItem {

    public String name;
    public boolean isSelected;
}
