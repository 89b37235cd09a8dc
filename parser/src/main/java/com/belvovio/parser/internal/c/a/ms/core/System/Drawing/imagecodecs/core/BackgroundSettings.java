/*
 * Read-only background choice: a palette index that defaults to 0 and a colour that defaults to
 * white, stored as an ARGB int from ColorHelper.toArgb.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import java.awt.Color;

public class BackgroundSettings
{
    //#region Fields

    private int backgroundIndex;
    private int backgroundColor = ColorHelper.toArgb(Color.WHITE);

    //#endregion

    //#region Properties

    public int getBackgroundIndex()
    {
        return backgroundIndex;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    //#endregion
}
