/*
 * Record storing a short style, a width, a height and a flags value, where zero is the only
 * accepted flags value.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.graphics.imaging.system.Exceptions.ArgumentOutOfRangeException2;

public final class ProfileRecord extends SizedRecord {
    // fields
    private short style;
    private int width;
    private int flagsValue;
    private int height;

    // c'tor
    public ProfileRecord(EmfRecord source) {
        super(source);
    }

    // methods
    public void setStyle(short index)
    {
        this.style = index;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public void setFlags(int flags)
    {
        // Any non-zero value, for example 1, throws before the assignment, so the stored flags
        // value stays as it was.
        if (flags != 0)
            throw new ArgumentOutOfRangeException2("value");

        this.flagsValue = flags;
    }

    // properties
    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }
}
