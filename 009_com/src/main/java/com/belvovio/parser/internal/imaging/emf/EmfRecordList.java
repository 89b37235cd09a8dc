package com.belvovio.parser.internal.imaging.emf;

import com.belvovio.parser.internal.core.api.imaging.ListBase;

import java.util.LinkedList;

/**
 * Represents an EMF record list.
 */
public class EmfRecordList extends ListBase {
    /**
     * Initializes a new instance of the
     * <see cref="EmfRecordList"/>
     * class.
     */
    public EmfRecordList() {
        // Backed by a LinkedList, so inserting in the middle is cheap but reaching an item by
        // index walks the list.
        super(new LinkedList());
    }
}
