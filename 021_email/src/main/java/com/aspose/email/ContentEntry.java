/*
 * Content entry that hands its name and content unchanged to BaseContentEntry.
 */
package com.aspose.email;

class ContentEntry extends BaseContentEntry {
    public ContentEntry(String name, EntryContent content) {
        super(name, content);
    }
}
