/*
 * Maps a drawing-side brush to a brush record based on its runtime type. A single-color brush and
 * both gradient types become a solid record with one ARGB color and style 0. A hatch brush becomes
 * a record with style 2 and a hatch code from mapHatchStyle. A texture brush becomes an
 * image-brush record whose image is built by ImageConverter.createImage. mapHatchStyle is public
 * and PenConverter also calls it, so editing its table changes hatch pens as well.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.brushes.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.BlendBrush;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.ColorPoint;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.AngledGradient;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.ImageTextureBrush;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.PathGradient;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.LicenseProduct;
import com.belvovio.parser.internal.c.a.pd.internal.records.PaletteChunk;
import com.belvovio.parser.internal.emf.image.CloneableObject;

/**
 * Converts brushes to brush objects.
 */
public final class BrushConverter {
    /**
     * Only the five brush types below are accepted; any other type, and null (instanceof is false
     * for null), throws ArgumentOutOfRangeException.
     */
    public static CloneableObject createBrush(Brush brush) {
        if (brush instanceof ColorPoint) {
            int argb = ((ColorPoint) brush).getPoint().toArgb();
            LicenseProduct emfSolidBrushChunk = new LicenseProduct();
            emfSolidBrushChunk.setColor(argb);
            emfSolidBrushChunk.setStyle(0);
            return emfSolidBrushChunk;
        } else if (brush instanceof BlendBrush) {
            BlendBrush argb = (BlendBrush) brush;
            // The hatch index is folded into 0–5 before it is stored; for example, index 26
            // becomes 1 and index 7 falls through to the default 0.
            int b = mapHatchStyle(argb.getIndex());
            int result = argb.getStartPoint().toArgb();
            LicenseProduct emfHatchBrushChunk = new LicenseProduct();
            emfHatchBrushChunk.setColor(result);
            emfHatchBrushChunk.setStyle(2);
            emfHatchBrushChunk.setHatch(b);
            return emfHatchBrushChunk;
        } else if (brush instanceof ImageTextureBrush) {
            ImageTextureBrush argb1 = (ImageTextureBrush) brush;
            // Only the texture's rectangle region of its image is encoded, and createImage throws
            // UnsupportedFormatException when that image is not a raster.
            PaletteChunk emfImageChunk = ImageConverter.createImage(argb1.getImage(), argb1.getRectangle());
            CcittReader emfImageBrushChunk = new CcittReader();
            emfImageBrushChunk.setImage(emfImageChunk);
            emfImageBrushChunk.setStyle(0);
            return emfImageBrushChunk;
        } else if (brush instanceof AngledGradient) {
            // A gradient is reduced to a solid fill of its first color, so its colors array must
            // hold at least one entry or the indexing throws.
            int argb2 = ((AngledGradient) brush).getBrush().getColors()[0].toArgb();
            int argb3 = argb2;
            LicenseProduct emfSolidBrushChunk1 = new LicenseProduct();
            emfSolidBrushChunk1.setColor(argb3);
            emfSolidBrushChunk1.setStyle(0);
            return emfSolidBrushChunk1;
        } else if (brush instanceof PathGradient) {
            // Uses the same first-color reduction as the angled gradient branch.
            int argb4 = ((PathGradient) brush).getBrush().getColors()[0].toArgb();
            int argb5 = argb4;
            LicenseProduct emfSolidBrushChunk2 = new LicenseProduct();
            emfSolidBrushChunk2.setColor(argb5);
            emfSolidBrushChunk2.setStyle(0);
            return emfSolidBrushChunk2;
        } else {
            throw new ArgumentOutOfRangeException("brush", "Support only SolidBrush, HatchBrush and TextureBrush.");
        }
    }

    /**
     * Folds hatch indices into 0 to 5. Values 0–5 pass through unchanged, the listed higher
     * indices map to 0 or 1, and every other value, negative ones included, maps to 0. For
     * example, 33 gives 1 and 39 gives 0.
     */
    public static int mapHatchStyle(int gdiStyle) {
        switch (gdiStyle) {
            case 0:
            case 25:
            case 27:
            case 29:
            case 32:
            case 39:
                return 0;
            case 1:
            case 24:
            case 26:
            case 28:
            case 33:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
