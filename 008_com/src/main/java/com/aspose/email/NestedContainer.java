package com.aspose.email;

class NestedContainer extends NamedEntry {
    NestedContainer(EntrySource source) {
        super(source.getEntryValue());
    }
}
