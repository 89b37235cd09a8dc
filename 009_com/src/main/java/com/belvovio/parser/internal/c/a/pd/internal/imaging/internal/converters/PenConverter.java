/*
 * Converts a stroke style into a pen record. Both entry points return null when the stroke has no
 * brush (getPath). Each picks the record type from the brush's runtime type and takes its pen
 * style bits from a private helper. createPen uses buildStyleFlags and accepts solid or hatch
 * brushes; createSolidPen uses buildDashFlags and accepts only solid brushes. Hatch pens reuse
 * BrushConverter.mapHatchStyle, so pens and brushes share one hatch table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.StrokeStyle;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.BlendBrush;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.ColorPoint;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.BaseProduct;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.CellsProduct;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.ImageHeaderChunk;

/**
 * Converts pens to pen objects.
 */
public final class PenConverter {
    public static BaseProduct createPen(StrokeStyle pen) {
        if (pen.getPath() == null) {
            return null;
        } else {
            int styleBits = buildStyleFlags(pen);
            BaseProduct emfRecord;
            if (ImageHelper.isInstance(pen.getPath(), ColorPoint.class)) {
                // The width is carried as a point whose x is the pen width and whose y is 0; a
                // copy of it is stored in the record.
                Vertex point = new Vertex(ImageHelper.castToInt(pen.getWidth()), 0);
                int argb = ImageHelper.tryCast(pen.getPath(), ColorPoint.class).getPoint().toArgb();
                ImageHeaderChunk emfBrushPenChunk = new ImageHeaderChunk();
                emfBrushPenChunk.setPenStyle(styleBits);
                emfBrushPenChunk.setWidth(point.copy());
                emfBrushPenChunk.setColor(argb);
                emfRecord = emfBrushPenChunk;
            } else {
                // Any brush other than a solid or hatch brush throws ArgumentOutOfRangeException.
                if (!ImageHelper.isInstance(pen.getPath(), BlendBrush.class)) {
                    throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush and HatchBrush pen brushes.");
                }

                BlendBrush argb1 = ImageHelper.tryCast(pen.getPath(), BlendBrush.class);
                int b = BrushConverter.mapHatchStyle(argb1.getIndex());
                int rgb = argb1.getStartPoint().toArgb();
                CellsProduct emfPenChunk = new CellsProduct();
                emfPenChunk.setPenStyle(styleBits);
                // For hatch pens, the width is a plain int, and brush style 2 matches the hatch
                // brush record that BrushConverter builds.
                emfPenChunk.setWidth(ImageHelper.castToInt(pen.getWidth()));
                emfPenChunk.setColor(rgb);
                emfPenChunk.setBrushStyle(2);
                emfPenChunk.setHatch(b);
                emfRecord = emfPenChunk;
            }

            return emfRecord;
        }
    }

    public static BaseProduct createSolidPen(StrokeStyle pen) {
        if (pen.getPath() == null) {
            return null;
        } else {
            int styleBits = buildDashFlags(pen);
            BaseProduct emfRecord;
            if (ImageHelper.isInstance(pen.getPath(), ColorPoint.class)) {
                Vertex point = new Vertex(ImageHelper.castToInt(pen.getWidth()), 0);
                int argb = ImageHelper.tryCast(pen.getPath(), ColorPoint.class).getPoint().toArgb();
                ImageHeaderChunk emfBrushPenChunk = new ImageHeaderChunk();
                emfBrushPenChunk.setPenStyle(styleBits);
                emfBrushPenChunk.setWidth(point.copy());
                emfBrushPenChunk.setColor(argb);
                emfRecord = emfBrushPenChunk;
            } else {
                // Hatch brushes and every other non-solid brush throw here.
                throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush pen brushes.");
            }

            return emfRecord;
        }
    }

    /**
     * Always starts from 65536 and ORs in one value each for end cap, line join and dash style; a
     * value with no case adds nothing. End cap 0 adds 512 and 1 adds 256. Join 0 or 3 adds 8192
     * and 1 adds 4096. Dash 1–4 adds 1–4. For example, end cap 1, join 0 and dash 2 give
     * 65536|256|8192|2 = 73986.
     */
    private static int buildStyleFlags(StrokeStyle pen) {
        int styleFlags = 65536;
        switch (pen.getEndCap()) {
            case 0:
                styleFlags |= 512;
                break;
            case 1:
                styleFlags |= 256;
                break;
            case 2:
                styleFlags |= 0;
        }

        switch (pen.getLineJoin()) {
            case 0:
            case 3:
                styleFlags |= 8192;
                break;
            case 1:
                styleFlags |= 4096;
                break;
            case 2:
                styleFlags |= 0;
        }

        switch (pen.getDashStyle()) {
            case 1:
                styleFlags |= 1;
                break;
            case 2:
                styleFlags |= 2;
                break;
            case 3:
                styleFlags |= 3;
                break;
            case 4:
                styleFlags |= 4;
        }

        return styleFlags;
    }

    /**
     * Starts from 0 and adds cap and join bits only for dash style 0; dash styles 1–4 give just
     * 1–4, with no cap or join bits. Unlike buildStyleFlags, join 2 adds 4096 here. For example,
     * dash 0, end cap 0 and join 2 give 512|4096 = 4608.
     */
    private static int buildDashFlags(StrokeStyle pen) {
        int styleFlags = 0;
        switch (pen.getDashStyle()) {
            case 0:
                switch (pen.getEndCap()) {
                    case 0:
                        styleFlags |= 512;
                        break;
                    case 1:
                        styleFlags |= 256;
                        break;
                    case 2:
                        styleFlags |= 0;
                }

                switch (pen.getLineJoin()) {
                    case 0:
                    case 3:
                        styleFlags |= 8192;
                        break;
                    case 1:
                    case 2:
                        styleFlags |= 4096;
                }
                break;
            case 1:
                styleFlags |= 1;
                break;
            case 2:
                styleFlags |= 2;
                break;
            case 3:
                styleFlags |= 3;
                break;
            case 4:
                styleFlags |= 4;
        }

        return styleFlags;
    }
}
