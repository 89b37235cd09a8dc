/*
 * Serialization entry with a name, an index fixed at construction and a Future2 of offsets that
 * stays null until set; name and index have no getter here.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.ext.lib.pdf.internal.ms.System.Collections.Generic.Future2;

public class SerialEntry implements SerialEntryData {

    private String name;
    private int index;
    private Future2<Long> offsets;

    public SerialEntry(int index) {
        this.index = index;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Future2<Long> getOffsets() {
        return offsets;
    }

    @Override
    public void setOffsets(Future2<Long> offsets) {
        this.offsets = offsets;
    }
}
