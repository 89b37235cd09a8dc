/*
 * Holds a folder's item list, name, optional size limit and timestamp as plain mutable state.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ImapFolderInfo2 {

    /**
     * Starts empty, and getItems returns this same list, so callers fill it by adding to it
     * directly.
     */
    private List<FolderItem> items = new ArrayList<>();
    private String name;
    /**
     * Boxed, so it stays null until setSizeLimit is called.
     */
    private Long sizeLimit;
    private long timestamp;

    public List<FolderItem> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSizeLimit() {
        return sizeLimit;
    }

    public void setSizeLimit(Long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
