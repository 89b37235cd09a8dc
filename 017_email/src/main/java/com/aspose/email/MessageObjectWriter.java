/*
 * Serialises a MessageObject into a structured storage and saves it to a stream in the layout
 * MessageObjectReader reads back. write builds a root storage, and writeMessage then lays down the
 * header and property entries, one sub-storage per recipient and per attachment, and recurses into
 * embedded messages with a smaller header. All levels share one list that collects named
 * properties, deduplicated by id. Only the root call turns that list into the named-property
 * storage, after every nested message has added its entries. In evaluation mode two string
 * properties are replaced by a notice that includes their old value before anything is written.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageObjectWriter extends ObjectWriterBase {
    /**
     * Both arguments are required; in evaluation mode setValue is called on properties found in
     * messageObject.
     */
    public void write(Stream stream, MessageObject messageObject) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (messageObject == null) {
            throw new ArgumentNullException("messageObject");
        }


        if (LicenseManager.getLicenseKind() == LicenseKind.Evaluation) {
            // Properties 0x37001F and 0x37001E each get the notice with their old value
            // substituted for {0}; either may be absent.
            MessageObjectProperty subject = messageObject.getProperties().tryGetValue(0x37001FL);
            String evalMsg = "This message was created using UNREGISTERED version of the Aspose.Email - {0}";
            if (subject != null) {
                subject.setValue(StringArrayUtil.format(evalMsg, new Object[]{subject.getValue()}));
            }
            MessageObjectProperty eml = messageObject.getProperties().tryGetValue(0x37001EL);
            if (eml != null) {
                eml.setValue(StringArrayUtil.format(evalMsg, new Object[]{eml.getValue()}));
            }
        }

        // The root storage gets this fixed class GUID, while nested storages use the no-argument
        // constructor.
        PropertyStorage streamStorage = new PropertyStorage(new Guid("{00020d0b-0000-0000-c000-000000000046}"));
        // Shared by the whole message tree and filled by writeProperties.
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        writeMessage(streamStorage, messageObject, namedProperties, true);
        new StructuredStorage(streamStorage).save(stream);
    }

    private void writeMessage(PropertyStorage storage, MessageObject messageObject,
                              List<MessageObjectProperty> namedProperties, boolean isRoot) {
        // Each message level builds its own context, so an embedded message is encoded with its
        // own codepage.
        ParseContext context = new ParseContext();
        context.setEncoding(CodePage.getEncoding(messageObject.getCodepage()));

        // Header, then recipients, then attachments; the attachments may recurse into
        // writeMessage.
        writeMessageHeader(storage, namedProperties, context, messageObject, isRoot);
        writeRecipients(storage, namedProperties, context, messageObject.getRecipients());
        writeAttachments(storage, namedProperties, context, messageObject.getAttachments());

        // Named properties are written once, at the root, after recursion has collected them from
        // every embedded message; the reader likewise resolves embedded messages against the
        // top-level storage.
        if (isRoot) {
            PropertyStorage namedPropertiesStorage = new PropertyStorage();
            writeNamedProperties(namedPropertiesStorage, namedProperties);
            storage.addStorage(NamedPropertyStreams.getNamedPropertiesStorageName(), namedPropertiesStorage);
        }
    }

    /**
     * Writes an entry stream with one 8-byte record per named property, a GUID stream of
     * property-set GUIDs beyond the two predefined ones, and a string stream of length-prefixed
     * names. Each property also goes into a bucket stream whose name is derived from its id or
     * name hash. The three main streams are added even when the list is empty.
     */
    private void writeNamedProperties(PropertyStorage namedPropertiesStorage,
                                      final List<MessageObjectProperty> namedProperties) {
        MemoryStream propertyStream = new MemoryStream();
        MemoryStream namesStream = new MemoryStream();
        MemoryStream guidsStream = new MemoryStream();

        namedPropertiesStorage.addStream(NamedPropertyStreams.getEntryStreamName(), propertyStream);
        namedPropertiesStorage.addStream(NamedPropertyStreams.getGuidStreamName(), guidsStream);
        namedPropertiesStorage.addStream(NamedPropertyStreams.getStringStreamName(), namesStream);

        if (namedProperties.size() == 0) {
            return;
        }

        // After sorting by id, each property's list position becomes its record index.
        namedProperties.sort(new Comparison() {
            @Override
            public int invoke(Object p1, Object p2) {
                return ((MessageObjectProperty) p1).getId() - ((MessageObjectProperty) p2).getId();
            }
        });

        // Only the largest id is checked: with n properties it must equal 0x8000 + n - 1. For ids
        // 0x8000, 0x8001 and 0x8002, 0x8002 - 0x8000 = 2 = 3 - 1, so writing proceeds.
        if (namedProperties.get_Item(namedProperties.size() - 1).getId() - 0x8000 != namedProperties.size() - 1) {
            throw new InvalidOperationException(
                    "Named properties can't be written for this message object because their ids are not consistent.");
        }

        // Maps a property-set GUID to its index: 1 and 2 are reserved, and each new GUID gets size
        // + 1, giving 3, 4 and so on in order of first use.
        Dictionary guidsDic = new Dictionary();
        guidsDic.addItem(MapiGuidConstants.PS_MAPI.getGuid(), 0x1);
        guidsDic.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(), 0x2);

        for (int i = 0; i < namedProperties.size(); i++) {
            MessageObjectProperty p = namedProperties.get_Item(i);

            // An index still 0 after the lookup means the GUID is not known yet.
            Integer[] indexRef = new Integer[] { 0 };
            guidsDic.tryGetValue(p.getPropertySet().getGuid(), indexRef);
            int index = indexRef[0];
            if (index == 0) {
                index = guidsDic.size() + 1;
                guidsDic.addItem(p.getPropertySet().getGuid(), index);
                // Only GUIDs that receive a new index are written, so entry k of this stream
                // belongs to index k + 3.
                guidsStream.write(p.getPropertySet().toByteArray(), 0, 16);
            }

            long nameOrId = p.getNameId();
            long cls = 0;
            // Bucket for an id-kind property: 0x1000 plus (id XOR index*2) mod 31. For id 0x8501
            // with index 1, 0x8501 ^ 2 = 0x8503 = 34051, and 34051 % 31 = 13, so the bucket is
            // 0x100D.
            long aStreamId = 0x1000 + (((p.getNameId() & 0xFFFFFFFFL) ^ (index << 1)) % 0x1F);

            // kind 1: the property is identified by a string name
            if (p.getPropertyKind() == 1) {
                // For a named property the record holds the offset of its length prefix in the
                // string stream instead of an id.
                nameOrId = namesStream.getPosition();

                String name = p.getName();
                if (name == null) {
                    name = StringArrayUtil.EMPTY;
                }
                // Names are stored as Unicode bytes after a 4-byte length, and the zero padding
                // keeps each following length prefix at a multiple of 4.
                byte[] nameBuffer = CodePage.getUnicodeEncoding().getBytes(name);
                byte[] sizeBuffer = BitConverter.getUInt32Bytes(nameBuffer.length);

                namesStream.write(sizeBuffer, 0, 4);
                namesStream.write(nameBuffer, 0, nameBuffer.length);
                for (int j = 0; j < 4 - (nameBuffer.length % 4); j++) {
                    namesStream.writeByte((byte) 0);
                }

                // The bucket for a named property uses the hash of the name bytes and sets bit 0
                // of the shifted index.
                cls = HashUtil.computeHash(nameBuffer);
                aStreamId = 0x1000 + (((cls & 0xFFFFFFFFL) ^ ((index << 1) | 1)) % 0x1F);
            }

            // Only the low two bytes of the flags (index shifted left once, kind in bit 0) and of
            // position i are written, completing the 8-byte record after the 4-byte name or id.
            byte[] flagsBuffer = BitConverter.getInt32Bytes((index << 1) | p.getPropertyKind());
            byte[] indexBuffer = BitConverter.getInt32Bytes(i);
            propertyStream.write(BitConverter.getInt64Bytes(nameOrId), 0, 4);
            propertyStream.write(flagsBuffer, 0, 2);
            propertyStream.write(indexBuffer, 0, 2);

            // The bucket id fills the upper 16 bits and 0x0102 the lower, so bucket 0x100D gives
            // 0x100D0102.
            String aStreamName = NamedPropertyStreams.getPropertyStreamName((aStreamId << 16) | 0x0102);
            MemoryStream aStream = namedPropertiesStorage.getStream(aStreamName);
            // Several properties can land in one bucket, so an existing bucket stream is appended
            // to at its end.
            if (aStream != null) {
                aStream.seek(0, 2); // from the end
            } else {
                aStream = new MemoryStream();
                namedPropertiesStorage.addStream(aStreamName, aStream);
            }
            // Bucket records carry the numeric id for kind 0 and the name hash otherwise, followed
            // by the same flags and index as the main record.
            aStream.write(BitConverter.getInt64Bytes((p.getPropertyKind() == 0)
                            ? (p.getNameId() & 0xFFFFFFFFL)
                            : (cls & 0xFFFFFFFFL)), 0, 4);
            aStream.write(flagsBuffer, 0, 2);
            aStream.write(indexBuffer, 0, 2);
        }
    }

    /**
     * Each attachment gets a sub-storage named by its index, with an 8-byte zero header that
     * matches the reader's attachment offset, followed by its entries. An embedded message takes
     * precedence over custom data; each custom key becomes a stream in the embedded-message
     * sub-storage.
     */
    private void writeAttachments(PropertyStorage storage, List<MessageObjectProperty> namedProperties,
                                  ParseContext context, MessageObjectAttachmentsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            PropertyStorage attachmentStorage = new PropertyStorage();
            storage.addStorage(NamedPropertyStreams.getAttachmentStorageName(i), attachmentStorage);

            MemoryStream propertiesStream = new MemoryStream();
            attachmentStorage.addStream(NamedPropertyStreams.getPropertiesStreamName(), propertiesStream);
            propertiesStream.write(new byte[8], 0, 8);

            writeProperties(attachmentStorage, propertiesStream, namedProperties, context, attachments.get_Item(i));
            propertiesStream.setPosition(0);

            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                PropertyStorage embeddedStorage = new PropertyStorage();
                attachmentStorage.addStorage(NamedPropertyStreams.getEmbeddedMessageStorageName(), embeddedStorage);
                // isRoot false gives a 24-byte header and leaves named-property output to the
                // root.
                writeMessage(embeddedStorage, attachments.get_Item(i).getEmbeddedMessage(), namedProperties, false);
            } else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                PropertyStorage embeddedStorage = new PropertyStorage();
                attachmentStorage.addStorage(NamedPropertyStreams.getEmbeddedMessageStorageName(), embeddedStorage);

                for (String key : (Dictionary.KeyCollection<String, ?>) attachments.get_Item(i)
                        .getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embeddedStorage.addStream(key, new MemoryStream(
                                    (byte[]) attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().
                                            get_Item(key)));
                }
            }
        }
    }

    /**
     * Same 8-byte header and entry layout as attachments, without sub-storages.
     */
    private void writeRecipients(PropertyStorage storage, List<MessageObjectProperty> namedProperties,
                                 ParseContext context, MessageObjectRecipientsCollection recipients) {
        for (int i = 0; i < recipients.size(); i++) {
            PropertyStorage recipientStorage = new PropertyStorage();

            final MemoryStream propertiesStream = new MemoryStream();
            recipientStorage.addStream(NamedPropertyStreams.getPropertiesStreamName(), propertiesStream);

            propertiesStream.write(new byte[8], 0, 8);
            writeProperties(recipientStorage, propertiesStream, namedProperties, context, recipients.get_Item(i));

            propertiesStream.setPosition(0);
            storage.addStorage(NamedPropertyStreams.getRecipientStorageName(i), recipientStorage);
        }
    }

    /**
     * Header: 8 zero bytes, the recipient and attachment counts, the same two counts again at
     * offsets 16 and 20 where the reader takes them, and at the root 8 more zero bytes. This gives
     * 32 bytes for the root and 24 for an embedded message.
     */
    private void writeMessageHeader(PropertyStorage storage, List<MessageObjectProperty> namedProperties,
                                    ParseContext context, MessageObject messageObject, boolean isRoot) {
        MemoryStream propertiesStream = new MemoryStream();
        storage.addStream(NamedPropertyStreams.getPropertiesStreamName(), propertiesStream);

        propertiesStream.write(new byte[8], 0, 8);
        propertiesStream.write(BitConverter.getUInt32Bytes(messageObject.getRecipients().size()), 0, 4);
        propertiesStream.write(BitConverter.getUInt32Bytes(messageObject.getAttachments().size()), 0, 4);
        propertiesStream.write(BitConverter.getUInt32Bytes(messageObject.getRecipients().size()), 0, 4);
        propertiesStream.write(BitConverter.getUInt32Bytes(messageObject.getAttachments().size()), 0, 4);

        if (isRoot) {
            propertiesStream.write(new byte[8], 0, 8);
        }

        writeProperties(storage, propertiesStream, namedProperties, context, messageObject);

        propertiesStream.setPosition(0);
    }

    /**
     * Each property's bytes come from the writer for its type; a type without a writer is skipped,
     * but a named one is still recorded.
     */
    private void writeProperties(PropertyStorage storage, Stream propertiesStream,
                                 final List<MessageObjectProperty> namedProperties, ParseContext context,
                                 IMessageObjectPropertyContainer properties) {
        for (final MessageObjectProperty property : properties.getProperties()) {
            PropertyWriter propertyWriter = PropertyWriterFactory.getWriter(property.getPropertyType());
            if (propertyWriter != null) {
                propertyWriter.writeProperty(storage, propertiesStream, property, context);
            }

            // A named property is recorded once per id across the whole tree, and the first
            // occurrence wins.
            if (property.getNamed() && !namedProperties.exists(
                    new Predicate() {
                        @Override
                        public boolean invoke(Object p) {
                            return property.getId() == ((MessageObjectProperty) p).getId();
                        }
                    })) {
                namedProperties.addItem(property);
            }
        }
    }
}
