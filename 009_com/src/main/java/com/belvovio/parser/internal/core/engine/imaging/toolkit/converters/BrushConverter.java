/*
 * Turns EMF brush objects into paint brushes for the renderer. createBrush maps a brush object's
 * style to a solid or hatch brush, and for hatched brushes it also looks at the hatch style. It
 * returns null for every style it has no mapping for. createTransformedBrush instead wraps a
 * record's serialized bitmap in an image brush. The dithered hatch styles get their color from a
 * shared pattern collection, which is built the first time it is needed and held only through a
 * weak reference, so it may be rebuilt after the garbage collector reclaims it.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.converters;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;

import java.lang.ref.WeakReference;

/**
 * Brush converter.
 */
public final class BrushConverter
{
    /**
     * Holds the pattern collection weakly so memory pressure can reclaim it; it starts empty, so
     * the first lookup always builds the collection.
     */
    private static WeakReference<IBrushCollection> cachedPatterns = new WeakReference<IBrushCollection>(null);

    /**
     * Creates brush.
     *
     * @param brushObject  The brush object.
     * @param defaultColor The background color.
     * @param bkColor      The text color.
     * @return The brush.
     */
    public static Brush createBrush(EmfBrushObject brushObject, int defaultColor, int bkColor)
    {
        // A missing brush object yields no brush rather than an exception, so callers must be
        // ready for null.
        if (brushObject == null)
        {
            return null;
        }

        Brush brush = null;
        // Styles not listed here, and the listed pattern styles 3 to 7, leave brush null, so the
        // caller gets no brush for them.
        switch (brushObject.getStyle())
        {
            case 0:
            {// BS_SOLID              0
                brush = new SolidBrush(new Color(brushObject.getColorRef()));
                break;
            }

            case 1:
            {// BS_NULL               1
                // no brush
                break;
            }

            case 2:
            {// BS_HATCHED            2
                // Hatch styles outside 0 to 11 match no case and leave brush null.
                switch (brushObject.getHatchStyle())
                {
                    case 0:
                    {// HS_HORIZONTAL        0       /* ----- */
                        // The first six hatch styles pass their number straight through as the
                        // hatch style, with the brush color as the foreground and defaultColor as
                        // the background.
                        brush = new HatchBrush(0, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 1:
                    {// HS_VERTICAL            1       /* ||||| */
                        brush = new HatchBrush(1, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 2:
                    {// HS_FDIAGONAL            2       /* \\\\\ */
                        brush = new HatchBrush(2, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 3:
                    {// HS_BDIAGONAL            3       /* ///// */
                        brush = new HatchBrush(3, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 4:
                    {// HS_CROSS                4       /* +++++ */
                        brush = new HatchBrush(4, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 5:
                    {// HS_DIAGCROSS            5       /* xxxxx */
                        brush = new HatchBrush(5, new Color(brushObject.getColorRef()), new Color(defaultColor));
                        break;
                    }

                    case 6:
                    {// HS_SOLIDCLR            6
                        brush = new SolidBrush(new Color(brushObject.getColorRef()));
                        break;
                    }

                    case 7:
                    {// HS_DITHEREDCLR         7
                        // Dithered variants do not use the color directly: the value is passed to
                        // the pattern collection's getPatternIndex, and the int it returns becomes
                        // the solid color.
                        brush = new SolidBrush(getPatternColor(brushObject.getColorRef()));
                        break;
                    }

                    case 8:
                    {// HS_SOLIDTEXTCLR        8
                        // The text-color variants take bkColor, while the background-color
                        // variants below take defaultColor.
                        brush = new SolidBrush(new Color(bkColor));
                        break;
                    }

                    case 9:
                    {// HS_DITHEREDTEXTCLR     9
                        brush = new SolidBrush(getPatternColor(bkColor));
                        break;
                    }

                    case 10:
                    {// HS_SOLIDBKCLR          10
                        brush = new SolidBrush(new Color(defaultColor));
                        break;
                    }

                    case 11:
                    {// HS_DITHEREDBKCLR       11
                        brush = new SolidBrush(getPatternColor(defaultColor));
                        break;
                    }
                }
                break;
            }

            case 3:
            {// BS_PATTERN            3
                break;
            }

            case 4:
            {// BS_INDEXED            4
                break;
            }

            case 5:
            {// BS_DIBPATTERN        5
                break;
            }

            case 6:
            {// BS_DIBPATTERNPT        6
                break;
            }

            case 7:
            {// BS_PATTERN8X8        7
                break;
            }
        }

        // Null here means there is nothing to paint: BS_NULL, an unmapped style or an unmapped
        // hatch style.
        return brush;
    }

    /**
     * Creates brush.
     *
     * @param objectRecord The WMF object record.
     * @param transform    The brush transform.
     * @return The brush.
     */
    public static Brush createTransformedBrush(ObjectRecord objectRecord, Matrix transform)
    {
        // Unlike createBrush, this method makes no null check, so objectRecord must be non-null.
        // The bitmap is serialized to raw bytes because the image brush is built from image data,
        // and 0 fills the slot where EmfPlusBrushConverter passes a texture's wrap mode.
        ImageBrush imageBrush = new ImageBrush(WmfBitmapSerializer.serialize(objectRecord.getBrush()), 0);
        imageBrush.setTransform(transform);
        return imageBrush;
    }

    private static IBrushCollection getPatternCollection()
    {
        // Reads the weak reference once into a local, so a collection that is alive at this point
        // stays reachable until it is returned.
        IBrushCollection pattern = cachedPatterns.get();
        if (pattern == null)
        {
            pattern = ImageDefaults.getDefaultPatterns(false);
            // A new reference is made rather than reusing the old one, since a cleared
            // WeakReference cannot be refilled.
            cachedPatterns = new WeakReference<IBrushCollection>(pattern);
        }

        return pattern;
    }

    private static Color getPatternColor(int index)
    {
        // Each call creates a new Color from the collection's answer, while the collection itself
        // is shared across calls.
        return new Color(getPatternCollection().getPatternIndex(index));
    }
}
