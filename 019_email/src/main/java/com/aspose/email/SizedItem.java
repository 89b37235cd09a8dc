package com.aspose.email;

abstract class SizedItem extends ListItem {
    protected SizedItem(int left, int right) {
        super(left, right);
    }
}
