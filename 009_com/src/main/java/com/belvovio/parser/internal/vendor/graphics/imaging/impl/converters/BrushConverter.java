/*
 * Turns a drawing brush into a metafile brush object according to its concrete type. Solid and
 * gradient brushes become solid-colour brushes, hatch-style pairs become hatched brushes, and
 * image brushes become a bitmap record. mapHatchStyle reduces the source hatch codes to a small
 * set, and PenConverter also uses it for hatched pens.
 */
package com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.drawing.brushes.ImageBrush;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.drawing.brushes.PathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PointPathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.SolidBrush;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;

public final class BrushConverter
{
    public static CloneableBase toEmfBrush(Brush brush) {
        // Type checks run in this order and the first match wins; any other brush type reaches the
        // exception at the end.
        if (brush instanceof SolidBrush) {
            int color = ((SolidBrush)brush).getBrush().toArgb();
            EmfBrushObject emfBrush = new EmfBrushObject();
            emfBrush.setColor(color);
            emfBrush.setStyle(0);
            return emfBrush;
        }

        if (brush instanceof PathBrushPair) {
            int hatchStyle;
            {
                PathBrushPair hatchBrush = (PathBrushPair)brush;
                // The pair's offset is treated as its hatch code and is reduced to one of six fill
                // values before it is stored.
                hatchStyle = BrushConverter.mapHatchStyle(hatchBrush.getOffset());
                int color = hatchBrush.getLeadingBrushes().toArgb();
                EmfBrushObject emfBrush = new EmfBrushObject();
                emfBrush.setColor(color);
                // Style 2 is the only style here that is paired with a hatch value; the solid
                // branches use style 0.
                emfBrush.setStyle(2);
                emfBrush.setHatch(hatchStyle);
                return emfBrush;
            }
        }

        if (brush instanceof ImageBrush) {
            WmfBitmapInfo image;
            {
                ImageBrush imageBrush = (ImageBrush)brush;
                // Only the destination rectangle's region of the image is copied into the bitmap,
                // and ImageConverter rejects any image that is not a raster image.
                image = ImageConverter.convertImageRegion(imageBrush.getImage(), imageBrush.getDestRect());
            }
            ObjectRecord emfBrush = new ObjectRecord();
            emfBrush.setBrush(image);
            emfBrush.setMode(0);
            return emfBrush;
        }

        if (brush instanceof PathGradientBrush) {
            PathGradientBrush pathBrush = (PathGradientBrush)brush;
            // Gradients are approximated by their first colour, so the fill must carry at least
            // one colour or the array access throws.
            int color = pathBrush.getFill().getColors()[0].toArgb();
            EmfBrushObject emfBrush = new EmfBrushObject();
            emfBrush.setColor(color);
            emfBrush.setStyle(0);
            return emfBrush;
        }

        if (brush instanceof PointPathGradientBrush) {
            PointPathGradientBrush pointPathBrush = (PointPathGradientBrush)brush;
            int color = pointPathBrush.getFill().getColors()[0].toArgb();
            EmfBrushObject emfBrush = new EmfBrushObject();
            emfBrush.setColor(color);
            emfBrush.setStyle(0);
            return emfBrush;
        }

        throw new ArgumentOutOfRangeException2("brush", "Support only SolidBrush, HatchBrush and TextureBrush.");
    }

    /**
     * Codes 0 to 5 map to themselves, the listed higher codes collapse to 0 or 1, and every other
     * code falls back to 0. For example, 26 gives 1, 39 gives 0 and 7 gives 0.
     */
    public static int mapHatchStyle(int style) {
        int fillMode;
        switch (style) {
            case 0: case 25: case 27: case 29: case 32: case 39: // Horizontal
                fillMode = 0;
                break;
            case 1: case 24: case 26: case 28: case 33: // Vertical
                fillMode = 1;
                break;
            case 2:
                fillMode = 2;
                break;
            case 3:
                fillMode = 3;
                break;
            case 4:
                fillMode = 4;
                break;
            case 5:
                fillMode = 5;
                break;

            default:
                fillMode = 0;
                break;
        }

        return fillMode;
    }
}
