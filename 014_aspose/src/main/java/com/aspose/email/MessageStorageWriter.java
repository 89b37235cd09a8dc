/*
 * Serializes a MessageObject into a tree of NamedStreamCollection storages and saves it as a
 * CompoundDocument. writeMessage checks its arguments, and writeMessageStorage then writes the
 * message's properties stream and one substorage per recipient and per attachment, recursing into
 * embedded messages. A single namedProperties list is passed through the whole tree. Only the root
 * call writes the name-to-id map from it, after all children have added their named properties.
 * Each properties stream starts with zeroed reserved bytes, then a header, then records from the
 * writers that PropertyWriterFactory returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageStorageWriter extends MessageWriterBase {
    public void writeMessage(Stream outputStream, MessageObject message) {
        if (outputStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        // When the license status is 0, each of these two property tags that is present has its
        // current value passed through a format string before writing, which changes the caller's
        // message object.
        if (LicenseLoader.getLicenseStatus() == 0) {
            MessageObjectProperty property = message.getProperties().tryGetValue(3604511L);
            String textToInsert = StringDecoder.decodeString(new byte[]{});
            if (property != null) {
                property.setValue(StringHelper.format(textToInsert, new Object[]{property.getValue()}));
            }
            property = message.getProperties().tryGetValue(3604510L);
            if (property != null) {
                property.setValue(StringHelper.format(textToInsert, new Object[]{property.getValue()}));
            }
        }

        NamedStreamCollection rootStorageCollection = new NamedStreamCollection(new EnvironmentInfo(StringDecoder.decodeString(new byte[]{})));
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        writeMessageStorage(rootStorageCollection, message, namedProperties, true);
        CompoundDocument document = new CompoundDocument(rootStorageCollection);
        document.save(outputStream);
    }

    /**
     * The WriterContext carries the encoding from this message's own code page, so an embedded
     * message is encoded by its own code page. The name-id map is added only at the root so that
     * it covers named properties collected from every level beneath.
     */
    private void writeMessageStorage(NamedStreamCollection storageCollection, MessageObject message, List<MessageObjectProperty> namedProperties, boolean root) {
        WriterContext wc = new WriterContext();
        wc.setValue(TextEncodingUtils.fromCodePage(message.getCodepage()));
        writeMessageProperties(storageCollection, namedProperties, wc, message, root);
        writeRecipients(storageCollection, namedProperties, wc, message.getRecipients());
        writeAttachments(storageCollection, namedProperties, wc, message.getAttachments());
        if (root) {
            NamedStreamCollection nameIdStorageCollection = new NamedStreamCollection();
            writeNameIdMap(nameIdStorageCollection, namedProperties);
            storageCollection.addSubCollection(StorageNames.getNameIdStorageName(), nameIdStorageCollection);
        }
    }

    /**
     * All three main streams are registered even when there are no named properties, so the map
     * storage always has them.
     */
    private void writeNameIdMap(NamedStreamCollection nameIdStorageCollection, List<MessageObjectProperty> namedProperties) {
        MemoryStream entryStream = new MemoryStream();
        MemoryStream stringStream = new MemoryStream();
        MemoryStream guidStream = new MemoryStream();
        nameIdStorageCollection.addStream(StorageNames.getEntryStreamName(), entryStream);
        nameIdStorageCollection.addStream(StorageNames.getGuidStreamName(), guidStream);
        nameIdStorageCollection.addStream(StorageNames.getStringStreamName(), stringStream);
        if (namedProperties.size() == 0) {
            return;
        }
        namedProperties.sort(new PropertyIdComparer());
        // writeProperties keeps ids unique, so after sorting the highest id must equal 0x8000 plus
        // the count minus one. For example, three named properties must end at id 0x8002. Any
        // other layout throws.
        if ((namedProperties.get_Item(namedProperties.size() - 1).getId() - 32768) != (namedProperties.size() - 1)) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }

        // Indexes 1 and 2 are fixed for the two well-known sets and are never written to the GUID
        // stream. Any other GUID gets the next index when first seen (3, then 4) and its 16 bytes
        // are appended, so stream slot k holds index k+3.
        Dictionary guidMap = new Dictionary();
        guidMap.addItem(MapiGuidConstants.PS_MAPI.getGuid(), 1);
        guidMap.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(), 2);
        for (int c = 0; c < namedProperties.size(); c++) {
            MessageObjectProperty property = namedProperties.get_Item(c);
            Integer[] guidArrayIndex = new Integer[]{0};
            boolean guidContains = guidMap.tryGetValue(property.getGuidStorage().getGuid(), guidArrayIndex);
            int guidIndex = guidArrayIndex[0];
            if (!guidContains) {
                guidIndex = guidMap.size() + 1;
                guidMap.addItem(property.getGuidStorage().getGuid(), guidIndex);
                guidStream.write(property.getGuidStorage().getBytes(), 0, 16);
            }

            long nameIdentifier = property.getNameId();
            long sig = 0;
            // Bucket stream id: 0x1000 + ((id ^ (guid index << 1)) mod 31)
            long hashValue = 4096L + ((nameIdentifier & 0xffffffffL) ^ (guidIndex << 1)) % 31L;
            // Kind 1 is a string name. The entry then stores the name's offset in the string
            // stream instead of an id. The bucket is hashed from the name bytes with bit 0 set in
            // the shifted GUID index.
            if (property.getPropertyKind() == 1) {
                nameIdentifier = stringStream.getPosition();
                String stringValue = property.getName();
                if (stringValue == null) {
                    stringValue = StringHelper.EMPTY;
                }

                byte[] stringValueBytes = Encoding.getUnicode().encode(stringValue);
                // Each string record is a 4-byte length, then the encoded bytes, then zero
                // padding. For example, a 6-byte name takes 4+6+2 = 12 bytes, so the next offset
                // stays 4-byte aligned.
                stringStream.write(BitConverter.getBytesInt32(stringValueBytes.length), 0, 4);
                stringStream.write(stringValueBytes, 0, stringValueBytes.length);
                for (int c2 = 0; c2 < (4 - (stringValueBytes.length % 4)); c2++) {
                    stringStream.writeByte((byte) 0);
                }

                sig = PropertyCodec.computeHash(stringValueBytes);
                hashValue = 4096L + ((sig & 0xffffffffL) ^ (guidIndex << 1 | 1)) % 31L;
            }

            // The kind word holds the GUID index shifted left by one, with the kind in bit 0. For
            // example, index 3 with a string name gives 7. Entry and bucket records share this
            // word and the sorted position c.
            byte[] kindArray = BitConverter.getBytesUInt16(((guidIndex << 1) | property.getPropertyKind()));
            byte[] indexArray = BitConverter.getBytesUInt16(c);
            entryStream.write(BitConverter.getBytesUInt32(nameIdentifier), 0, 4);
            entryStream.write(kindArray, 0, 2);
            entryStream.write(indexArray, 0, 2);
            // The bucket number goes in the high 16 bits above 0x0102. For example, numeric id 5
            // in set 1 gives 5^2 = 7, bucket 0x1007, stream 0x10070102. Later properties in the
            // same bucket are appended at the stream's end.
            String propertyStreamName = StorageNames.getPropertyStreamName((hashValue << 16) | 0x0102L);
            MemoryStream propertyStream = nameIdStorageCollection.getMemoryStream(propertyStreamName);
            if (propertyStream != null) {
                propertyStream.seek(0L, 2);
            } else {
                propertyStream = new MemoryStream();
                nameIdStorageCollection.addStream(propertyStreamName, propertyStream);
            }

            // Bucket records hold the numeric id for kind 0 or the name hash for strings, not the
            // string offset used in the entry stream.
            propertyStream.write(BitConverter.getBytesUInt32((property.getPropertyKind() == 0 ? (property.getNameId() & 0xffffffffL) : (sig & 0xffffffffL))), 0, 4);
            propertyStream.write(kindArray, 0, 2);
            propertyStream.write(indexArray, 0, 2);
        }
    }

    /**
     * Each attachment gets a substorage named from its index c, with 8 zeroed bytes before its
     * property records.
     */
    private void writeAttachments(NamedStreamCollection storageCollection, List<MessageObjectProperty> namedProperties, WriterContext wc, MessageObjectAttachmentsCollection attachments) {
        for (int c = 0; c < attachments.size(); c++) {
            NamedStreamCollection attachmentStorageCollection = new NamedStreamCollection();
            storageCollection.addSubCollection(StorageNames.getAttachmentStorageName(c), attachmentStorageCollection);
            MemoryStream propertyStream = new MemoryStream();
            attachmentStorageCollection.addStream(StorageNames.getPropertiesStreamName(), propertyStream);
            propertyStream.write(new byte[8], 0, 8);
            writeProperties(attachmentStorageCollection, propertyStream, namedProperties, wc, attachments.get_Item(c));
            propertyStream.setPosition(0);
            // An embedded message wins over custom storage data. It recurses with root false and
            // shares namedProperties, so its named properties reach the top-level map.
            if (attachments.get_Item(c).getEmbeddedMessage() != null) {
                NamedStreamCollection embeddedStorageCollection = new NamedStreamCollection();
                attachmentStorageCollection.addSubCollection(StorageNames.getEmbeddedStorageName(), embeddedStorageCollection);
                writeMessageStorage(embeddedStorageCollection, attachments.get_Item(c).getEmbeddedMessage(), namedProperties, false);
            } else if (attachments.get_Item(c).getCustomAttachmentStorageData() != null) {
                NamedStreamCollection embeddedStorageCollection = new NamedStreamCollection();
                attachmentStorageCollection.addSubCollection(StorageNames.getEmbeddedStorageName(), embeddedStorageCollection);
                // Custom data is copied as-is, one stream per dataset key.
                for (String streamName : attachments.get_Item(c).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embeddedStorageCollection.addStream(streamName, new MemoryStream(attachments.get_Item(c).getCustomAttachmentStorageData().getDataSet().get_Item(streamName)));
                }
            }
        }
    }

    /**
     * Recipients use the attachment layout: a substorage per index, 8 zeroed bytes, then
     * properties, and the substorage is attached once it is filled.
     */
    private void writeRecipients(NamedStreamCollection storageCollection, List<MessageObjectProperty> namedProperties, WriterContext wc, MessageObjectRecipientsCollection recipients) {
        for (int c = 0; c < recipients.size(); c++) {
            NamedStreamCollection recipientStorageCollection = new NamedStreamCollection();
            MemoryStream propertyStream = new MemoryStream();
            recipientStorageCollection.addStream(StorageNames.getPropertiesStreamName(), propertyStream);
            propertyStream.write(new byte[8], 0, 8);
            writeProperties(recipientStorageCollection, propertyStream, namedProperties, wc, recipients.get_Item(c));
            propertyStream.setPosition(0);
            storageCollection.addSubCollection(StorageNames.getRecipientStorageName(c), recipientStorageCollection);
        }
    }

    private void writeMessageProperties(NamedStreamCollection storageCollection, List<MessageObjectProperty> namedProperties, WriterContext wc, MessageObject message, boolean root) {
        MemoryStream propertyStream = new MemoryStream();
        storageCollection.addStream(StorageNames.getPropertiesStreamName(), propertyStream);
        propertyStream.write(new byte[8], 0, 8);
        // After the 8 reserved bytes, the recipient and attachment counts are each written twice
        // as 32-bit ints. For example, 2 recipients and 1 attachment give 2, 1, 2, 1.
        propertyStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        propertyStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        // Only the top level gets 8 more reserved bytes, making its header 32 bytes against 24 for
        // an embedded message.
        if (root) {
            propertyStream.write(new byte[8], 0, 8);
        }
        writeProperties(storageCollection, propertyStream, namedProperties, wc, message);
        propertyStream.setPosition(0);
    }

    /**
     * A property whose type has no writer produces no record but can still be collected as named.
     */
    private void writeProperties(NamedStreamCollection storageCollection, Stream propertyStream, List<MessageObjectProperty> namedProperties, WriterContext wc, IMessageObjectPropertyContainer propertyContainer) {
        for (final MessageObjectProperty property : propertyContainer.getProperties()) {
            PropertyWriter writer = PropertyWriterFactory.forType(property.getPropertyType());
            if (writer != null) {
                writer.write(storageCollection, propertyStream, property, wc);
            }

            // The first property seen with a given id supplies that id's GUID and name for the
            // map. Later ones with the same id are not added.
            if (property.getNamed() && !(namedProperties.exists(new Predicate<MessageObjectProperty>() {
                public boolean invoke(MessageObjectProperty mop) {
                    return property.getId() == mop.getId();
                }
            }))) {
                namedProperties.addItem(property);
            }
        }
    }
}
