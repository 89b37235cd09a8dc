/*
 * Builds pens from EMF pen objects. createPen checks the object's runtime type and sends a
 * brush-backed pen object to createBrushPen and a plain one to createSolidPen; it throws for any
 * other kind of object. Both builders read a single style int, which the masks at the end split
 * into a dash style field, an end cap field and a join field. Three helpers map these fields to
 * the small numeric codes that Pen accepts. A zero width is raised to one, and an unknown cap or
 * join field throws ArgumentOutOfRangeException.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.converters;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Pen builder.
 */
public final class PenBuilder
{
    /**
     * Creates pen from specified pen object.
     *
     * @param penObject     EMF handle table object.
     * @param defaultBkColor Background color.
     * @return The pen.
     */
    public static Pen createPen(EmfObjectBase penObject, int defaultBkColor)
    {
        if (penObject == null)
        {
            return null;
        }

        // A whole style equal to PS_NULL is rewritten to PS_SOLID on the caller's object, so later
        // reads of that object see a solid style too; the rewrite happens before dispatch and
        // affects both builders.
        if (penObject.getStyle() == EMF_PS_NULL)
        {
            penObject.setStyle(EMF_PS_SOLID);
        }

        // The brush-backed check runs first, so an object that matched both types would be built
        // as a brush pen.
        EmfBrushObject2 emfBrush = TypeHelper.CastTo(penObject, EmfBrushObject2.class);
        if (emfBrush != null)
        {
            return createBrushPen(emfBrush, defaultBkColor);
        }

        EmfFontObject emfPen = TypeHelper.CastTo(penObject, EmfFontObject.class);
        if (emfPen != null)
        {
            return createSolidPen(emfPen);
        }

        // The error message names the object's runtime class to show which unsupported kind
        // arrived.
        throw new ArgumentOutOfRangeException("pen",
                StringHelper.concat(new String[]{"Unknown pen type: ", ObjectHelper.getType(penObject).getName()}));
    }

    private static Pen createSolidPen(EmfFontObject penObject)
    {
        if (penObject == null)
        {
            return null;
        }

        // The width is taken from the X component of the object's size.
        float width = toPenWidth(penObject.getSize().getX(), penObject.getStyle());
        Pen pen = new Pen(new Color(penObject.getColorRef()), width);

        // A zero width is drawn as a one-unit line.
        if ((width == 0) && (penObject.getStyle() != EMF_PS_NULL))
        {
            // The test uses the full style rather than the masked dash field, so a style such as
            // 0x1005 still gets width 1.
            pen.setWidth(1);
        }
        // Each helper receives only its own bit field. For example, style 0x1201 gives dash field
        // 0x1 (dash code 1), cap field 0x200 (flat, cap 0) and join field 0x1000 (bevel, join 1).
        applyDashStyle(pen, penObject.getStyle() & EMF_PENSTYLE);
        applyEndCap(pen, penObject.getStyle() & EMF_ENDCAP);
        applyJoinStyle(pen, penObject.getStyle() & EMF_JOIN);

        return pen;
    }

    private static Pen createBrushPen(EmfBrushObject2 penObject, int defaultBkColor)
    {
        if (penObject == null)
        {
            return null;
        }

        if ((penObject.getStyle() & EMF_PENSTYLE) == EMF_PS_NULL)
        {
            // Unlike the solid builder, a masked dash field equal to PS_NULL yields no pen at all;
            // for example, style 0x2005 returns null here even though createPen left it unchanged.
            return null;
        }

        float width = toPenWidth(penObject.getWidth(), penObject.getStyle());
        Pen pen;
        // The paint depends on the brush style. A hatched brush uses its hatch style with
        // defaultBkColor as the background, a DIB pattern uses the serialized bitmap as an image
        // brush, and any other style gets a plain color.
        if (penObject.getBrushStyle() == EMF_BS_HATCHED)
        {
            HatchBrush brush = new HatchBrush(penObject.getHatchStyle(), new Color(penObject.getColorRef()),
                    new Color(defaultBkColor));
            pen = new Pen(brush, width);
        }
        else if (penObject.getBrushStyle() == EMF_BS_DIBPATTERNPT)
        {
            byte[] imageData = WmfBitmapSerializer.serialize(penObject.getBitmapData());
            ImageBrush brush = new ImageBrush(imageData, 0);
            pen = new Pen(brush, width);
        }
        else
        {
            pen = new Pen(new Color(penObject.getColorRef()), width);
        }

        // A zero width is drawn as a one-unit line.
        if ((width == 0) && (penObject.getStyle() != EMF_PS_NULL))
        {
            pen.setWidth(1);
        }
        applyDashStyle(pen, penObject.getStyle() & EMF_PENSTYLE);
        applyEndCap(pen, penObject.getStyle() & EMF_ENDCAP);
        applyJoinStyle(pen, penObject.getStyle() & EMF_JOIN);

        return pen;
    }

    private static float toPenWidth(int width, int style)
    {
        // Returns the integer width as a float; the style argument does not change it.
        return (float) width;
    }

    private static void applyDashStyle(Pen pen, int penStyle)
    {
        // Dash fields 5 to 15 match no case and leave the pen's dash style untouched.
        switch (penStyle)
        {
            case EMF_PS_SOLID:
                pen.setDashStyle(0);
                break;
            case EMF_PS_DASH:
                pen.setDashStyle(1);
                break;
            case EMF_PS_DOT:
                pen.setDashStyle(2);
                break;
            case EMF_PS_DASHDOT:
                pen.setDashStyle(3);
                break;
            case EMF_PS_DASHDOTDOT:
                pen.setDashStyle(4);
                break;
        }
    }

    private static void applyEndCap(Pen pen, int penStyle)
    {
        int cap;
        // Cap fields 0x300 to 0xF00 fall to the default and throw, so an unknown cap aborts the
        // whole pen.
        switch (penStyle)
        {
            case EMF_ENDCAP_ROUND:
                cap = 2;
                break;

            case EMF_ENDCAP_SQUARE:
                cap = 1;
                break;

            case EMF_ENDCAP_FLAT:
                cap = 0;
                break;

            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen end cap style.");
        }

        // The same cap is used at both ends of the line.
        pen.setStartCap(cap);
        pen.setEndCap(cap);
    }

    private static void applyJoinStyle(Pen pen, int penStyle)
    {
        // Join fields 0x3000 to 0xF000 throw, and the zero field means round, so a style with no
        // join bits gets a round join.
        switch (penStyle)
        {
            case EMF_JOIN_ROUND:
                pen.setLineJoin(2);
                break;

            case EMF_JOIN_BEVEL:
                pen.setLineJoin(1);
                break;

            case EMF_JOIN_MITER:
                pen.setLineJoin(0);
                break;

            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen join style.");
        }
    }

    /**
     * Masks for the three bit fields of a pen style: the dash style is in bits 0 to 3, the end cap
     * in bits 8 to 11 and the join in bits 12 to 15.
     */
    private static final int EMF_PENSTYLE = 0x00000F;
    private static final int EMF_ENDCAP = 0x000F00;
    private static final int EMF_JOIN = 0x00F000;

    /**
     * Compared against the whole style in createPen and against the masked dash field in
     * createBrushPen.
     */
    private static final int EMF_PS_NULL = 5;

    private static final int EMF_PS_SOLID = 0x00000000;
    private static final int EMF_PS_DASH = 0x00000001;
    private static final int EMF_PS_DOT = 0x00000002;
    private static final int EMF_PS_DASHDOT = 0x00000003;
    private static final int EMF_PS_DASHDOTDOT = 0x00000004;

    private static final int EMF_BS_HATCHED = 0x00000002;
    private static final int EMF_BS_DIBPATTERNPT = 0x00000006;

    /**
     * Round cap and round join are the zero values of their fields, so a style with no cap or join
     * bits selects them.
     */
    private static final int EMF_ENDCAP_ROUND = 0x00000000;
    private static final int EMF_ENDCAP_SQUARE = 0x00000100;
    private static final int EMF_ENDCAP_FLAT = 0x00000200;

    private static final int EMF_JOIN_ROUND = 0x00000000;
    private static final int EMF_JOIN_BEVEL = 0x00001000;
    private static final int EMF_JOIN_MITER = 0x00002000;
}
