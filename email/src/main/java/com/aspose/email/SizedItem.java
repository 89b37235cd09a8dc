package com.aspose.email;

abstract class SizedItem extends TemplateItemBase {
    protected SizedItem(int left, int right) {
        super(left, right);
    }
}
