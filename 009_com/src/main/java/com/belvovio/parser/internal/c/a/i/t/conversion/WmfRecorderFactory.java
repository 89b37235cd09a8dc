/*
 * Supplies the WMF recorder with fixed object and handle counts, an id-to-handle mapping, and EMF
 * forms of pens, brushes and fonts, each produced by its own converter.
 */
package com.belvovio.parser.internal.c.a.i.t.conversion;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.c.a.i.t.codec.DrawingFactory;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.BrushConverter;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.FontConverter;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.PenConverter;

/**
 * Factory of the drawing objects used by the WMF recorder.
 */
public class WmfRecorderFactory implements DrawingFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectCount() {
        // Same constant that selectPen in WmfRecorderCanvas maps to a stock brush.
        return -2147483640;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getHandleCount() {
        // Same constant that selectPen in WmfRecorderCanvas maps to a stock pen.
        return -2147483643;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectHandle(int objectId) {
        // Object id 1 maps to handle 2; every other id, including 0 and negatives, maps to 1.
        switch (objectId) {
            case 1:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CloneableBase createPen(Pen pen) {
        return PenConverter.toEmfSolidPen(pen);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CloneableBase createBrush(Brush brush) {
        return BrushConverter.toEmfBrush(brush);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CloneableBase createFont(Font2 font) {
        return FontConverter.toEmfFont(font);
    }
}
