/*
 * Decodes line or texture style records into a FillStyle: two brush lookups give the foreground
 * and background, an optional segment list comes from the cap spec table, and placement, width,
 * scale and flag values go onto the style's TextureStyle. Plain records go through readLineStyle,
 * and flagged sub-records of type 1 go through readLineStyleMetric. The two layouts match except
 * for three extra skipped bytes and a different divisor for absolute scales. The style id passed
 * to the constructor becomes the fill type set in finish, just before the style is appended to the
 * output.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.vendor.graphics.imaging.runtime.collections.Generic.ItemList;

public class LineStyleHandler implements CmxRecordHandler<FillStyle> {
    /**
     * Fill type written onto every style this handler finishes.
     */
    private final int styleId;

    public LineStyleHandler(int styleId) {
        this.styleId = styleId;
    }

    @Override
    public final void parse(CmxReadContext context, FillStyle content) {
        readLineStyle(context, content);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, FillStyle content, byte flag, int size) {
        if (flag == 1) {
            readLineStyleMetric(context, content);
        }
    }

    @Override
    public final void finish(CmxReadContext context, FillStyle content, int size) {
        content.setFillType(styleId);
        context.getOutput().add(content);
    }

    private static void readLineStyle(CmxReadContext context, FillStyle content) {
        int specId = context.getReader().readUInt16();
        int scaleX1k = context.getReader().readInt32();
        int scaleY1k = context.getReader().readInt32();
        // Offsets and width are unsigned hundredths, so a stored 150 becomes 1.5.
        float offsetX = (context.getReader().readUInt16() & 65535) / 100.0F;
        float offsetY = (context.getReader().readUInt16() & 65535) / 100.0F;
        float width = (context.getReader().readUInt16() & 65535) / 100.0F;
        int flagsWord = context.getReader().readUInt16();
        // One byte sits between the flags word and the brush ids and is skipped.
        context.getStream().seek(1L, 1);
        // Flag bit 4 selects relative scaling, bit 1 the units value and bit 2 the flipped state;
        // for example, flags 5 give relative, units 1, not flipped.
        boolean relative = (flagsWord & 4) > 0;
        float scaleX;
        float scaleY;
        if (relative) {
            scaleX = scaleX1k / 100.0F;
            scaleY = scaleY1k / 100.0F;
        } else {
            // Absolute scales are stored in thousandths, so 2500 becomes 2.5, while a relative
            // 2500 becomes 25.
            scaleX = scaleX1k / 1000.0F;
            scaleY = scaleY1k / 1000.0F;
        }
        int foreId = context.getReader().readUInt16();
        int backId = context.getReader().readUInt16();
        // The third 16-bit value after the brush ids is read only to move past it.
        context.getReader().readUInt16();
        content.setForeground((ModelValue) context.getTables().getBrushes().get(foreId & 65535));
        content.setBackground((ModelValue) context.getTables().getBrushes().get(backId & 65535));
        // Reusing an existing texture lets a later record overwrite fields on the same object
        // instead of replacing it.
        TextureStyle details = getOrCreateDetails(content);
        ItemList specList = (ItemList) context.getTables().getCapSpecLists().get(specId & 65535);
        // Without a matching entry in the cap spec table, the texture keeps whatever segments it
        // already had.
        if (specList != null) {
            details.setSegments((FillSpec[]) specList.toArray(new FillSpec[0]));
        }
        details.setX(offsetX);
        details.setY(offsetY);
        details.setWidth(width);
        details.setScale(scaleX);
        details.setOpacity(scaleY);
        details.setRelative(relative);
        details.setUnits((flagsWord & 1) > 0 ? 1 : 0);
        details.setFlipped((flagsWord & 2) > 0);
    }

    private static void readLineStyleMetric(CmxReadContext context, FillStyle content) {
        int specId = context.getReader().readUInt16();
        // The metric layout has three extra bytes after the spec id, before the scale values.
        context.getStream().seek(3L, 1);
        int scaleX100 = context.getReader().readInt32();
        int scaleY100 = context.getReader().readInt32();
        float offsetX = (context.getReader().readUInt16() & 65535) / 100.0F;
        float offsetY = (context.getReader().readUInt16() & 65535) / 100.0F;
        float width = (context.getReader().readUInt16() & 65535) / 100.0F;
        int flagsWord = context.getReader().readUInt16();
        context.getStream().seek(1L, 1);
        boolean relative = (flagsWord & 4) > 0;
        float scaleX;
        float scaleY;
        if (relative) {
            scaleX = scaleX100 / 100.0F;
            scaleY = scaleY100 / 100.0F;
        } else {
            // Absolute scales here use a divisor of 254000, so 254000 maps to 1.0 and 127000 to
            // 0.5.
            scaleX = scaleX100 / 254000.0F;
            scaleY = scaleY100 / 254000.0F;
        }
        int foreId = context.getReader().readUInt16();
        int backId = context.getReader().readUInt16();
        context.getReader().readUInt16();
        content.setForeground((ModelValue) context.getTables().getBrushes().get(foreId & 65535));
        content.setBackground((ModelValue) context.getTables().getBrushes().get(backId & 65535));
        TextureStyle details = getOrCreateDetails(content);
        ItemList specList = (ItemList) context.getTables().getCapSpecLists().get(specId & 65535);
        if (specList != null) {
            details.setSegments((FillSpec[]) specList.toArray(new FillSpec[0]));
        }
        details.setX(offsetX);
        details.setY(offsetY);
        details.setWidth(width);
        details.setScale(scaleX);
        details.setOpacity(scaleY);
        details.setRelative(relative);
        details.setUnits((flagsWord & 1) > 0 ? 1 : 0);
        details.setFlipped((flagsWord & 2) > 0);
    }

    // Returns the style's texture, attaching a new one when none is set yet.
    private static TextureStyle getOrCreateDetails(FillStyle style) {
        TextureStyle textureStyle = style.getTexture();
        if (textureStyle == null) {
            TextureStyle details = new TextureStyle();
            textureStyle = details;
            style.setTexture(details);
        }
        return textureStyle;
    }
}
