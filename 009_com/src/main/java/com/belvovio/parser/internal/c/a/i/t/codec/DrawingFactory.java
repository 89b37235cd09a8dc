/*
 * Declares what a source of drawing objects supplies: counts of objects and handles, the handle
 * stored at a given index, and cloneable objects built from pens, brushes and fonts.
 */
package com.belvovio.parser.internal.c.a.i.t.codec;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public interface DrawingFactory
{
    int getObjectCount();

    int getHandleCount();

    int getObjectHandle(int index);

    CloneableBase createPen(Pen pen);

    CloneableBase createBrush(Brush brush);

    CloneableBase createFont(Font2 font);
}
