/*
 * Carries one parsed message: its name, which the message parser uses as the unique URI, and its
 * entries, plus a label and a kind that are stored but have no getters here.
 */
package com.aspose.email;

class ParsedMessageData {
    final void setLabel(String value) {
        label = value;
    }

    private String label;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String name;

    final ParsedEntry[] getEntries() {
        return entries;
    }

    final void setEntries(ParsedEntry[] value) {
        entries = value;
    }

    private ParsedEntry[] entries;

    final void setKind(String value) {
        kind = value;
    }

    private String kind;
}
