package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Resolution;

public class DefaultPageSettingsA4 extends PageSettings
{
    public DefaultPageSettingsA4()
    {
        // Applies a 96 by 96 resolution. Copies skip this and take the source's state through
        // super.
        setPageSettings(new Resolution(96.0, 96.0));
    }

    protected DefaultPageSettingsA4(DefaultPageSettingsA4 source)
    {
        super(source);
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new DefaultPageSettingsA4(this);
    }
}
