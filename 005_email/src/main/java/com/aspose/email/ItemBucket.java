/*
 * Holds an id, a label and a list of ProductEntry children; getChildren returns the list itself,
 * so callers change the children through it.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ItemBucket {

    private Long id;

    private String label;

    private List<ProductEntry> children = new ArrayList<ProductEntry>();

    public Long getId() {
        return id;
    }

    public void setId(Long value) {

        id = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {

        label = value;
    }

    public List<ProductEntry> getChildren() {
        return children;
    }
}
