/*
 * Converts graphics elements to and from a binary stream. Each record is a presence flag, then the
 * element's type name as a string, then a payload whose layout depends on which of four element
 * kinds matched. write picks the kind by instance checks on the live object. read parses the type
 * name and compares it to the four kinds, so the type string alone tells read which payload
 * follows. Styles, bounds and strings go through serializers from SerializerRegistry, and child
 * elements go through ListSerializer, so reader and writer must agree on every nested layout.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.base.impl.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.wrappers.ItemHolder;
import com.belvovio.parser.internal.c.a.i.t.wrappers.ShapeHolder;
import com.belvovio.parser.internal.c.a.i.t.wrappers.StyledHolder;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Element2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ItemBase;
import com.belvovio.parser.internal.core.base.impl.fileformats.cmx.objectmodel.NamedObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.core.base.impl.fileformats.cmx.objectmodel.StyledShape;
import com.belvovio.parser.internal.core.base.impl.fileformats.cmx.objectmodel.specs.ShapeSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.core.base.impl.runtime.collections.Generic.GenericList;

public class GraphicsSerializer implements Serializer {
    @Override
    public final void write(Object obj, BinaryWriter writer) {
        // A null object is encoded as a single false flag and nothing else; read returns null for
        // that flag without reading a type name.
        boolean hasValue = obj != null;
        writer.writeBoolean(hasValue);
        if (!hasValue) {
            return;
        }

        // list holders are recorded under their base type
        SystemType serializableType = TypeHelper.IsInstance(obj, ListHolder.class) ? ObjectHelper.getType(obj).getBaseType() : ObjectHelper.getType(obj);
        // The type name is written before the payload because read needs it to choose a reader.
        // read compares the parsed name by exact type identity, so a name of any class other than
        // the four below fails there.
        writer.writeString(serializableType.toDisplayString());

        // The cast throws ClassCastException for any non-null object that is not an Element2,
        // after the flag and type name are already written but before any payload.
        Element2 element = (Element2) obj;
        // The checks run in this order and the first match wins, so an object that is an instance
        // of several of these types is written with the earliest matching layout.
        if (TypeHelper.IsInstance(element, StyledShape.class)) {
            writeStyledShape((StyledShape) ((element instanceof StyledShape) ? element : null), writer);
        } else if (TypeHelper.IsInstance(element, PageObjectGroup.class)) {
            writePageObjectGroup((PageObjectGroup) ((element instanceof PageObjectGroup) ? element : null), writer);
        } else if (TypeHelper.IsInstance(element, ItemBase.class)) {
            writeItemBase((ItemBase) ((element instanceof ItemBase) ? element : null), writer);
        } else if (TypeHelper.IsInstance(element, Shape2.class)) {
            writeShape2((Shape2) ((element instanceof Shape2) ? element : null), writer);
        } else {
            // Reached when the element is none of the four kinds; the flag and type name are
            // already in the stream at this point.
            throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), serializableType.getName()}));
        }
    }

    @Override
    public final Object read(BinaryReader reader) {
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        // The type name is parsed back into a SystemType and compared with == against each kind.
        // These four branches must stay in step with the four write branches and their payload
        // order.
        SystemType serializableType = SystemType.parseType(reader.readString());
        if (serializableType == TypeHelper.EmfAdapter(StyledShape.class)) {
            return readStyledShape(reader);
        } else if (serializableType == TypeHelper.EmfAdapter(PageObjectGroup.class)) {
            return readPageObjectGroup(reader);
        } else if (serializableType == TypeHelper.EmfAdapter(ItemBase.class)) {
            return readItemBase(reader);
        } else if (serializableType == TypeHelper.EmfAdapter(Shape2.class)) {
            return readShape2(reader);
        } else {
            throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), serializableType.getName()}));
        }
    }

    /**
     * Payload is the fill, then the stroke, each via its registered serializer, then the shape
     * spec through ReferenceHelper; readStyledShape reads them back in exactly this order. No
     * children are written for this kind.
     */
    private void writeStyledShape(StyledShape obj, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FillStyle.class)).write(obj.getFill(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(StrokeStyle.class)).write(obj.getStroke(), writer);
        ReferenceHelper.writeObject(obj.getSpec(), TypeHelper.EmfAdapter(ShapeSpec.class), writer);
    }

    private StyledShape readStyledShape(BinaryReader reader) {
        FillStyle fill = (FillStyle) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FillStyle.class)).read(reader);
        StrokeStyle stroke = (StrokeStyle) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(StrokeStyle.class)).read(reader);
        ShapeSpec spec = (ShapeSpec) ReferenceHelper.readObject(TypeHelper.EmfAdapter(ShapeSpec.class), reader);

        StyledShape shape = new StyledShape();
        shape.setFill(fill);
        shape.setStroke(stroke);
        shape.setSpec(spec);

        return shape;
    }

    /**
     * Payload is the flags as a uint64, the name through the String serializer, the number as an
     * int32, the visibility flag, and then the child list.
     */
    private void writePageObjectGroup(PageObjectGroup obj, BinaryWriter writer) {
        writer.writeUInt64(obj.getFlags());
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(String.class)).write(obj.getName(), writer);
        writer.writeInt32(obj.getNumber());
        writer.writeBoolean(obj.isVisible());
        writeNamedObject(obj, writer);
    }

    /**
     * The leading uint64 written from the flags comes back as the id of the result. The result is
     * a ShapeHolder built around the child list.
     */
    private PageObjectGroup readPageObjectGroup(BinaryReader reader) {
        long id = reader.readUInt64();
        String name = (String) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(String.class)).read(reader);
        int number = reader.readInt32();
        boolean isVisible = reader.readBoolean();
        GenericList<Element2> children = readElements(reader);

        ShapeHolder shape = new ShapeHolder(children);
        shape.setId(id);
        shape.setName(name);
        shape.setNumber(number);
        shape.setVisible(isVisible);

        return shape;
    }

    /**
     * ItemBase and Shape2 share the same payload, bounds then children, so only the type name
     * written earlier tells read which holder to build.
     */
    private void writeItemBase(ItemBase obj, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).write(obj.getBounds(), writer);
        writeNamedObject(obj, writer);
    }

    private ItemBase readItemBase(BinaryReader reader) {
        RectangleF bounds = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).read(reader), RectangleF.class);
        GenericList<Element2> children = readElements(reader);

        ItemHolder shape = new ItemHolder(children);
        shape.setBounds(bounds);

        return shape;
    }

    private void writeShape2(Shape2 obj, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).write(obj.getBounds(), writer);
        writeNamedObject(obj, writer);
    }

    /**
     * As with readItemBase, only the bounds come from the stream besides the children, which are
     * handed to the holder's constructor.
     */
    private Shape2 readShape2(BinaryReader reader) {
        RectangleF bounds = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).read(reader), RectangleF.class);
        GenericList<Element2> children = readElements(reader);

        StyledHolder shape = new StyledHolder(children);
        shape.setBounds(bounds);

        return shape;
    }

    /**
     * Every kind except StyledShape ends its payload with this child list, written as Element2
     * items by ListSerializer. readElements is its read counterpart and must be called at the same
     * position.
     */
    private void writeNamedObject(NamedObject obj, BinaryWriter writer) {
        ListSerializer.writeList(Element2.class, obj.getChildren(), writer);
    }

    private GenericList<Element2> readElements(BinaryReader reader) {
        return ListSerializer.<Element2>readList(Element2.class, reader);
    }

}
