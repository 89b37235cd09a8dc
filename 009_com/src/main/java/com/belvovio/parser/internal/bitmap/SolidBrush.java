/*
 * A TransformedPaint whose color lives in its own Color2, filled by copying from the constructor
 * or setData argument and turned into an AWT Paint by createPaint. setData throws once modifiable
 * is false; both clone methods throw while isOpaque reports true, and onDispose calls makeOpaque.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Paint;

public final class SolidBrush extends TransformedPaint {
    boolean modifiable;
    private final Color2 data;

    @Override
    protected Paint createPaint() {
        return data.toColor();
    }

    public SolidBrush(Color2 color) {
        modifiable = true;
        data = new Color2();
        color.copyTo(data);
    }


    public Color2 getData() {
        return data;
    }

    public void setData(Color2 value) {
        if (modifiable)
            value.copyTo(data);
        else
            throw new ArgumentException2("This SolidBrush object can't be modified.");
    }

    @Override
    public Object deepClone() {
        if (isOpaque())
            throw new ArgumentException2("Parameter is invalid.");

        Color2 copy = data.copy();
        // deepClone, unlike cloneBrush, also renames the copy to its ARGB value formatted with the
        // {0:x} pattern.
        copy.name = StringHelper.formatWithArgs("{0:x}", new Object[]{Integer.valueOf(copy.toArgb())});

        return new SolidBrush(copy);
    }

    public SolidBrush cloneBrush() {
        if (isOpaque())
            throw new ArgumentException2("Parameter is invalid.");
        return new SolidBrush(data.copy());
    }

    @Override
    protected void onDispose(boolean disposing) {
        // A non-modifiable brush throws only when disposing is true.
        if (!modifiable && disposing)
            throw new ArgumentException2("This SolidBrush object can't be modified.");
        makeOpaque();
    }
}
