/*
 * Writes a PageObject in a fixed binary layout and reads it back. The layout is a presence flag,
 * the group list, the bounds through the registered RectangleF serializer, flags as UInt32, the
 * page number as Int32, and width and height as singles. Fields carry no tags, so deserialize must
 * read them in exactly the order serialize writes them, and a change to one method needs the same
 * change in the other. Reading rebuilds the object as a PageObjectHolder that carries the
 * deserialized group list.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.shared.imaging.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wrappers.PageObjectHolder;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;

public class ObjectSerializer3 implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryWriter binaryWriter) {
        // A null object is stored as a single false flag and nothing more, and deserialize returns
        // null when it reads that flag.
        binaryWriter.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }
        PageObject poa = (PageObject) obj;
        ListSerializer.writeList(PageObjectGroup.class, poa.getGroups(), binaryWriter);
        // Bounds go through whatever serializer the registry holds for RectangleF, so the byte
        // layout of the bounds is defined there.
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).serialize(poa.getBounds(), binaryWriter);
        binaryWriter.writeUInt32(poa.getFlags());
        binaryWriter.writeInt32(poa.getPageNumber());
        binaryWriter.writeSingle(poa.getWidth());
        binaryWriter.writeSingle(poa.getHeight());
    }

    @Override
    public final Object deserialize(BinaryReader binaryReader) {
        if (!binaryReader.readBoolean()) {
            return null;
        }

        // The reads mirror serialize: groups, then bounds, flags, page, width and height.
        GenericList<PageObjectGroup> poa = ListSerializer.readList(PageObjectGroup.class, binaryReader);
        RectangleF boundingBox = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).deserialize(binaryReader), RectangleF.class);

        long mask = binaryReader.readUInt32();
        int page = binaryReader.readInt32();
        float width = binaryReader.readSingle();
        float height = binaryReader.readSingle();

        // The group list goes to the holder's constructor, because PageObjectHolder returns it
        // from its overridden getGroups instead of through a setter.
        PageObjectHolder result = new PageObjectHolder(poa);
        result.setFlags(mask);
        result.setPageNumber(page);
        result.setWidth(width);
        result.setHeight(height);
        result.setBounds(boundingBox);

        return result;
    }
}
