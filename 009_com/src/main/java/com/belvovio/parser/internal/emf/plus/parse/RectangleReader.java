/*
 * Reads width, height and stride as three consecutive 32-bit ints in that order, without range
 * checks, so zero or negative values pass through.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Rectangle;

public class RectangleReader {
    public static Rectangle readRectangle(BinaryReader reader){

        Rectangle rectangle = new Rectangle();

        rectangle.setWidth(reader.readInt());
        rectangle.setHeight(reader.readInt());
        rectangle.setStride(reader.readInt());

        return rectangle;
    }
}
