/*
 * Serializes a MessageObject into a tree of StorageNodes and saves it to a stream through
 * OleStorage. write builds the root node, and writeMessage fills it with a property stream, one
 * bag per recipient and one per attachment, recursing into embedded messages. Only the root then
 * gets the named-property map. A single namedProps list is shared across the whole tree, so every
 * named property found at any depth is gathered before writeNameMap runs.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageWriter extends WriterBase {
    /**
     * Both arguments are checked before any work is done. The message's own properties may be
     * changed in place below, so the caller's object can come back modified.
     */
    public final void write(Stream stream, MessageObject message) {
        if (stream == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        } else if (message == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        } else {
            // When the license status is 0, properties 3604511 and 3604510, if present, have their
            // current value formatted into a decoded template string, and the result is stored
            // back.
            if (LicenseLoader.getLicenseStatus() == 0) {
                MessageObjectProperty property = message.getProperties().tryGetValue(3604511L);
                String namemap = XorStringDecoder.decode(new byte[]{});
                if (property != null) {
                    property.setValue(StringHelper.format(namemap, new Object[]{property.getValue()}));
                }

                property = message.getProperties().tryGetValue(3604510L);
                if (property != null) {
                    property.setValue(StringHelper.format(namemap, new Object[]{property.getValue()}));
                }
            }

            StorageNode documentStorage = new StorageNode(new Bytes(XorStringDecoder.decode(new byte[]{})));
            // Starts the recursion with an empty named-property list and isRoot true, so the name
            // map and the root-only header padding get written.
            this.writeMessage(documentStorage, message, new List(), true);
            OleStorage oleStorage = new OleStorage(documentStorage);
            oleStorage.save(stream);
        }
    }

    /**
     * The cache takes the encoding for this message's code page and is used for its properties,
     * recipients and attachments; nested messages build their own cache. The name map comes last
     * because namedProps is complete only after every property, recipient, attachment and embedded
     * message has been visited.
     */
    private void writeMessage(StorageNode documentStorage, MessageObject message, List<MessageObjectProperty> namedProps, boolean isRoot) {
        PropertyCache cache = new PropertyCache();
        cache.setCache(EncodingHelper.encodingForCodePage(message.getCodepage()));
        this.writeMessageProperties(documentStorage, namedProps, cache, message, isRoot);
        this.writeRecipients(documentStorage, namedProps, cache, message.getRecipients());
        this.writeAttachments(documentStorage, namedProps, cache, message.getAttachments());
        if (isRoot) {
            StorageNode nameMap = new StorageNode();
            this.writeNameMap(nameMap, namedProps);
            documentStorage.addBag(MessageTexts.getNoteText(), nameMap);
        }

    }

    private void writeNameMap(StorageNode storage, List<MessageObjectProperty> namedProps) {
        MemoryStream streamIndex = new MemoryStream();
        MemoryStream streamStrings = new MemoryStream();
        MemoryStream streamGuids = new MemoryStream();
        int size;
        // The three streams are added before the empty check, so a message without named
        // properties still gets them, empty.
        storage.addStream(MessageTexts.getHeaderText(), streamIndex);
        storage.addStream(MessageTexts.getTitleText(), streamGuids);
        storage.addStream(MessageTexts.getFooterText(), streamStrings);
        if (namedProps.size() == 0) {
            return;
        }

        // After sorting by id, the highest id minus 32768 must equal the count minus one. For
        // example, three properties require a last id of 32770; otherwise an
        // InvalidOperationException is thrown.
        namedProps.sort(new MessageItemIdComparator());
        size = namedProps.size() - 1;
        if (((MessageObjectProperty) namedProps.get_Item(size)).getId() - 32768 != size) {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        } else {
            int i = 0;
            Dictionary guidIndex = new Dictionary();
            // Indexes 1 and 2 are reserved for the two predefined property sets. Every other set
            // gets the next free index (3, 4, ...) and has its 16 bytes appended to the guid
            // stream, so the k-th stored guid has index k + 2.
            guidIndex.addItem(MapiGuidConstants.PS_MAPI.getKey(), Integer.valueOf(1));
            guidIndex.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getKey(), Integer.valueOf(2));

            while (i < namedProps.size()) {
                MessageObjectProperty prop = (MessageObjectProperty) namedProps.get_Item(i);
                Integer[] ref1 = {0};
                boolean isKnownGuid = guidIndex.tryGetValue(prop.getGuidStorage().getKey(), ref1);
                int guid = ref1[0];
                if (!isKnownGuid) {
                    guid = guidIndex.size() + 1;
                    guidIndex.addItem(prop.getGuidStorage().getKey(), Integer.valueOf(guid));
                    streamGuids.write(prop.getGuidStorage().getBytes(), 0, 16);
                }

                long nameId = prop.getNameId();
                long hash = 0L;
                // Bucket for numeric names, where shift binds tighter than XOR: with nameId 5 and
                // guid 1, 5 ^ (1 << 1) = 7 and 7 % 31 = 7, so dict = 4103.
                long dict = 4096L + ((long) (prop.getNameId() ^ guid << 1) & 4294967295L) % 31L;
                // Kind 1 is a string name. Its nameId becomes the entry's offset in the strings
                // stream, and the bucket is computed from the name hash instead of the id.
                if (prop.getPropertyKind() == 1) {
                    nameId = streamStrings.getPosition();
                    String name = prop.getName();
                    if (name == null) {
                        name = StringHelper.EMPTY;
                    }
                    byte[] data = com.aspose.email.internal.text.TextEncoding.getInstance().encode(name);
                    streamStrings.write(BitConverter.getBytesInt32(data.length), 0, 4);
                    streamStrings.write(data, 0, data.length);

                    // Pads the string entry after its bytes: 6 bytes get 2 zeros, and a length
                    // already a multiple of 4, such as 8, gets 4 zeros.
                    for (int align = 0; align < 4 - data.length % 4; ++align) {
                        streamStrings.writeByte((byte) 0);
                    }

                    hash = MapiPropertyUtils.computeHash(data);
                    // The low bit 1 marks the string kind in the hash mix, matching the kind bit
                    // in nameType below.
                    dict = 4096L + ((long) (hash ^ (long) (guid << 1 | 1)) & 4294967295L) % 31L;
                }

                // Packs the guid index and the kind into one word: guid 3 with kind 1 gives 3 << 1
                // | 1 = 7.
                byte[] nameType = BitConverter.getBytesUInt16(guid << 1 | prop.getPropertyKind());
                byte[] propIndex = BitConverter.getBytesUInt16(i);
                streamIndex.write(BitConverter.getBytesUInt32(nameId), 0, 4);
                streamIndex.write(nameType, 0, 2);
                streamIndex.write(propIndex, 0, 2);
                // Each bucket from 4096 to 4126 maps to its own stream name, and properties
                // landing in the same bucket share one stream.
                String streamName = MessageTexts.formatLong(dict << 16 | (274));
                MemoryStream streamDictionary = storage.getStream(streamName);
                // An existing bucket stream is sought to its end (origin 2), so the new 8-byte
                // entry is appended rather than overwriting earlier ones.
                if (streamDictionary != null) {
                    streamDictionary.seek(0L, 2);
                } else {
                    streamDictionary = new MemoryStream();
                    storage.addStream(streamName, streamDictionary);
                }

                // Numeric names store their id and string names store their hash, each masked to
                // 32 bits.
                streamDictionary.write(BitConverter.getBytesUInt32(prop.getPropertyKind() == 0 ? prop.getNameId() & 0xffffffffL : hash & 0xffffffffL), 0, 4);
                streamDictionary.write(nameType, 0, 2);
                streamDictionary.write(propIndex, 0, 2);
                ++i;
            }
        }
    }

    /**
     * Each attachment gets a bag named by formatIntAlt(i), whose property stream starts with 8
     * zero bytes. An embedded message is written recursively into a sub-bag with isRoot false and
     * the shared namedProps. Otherwise custom storage data is copied, one stream per key; the
     * embedded case wins when both are set.
     */
    private void writeAttachments(StorageNode documentStorage, List<MessageObjectProperty> namedProps, PropertyCache cache, MessageObjectAttachmentsCollection attachments) {
        StorageNode attachStorage;
        MemoryStream attachmentProps;
        StorageNode embeddedMsgStorage;
        for (int i = 0; i < attachments.size(); ++i) {
            attachStorage = new StorageNode();
            documentStorage.addBag(MessageTexts.formatIntAlt(i), attachStorage);
            attachmentProps = new MemoryStream();
            attachStorage.addStream(MessageTexts.getWarningText(), attachmentProps);
            attachmentProps.write(new byte[8], 0, 8);
            this.writeProperties(attachStorage, attachmentProps, namedProps, cache, attachments.get_Item(i));
            attachmentProps.setPosition(0L);
            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                embeddedMsgStorage = new StorageNode();
                attachStorage.addBag(MessageTexts.getDescriptionText(), embeddedMsgStorage);
                this.writeMessage(embeddedMsgStorage, attachments.get_Item(i).getEmbeddedMessage(), namedProps, false);
            } else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                embeddedMsgStorage = new StorageNode();
                attachStorage.addBag(MessageTexts.getDescriptionText(), embeddedMsgStorage);
                for (String key : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embeddedMsgStorage.addStream(key, new MemoryStream((byte[]) attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
                }
            }
        }

    }

    /**
     * Works like writeAttachments, but bags are named by formatInt(i) and hold no nested content.
     * Every recipient shares the message's cache and namedProps.
     */
    private void writeRecipients(StorageNode documentStorage, List<MessageObjectProperty> namedProps, PropertyCache cache, MessageObjectRecipientsCollection recipients) {
        for (int i = 0; i < recipients.size(); ++i) {
            StorageNode storage = new StorageNode();
            MemoryStream propertyStream = new MemoryStream();
            storage.addStream(MessageTexts.getWarningText(), propertyStream);
            propertyStream.write(new byte[8], 0, 8);
            this.writeProperties(storage, propertyStream, namedProps, cache, recipients.get_Item(i));
            propertyStream.setPosition(0L);
            documentStorage.addBag(MessageTexts.formatInt(i), storage);
        }

    }

    /**
     * Writes a header before the properties: 8 zero bytes, then the recipient and attachment
     * counts each written twice as 32-bit ints, plus 8 more zero bytes for the root. That gives 32
     * bytes at the root and 24 in embedded messages.
     */
    private void writeMessageProperties(StorageNode messageStorage, List<MessageObjectProperty> namedProps, PropertyCache cache, MessageObject message, boolean isRoot) {
        MemoryStream propertyStream = new MemoryStream();
        messageStorage.addStream(MessageTexts.getWarningText(), propertyStream);
        propertyStream.write(new byte[8], 0, 8);
        propertyStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        if (isRoot) {
            propertyStream.write(new byte[8], 0, 8);
        }

        this.writeProperties(messageStorage, propertyStream, namedProps, cache, message);
        propertyStream.setPosition(0L);
    }

    /**
     * Each property is written by the writer for its type. A type with no writer is skipped but is
     * still recorded if it is named. Named properties are added to namedProps once per id, checked
     * by a linear scan, so a named property that appears on several objects enters the map only
     * once.
     */
    private void writeProperties(StorageNode messageStorage, Stream propertyStream, List<MessageObjectProperty> namedProps, PropertyCache cache, IMessageObjectPropertyContainer properties) {
        for (MessageObjectProperty property : properties.getProperties()) {
            PropertyWriter writer = PropertyWriterFactory.forType(property.getPropertyType());
            if (writer != null) {
                writer.write(messageStorage, propertyStream, property, cache);
            }

            if (property.getNamed() && !namedProps.exists(new Predicate() {
                public boolean isSameId(MessageObjectProperty target) {
                    return property.getId() == target.getId();
                }

                @Override
                public boolean invoke(Object o) {
                    return isSameId((MessageObjectProperty) o);
                }
            })) {
                namedProps.addItem(property);
            }
        }

    }
}
