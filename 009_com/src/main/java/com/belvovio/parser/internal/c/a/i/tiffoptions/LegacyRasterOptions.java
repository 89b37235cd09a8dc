/*
 * Deprecated abstract page-settings base whose default constructor sets the colour to
 * Color2.getNamedColorC(). Its copy constructor leaves the colour to whatever the PageSettings
 * copy carries.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Color2;

@Deprecated
public abstract class LegacyRasterOptions extends PageSettings
{
    public LegacyRasterOptions()
    {
        this.setColor(Color2.getNamedColorC());
    }
    
    protected LegacyRasterOptions(LegacyRasterOptions options)
    {
        super(options);
    }
}
