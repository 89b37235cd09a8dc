/*
 * Plain holder for a message thread: a mutable list of items, a name that can only be set, a
 * nullable thread id and a count.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class MessageThreadInfo {
    private List<MessageThreadItem> items = new ArrayList<MessageThreadItem>();

    /**
     * Returns the live list, so callers add or remove items on it directly.
     */
    public List<MessageThreadItem> getItems() {
        return this.items;
    }

    private String name;

    public void setName(String value) {
        this.name = value;
    }

    private Long threadId;

    public Long getThreadId() {
        return this.threadId;
    }

    public void setThreadId(Long value) {
        this.threadId = value;
    }

    private long count;

    public long getCount() {
        return this.count;
    }

    public void setCount(long value) {
        this.count = value;
    }
}
