/*
 * Copies fill settings into the resource blocks that store them, with one static method per fill
 * kind: a solid color goes into a CcittReader, gradient fields into a GradientFillResource, and
 * pattern fields into a StringArray plus a StringList. FillFormat.applyFill picks the method from
 * the fill type. The class holds no state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fill;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.SolidFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.GradientFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.PatternFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.StringArray;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.StringList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.GradientFillResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects.ShadowOffset;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public final class FillCopier {
    /**
     * Only the color is carried over for a solid fill.
     */
    public static void applyPath(final SolidFillSettings fillPng, CcittReader png) {
        png.setColor(fillPng.getColor());
    }

    public static void copyGradientFill(final GradientFillSettings fillGradient, GradientFillResource png) {
        png.setAngle(fillGradient.getAngle());
        fillGradient.setColor(png.getColor());
        png.setStops(fillGradient.getStops());
        png.setAlphaStops(fillGradient.getAlphaStops());
        png.setMirrored(fillGradient.isMirrored());
        png.setReflected(fillGradient.isReflected());
        png.setEnabled(fillGradient.isEnabled());
        png.setSmoothness(4096);
        png.setScale(fillGradient.getScale());
        // The offset is written only when the resource already holds a ShadowOffset. Its X takes
        // the gradient offset and its Y the center Y, the inverse of the mapping in
        // FillFormat.setGradientFill.
        ShadowOffset effect = png.getOffset();
        if (effect != null) {
            effect.setX(fillGradient.getOffset());
            effect.setY(fillGradient.getCenterY());
        }
    }

    public static void copyTextFill(final PatternFillSettings fillText, StringArray png, StringList pic) {
        png.setScale(fillText.getScale());
        png.setOffset(new Vertex(fillText.getOffsetX(), fillText.getOffsetY()));
        // Pattern ids and names are stored with a trailing NUL, added by ensureNullTerminated, in
        // both the StringArray and the StringList.
        png.setPatternId(ensureNullTerminated(fillText.getPatternId()));
        png.setPatternName(ensureNullTerminated(fillText.getPatternName()));
        png.setLinked(fillText.isLinked());
        pic.setName(ensureNullTerminated(fillText.getPatternName()));
        pic.setId(ensureNullTerminated(fillText.getPatternId()));
        // The pattern data is attached with a rectangle anchored at the origin and sized by the
        // settings' width and height; for example, 8 by 8 gives (0, 0, 8, 8).
        pic.setData(fillText.getPatternData(), new RectangleBase(0, 0, fillText.getWidth(), fillText.getHeight()));
    }

    /**
     * Adds a NUL when the last character is not one: "" becomes "\0", "abc" becomes "abc\0", and
     * "abc\0" comes back unchanged. A null argument throws NullPointerException at isEmpty.
     */
    private static String ensureNullTerminated(String str) {
        if (str.isEmpty()) {
            return "\0";
        }
        if (str.charAt(str.length() - 1) != '\0') {
            return Strings.append(str, '\0');
        }
        return str;
    }

}
