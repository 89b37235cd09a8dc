package com.aspose.email;

import java.util.Collection;

/**
 * Writes a multi-valued string property as one lengths stream plus one stream per value.
 */
final class StringListPropertyWriter extends PropertyEntryWriter
{

    /**
     * Writes the property's string values, each into its own stream.
     *
     * @param ctx The context receiving the streams.
     * @param destination The destination.
     * @param prop The property to write.
     * @param value The value.
     */
    public final void write(LegacyContext ctx,
        com.aspose.email.system.io.Stream destination,
        MessageObjectProperty prop,
        ValueHolder value)
    {
        super.write(ctx, destination, prop, value);

        // Registered before the loop fills it. It receives one 4-byte length per value, in
        // collection order.
        com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
        // multi-value properties are stored like this:
        // first, the "multi property" gets a stream containing the byte
        // length of each entry. Second, each entry gets its own stream,
        // the tag of the stream is old tag + index number.

        // register the stream holding the lengths of the values
        ctx.setStream(TagMapper.defaultMapper.getStreamName(prop.getPropertyTag()), stream);

        // write the actual values
        Collection strings = prop.toList();
        int index = 0;
        for (Object str : strings)
        {
            // add a null terminator
            byte[] stringData = com.aspose.email.private_.encoding.TextEncoding.getUtf16Le().getBytes((String)str + "\0");

            // write count of bytes to the lengths stream
            stream.write(com.aspose.ms.java.BinaryConverter.intToBytes(stringData.length, true), 0, 4);

            {
                com.aspose.email.system.io.MemoryStream valueStream = new com.aspose.email.system.io.MemoryStream();
                valueStream.write(stringData, 0, stringData.length);
                ctx.setStream(TagMapper.defaultMapper.getStreamName(prop.getPropertyTag(), index), valueStream);
            }

            // The index makes each value's stream name distinct and matches the position of its
            // length entry.
            index++;
        }
    }
}
