/*
 * Converts a drawing pen into a metafile pen object. toEmfPen accepts solid and hatch-pair brushes
 * and builds style flags from the end cap, line join and dash style. toEmfSolidPen accepts only
 * solid brushes and adds cap and join flags only for solid dash style. Both return null when the
 * pen has no brush and throw for any other brush type.
 */
package com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters;

import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.drawing.brushes.SolidBrush;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class PenConverter
{
    public static EmfObjectBase toEmfPen(Pen pen) {
        if (pen.getBrush() == null) {
            return null;
        }

        int style = PenConverter.getPenStyleFlags(pen);
        if (TypeHelper.isInstance(pen.getBrush(), SolidBrush.class)) {
            // The solid pen's width is stored as a point whose x is the integer pen width and
            // whose y is zero; a copy of that point is passed on.
            Point2 width = new Point2(TypeHelper.toInt(pen.getWidth()), 0);
            int color = TypeHelper.cast(pen.getBrush(), SolidBrush.class).getBrush().toArgb();
            EmfFontObject emfPen = new EmfFontObject();
            emfPen.setPenStyle(style);
            emfPen.setWidth(width.copy());
            emfPen.setColor(color);
            return emfPen;
        }

        if (TypeHelper.isInstance(pen.getBrush(), PathBrushPair.class)) {
            PathBrushPair hatchBrush = TypeHelper.cast(pen.getBrush(), PathBrushPair.class);
            // Hatch codes go through the same mapping as hatched brushes, and style 2 is paired
            // with that hatch value.
            int hatchStyle = BrushConverter.mapHatchStyle(hatchBrush.getOffset());
            int color = hatchBrush.getLeadingBrushes().toArgb();
            EmfBrushObject2 emfPen = new EmfBrushObject2();
            emfPen.setPenStyle(style);
            emfPen.setWidth(TypeHelper.toInt(pen.getWidth()));
            emfPen.setColor(color);
            emfPen.setStyle(2);
            emfPen.setHatch(hatchStyle);
            return emfPen;
        }

        throw new ArgumentOutOfRangeException2("pen", "Support only SolidBrush and HatchBrush pen brushes.");
    }

    public static EmfObjectBase toEmfSolidPen(Pen pen) {
        if (pen.getBrush() == null) {
            return null;
        }

        int style = PenConverter.getSimplePenStyleFlags(pen);
        if (TypeHelper.isInstance(pen.getBrush(), SolidBrush.class)) {
            Point2 width = new Point2(TypeHelper.toInt(pen.getWidth()), 0);
            int color = TypeHelper.cast(pen.getBrush(), SolidBrush.class).getBrush().toArgb();
            EmfFontObject emfPen = new EmfFontObject();
            emfPen.setPenStyle(style);
            emfPen.setWidth(width.copy());
            emfPen.setColor(color);
            return emfPen;
        }

        throw new ArgumentOutOfRangeException2("pen", "Support only SolidBrush pen brushes.");
    }

    /**
     * Starts from 65536 and ORs in one flag per property. End cap 0 adds 512 and cap 1 adds 256;
     * line join 0 or 3 adds 8192 and join 1 adds 4096; dash styles 1 to 4 add their own value.
     * Unlisted values, including cap 2 and join 2, add nothing. Example: cap 0, join 1 and dash 2
     * give 65536|512|4096|2 = 70146.
     */
    private static int getPenStyleFlags(Pen pen) {
        int style = 65536;
        switch (pen.getEndCap()) {
            case 2:
                style |= 0;
                break;
            case 0:
                style |= 512;
                break;
            case 1:
                style |= 256;
                break;
        }

        switch (pen.getLineJoin()) {
            case 3:
            case 0:
                style |= 8192;
                break;
            case 1:
                style |= 4096;
                break;
            case 2:
                style |= 0;
                break;
        }

        switch (pen.getDashStyle()) {
            case 1:
                style |= 1;
                break;
            case 3:
                style |= 3;
                break;
            case 2:
                style |= 2;
                break;
            case 4:
                style |= 4;
                break;
            case 0:
                break;
        }
        return style;
    }

    /**
     * Starts from 0. Dash styles 1 to 4 give just their own value. Dash 0 adds cap and join flags
     * as getPenStyleFlags does, except that join 2 adds 4096 here, and other dash values give 0.
     * Example: dash 0, cap 1 and join 2 give 256|4096 = 4352, while dash 3 gives 3 whatever the
     * cap and join.
     */
    private static int getSimplePenStyleFlags(Pen pen) {
        int style = 0;
        switch (pen.getDashStyle()) {
            case 1:
                style |= 1;
                break;
            case 3:
                style |= 3;
                break;
            case 2:
                style |= 2;
                break;
            case 4:
                style |= 4;
                break;
            case 0:
                // Solid lines also carry the end cap and line join flags.
                switch (pen.getEndCap()) {
                    case 2:
                        style |= 0;
                        break;
                    case 0:
                        style |= 512;
                        break;
                    case 1:
                        style |= 256;
                        break;
                }

                switch (pen.getLineJoin()) {
                    case 3:
                    case 0:
                        style |= 8192;
                        break;
                    case 1:
                    case 2:
                        style |= 4096;
                        break;
                }
                break;
        }
        return style;
    }
}
