/*
 * Converts an ObjectBase to and from a binary stream as a presence flag followed by its page list,
 * which ListSerializer handles with PageObject as the element type. Reading rebuilds the list and
 * wraps it in a new ObjectHolder, so the page list is the only state that crosses the stream.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.c.a.i.t.wrappers.ObjectHolder;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ObjectBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.core.base.impl.runtime.collections.Generic.GenericList;

/**
     * Closed serializer for specific type
     *
     */
    public class ObjectSerializer implements Serializer {
        /**
         * Write object to stream.
         *
         * @param obj The object.
         * @param stream The stream.
         */
        @Override
        public final void write(Object obj, BinaryWriter stream) {
            // The flag lets read() hand back null for a null input; a null object costs just this
            // one false value and nothing after it.
            stream.writeBoolean(obj != null);
            if (obj == null) return;
            ObjectBase specificObj = (ObjectBase)obj;

            ListSerializer.write(PageObject.class, specificObj.getPages(), stream);
        }

        /**
         * Reads object from stream.
         *
         * @param stream The stream.
         */
        @Override
        public final Object read(BinaryReader stream) {
            if (!stream.readBoolean()) return null;

            // Must mirror the list write in write(), with the same element type and in the same
            // place, right after the flag.
            GenericList<PageObject> pages = ListSerializer.read(PageObject.class, stream);

            return new ObjectHolder(pages);
        }

}
