/*
 * Abstract holder of a colour palette and a Resolution value with plain accessors. The setters
 * accept any value, null included, with no checks or change notification, and both fields start
 * null.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

public abstract class PaletteHolder
{
    //#region Fields

    private ColorPalette palette;
    private Resolution info;

    //#endregion

    //#region Constructors

    protected PaletteHolder()
    {
    }

    //#endregion

    //#region Properties

    public ColorPalette getPalette()
    {
        return palette;
    }

    public void setPalette(ColorPalette value)
    {
        palette = value;
    }

    public Resolution getInfo()
    {
        return info;
    }

    public void setInfo(Resolution value)
    {
        info = value;
    }

    //#endregion
}
