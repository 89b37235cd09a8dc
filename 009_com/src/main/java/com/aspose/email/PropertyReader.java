/*
 * Base of the property readers. read runs a subclass's createProperty on a 16-byte entry, and for
 * named properties it then fills in the GUID and either a name or a numeric id from the root bag's
 * name-id sub-storage. The entry's first four bytes form a descriptor: its high 16 bits are the
 * property id and its low 16 bits the type code.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.D;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.c.a.e.system.g;

abstract class PropertyReader {

    /**
     * Named-property lookups use root, not bag.
     */
    public final MessageObjectProperty read(PropertyBag bag, PropertyBag root, ReaderContext context, byte[] entry) {
        return resolveNamedProperty(createProperty(bag, context, entry), root);
    }

    /**
     * Every subclass shown overrides this. All but MultiValuePropertyReader call it first only for
     * the checks and ignore the null.
     */
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        validateArguments(bag, context, entry);
        return null;
    }

    // Argument checks shared by all readers
    private static void validateArguments(PropertyBag bag, ReaderContext context, byte[] entry) {
        if (bag == null)
            throw new e(StringDecoder.decode(new byte[]{}));
        // An entry of any length other than 16 bytes is rejected.
        if (entry == null || entry.length != 16)
            throw new d(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (context == null)
            throw new e(StringDecoder.decode(new byte[]{}));
    }

    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty result, PropertyBag bag) {
        if (result.getNamed()) {
            PropertyBag nameIdStorage = bag.getSubStorage(PropertyNameFormatter.nameIdStorageName());
            if (nameIdStorage == null)
                throw new D(StringDecoder.decode(new byte[]{}));
            com.belvovio.parser.internal.c.a.e.s.io.d entries = nameIdStorage.getStream(PropertyNameFormatter.entryStreamName());
            if (entries == null)
                throw new D(StringDecoder.decode(new byte[]{}));
            // Ids below 0x8000 give a negative index and are rejected. Id 0x8005 becomes index 5,
            // whose 8-byte record sits at bytes 40 to 47 and needs a stream of at least 48 bytes.
            int propertyId = ((int) result.getId()) - 0x8000;
            if (propertyId < 0 || 8L * propertyId + 8 > entries.getLength())
                throw new D(StringDecoder.decode(new byte[]{}));
            byte[] entry = new byte[8];
            entries.setPosition(8 * propertyId);
            entries.read(entry, 0, 8);
            // Each stream is rewound after reading so the next lookup on the same object starts at
            // zero.
            entries.setPosition(0);
            // The record's first four bytes hold the name value, which is a string offset or a
            // numeric id. Of the low 16 bits read at byte 4, bit 0 marks a string name and the
            // bits above it give the GUID number.
            long name = com.belvovio.parser.internal.c.a.e.s.d.aj(entry, 0);
            int flags = com.belvovio.parser.internal.c.a.e.s.d.ai(entry, 4) & 0xFFFF;
            int guidNumber = flags >> 1;
            if (guidNumber == 1) {
                result.setGuid(MapiGuidConstants.PS_MAPI.c());
            } else if (guidNumber == 2) {
                result.setGuid(MapiGuidConstants.PS_PUBLIC_STRINGS.c());
            } else {
                com.belvovio.parser.internal.c.a.e.s.io.d guids = nameIdStorage.getStream(PropertyNameFormatter.guidStreamName());
                if (guids == null)
                    throw new D(StringDecoder.decode(new byte[]{}));
                if (guidNumber < 3 || 16L * (guidNumber - 3) + 16 > guids.getLength())
                    throw new D(StringDecoder.decode(new byte[]{}));
                byte[] guidBuffer = new byte[16];
                guids.setPosition(16 * (guidNumber - 3));
                guids.read(guidBuffer, 0, 16);
                guids.setPosition(0);
                result.setGuid(new W(guidBuffer));
            }
            if ((flags & 1) > 0)//by name
            {
                com.belvovio.parser.internal.c.a.e.s.io.d strings = nameIdStorage.getStream(PropertyNameFormatter.stringStreamName());
                if (strings == null)
                    throw new D(
                            StringDecoder.decode(new byte[]{}));
                // Four bytes at the offset precede the name, whose size readLength reports. The
                // name starts at offset + 4 and must end within the stream.
                int length = NameLengthReader.readLength(strings, name & 0xFFFFFFFFL);
                if (length < 0 || (name & 0xFFFFFFFFL) + 4 + length > strings.getLength())
                    throw new D(StringDecoder.decode(new byte[]{}));
                byte[] nameBuffer = new byte[length];
                strings.setPosition((name & 0xFFFFFFFFL) + 4);
                strings.read(nameBuffer, 0, length);
                strings.setPosition(0);
                result.setName(l.t().a(nameBuffer));
                result.setPropertyKind(1);
            } else {
                // Without bit 0, the record's first four bytes are kept as a numeric id.
                result.setNameId(name);
            }
        }
        return result;
    }

    /**
     * Returns the fifth entry byte as 0 to 255; the readers pass it to MessageObjectProperty
     * unchanged.
     */
    protected static int getPropertyType(byte[] entry) {
        return entry[4] & 0xFF;
    }

    /**
     * The mask keeps descriptors with the top bit set, such as 0x8005001F, positive, so they shift
     * to id 0x8005.
     */
    protected static long readUnsignedInt(byte[] entry) {
        return com.belvovio.parser.internal.c.a.e.s.d.aj(entry, 0) & 0xFFFFFFFFL;
    }

    /**
     * Decodes one value at offset by type code. Some codes share a decoder (3 and 10; 6, 13 and
     * 20), and an unlisted code throws.
     */
    protected static Object readValue(byte[] entry, int offset, int type, ReaderContext context) {
        Object result;
        switch (type) {
            case 2:
                result = com.belvovio.parser.internal.c.a.e.s.d.al(entry, offset);
                break;
            case 3:
            case 10:
                result = com.belvovio.parser.internal.c.a.e.s.d.am(entry, offset);
                break;
            case 4:
                result = com.belvovio.parser.internal.c.a.e.s.d.ao(entry, offset);
                break;
            case 5:
                result = com.belvovio.parser.internal.c.a.e.s.d.ap(entry, offset);
                break;
            case 6:
                result = com.belvovio.parser.internal.c.a.e.s.d.an(entry, offset);
                break;
            case 7:
                // The double read at offset is applied to a g built for 1899-12-30, and that
                // result is returned.
                double fletime = com.belvovio.parser.internal.c.a.e.s.d.ap(entry, offset);
                g fite = new g(1899, 12, 30);
                fite.bT(fletime);
                result = fite.bAZ();
                break;

            case 11:
                result = K.a(Byte.valueOf(entry[offset]));
                break;
            case 13:
                result = com.belvovio.parser.internal.c.a.e.s.d.an(entry, offset);
                break;
            case 20:
                result = com.belvovio.parser.internal.c.a.e.s.d.an(entry, offset);
                break;
            case 30:
                // A null context encoding falls back to EncodingUtils.getDefaultCharset, as in
                // StringPropertyReader.
                l encoding = context.getEncoding();
                if (encoding == null)
                    encoding = EncodingUtils.getDefaultCharset();
                result = r.e(encoding.a(entry, offset,
                        b.bG(entry).getLength() - offset), new char[]{0});
                break;
            case 31:
                result = r.e(l.t().a(entry, offset,
                        b.bG(entry).getLength() - offset), new char[]{0});
                break;
            case 64:
                result = g.bA(com.belvovio.parser.internal.c.a.e.s.d.an(entry, offset)).bAZ();
                break;
            case 72:
                result = new W(entry);
                break;
            case 258: {
                // Takes everything from offset to the end into a new array; offset 8 in a 16-byte
                // entry yields 8 bytes.
                int length = entry.length - offset;
                result = new byte[length];
                b.b(b.bG(entry), offset, b.bG((byte[]) result), 0, length);
                break;
            }
            default:
                throw new f(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return result;
    }

    /**
     * Reads packed fixed-size elements from one stream. The count is the stream length divided by
     * getTypeSize, so a trailing partial element is dropped: a 20-byte stream with 8-byte elements
     * gives two values. With no stream the list stays empty.
     */
    protected final <T> MessageObjectProperty readMultiValue(PropertyBag bag, ReaderContext context, byte[] entry) {
        validateArguments(bag, context, entry);
        long descriptor = readUnsignedInt(entry);
        int type = (int) (descriptor & 0xFFFF);
        String name = PropertyNameFormatter.streamName(descriptor);
        com.belvovio.parser.internal.c.a.e.s.io.d stream = bag.getStream(name);
        i<Object> items = new i<Object>();
        if (stream != null) {
            int elementSize = PropertyTypeUtils.getTypeSize(type);
            byte[] element = new byte[elementSize];
            int count = (int) (stream.getLength() / elementSize);
            for (int i = 0; i < count; i++) {
                // One buffer is reused while successive reads move through the stream; the
                // position is reset only after the loop.
                stream.read(element, 0, elementSize);
                items.addItem(readValue(element, 0, PropertyTypeUtils.getPropertyId(type), context));
            }
            stream.setPosition(0);
        }
        return new MessageObjectProperty((int) (descriptor >> 16), type, getPropertyType(entry), items);
    }
}
