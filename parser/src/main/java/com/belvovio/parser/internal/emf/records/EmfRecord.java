/*
 * Base record holding an int type code and an int size; getSize fulfils SizedItem.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.SizedItem;

public class EmfRecord extends CloneableBase implements SizedItem {
    private int type;
    private int size;

    public EmfRecord() {
    }

    /**
     * Copies both type and size from data; a null data throws NullPointerException.
     */
    public EmfRecord(EmfRecord data) {
        this.size = data.size;
        this.type = data.type;
    }

    /**
     * Sets only the type, so size stays 0 until setSize is called.
     */
    public EmfRecord(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }
}
