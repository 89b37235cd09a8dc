/*
 * Reads geometry from a stream and turns raw integer coordinates into floats, using precision,
 * scale, units and relative-bounds settings that the caller must set beforehand. The constructor
 * wraps the stream in a BufferedStreamReader unless it already is one. A precision of 1 selects
 * 16-bit raw values and any other nonzero precision selects 32-bit values. scaleByUnits then
 * multiplies by scale, and also divides by 0.0254 when units is 1. readAngle, readValue and
 * convertUnits throw on precision 0. readRectangle and readTransform build on readValue and
 * scaleByUnits, and readString reads a 16-bit length prefix and then that many bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.enums.MeasureUnit;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.streams.BufferedStreamReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.EnumFormatter;

/// <summary>
/// Extends BinaryReader and supports units that is used in CMX files.
/// </summary>
public class UnitReader extends StreamingBinaryReader {

    /**
     * 0 is rejected by readAngle, readValue and convertUnits. 1 means 16-bit raw values. Any other
     * value means 32-bit values in those methods, but readTransform converts only 1 and 2.
     */
    private int precision;
    /**
     * Multiplier that scaleByUnits applies to every raw distance; with units 0 it is the whole
     * conversion.
     */
    private float scale;
    /**
     * When true, readRectangle always reads four 32-bit values and keeps only the size, placing
     * the rectangle at the origin.
     */
    private boolean relativeBounds;
    /**
     * scaleByUnits accepts only 0 and 1. Any other value makes it throw, with the MeasureUnit name
     * of the value in the message.
     */
    private int units;

    public UnitReader(Stream data) {
        // The stream is wrapped before it reaches the base reader, so every inherited read goes
        // through the buffered stream.
        super(wrapReader(data));
    }

    public final int getPrecision() {
        return precision;
    }

    public final void setPrecision(int value) {
        precision = value;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    public final boolean isRelativeBounds() {
        return relativeBounds;
    }

    public final void setRelativeBounds(boolean value) {
        relativeBounds = value;
    }

    public final int getUnits() {
        return units;
    }

    public final void setUnits(int value) {
        units = value;
    }

    /// <summary>
    /// Reads angle.
    /// </summary>
    /// <returns>Value that read from stream.</returns>
    public final float readAngle() {
        if (precision == 0) {
            throw new NotSupportedException2("Unknown type of precision");
        }

        if (precision == 1) {
            // 16-bit angles are tenths of a degree: 900 gives pi*900/1800 = pi/2 radians.
            return 3.1415927F * readInt16() / 1800.0F;
        }

        // 32-bit angles use 1.8E08 per pi: 90,000,000 gives pi/2 radians.
        return 3.1415927F * readInt32() / 1.8E08F;
    }

    /// <summary>
    /// Reads rectangle.
    /// </summary>
    /// <returns>Value that read from stream.</returns>
    public final RectangleF readRectangle() {
        RectangleF rect = new RectangleF();
        if (relativeBounds) {
            // Relative bounds read 32-bit values whatever the precision, and they are scaled but
            // never checked against precision 0.
            float left = scaleByUnits(readInt32());
            float top = scaleByUnits(readInt32());
            float right = scaleByUnits(readInt32());
            float bottom = scaleByUnits(readInt32());
            // Size is the sum of the magnitudes on each axis. For example, left -50 and right 50
            // give width 100.
            float width = MathHelper.abs(left) + MathHelper.abs(right);
            float height = MathHelper.abs(top) + MathHelper.abs(bottom);

            rect = new RectangleF(0.0F, 0.0F, width, height);
        } else {
            // Edges must be read in the stream's order of left, top, right, bottom, and each read
            // uses the precision-dependent width.
            rect.setLeft(readValue());
            rect.setTop(readValue());
            rect.setRight(readValue());
            rect.setBottom(readValue());
        }

        return rect;
    }

    /// <summary>
    /// Reads distance value.
    /// </summary>
    /// <returns>Value that read and converted into points units.</returns>
    public final float readValue() {
        if (precision == 0) {
            throw new NotSupportedException2("Unknown type of precision");
        }

        if (precision == 1) {
            return scaleByUnits(readInt16());
        }

        return scaleByUnits(readInt32());
    }

    /// <summary>
    /// Converts value to points units.
    /// </summary>
    /// <param name="value">Values that is read from stream.</param>
    /// <param name="precisionType">Precision</param>
    /// <returns>Value(float) that converted points units.</returns>
    public final float convertUnits(float value, int precisionType) {
        if (precisionType == 0) {
            throw new NotSupportedException2("Unknown type of precision");
        }

        if (precisionType == 1) {
            // Precision 1 divides by 1000 and ignores scale and units: 2500 gives 2.5. Any other
            // nonzero value goes through scaleByUnits.
            return value / 1000.0f;
        } else {
            return scaleByUnits(value);
        }
    }

    /// <summary>
    /// Reads transofrmation.
    /// </summary>
    /// <returns>Value that read from stream.</returns>
    public final Matrix readTransform() {
        // The leading 16-bit value decides whether matrix data follows. Only values above 1 lead
        // to reading six doubles; otherwise nothing more is read and a default Matrix is returned.
        if ((readUInt16() & 0xffff) > 1) {
            float m11 = (float) readDouble();
            float m12 = (float) readDouble();
            float m21 = (float) readDouble();
            float m22 = (float) readDouble();
            float dx = (float) readDouble();
            float dy = (float) readDouble();

            float m31;
            float m32;

            // All six doubles, 48 bytes, are already consumed here, so even the precision cases
            // that return a default Matrix leave the stream past the matrix data.
            switch (precision) {
            case 0:
                return new Matrix();

            case 1:
                // Only the translation is converted. dx 5000 gives 5 at precision 1, while the
                // four linear terms stay as read.
                m31 = dx / 1000.0f;
                m32 = dy / 1000.0f;
                break;

            case 2:
                m31 = scaleByUnits(dx);
                m32 = scaleByUnits(dy);
                break;
            default:
                return new Matrix();
            }

            return new Matrix(m11, m12, m21, m22, m31, m32);
        }

        return new Matrix();
    }

    /// <summary>
    /// Reads string.
    /// </summary>
    /// <returns>String that read from stream.</returns>
    public final String readString() {
        // The prefix counts bytes, not characters, and it is read unsigned, so it ranges from 0 to
        // 65535.
        int length = readUInt16() & 0xffff;
        return readString(length);
    }

    public final String readString(int length) {
        // Bytes are decoded with the shared provider's encoding, then NUL characters are trimmed
        // with StringHelper.trimChars, so zero-padded fixed-width fields come back shorter.
        return StringHelper.trimChars(EncodingProvider.getEncoding().getString(readBytes(length)), new char[]{'\0'});
    }

    private static Stream wrapReader(Stream data) {
        // An already buffered stream is passed through as it is, so it is not wrapped a second
        // time.
        if (TypeHelper.IsInstance(data, BufferedStreamReader.class)) {
            return data;
        }
        return new BufferedStreamReader(data);
    }

    public final float scaleByUnits(float value) {
        float result;
        switch (units) {
        case 0:
            result = value * scale;
            break;
        case 1:
            // Units 1 divides the scaled value by 0.0254: value 254 with scale 1 gives 10000.
            result = value * scale / 0.025400f;
            break;
        default:
            throw new NotSupportedException2(
                    StringHelper.formatWithArgs("Units '{0}' is not supported", new Object[]{EnumFormatter.toString(MeasureUnit.class, units)}));
        }

        return result;
    }
}
