/*
 * Serializes a MessageObject into a tree of PropertyBag storages and writes it to a stream through
 * ObjectTable. writeMessageTree writes the header properties, each recipient and each attachment
 * into sub-storages. It recurses into embedded messages, passing the same list of named
 * properties. Each named property is collected once by id along the way. Only after the whole tree
 * is walked does the root storage get its property tables: a sorted property stream, a GUID
 * stream, a string stream and hashed value streams.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.v;

final class MapiMessageWriter extends MapiWriterBase {
    /**
     * A null stream or a null message is rejected with exception e before anything is written.
     */
    public void writeMessage(e targetStream, MessageObject message) {
        if (targetStream == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }

        // Only in export mode 0, properties 3604511 and 3604510, when present, get their values
        // reformatted by r.a with the shared pattern s1; this alters the caller's message itself.
        if (ExportMode.getMode() == 0) {
            MessageObjectProperty byteMarks1 = message.getProperties().tryGetValue(3604511L);
            String s1 = StringDecoder.decode(new byte[]{});
            if (byteMarks1 != null)
                byteMarks1.setValue(r.a(s1, new Object[]{byteMarks1.getValue()}));

            MessageObjectProperty byteMarks2 = message.getProperties().tryGetValue(3604510L);
            if (byteMarks2 != null)
                byteMarks2.setValue(r.a(s1, new Object[]{byteMarks2.getValue()}));
        }

        PropertyBag bagRoot = new PropertyBag(new W(StringDecoder.decode(new byte[]{})));
        // A fresh list is made per call, so the named properties of this message and all its
        // embedded messages are gathered together.
        writeMessageTree(bagRoot, message, new i<MessageObjectProperty>(), true);

        (new ObjectTable(bagRoot)).write(targetStream);
    }

    private void writeMessageTree(PropertyBag root, MessageObject message, i<MessageObjectProperty> prDictionary, boolean isRoot) {
        ReaderContext ctx = new ReaderContext();
        // Each message, embedded ones included, writes its strings with the encoding of its own
        // codepage.
        ctx.setEncoding(EncodingUtils.getEncoding(message.getCodepage()));

        writeMessageHeader(root, prDictionary, ctx, message, isRoot);
        writeRecipients(root, prDictionary, ctx, message.getRecipients());
        writeAttachments(root, prDictionary, ctx, message.getAttachments());

        // Only the root writes the tables, and it does so last, once recursion has added every
        // named property; writing them earlier would miss those found in embedded messages.
        if (isRoot) {
            PropertyBag propTables = new PropertyBag();
            writePropertyTables(propTables, prDictionary);
            root.addSubStorage(PropertyNameFormatter.getPropertyTablesName(), propTables);
        }
    }

    private void writePropertyTables(PropertyBag bag, i<MessageObjectProperty> prDictionary) {
        d stPropStream = new d();
        d stStringStream = new d();
        d stGuidStream = new d();

        // The three streams are added even when there are no named properties, so the table
        // storage has them in every case.
        bag.addStream(PropertyNameFormatter.getPropertyStreamName(), stPropStream);
        bag.addStream(PropertyNameFormatter.getGuidStreamName(), stGuidStream);
        bag.addStream(PropertyNameFormatter.getStringStreamName(), stStringStream);

        if (prDictionary.size() == 0)
            return;

        // After sorting, the loop index i is each property's position by ascending id, and
        // aligned3 records that position.
        prDictionary.sort(new PropertyIdComparator());

        // The highest id minus 0x8000 must equal the count minus one; for example, three
        // properties must end at id 0x8002, or F is thrown.
        if (prDictionary.get_Item(prDictionary.size() - 1).getId() - 0x8000 != prDictionary.size() - 1)
            throw new F(StringDecoder.decode(new byte[]{}));

        a_2 guids = new a_2<>();

        // Indices 1 and 2 belong to these two sets, and their GUIDs are never written to the GUID
        // stream.
        guids.addItem(MapiGuidConstants.PS_MAPI.c(), 0x0001);
        guids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.c(), 0x0002);

        for (int i = 0; i < prDictionary.size(); i++) {
            MessageObjectProperty prop = prDictionary.get_Item(i);

            int guidIndex;
            Integer[] guidIndex_out = new Integer[]{0};
            boolean found = guids.tryGetValue(prop.getGuid().c(), guidIndex_out);
            guidIndex = guidIndex_out[0];
            if (!found) {
                // The first other GUID gets index 3, the next 4, and so on; its 16 bytes are
                // appended in the order each GUID is first seen.
                guidIndex = guids.size() + 1;
                guids.addItem(prop.getGuid().c(), guidIndex);

                stGuidStream.write(prop.getGuid().a(), 0, 16);
            }

            // prepare aligned data
            long nameId = prop.getNameId();
            long hash = 0;
            // the value stream bucket is chosen by the unsigned id (or name hash) xor the shifted guid index, modulo 31
            long hashKey = 0x1000 + (((prop.getNameId() & 0xffffffffL) ^ (guidIndex << 1)) % 31);

            // Kind 1 is a string name: nameId becomes this entry's offset in the string stream,
            // where a 4-byte length, the encoded bytes and zero padding are written, and the hash
            // of the bytes replaces the id in the bucket key.
            if (prop.getPropertyKind() == 1) {
                nameId = stStringStream.getPosition();
                String s = prop.getName();
                if (s == null)
                    s = r.a;

                byte[] encoded = l.t().c(s);

                stStringStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(encoded.length), 0, 4);
                stStringStream.write(encoded, 0, encoded.length);

                // Adds 4 - length % 4 zero bytes, so a 6-byte name gets 2 and an 8-byte name gets
                // a full 4.
                for (int padding = 0; padding < 4 - encoded.length % 4; padding++)
                    stStringStream.writeByte((byte) 0x00);

                hash = MapiPropertyHelper.hashBytes(encoded);
                hashKey = 0x1000 + (((hash & 0xffffffffL) ^ guidIndex << 1) % 31);
            }

            // aligned2 places the guid index above the kind bit; for example, index 3 with kind 1
            // gives 7.
            byte[] aligned2 = com.belvovio.parser.internal.c.a.e.s.d.sS(guidIndex << 1 | prop.getPropertyKind());
            byte[] aligned3 = com.belvovio.parser.internal.c.a.e.s.d.sS((int) i);

            // Each property stream entry is 8 bytes: 4 from nameId (the string offset for kind 1),
            // then the two 2-byte fields.
            stPropStream.write(com.belvovio.parser.internal.c.a.e.s.d.bv(nameId), 0, 4);
            stPropStream.write(aligned2, 0, 2);
            stPropStream.write(aligned3, 0, 2);

            // For example, name id 5 with guid index 2 gives 5 xor 4 = 1, then 1 % 31 = 1, so
            // hashKey is 0x1001 and the name is built from 0x10010102.
            String entryName = PropertyNameFormatter.getValueStreamName((hashKey << 16) | 0x0102);
            d value = bag.getStream(entryName);
            // Properties whose keys fall in the same bucket share one stream, found by name;
            // seek(0, 2) is applied before the entry is written.
            if (value != null)
                value.seek(0, 2);
            else {
                value = new d();
                bag.addStream(entryName, value);
            }

            // The value entry stores the raw name id for kind 0 and the name hash for kind 1,
            // followed by the same two 2-byte fields.
            value.write(com.belvovio.parser.internal.c.a.e.s.d.bv((prop.getPropertyKind() == 0) ? (prop.getNameId() & 0xffffffffL) : (hash & 0xffffffffL)), 0, 4);
            value.write(aligned2, 0, 2);
            value.write(aligned3, 0, 2);
        }
    }

    private void writeAttachments(PropertyBag root, i<MessageObjectProperty> prDictionary, ReaderContext ctx, MessageObjectAttachmentsCollection items) {
        for (int i = 0; i < items.size(); ++i) {
            PropertyBag htStorage = new PropertyBag();
            root.addSubStorage(PropertyNameFormatter.getAttachmentStorageName(i), htStorage);

            d htStream = new d();
            htStorage.addStream(PropertyNameFormatter.getPropertiesHeaderName(), htStream);
            // The first 8 bytes are reserved as zeros before the properties are written, and the
            // position is reset to 0 afterwards.
            htStream.write(new byte[8], 0, 8);

            writeContainerProperties(htStorage, htStream, prDictionary, ctx, items.get_Item(i));

            htStream.setPosition(0);
            // An embedded message recurses with isRoot false and the shared list, so its named
            // properties reach the root tables. Otherwise, any custom storage data is copied key
            // by key into streams of the same names. An attachment with neither gets no embedded
            // storage.
            if (items.get_Item(i).getEmbeddedMessage() != null) {
                PropertyBag nestedMsg = new PropertyBag();
                htStorage.addSubStorage(PropertyNameFormatter.getEmbeddedStorageName(), nestedMsg);

                writeMessageTree(nestedMsg, items.get_Item(i).getEmbeddedMessage(), prDictionary, false);
            } else if (items.get_Item(i).getCustomAttachmentStorageData() != null) {
                PropertyBag nestedMsg = new PropertyBag();
                htStorage.addSubStorage(PropertyNameFormatter.getEmbeddedStorageName(), nestedMsg);

                for (String key : items.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    nestedMsg.addStream(key, new d((byte[]) items.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
                }
            }
        }
    }

    private void writeRecipients(PropertyBag root, i<MessageObjectProperty> properties, ReaderContext ctx, MessageObjectRecipientsCollection items) {
        for (int i = 0; i < items.size(); i++) {
            PropertyBag htStorage = new PropertyBag();

            d htStream = new d();
            htStorage.addStream(PropertyNameFormatter.getPropertiesHeaderName(), htStream);

            htStream.write(new byte[8], 0, 8);
            writeContainerProperties(htStorage, htStream, properties, ctx, items.get_Item(i));
            htStream.setPosition(0);

            // Unlike an attachment storage, each recipient storage is added to root only after its
            // properties are written.
            root.addSubStorage(PropertyNameFormatter.getRecipientStorageName(i), htStorage);
        }
    }

    private void writeMessageHeader(PropertyBag root, i<MessageObjectProperty> properties, ReaderContext ctx, MessageObject message, boolean isRoot) {
        d headerStream = new d();
        root.addStream(PropertyNameFormatter.getPropertiesHeaderName(), headerStream);

        // Eight zero bytes, then the recipient and attachment counts written twice each, make 24
        // bytes; the root adds 8 more zero bytes, giving 32 before the properties.
        headerStream.write(new byte[8], 0, 8);
        headerStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(message.getRecipients().size()), 0, 4);
        headerStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(message.getAttachments().size()), 0, 4);
        headerStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(message.getRecipients().size()), 0, 4);
        headerStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(message.getAttachments().size()), 0, 4);

        if (isRoot) {
            headerStream.write(new byte[8], 0, 8);
        }

        writeContainerProperties(root, headerStream, properties, ctx, message);
        headerStream.setPosition(0);
    }

    private void writeContainerProperties(PropertyBag storage, e stream, final i<MessageObjectProperty> dictionary, ReaderContext ctx, IMessageObjectPropertyContainer container) {
        for (final MessageObjectProperty property : container.getProperties()) {
            // A property whose type has no writer is left out of the stream, yet if it is named it
            // is still recorded in the dictionary.
            PropertyWriter writer = PropertyWriterRegistry.getWriterForType(property.getPropertyType());

            if (writer != null) {
                writer.writeProperty(storage, stream, property, ctx);
            }

            // A named property is added only if no entry with the same id exists yet, so an id
            // repeated across recipients, attachments and embedded messages appears once in the
            // tables.
            if (property.getNamed() && !dictionary.exists(new v() {
                public boolean matches(MessageObjectProperty item) {
                    return property.getId() == item.getId();
                }

                @Override
                public boolean invoke(Object o) {
                    return matches((MessageObjectProperty) o);
                }
            })) {
                dictionary.addItem(property);
            }
        }
    }
}
