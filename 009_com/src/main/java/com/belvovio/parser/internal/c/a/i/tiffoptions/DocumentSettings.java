/*
 * Image options with a read-only size and a settable dpi that starts at 32, whose no-argument
 * constructor also sets the inherited page settings to a 96 by 96 resolution. The copy constructor
 * carries size and dpi over after the base-class copy.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Resolution;

public class DocumentSettings extends ImageOptionsBase
{

	private long size = 0;
    private int dpi = 32;

    public DocumentSettings()
    {
        setPageSettings(new Resolution(96.0, 96.0));
    }

    public DocumentSettings(DocumentSettings source)
    {
        super(source);
        size = source.size;
        dpi = source.dpi;
    }

    public int getDpi()
    {
        return dpi;
    }

    public void setDpi(int value)
    {
        dpi = value;
    }

    public long getSize()
    {
        return this.size;
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new DocumentSettings(this);
    }
}
