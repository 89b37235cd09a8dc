/*
 * Reads an image data spec, preceded by a fill block, and writes it to the output in finish. Flag
 * 1 reads fills, flag 2 reads the spec fields, and other flags read nothing. The spec's fills are
 * not stored inline. A 16-bit index selects a list from the tables' shared spec lists, and that
 * list's items are copied into the spec as a FillSpec array.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.ImageDataSpec;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.styles.StyleReaderBase;
import com.belvovio.parser.internal.common.api.imaging.runtime.collections.Generic.ItemList;

public class ImageDataSpecHandler extends StyleReaderBase implements CmxRecordHandler<ImageDataSpec>
{
    @Override
    public final void parse(CmxReadContext context, ImageDataSpec imageDataSpec)
    {
        readFills(context);
        readImageDataSpec(context, imageDataSpec);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ImageDataSpec imageDataSpec, byte flag, int index)
    {
        switch (flag)
        {
            case 1:
                readFills(context);
                break;
            case 2:
                readImageDataSpec(context, imageDataSpec);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, ImageDataSpec imageDataSpec, int index)
    {
        context.getOutput().writeImageDataSpec(imageDataSpec);
    }

    private void readImageDataSpec(CmxReadContext context, ImageDataSpec imageDataSpec)
    {
        UnitReader reader = context.getReader();

        // The field order is bounds, clip bounds, transform, image type, then the spec list index.
        imageDataSpec.setBounds(reader.readRectangle());
        imageDataSpec.setClipBounds(reader.readRectangle());
        imageDataSpec.setTransform(reader.readTransform());
        imageDataSpec.setImageType(reader.readUInt16());

        int index = reader.readUInt16();
        ItemList items = (ItemList) context.getTables().getSpecLists().get(index);

        // If no list is found, the spec's fills are left untouched instead of failing. A found but
        // empty list gives an empty array.
        if (items != null)
            imageDataSpec.setFills((FillSpec[]) items.toArray(new FillSpec[0]));
    }
}
