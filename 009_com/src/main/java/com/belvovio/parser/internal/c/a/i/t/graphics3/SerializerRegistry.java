/*
 * Builds the list of element serializers used for pages, one instance of each kind, in a fixed
 * order.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.ItemList;

class SerializerRegistry {

    /**
     * Each call returns a new registry, which holds no state of its own.
     */
    public static SerializerRegistry create() {
        return new SerializerRegistry();
    }

    public GenericList<ElementSerializer> buildSerializers() {
        // Every call creates new serializer instances. A serializer not added here is not part of
        // the returned list, and the list order follows these calls, with PageSerializer first and
        // ImageSerializer last.
        ItemList<ElementSerializer> pageSerializers = new ItemList<ElementSerializer>();

        pageSerializers.addItem(new PageSerializer());
        pageSerializers.addItem(new CanvasCodec());
        pageSerializers.addItem(new PathSerializer());
        pageSerializers.addItem(new PathFigureSerializer());
        pageSerializers.addItem(new PolyLineSerializer());
        pageSerializers.addItem(new BezierCurveCodec());
        pageSerializers.addItem(new GroupSerializer());
        pageSerializers.addItem(new BookmarkCodec());
        pageSerializers.addItem(new OutlineItemSerializer());
        pageSerializers.addItem(new TextFieldSerializer());
        pageSerializers.addItem(new CheckBoxCodec());
        pageSerializers.addItem(new ComboBoxCodec());
        pageSerializers.addItem(new RadioButtonSerializer());
        pageSerializers.addItem(new ButtonCodec());
        pageSerializers.addItem(new GlyphsCodec());
        pageSerializers.addItem(new ImageSerializer());

        return pageSerializers;
    }
}
