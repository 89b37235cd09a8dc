/*
 * Static helpers that turn EMF+ record values into drawing objects: packed int colors into Color2,
 * affine matrices into Matrix, font data into Font, image attribute data into ImageAttributes and
 * string format data into StringFormat. BrushConverter uses the color and matrix helpers. No state
 * is kept between calls.
 */
package com.belvovio.parser.internal.c.a.e.i.converters;

import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.CharacterRangeData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.FontData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.ImageAttributesData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.StringFormatData;
import com.belvovio.parser.internal.drawing2.AffineMatrix;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.common.shared.engine.imaging.graphics.Font;
import com.belvovio.parser.internal.drawing.stroke.IntPoint2;
import com.belvovio.parser.internal.common.shared.engine.imaging.graphics.StringFormat;
import com.belvovio.parser.internal.common.shared.engine.imaging.imagedata.ImageAttributes;

public class GeometryConverter
{
    public static Color2 toAlignment(int color)
    {
        return Color2.fromArgb(color);
    }

    public static Color2[] toAlignments(int[] color)
    {
        // The result has the same length and order as the input, and an empty input gives an empty
        // result.
        Color2[] result = new Color2[color.length];
        for (int i = 0; i < color.length; i++)
        {
            result[i] = toAlignment(color[i]);
        }
        return result;
    }

    public static Matrix convertRectangle(AffineMatrix lnMatrix)
    {
        // The elements go to the Matrix constructor in the order M11, M22, M12, M31, M21, M32,
        // which is not row order.
        return new Matrix(lnMatrix.getM11(), lnMatrix.getM22(), lnMatrix.getM12(),
            lnMatrix.getM31(), lnMatrix.getM21(), lnMatrix.getM32());
    }

    public static Font convertPen(FontData emfobjPen,boolean clip)
    {
        return new Font(emfobjPen.getFamilyName(), emfobjPen.getEmSize(), emfobjPen.getStyle(), emfobjPen.getSizeUnit(), (byte)1,clip);
    }

    public static ImageAttributes convertLineDash(ImageAttributesData lineDash)
    {
        ImageAttributes dash = new ImageAttributes();
        // The clamp color is unpacked from a packed int, and the last argument is true only when
        // the wrap mode equals 4.
        dash.setWrapMode(lineDash.getWrapMode(), Color2.fromArgb(lineDash.getClampColor()), lineDash.getWrapMode() == 4);
        return dash;
    }

    public static StringFormat convertPenStyle(StringFormatData style)
    {
        // When the seven compared properties all match StringFormat.getDefault(), the result
        // starts from that default object; otherwise it starts from a new StringFormat. In both
        // cases every setter below then runs on it.
        StringFormat result = isDefaultPenStyle(style) ? StringFormat.getDefault() : new StringFormat();
        result.setDigitSubstitution(style.getDigitLanguage(), style.getDigitSubstitution());
        // Tab stops, together with the first tab offset, are set only when the format data holds a
        // tab stop array.
        if (style.getFormatData().getTabStops() != null)
        {
            result.setTabStops(style.getFirstTabOffset(), style.getFormatData().getTabStops());
        }
        result.setHotkeyPrefix(style.getHotkeyPrefix());
        result.setAlignment(style.getAlignment());

        result.setCharacterRanges(convertPositions(style.getFormatData().getCharacterRanges()));
        result.setTrimming(style.getTrimming());
        result.setFormatFlags((int)style.getFormatFlags());
        result.setLineAlignment(style.getLineAlignment());

        return result;
    }

    /**
     * Compares flags, trimming, alignment, language, digit substitution, hotkey prefix and line
     * alignment. Digit language, tab stops and character ranges play no part in the choice.
     */
    private static boolean isDefaultPenStyle(StringFormatData style)
    {
        StringFormat defaultStyle = StringFormat.getDefault();
        return (style.getFormatFlags() == defaultStyle.getFormatFlags()) && (style.getTrimming() == defaultStyle.getTrimming()) &&
               (style.getAlignment() == defaultStyle.getAlignment()) && (style.getLanguage() == defaultStyle.getLanguage()) &&
               (style.getDigitSubstitution() == defaultStyle.getDigitSubstitution()) && (style.getHotkeyPrefix() == defaultStyle.getHotkeyPrefix()) &&
               (style.getLineAlignment() == defaultStyle.getLineAlignment());
    }

    private static IntPoint2[] convertPositions(CharacterRangeData[] positions)
    {
        // A null range array yields an empty array, so setCharacterRanges always receives a
        // non-null value.
        if (positions == null)
        {
            return new IntPoint2[] {};
        }

        IntPoint2[] pos = new IntPoint2[positions.length];
        for (int i = 0; i < positions.length; i++)
        {
            // Each range becomes an IntPoint2 holding its first index and its length.
            pos[i] = new IntPoint2(positions[i].getFirst(), positions[i].getLength());
        }

        return pos;
    }

}
