/*
 * Serializes a MessageObject into a compound file: save builds a tree of StorageNode sections and
 * MemoryStream entries, then hands the root to CompoundFileStorage to write out.
 * writeMessageStorage fills one message node by writing its property stream, one section per
 * recipient and per attachment, and recursing into embedded messages. Every level appends its
 * named properties to one list shared across the whole tree, kept free of duplicate ids. Only the
 * top level, called with writeNAMEID true, turns that list into the named-property mapping
 * section, and it does so last, after all nested levels have added their entries.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageMapiWriter extends MessageWriterBase {
    /// <summary>
    /// Saves the message object to a stream.
    /// </summary>
    /// <param name="stream">The destination stream.</param>
    /// <param name="message">The message.</param>
    public final void save(Stream stream, MessageObject message) {
        // Both arguments are checked before any property is touched, so a null argument leaves the
        // message unchanged.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // When the license status is 0, each subject property that is present is replaced by the
        // decoded pattern formatted with its current value; absent ones stay absent.
        if (LicenseLoader.getLicenseStatus() == 0) {
            MessageObjectProperty p = message.getProperties().tryGetValue(3604511L); // PR_SUBJECT (Unicode)
            String oce = StringDecoder.decode(new byte[]{});
            if (p != null) {
                p.setValue(StringHelper.format(oce, new Object[]{p.getValue()}));
            }

            p = message.getProperties().tryGetValue(3604510L); // PR_SUBJECT (ANSI)
            if (p != null) {
                p.setValue(StringHelper.format(oce, new Object[]{p.getValue()}));
            }
        }

        StorageNode root = new StorageNode(new ByteBlob(StringDecoder.decode(new byte[]{})));

        // One list for the whole tree, filled by every writeProperties call at every nesting
        // level.
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        // Passing true marks this as the top-level message, so the collected named properties are
        // written out as the mapping section at the end.
        writeMessageStorage(root, message, namedProperties, true);

        CompoundFileStorage storage = new CompoundFileStorage(root);
        // The tree is only handed to the storage once it is complete, so the stream receives
        // everything in one save.
        storage.save(stream);
    }

    private void writeMessageStorage(StorageNode message, MessageObject structuredMessage, List<MessageObjectProperty> namedProperties, boolean writeNAMEID) {
        // helpers
        EncodingHolder encoder = new EncodingHolder();
        // Each message level gets its own encoder from its own code page, so an embedded message's
        // strings use its code page, not the parent's.
        encoder.setEncoding(EncodingUtils.getEncodingByCodePage(structuredMessage.getCodepage()));

        // write message properties
        writeMessageProperties(message, namedProperties, encoder, structuredMessage, writeNAMEID);

        // write recipients
        writeRecipients(message, namedProperties, encoder, structuredMessage.getRecipients());

        // write attachments
        writeAttachments(message, namedProperties, encoder, structuredMessage.getAttachments());

        if (writeNAMEID) {
            // NAMEID folder
            StorageNode nameid = new StorageNode();
            writeNamedPropertyMappings(nameid, namedProperties);
            // Added after recipients and attachments, so the shared list already holds the named
            // properties of every nested level.
            message.addSection(ImapCommandStrings.getEndText(), nameid);
        }
    }

    private void writeNamedPropertyMappings(StorageNode nameid, List<MessageObjectProperty> namedProperties) {
        // write named properties and mappings:
        // 1. stream: mapping and name if it exists, 8 + valid names size bytes
        // 2. stream: GUIDs, GUID size bytes
        // 3. stream: data 0x1000 - 0x101F

        // Creating streams
        MemoryStream mappings = new MemoryStream();
        MemoryStream names = new MemoryStream();
        MemoryStream guids = new MemoryStream();
        // All three streams are added before the empty check, so a message with no named
        // properties still gets them, left empty.
        nameid.addStream(ImapCommandStrings.getTagText(), mappings);
        nameid.addStream(ImapCommandStrings.getNilText(), guids);
        nameid.addStream(ImapCommandStrings.getLiteralText(), names);
        // sort by ID
        if (namedProperties.size() == 0) {
            return;
        }
        // Sorting makes the position i line up with the id offset that the check below and the
        // property index in each mapping rely on.
        namedProperties.sort(new PropertyIdComparer());

        int lastNamedPropertyIndex = namedProperties.size() - 1;
        // The loop writes the position i as each property's index, so the last id must equal
        // 0x8000 plus the last position; with three properties the last id must be 0x8002, or an
        // InvalidOperationException is thrown.
        if ((namedProperties.get_Item(lastNamedPropertyIndex).getId() - 0x8000) != lastNamedPropertyIndex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        Dictionary guidMappings = new Dictionary<>();
        // Numbers 1 and 2 are reserved for these two sets and never written to the guids stream;
        // any other GUID gets the next number (3, 4, ...) and its 16 bytes are appended in that
        // order, so number minus 3 is its slot in the stream.
        guidMappings.addItem(MapiGuidConstants.PS_MAPI.toGuid(), 1);
        guidMappings.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.toGuid(), 2);

        for (int i = 0; i < namedProperties.size(); i++) {
            MessageObjectProperty namedProperty = namedProperties.get_Item(i);
            int guidIndex;
            Integer[] indexHolder = {0};
            // The one-element array serves as the out parameter of tryGetValue.
            boolean found = guidMappings.tryGetValue(namedProperty.getGuidData().toGuid(), indexHolder);
            guidIndex = indexHolder[0];
            if (!found) {
                guidIndex = guidMappings.size() + 1;
                guidMappings.addItem(namedProperty.getGuidData().toGuid(), guidIndex);

                // write guid
                guids.write(namedProperty.getGuidData().toByteArray(), 0, 16);
            }

            long nameidID = namedProperty.getNameId();
            long namedPropertyIdentifier = 0;
            // For a numeric name the bucket is 0x1000 plus ((nameId & 0xFFFFFFFF) XOR (guidIndex
            // << 1)) mod 0x1F, so it lies in 0x1000 to 0x101E; nameId 5 with guidIndex 1 gives (5
            // ^ 2) % 31 = 7, bucket 0x1007.
            long hashId = 0x1000 + (namedProperty.getNameId() & 0xFFFFFFFFL ^ guidIndex << 1) % 0x1F;
            if (namedProperty.getPropertyKind() == 1) // string
            {
                // For a string name the mapping holds the entry's byte offset in the names stream
                // instead of a numeric id.
                nameidID = names.getPosition();

                // write size and string
                String propName = namedProperty.getName();
                if (propName == null) {
                    propName = StringHelper.EMPTY;
                }

                byte[] propertyName = EncodingProvider.getUnicode().getBytes(propName);
                // Each names entry is a 4-byte length followed by the name in the Unicode
                // encoding.
                names.write(BitConverter.getBytesInt32(propertyName.length), 0, 4);
                names.write(propertyName, 0, propertyName.length);

                // write padding
                for (int j = 0; j < 4 - (propertyName.length % 4); j++) {
                    names.writeByte((byte) 0);
                }

                // compute hash
                namedPropertyIdentifier = MapiUtils.computeCrc(propertyName);
                // String names hash their CRC instead, with the low bit set in the GUID term:
                // guidIndex 1 is XORed in as 3 rather than 2.
                hashId = 0x1000 + (namedPropertyIdentifier & 0xFFFFFFFFL ^ (guidIndex << 1 | 1)) % 0x1F;
            }

            // Packs the GUID number above the kind bit: guidIndex 3 with kind 1 gives 7.
            byte[] nameid2 = BitConverter.getBytesUInt16((guidIndex << 1) | namedProperty.getPropertyKind());
            byte[] propertyIndex = BitConverter.getBytesUInt16(i);

            // write mapping
            mappings.write(BitConverter.getBytesUInt32(nameidID), 0, 4);
            mappings.write(nameid2, 0, 2);
            mappings.write(propertyIndex, 0, 2);

            // write mapping in hash stream
            String stream = ImapCommandStrings.formatLong((hashId << 16) | 0x0102);
            // Properties that land in the same bucket share one stream, each appending its 8-byte
            // entry in sorted order.
            MemoryStream hashMappings = nameid.getStream(stream);
            if (hashMappings != null) {
                // origin 2: seek relative to the end
                hashMappings.seek(0L, 2);
            } else {
                hashMappings = new MemoryStream();
                nameid.addStream(stream, hashMappings);
            }

            // Bucket entries carry the numeric name id for kind 0 and namedPropertyIdentifier
            // otherwise, which is the name's CRC for kind 1, never the names-stream offset.
            long id = namedProperty.getPropertyKind() == 0 ? namedProperty.getNameId() & 0xFFFFFFFFL : namedPropertyIdentifier & 0xFFFFFFFFL;
            hashMappings.write(BitConverter.getBytesUInt32(id), 0, 4);
            hashMappings.write(nameid2, 0, 2);
            hashMappings.write(propertyIndex, 0, 2);
        }
    }

    private void writeAttachments(StorageNode message, List<MessageObjectProperty> namedProperties, EncodingHolder encoder, MessageObjectAttachmentsCollection structuredCollection) {
        // attachment folders
        for (int i = 0; i < structuredCollection.size(); i++) {
            StorageNode attachmentStorage = new StorageNode();
            // Attachment sections are named with formatIntCode(i) and recipient sections with
            // formatInt(i), both taken from the position in the collection.
            message.addSection(ImapCommandStrings.formatIntCode(i), attachmentStorage);

            // generate attachment properties
            MemoryStream attachmentProperties = new MemoryStream();
            attachmentStorage.addStream(ImapCommandStrings.getTerminatorText(), attachmentProperties);

            // me header
            attachmentProperties.write(new byte[8], 0, 8);

            // generate properties
            writeProperties(attachmentStorage, attachmentProperties, namedProperties, encoder, structuredCollection.get_Item(i));
            // Rewinds after all properties are written, so the stream sits at offset 0 for
            // whatever reads it next.
            attachmentProperties.setPosition(0);

            // setting up sections
            if (structuredCollection.get_Item(i).getEmbeddedMessage() != null) {
                // pass embedded message through
                StorageNode innerEmbedded = new StorageNode();
                attachmentStorage.addSection(ImapCommandStrings.getSeparatorText(), innerEmbedded);
                // Passing false stops the embedded message from writing its own mapping section;
                // its named properties join the shared list and are mapped once at the root.
                writeMessageStorage(innerEmbedded, structuredCollection.get_Item(i).getEmbeddedMessage(), namedProperties, false);
            } else if (structuredCollection.get_Item(i).getCustomAttachmentStorageData() != null) {
                StorageNode innerCustomStorage = new StorageNode();
                attachmentStorage.addSection(ImapCommandStrings.getSeparatorText(), innerCustomStorage);
                for (String streamName : structuredCollection.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    MemoryStream customStream = new MemoryStream(structuredCollection.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(streamName));
                    innerCustomStorage.addStream(streamName, customStream);
                }
            }
        }
    }

    /**
     * Each recipient's property stream starts with only the 8-byte zero header, shorter than the
     * message's; its section is added once its properties are written.
     */
    private void writeRecipients(StorageNode message, List<MessageObjectProperty> namedProperties, EncodingHolder encoder, MessageObjectRecipientsCollection structuredCollection) {
        for (int i = 0; i < structuredCollection.size(); i++) {
            // create recipient storage
            StorageNode recipientStorage = new StorageNode();

            // generate recipient properties
            MemoryStream stream = new MemoryStream();
            recipientStorage.addStream(ImapCommandStrings.getTerminatorText(), stream);

            // write me header
            stream.write(new byte[8], 0, 8);

            // adding
            writeProperties(recipientStorage, stream, namedProperties, encoder, structuredCollection.get_Item(i));
            stream.setPosition(0);

            message.addSection(ImapCommandStrings.formatInt(i), recipientStorage);
        }
    }

    /**
     * The top-level property stream starts with a 32-byte header: 8 zero bytes, the recipient and
     * attachment counts written twice as 32-bit integers, then 8 more zero bytes; an embedded
     * message, with writeNAMEID false, gets 24 bytes without the trailing zeros. The counts must
     * match the sections writeRecipients and writeAttachments create.
     */
    private void writeMessageProperties(StorageNode writer, List<MessageObjectProperty> namedProperties, EncodingHolder encoder, MessageObject structuredMessage, boolean writeNAMEID) {
        // generate message properties
        MemoryStream stream = new MemoryStream();
        writer.addStream(ImapCommandStrings.getTerminatorText(), stream);

        // me header
        stream.write(new byte[8], 0, 8);

        // recipient and attachment counts
        stream.write(BitConverter.getBytesInt32(structuredMessage.getRecipients().size()), 0, 4);
        stream.write(BitConverter.getBytesInt32(structuredMessage.getAttachments().size()), 0, 4);
        stream.write(BitConverter.getBytesInt32(structuredMessage.getRecipients().size()), 0, 4);
        stream.write(BitConverter.getBytesInt32(structuredMessage.getAttachments().size()), 0, 4);

        if (writeNAMEID) {
            stream.write(new byte[8], 0, 8);
        }

        writeProperties(writer, stream, namedProperties, encoder, structuredMessage);
        stream.setPosition(0);
    }

    /**
     * Each property goes through the writer PropertyWriterFactory picks for its type; a type with
     * no writer is left out of the stream but, if named, is still recorded in the shared list.
     */
    private void writeProperties(StorageNode writer, Stream stream, List<MessageObjectProperty> namedProperties, EncodingHolder encoder, IMessageObjectPropertyContainer structuredObject) {
        for (final MessageObjectProperty property : structuredObject.getProperties()) {
            PropertyWriter cur = PropertyWriterFactory.forType(property.getPropertyType());
            if (cur != null) {
                cur.writeProperty(writer, stream, property, encoder);
            }

            // Add named property only if not already there
            if (property.getNamed() && !namedProperties.exists(new Predicate<MessageObjectProperty>() {
                public boolean invoke(final MessageObjectProperty p) {
                    return property.getId() == p.getId();
                }
            })) {
                namedProperties.addItem(property);
            }
        }
    }
}
