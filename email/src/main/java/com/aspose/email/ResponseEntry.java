/*
 * Mutable record of a response's name, description, category and ComponentHolder entries, filled
 * through package-private setters; only name and entries can be read back here.
 */
package com.aspose.email;

class ResponseEntry {
    private String name;
    private String description;
    private ComponentHolder[] entries;
    private String category;

    ResponseEntry() {
    }

    void setDescription(String description) {
        this.description = description;
    }

    String getName() {
        return this.name;
    }

    void setName(String name) {
        this.name = name;
    }

    ComponentHolder[] getEntries() {
        return this.entries;
    }

    void setEntries(ComponentHolder[] entries) {
        // Keeps the caller's array itself, so later changes to that array show through getEntries.
        this.entries = entries;
    }

    void setCategory(String category) {
        this.category = category;
    }
}
