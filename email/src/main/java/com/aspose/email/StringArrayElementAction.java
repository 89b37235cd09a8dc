/*
 * Acts as the element callback for readStringArray. readArray invokes it once per element with
 * that element's index. It reads the element as a string through the shared parser and appends any
 * non-null result to the list held in entries[0], leaving the index unused.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class StringArrayElementAction extends Action
{
    final StreamReader reader;
    /**
     * The list sits in a one-element array shared with readStringArray, which reads it back after
     * readArray returns.
     */
    final ArrayList[] entries;
    final JsonStreamParser parser;

    StringArrayElementAction(JsonStreamParser parser2, StreamReader reader2, ArrayList[] entries)
    {
        super();

        this.parser = parser2;
        this.reader = reader2;
        this.entries = entries;
    }

    public void addStringElement(Integer index)
    {
        String[] value = new String[] { null };
                parser.readString(reader, value);
        // Elements read as the n-keyword come back null and are skipped, so the list can be
        // shorter than the number of elements.
        if (value[0] != null)
            entries[0].addItem(value[0]);
    }

    @Override
    public void invoke(Object arg)
    {
        addStringElement((Integer)arg);
    }
}
