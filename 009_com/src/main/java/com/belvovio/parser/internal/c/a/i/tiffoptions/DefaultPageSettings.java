/*
 * PageSettings whose no-argument constructor sets the unit to 1; copies go through the
 * PageSettings copy constructor.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class DefaultPageSettings extends PageSettings
{
    public DefaultPageSettings()
    {
        setUnit(1);
    }

    protected DefaultPageSettings(DefaultPageSettings source)
    {
        super(source);
    }

    @Override
    protected Object memberwiseClone()
    {
        return new DefaultPageSettings(this);
    }
}
