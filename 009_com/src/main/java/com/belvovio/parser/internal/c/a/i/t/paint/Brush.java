/*
 * Holds an integer brush type code, set once by a subclass through the protected constructor, and
 * uses it to describe the brush as text. toString switches on the code, casts the instance to the
 * subclass that code stands for, and formats that subclass's colors, points or hatch style into a
 * label. The codes 0 to 4 match the constants registered in BrushType, and any other code makes
 * toString throw.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions;
import com.belvovio.parser.internal.core.common.imaging.drawing.geometry2.HatchStyle;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Defines objects used to fill the interiors of graphical shapes such as rectangles, ellipses, pies, polygons, and paths.
 *
 */
public class Brush {
    /**
     * Final, so a brush keeps the code its subclass passed in for its whole life; HatchBrush, for
     * example, passes 1.
     */
    private final int type;

    protected Brush(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        String result = StringHelper.empty;
        // The code alone picks the branch. If the cast for that branch yields null, result keeps
        // its initial value and nothing is thrown. For example, code 1 on a HatchBrush gives its
        // background color, foreground color and hatch style name.
        switch (this.type) {
            case 0: {
                SolidBrush br = TypeHelper.CastTo(this, SolidBrush.class);
                if (br != null) {
                    result = StringHelper.formatWithArgs("DrSolidBrush Color = \"{0}\"", new Object[]{
                            br.getColor()});
                }
            }
            break;
            case 1: {
                HatchBrush br = TypeHelper.CastTo(this, HatchBrush.class);
                if (br != null) {
                    result = StringHelper
                            .formatWithArgs(
                                    "DrHatchBrush BackgroundColor = \"{0}\", ForegroundColor = \"{1}\" HatchStyle \"{2}\"",
                                    new Object[]{
                                            br.getBackgroundColor(),
                                            br.getForegroundColor(),
                                            HatchStyle.toString(HatchStyle.class, br.getHatchStyle())});
                }
            }
            break;
            case 2: {
                ImageBrush br = TypeHelper.CastTo(this, ImageBrush.class);
                if (br != null) {
                    // This branch uses a fixed label with no fields of the brush.
                    result = StringHelper.formatWithArgs("DrTextureBrush", new Object[]{});
                }
            }
            break;
            case 3: {
                LinearGradientBrush br = TypeHelper.CastTo(this, LinearGradientBrush.class);
                if (br != null) {
                    result = StringHelper.formatWithArgs(
                            "DrLinearGradientBrush StartColor = \"{0}\", StartPoint = \"{1}\", EndColor = \"{2}\", EndPoint = \"{3}\"",
                            new Object[]{
                                    br.getStartColor(), br.getStartPoint(), br.getEndColor(), br.getEndPoint()});
                }
            }
            break;
            case 4: {
                ConicGradientBrush br = TypeHelper.CastTo(this, ConicGradientBrush.class);
                if (br != null) {
                    result = StringHelper.formatWithArgs(
                            "DrPathGradientBrush CenterColor = \"{0}\", CenterPoint = \"{1}\"",
                            new Object[]{
                                    br.getCenterColor(),
                                    br.getCenterPoint()});
                }
            }
            break;
            default:
                // A code outside 0 to 4 is rejected here, so a subclass that passes any other code
                // cannot be printed.
                throw new Exceptions.ArgumentOutOfRangeException2();
        }

        return result;
    }
}
