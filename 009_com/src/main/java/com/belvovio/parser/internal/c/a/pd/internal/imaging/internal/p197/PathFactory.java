/*
 * Contract for creating drawing objects from strokes, brushes and fonts, together with accessors
 * for an object count and an index and an integer style mapping.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p197;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.StrokeStyle;
import com.belvovio.parser.internal.emf.image.CloneableObject;

/**
 * Creates drawing objects from pens, brushes and fonts.
 */
public interface PathFactory {
    int getObjectCount();

    int getIndex();

    int mapStyle(int style);

    CloneableObject toPen(StrokeStyle pen);

    CloneableObject toBrush(Brush brush);

    CloneableObject toFont(FontDescriptor font);
}
