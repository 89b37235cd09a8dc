/*
 * Static helpers over a parsed SVG element state. They read the root svg element's width and
 * height as whole pixels, rewrite them to new pixel values while scaling the state's font matrix
 * to match, build a PageSize for a page number, and delegate page drawing to PageRenderer. The
 * size helpers locate the root with a depth-first, case-insensitive search below the state's
 * element.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.core.api.imaging.RasterImage;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.svg.element.SvgElementState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.svgpath.SvgSectionBuilder;
import com.belvovio.parser.internal.c.a.i.tiffoptions.MarginOptions;

public final class SvgPageHelper
{
    public static PageSize readPageSize(SvgElementState state, int pageNumber, int pageLimit)
    {
        SvgSectionBuilder sb = new SvgSectionBuilder();
        try
        {
            return sb.build(state, new ElementInfo(pageNumber, pageLimit));
        }
        finally
        {
            // The builder is disposed whether or not build throws.
            sb.dispose();
        }
    }

    public static void renderPage(PageSize page, RasterImage image, MarginOptions margin)
    {
        PageRenderer.render(page, image, margin);
    }

    public static Size2 readSize(SvgElementState state)
    {
        float w = 0, h = 0;

        // Attribute text is rewritten to the current culture's decimal separator because the parse
        // below uses that same culture.
        String decimalSeparator = CultureInfo.getCurrentCulture().getNumberFormat().getNumberDecimalSeparator();
        SvgElement root = findElement(state.getElement(), "svg");
        if (root != null)
        {
            Hashtable2 attrs = root.getAttributes();
            if (attrs.containsKey("width"))
            {
                // Use the culture's decimal separator and drop the px unit before parsing.
                String str = StringHelper.replace(StringHelper.replace(attrs.get("width").toString(), ".", decimalSeparator), "px", "");
                // The single-slot array receives the parsed value, and an absent attribute leaves
                // w at 0. For example, width 12.5px becomes 12.5 and then rounds half-even to 12,
                // while 13.5 would round to 14.
                float[] result = new float[]{0};
                FloatBits.tryParse(str, 164, CultureInfo.getCurrentCulture(), result);
                w = result[0];
            }
            if (attrs.containsKey("height"))
            {
                String str = StringHelper.replace(StringHelper.replace(attrs.get("height").toString(), ".", decimalSeparator), "px", "");
                float[] result = new float[]{0};
                FloatBits.tryParse(str, 164, CultureInfo.getCurrentCulture(), result);
                h = result[0];
            }
        }
        return new Size2(TypeHelper.castToInt(MathHelper.roundHalfEven(w)), TypeHelper.castToInt(MathHelper.roundHalfEven(h)));
    }

    public static void applyScale(SvgElementState state, int width, int height, int maxWidth, int maxHeight)
    {
        SvgElement root = findElement(state.getElement(), "svg");
        if (root != null)
        {
            // Existing attributes are overwritten with set and missing ones are created with add,
            // so once a root svg element is found, both width and height hold values such as
            // 300px.
            if (root.getAttributes().containsKey("width"))
            {
                root.getAttributes().set("width", StringHelper.concatAll(new String[]{IntConverter.format(width), "px"}));
            }
            else
            {
                root.getAttributes().add("width", StringHelper.concatAll(new String[]{IntConverter.format(width), "px"}));
            }
            if (root.getAttributes().containsKey("height"))
            {
                root.getAttributes().set("height", StringHelper.concatAll(new String[]{IntConverter.format(height), "px"}));
            }
            else
            {
                root.getAttributes().add("height", StringHelper.concatAll(new String[]{IntConverter.format(height), "px"}));
            }
        }
        // Scale font.
        float sx = 1.0f * width / maxWidth, sy = 1.0f * height / maxHeight;
        // The 1.0f factor forces float division, so width 300 with maxWidth 400 gives 0.75 rather
        // than 0. The font matrix is scaled even when no root svg element was found, starting from
        // a new Matrix if the state has none.
        Matrix font = state.getFont();
        if (font == null)
        {
            font = new Matrix();
        }
        font.scale(sx, sy, 1);
        state.setFont(font);
    }

    private static SvgElement findElement(SvgElement parent, String searchName)
    {
        searchName = StringHelper.toLowerCurrent(searchName);
        // The search is depth-first and pre-order: each child is tested, then its subtree, before
        // the next sibling, and parent itself is never compared.
        int i = 0, bound = parent.children.size();
        while (i < bound)
        {
            SvgElement current = TypeHelper.castAs(parent.children.get(Integer.valueOf(i)), SvgElement.class);
            // Children for which the cast yields null are skipped, together with everything
            // beneath them.
            if (current != null)
            {
                // Both names are lower-cased with the current culture, so SVG or Svg match a
                // search for svg.
                if (StringHelper.equalsSafe(StringHelper.toLowerCurrent(current.name), searchName))
                {
                    return current;
                }
                current = findElement(current, searchName);
                if (current != null)
                {
                    return current;
                }
            }
            ++i;
        }
        return null;
    }
}
