/*
 * Pattern fill brush that stores a pattern type with foreground and background colours and builds
 * a PatternFillImage from them on request. The constructor sets the base class brushType to 3,
 * which is the only value getPatternImage accepts.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PatternFillImage;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.ms.System.EnumHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

final class PatternFillBrush extends FillBrush {
    /**
     * Pattern type byte passed unchanged to PatternFillData.create.
     */
    private final byte patternType;

    public PatternFillBrush(BrushContext context, Rgb foregroundColor, Rgb backgroundColor, byte patternType, boolean visible) {
        super(context, visible);
        brushType = 3;
        // The foreground and background are taken from the colour inside each Rgb, so neither
        // argument may be null.
        setForeground(foregroundColor.getColor());
        setBackground(backgroundColor.getColor());
        this.patternType = patternType;
    }

    public final byte getPatternType() {
        return this.patternType;
    }

    public final PatternFillImage getPatternImage() {
        if (getBrushType() != 3) {
            // Throws a SerializationException2 naming the current BrushType when brushType holds
            // any value other than 3.
            throw new SerializationException2(StringHelper.concatAll(new String[]{"GetPatternImage for ", EnumHelper.getEnumName(BrushType.class, getBrushType()), " filling called"}));
        }
        // A new image is created on each call from the pattern type and the current foreground and
        // background colours, passing false as the first argument.
        return PatternFillData.create(false, this.patternType, getForeground().getColor(), getBackground().getColor());
    }
}
