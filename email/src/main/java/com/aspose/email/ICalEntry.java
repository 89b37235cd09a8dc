/*
 * Holds one parsed name and its value as plain strings, filled by EntryReader.readEntry through
 * the setters.
 */
package com.aspose.email;

class ICalEntry {
        
    private String name;
    
    private String value;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
