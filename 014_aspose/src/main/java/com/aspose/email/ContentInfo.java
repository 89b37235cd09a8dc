/*
 * Mutable holder that pairs an ItemHolder of content with a name and a path; path can be set here
 * but has no getter.
 */
package com.aspose.email;

class ContentInfo {
    final ItemHolder getContent() {
        return this.content;
    }

    final void setContent(ItemHolder value) {
        this.content = value;
    }
    private ItemHolder content;

    final void setPath(String value) {
        this.path = value;
    }
    private String path;

    final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }
    private String name;

}
