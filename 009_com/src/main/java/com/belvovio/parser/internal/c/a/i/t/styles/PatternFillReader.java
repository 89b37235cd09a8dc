/*
 * Fills the texture part of a FillStyle from a pattern record. parse reads one layout and always
 * takes segments from the spec-list table. Flag 1 reads a second layout with extra skipped bytes,
 * in which the kind picks the source: 6 uses a spec list and 7 an entry of the objects table. Both
 * readers share one TextureStyle through getOrCreateTextureFill and decode the same scale, offset
 * and flag fields. finish sets the fill type to the kind and adds the style to the output.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.DrawingContext;
import com.belvovio.parser.internal.drawing.model.OneBasedArray;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;

public class PatternFillReader implements CmxRecordHandler<FillStyle> {
    /**
     * Written as the fill type by finish and used as the switch key in readTextureFill.
     * FillTypeReader passes 6 for code 9 and 7 for code 10.
     */
    private final int kind;

    public PatternFillReader(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void parse(final CmxReadContext context, final FillStyle item) {
        readPatternFill(context, item);
    }

    @Override
    public final void parseFlagged(final CmxReadContext context, final FillStyle item, final byte flag, final int count) {
        switch (flag) {
            case 1:
                readTextureFill(context, item);
                break;
        }
    }

    @Override
    public final void finish(final CmxReadContext context, final FillStyle item, final int count) {
        item.setFillType(kind);
        context.getOutput().addFillStyle(item);
    }

    private void readPatternFill(CmxReadContext context, FillStyle item) {
        final UnitReader reader = context.getReader();
        int id = reader.readUShort();
        // The scales are read signed, unlike the offset, separation and flag fields.
        int scaleX = reader.readShort();
        int scaleY = reader.readShort();
        // Offsets and separation are unsigned hundredths; for example, 250 becomes 2.5f.
        float offsetX = (reader.readUShort() & 0xFFFF) * 0.01f;
        float offsetY = (reader.readUShort() & 0xFFFF) * 0.01f;
        float separation = (reader.readUShort() & 0xFFFF) * 0.01f;
        int flags = reader.readUShort();
        // Bit 0x4 marks relative scales, bit 0x1 selects units 1 and bit 0x2 sets flipped. For
        // example, flags 5 give relative, units 1 and not flipped.
        boolean relative = (flags & 0xFFFF & 4) > 0;
        float scaleXF = 0;
        float scaleYF = 0;
        // Relative scales are hundredths, so -50 gives -0.5f. Otherwise they go through
        // convertUnits with 1 as the second argument here and 2 in readTextureFill.
        if (relative) {
            scaleXF = scaleX * 0.01F;
            scaleYF = scaleY * 0.01F;
        }
        else {
            scaleXF = reader.convertUnits(scaleX, 1);
            scaleYF = reader.convertUnits(scaleY, 1);
        }

        // The rectangle is read only to advance the stream; its value is not kept.
        reader.readRectangle();
        TextureStyle tex = getOrCreateTextureFill(item);
        final OneBasedArray specLists = context.getTables().getSpecLists();
        // Segments are set only when the table exists and holds an entry at the id; otherwise the
        // texture keeps any segments it already had.
        if (specLists != null) {
            if (specLists.getItem(id & 0xFFFF) != null) {
                tex.setSegments((FillSpec[]) ((ItemList<FillSpec>)specLists.getItem(id & 0xFFFF)).toArray(new FillSpec[]{}));
            }
        }
        tex.setX(offsetX);
        tex.setY(offsetY);
        tex.setWidth(separation);
        tex.setScale(scaleXF);
        tex.setOpacity(scaleYF);
        tex.setRelative(relative);
        tex.setUnits(((flags & 0xFFFF & 1) > 0) ? 1 : 0);
        tex.setFlipped((flags & 0xFFFF & 2) > 0);
    }

    private void readTextureFill(CmxReadContext context, FillStyle item) {
        final UnitReader reader = context.getReader();
        int id = reader.readUShort();
        // Skips three bytes after the id, and one more after the flags below. The parse layout has
        // neither gap.
        context.getStream().seek(3L, 1);
        int scaleX = reader.readShort();
        int scaleY = reader.readShort();
        float offsetX = (reader.readUShort() & 0xFFFF) * 0.01f;
        float offsetY = (reader.readUShort() & 0xFFFF) * 0.01f;

        float separation = (reader.readUShort() & 0xFFFF) * 0.01f;
        int flags = reader.readUShort();
        context.getStream().seek(1L, 1);
        boolean relative = (flags & 0xFFFF & 4) > 0;
        float scaleXF = 0;
        float scaleYF = 0;
        if (relative) {
            scaleXF = scaleX * 0.01f;
            scaleYF = scaleY * 0.01f;
        }
        else {
            scaleXF = reader.convertUnits(scaleX, 2);
            scaleYF = reader.convertUnits(scaleY, 2);
        }

        reader.readRectangle();
        final TextureStyle tex = getOrCreateTextureFill(item);
        final DrawingContext tables = context.getTables();
        // Kinds other than 6 and 7 set neither segments nor matrix.
        switch (kind) {
            case 6:
                OneBasedArray specLists = tables.getSpecLists();
                if (specLists != null && specLists.getItem(id & 0xFFFF) != null) {
                    tex.setSegments((FillSpec[]) ((ItemList<FillSpec>)specLists.getItem(id & 0xFFFF)).toArray(new FillSpec[]{}));
                }
                
                break;
            case 7:
                // For kind 7 the id indexes the objects table instead, and the entry found there,
                // cast to Shape2, becomes the texture matrix.
                tex.setMatrix((Shape2)tables.getObjects().getItem(id & 0xFFFF));
                break;
        }
        tex.setX(offsetX);
        tex.setY(offsetY);
        tex.setWidth(separation);
        tex.setScale(scaleXF);
        tex.setOpacity(scaleYF);
        tex.setRelative(relative);
        tex.setUnits(((flags & 0xFFFF & 1) > 0) ? 1 : 0);
        tex.setFlipped((flags & 0xFFFF & 2) > 0);
    }

    /**
     * Reuses an existing texture, so a flag 1 read updates the same object that parse filled.
     */
    private TextureStyle getOrCreateTextureFill(FillStyle item) {
        TextureStyle tex = item.getTexture();
        if (tex == null) {
            item.setTexture(tex = new TextureStyle());
        }

        return tex;
    }
}
