/*
 * Mutable result record with a nullable Long offset, a name and a list of items. The list starts
 * empty in the constructor and is handed out directly, so callers fill it in place.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ResultHolder
{
    private Long offset;
    private String name;
    private List items;
    
    public ResultHolder() {
        this.items = new ArrayList<>();
    }
    
    public Long getOffset() {
        return this.offset;
    }
    
    public void setOffset(final Long offset) {
        this.offset = offset;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public List getItems() {
        return this.items;
    }
}
