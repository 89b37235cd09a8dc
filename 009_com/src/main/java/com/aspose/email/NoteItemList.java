package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

/**
 * Represents a collection of note items.
 * 
 */
class NoteItemList extends i<MapiNoteEntry> {
    public NoteItemList() {}
}
