/*
 * Stores a StringFormat in a PropertyBag as one byte array. The handler runs whatever binary
 * serializer SerializerRegistry holds for StringFormat over a MemoryStream and puts the bytes
 * under StringFormatData. Read feeds those bytes back through the same registry serializer. The
 * constructor registers the handler for StringFormat, and DefaultStringFormatSerializer inherits
 * this setup unchanged.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.PropertyBag;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.ReadOptions;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.SerializationContext;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.ValueHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.serialization.AbstractObjectSerializer;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Serializes StringFormat to and from a PropertyBag.
 */
public class StringFormatSerializer extends AbstractObjectSerializer
{
    /**
     * Value handler for StringFormat serialization.
     */
    private static class StringFormatHandler implements ValueHandler
    {
        /**
         * Converts a StringFormat into a serializable form.
         */
        @Override
        public final void write(Object instance, PropertyBag storage, SerializationContext context)
        {
            StringFormat value = TypeHelper.CastTo(instance, StringFormat.class);
            // Values that do not cast to StringFormat leave the bag unchanged.
            if (value == null)
                return;

            MemoryStream buffer = new MemoryStream();
            try
            {
                Serializer ser = SerializerRegistry.get(TypeHelper.EmfAdapter(StringFormat.class));
                ser.write(value, new BinaryWriter(buffer));
                // The bytes are taken out with toArray before the finally block disposes the
                // buffer.
                storage.put("StringFormatData", buffer.toArray());
            }
            finally
            {
                // Disposed in finally so the buffer is released even when the registry serializer
                // throws.
                buffer.dispose();
            }
        }

        /**
         * Recreates a StringFormat from its serializable form.
         */
        @Override
        public final Object read(Object instance, PropertyBag storage, SerializationContext context, ReadOptions options)
        {
            byte[] bytes = TypeHelper.CastTo(
                storage.get("StringFormatData", TypeHelper.EmfAdapter(byte[].class)), byte[].class);
            // When the stored value comes back as null, read returns null without creating a
            // stream.
            if (bytes == null)
                return null;

            // The finally block disposes this stream even if the registry serializer fails while
            // reading.
            Stream stream = new MemoryStream(bytes);
            try
            {
                Serializer ser = SerializerRegistry.get(TypeHelper.EmfAdapter(StringFormat.class));
                return ser.read(new BinaryReader(stream));
            }
            finally
            {
                stream.dispose();
            }
        }
    }

    /**
     * Initializes the serializer with StringFormat support.
     */
    public StringFormatSerializer()
    {
        registerType(StringFormat.class, new StringFormatHandler());
    }
}
