/*
 * Mutable result holding an id, a status string and a list of ItemEntry children.
 */
package com.belvovio.parser;

import java.util.ArrayList;
import java.util.List;

class ParseResult {

    private List<ItemEntry> children;

    private Long id;

    private String status;

    ParseResult() {
        // Children start as an empty ArrayList, and getChildren returns this same list, so entries
        // are added through it and it is never null.
        this.children = new ArrayList<ItemEntry>();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ItemEntry> getChildren() {
        return this.children;
    }
}
