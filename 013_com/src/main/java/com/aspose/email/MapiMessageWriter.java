/*
 * Serializes a MessageObject into a compound file: write builds a tree of storage entries and
 * streams, then hands the root to CompoundFile, which writes it into the caller's stream.
 * writeMessage lays out one message as a property header stream, one child storage per recipient
 * and per attachment, and a recursive call for each embedded message. Every property that reports
 * itself as named is gathered, once per id, into a single list shared across the whole tree. Only
 * the top-level call turns that list into the name-to-id map storage, so that map is written after
 * all recipients, attachments and embedded messages have been walked.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiMessageWriter extends MessageWriterBase
{
    /**
     * Throws ArgumentNullException when either argument is null, before anything is changed or
     * written.
     */
    public final void write(Stream stream, MessageObject message)
    {
        if (stream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

        // without a license, both property values are wrapped in the decoded format string
        if (LicenseLoader.getLicenseStatus() == 0)
        {
            MessageObjectProperty property = message.getProperties().tryGetValue(3604511L);

            String prefix = ResourceStringDecoder.decode(new byte[] {});

            // Each of the two property ids is handled on its own: a missing property is skipped,
            // and a present one gets its current value passed as the single format argument.
            if (property != null)
                property.setValue(StringHelper.format(prefix, new Object[] {property.getValue()}));

            property = message.getProperties().tryGetValue(3604510L);

            if (property != null)
                property.setValue(StringHelper.format(prefix, new Object[] {property.getValue()}));
        }

        StorageEntry rootEntry = new StorageEntry(new GuidGenerator(ResourceStringDecoder.decode(new byte[] {})));
        List<MessageObjectProperty> namedProps = new List<MessageObjectProperty>();

        // Passing true makes this the only call that writes the name-id map, because the recursion
        // for embedded messages passes false.
        writeMessage(rootEntry, message, namedProps, true);

        // The tree is complete only after writeMessage returns, so the compound file is built from
        // it only at that point.
        CompoundFile container = new CompoundFile(rootEntry);
        container.writeTo(stream);
    }

    private void writeMessage(StorageEntry messageEntry, MessageObject message, List<MessageObjectProperty> namedProps,
            boolean addPropIdStream)
    {
        // The holder gives every property writer of this message the encoding for this message's
        // code page; an embedded message gets its own holder from its own code page.
        ResultHolder encoding = new ResultHolder();
        encoding.setValue(EncodingHelper.getEncodingByCodePage(message.getCodepage()));
        writeMessageHeader(messageEntry, namedProps, encoding, message, addPropIdStream);
        writeRecipients(messageEntry, namedProps, encoding, message.getRecipients());
        writeAttachments(messageEntry, namedProps, encoding, message.getAttachments());

        // This runs after the header, recipients and attachments, so by now the shared
        // named-property list holds every named property of the whole tree, embedded messages
        // included.
        if (addPropIdStream)
        {
            StorageEntry nameIdStorage = new StorageEntry();
            writeNameIdMap(nameIdStorage, namedProps);
            messageEntry.addChild(MessageFormatHelper.getEmptyValue(), nameIdStorage);
        }
    }

    private void writeNameIdMap(StorageEntry nameIdStorage, List<MessageObjectProperty> namedProperties)
    {
        MemoryStream propertyEntryStream = new MemoryStream();
        MemoryStream standardStringStream = new MemoryStream();
        MemoryStream standardGuidStream = new MemoryStream();

        // The three streams are added before the empty check, so a message with no named
        // properties still gets all three, left empty.
        nameIdStorage.addStream(MessageFormatHelper.getPrefix(), propertyEntryStream);
        nameIdStorage.addStream(MessageFormatHelper.getSeparator(), standardGuidStream);
        nameIdStorage.addStream(MessageFormatHelper.getSuffix(), standardStringStream);

        if (namedProperties.size() == 0)
            return;

        // Sorting reorders the shared list in place; once the check below passes, position i holds
        // id 0x8000 + i, and i is what gets written as the property index.
        namedProperties.sort(new PropertyIdComparer());
        int lastIndex = namedProperties.size() - 1;

        // the sorted named property ids must run consecutively from 0x8000
        if (namedProperties.get_Item(lastIndex).getId() - 0x8000 != lastIndex)
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));

        // Maps a GUID key to its index. The two predefined GUIDs take 1 and 2 and are never
        // written to the GUID stream. Each new GUID gets size()+1, starting at 3, and its 16 bytes
        // are appended in first-seen order.
        Dictionary guids = new Dictionary();

        guids.addItem(MapiGuidConstants.PS_MAPI.getKey(), 1);
        guids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getKey(), 2);

        for (int i = 0; i < namedProperties.size(); i++)
        {
            MessageObjectProperty prop = namedProperties.get_Item(i);

            // tryGetValue reports the found index through this one-element array.
            Integer[] indexHolder = new Integer[]{0 };
            boolean guidFound = guids.tryGetValue(prop.getGuidStorage().getKey(), indexHolder);
            int index = indexHolder[0];

            if (!guidFound)
            {
                index = guids.size() + 1;
                guids.addItem(prop.getGuidStorage().getKey(), index);
                standardGuidStream.write(prop.getGuidStorage().getBytes(), 0, 16);
            }

            // For kind 0 the numeric name id is written as it is; kind 1 replaces it below with an
            // offset into the string stream.
            long nameOrID = prop.getNameId();

            // For a kind 0 property with name id 5 and GUID index 1, the bucket is 0x1000 + ((5 ^
            // 2) % 0x1F) = 0x1007. The modulo keeps every bucket within 0x1000 to 0x101E.
            long crc32 = 0;
            // index of the hash bucket stream the entry is written to
            long hashBucket = 0x1000 + ((prop.getNameId() & 0xFFFFFFFFL) ^ (index << 1)) % 0x1F;

            // kind 1: property identified by a string name
            if (prop.getPropertyKind() == 1)
            {
                // The entry records where this name's length prefix starts in the string stream.
                nameOrID = standardStringStream.getPosition();

                String name = prop.getName();
                // A null name is replaced by StringHelper.EMPTY_STRING, so getBytes is never given
                // null.
                if (name == null)
                    name = StringHelper.EMPTY_STRING;

                byte[] bytes = com.aspose.email.internal.text.Encodings.getUnicode().getBytes(name);

                // Each name is stored as a 4-byte byte count followed by its encoded bytes.
                standardStringStream.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                standardStringStream.write(bytes, 0, bytes.length);

                // Pads with 4 - (length % 4) zero bytes. A 6-byte name gets 2, making its entry 12
                // bytes, while a length that is already a multiple of 4 gets 4.
                for (int j = 0; j < 4 - (bytes.length % 4); j++)
                    standardStringStream.writeByte((byte) 0);

                // Kind 1 entries are hashed by the checksum of the name bytes instead of the name
                // id, so the bucket is recomputed from that checksum.
                crc32 = MapiPropertyHelper.computeChecksum(bytes);
                hashBucket = 0x1000 + ((crc32 & 0xFFFFFFFFL) ^ (index << 1)) % 0x1F;
            }

            // The low bit carries the kind and the higher bits the GUID index; for example, index
            // 3 and kind 1 give 7.
            byte[] guidIndex = BitConverter.getBytesUInt16((index << 1) | prop.getPropertyKind());
            byte[] propIndex = BitConverter.getBytesUInt16(i);

            // Each property entry is 8 bytes and entries are written in sorted order, so entry i
            // starts at offset 8 * i.
            propertyEntryStream.write(BitConverter.getBytesUInt32(nameOrID), 0, 4);
            propertyEntryStream.write(guidIndex, 0, 2);
            propertyEntryStream.write(propIndex, 0, 2);

            // Bucket 0x1007, for example, gives hash 0x10070102, which formatBytes turns into the
            // stream name.
            long hash = (hashBucket << 16) | 0x0102;
            String streamName = MessageFormatHelper.formatBytes(hash);

            // Properties that fall into the same bucket share one stream; getStream returns null
            // the first time a bucket is seen.
            MemoryStream hashEntryStream = nameIdStorage.getStream(streamName);

            if (hashEntryStream != null)
            {
                // 2: seek relative to the end of the stream
                hashEntryStream.seek(0L, 2);
            }
            else
            {
                hashEntryStream = new MemoryStream();
                nameIdStorage.addStream(streamName, hashEntryStream);
            }

            // Hash entries repeat the 8-byte layout. They are keyed by the name id for kind 0 and
            // otherwise by crc32, which stays 0 unless the kind is 1.
            hashEntryStream.write(BitConverter.getBytesUInt32((prop.getPropertyKind() == 0)
                    ? prop.getNameId() & 0xFFFFFFFFL
                    : crc32 & 0xFFFFFFFFL), 0, 4);

            hashEntryStream.write(guidIndex, 0, guidIndex.length);
            hashEntryStream.write(propIndex, 0, propIndex.length);
        }
    }

    /**
     * Each attachment becomes a child storage named by formatIndex(i), holding a property stream
     * that starts with 8 zero bytes.
     */
    private void writeAttachments(StorageEntry messageEntry, List<MessageObjectProperty> namedProps,
            ResultHolder encoding, MessageObjectAttachmentsCollection messageAttachments)
    {
        for (int i = 0; i < messageAttachments.size(); i++)
        {
            StorageEntry attachmentEntry = new StorageEntry();
            messageEntry.addChild(MessageFormatHelper.formatIndex(i), attachmentEntry);

            MemoryStream attachmentReserved = new MemoryStream();
            attachmentEntry.addStream(MessageFormatHelper.getDefaultValue(), attachmentReserved);
            attachmentReserved.write(new byte[8], 0, 8);
            writeProperties(attachmentEntry, attachmentReserved, namedProps, encoding,
                    messageAttachments.get_Item(i));
            // Rewinds the property stream once all its properties are written, as the header and
            // recipient writers also do.
            attachmentReserved.setPosition(0);

            // An embedded message takes precedence over custom storage data, and both go into a
            // child named by getTerminator. The recursion passes false, so embedded named
            // properties join the shared list without writing a map of their own.
            if (messageAttachments.get_Item(i).getEmbeddedMessage() != null)
            {
                StorageEntry embeddedMessageEntry = new StorageEntry();
                attachmentEntry.addChild(MessageFormatHelper.getTerminator(), embeddedMessageEntry);
                writeMessage(embeddedMessageEntry, messageAttachments.get_Item(i).getEmbeddedMessage(), namedProps,
                        false);
            }
            else if (messageAttachments.get_Item(i).getCustomAttachmentStorageData() != null)
            {
                StorageEntry embeddedMessageEntry = new StorageEntry();
                attachmentEntry.addChild(MessageFormatHelper.getTerminator(), embeddedMessageEntry);

                // Each data set key becomes a stream in the new storage that wraps the stored
                // value; a value that is not a byte[] makes the cast throw ClassCastException.
                for (String key : messageAttachments.get_Item(i).getCustomAttachmentStorageData()
                        .getDataSet().getKeys())
                {
                    embeddedMessageEntry.addStream(key,
                            new MemoryStream((byte[])
                                    messageAttachments.get_Item(i).getCustomAttachmentStorageData()
                                            .getDataSet().get_Item(key)));
                }
            }
        }
    }

    /**
     * Recipients follow the attachment layout, but each child storage, named by formatNumber(i),
     * is attached only after its properties are written.
     */
    private void writeRecipients(StorageEntry messageEntry, List<MessageObjectProperty> namedProps,
            ResultHolder encoding, MessageObjectRecipientsCollection messageRecipients)
    {
        for (int i = 0; i < messageRecipients.size(); i++)
        {
            StorageEntry recipientEntry = new StorageEntry();

            MemoryStream recipientReserved = new MemoryStream();
            recipientEntry.addStream(MessageFormatHelper.getDefaultValue(), recipientReserved);
            recipientReserved.write(new byte[8], 0, 8);
            writeProperties(recipientEntry, recipientReserved, namedProps, encoding,
                    messageRecipients.get_Item(i));
            recipientReserved.setPosition(0);

            messageEntry.addChild(MessageFormatHelper.formatNumber(i), recipientEntry);
        }
    }

    private void writeMessageHeader(StorageEntry messageEntry, List<MessageObjectProperty> namedProps,
            ResultHolder encoding, MessageObject message, boolean isTopLevel)
    {
        MemoryStream messageHeader = new MemoryStream();
        messageEntry.addStream(MessageFormatHelper.getDefaultValue(), messageHeader);

        messageHeader.write(new byte[8], 0, 8); // write 8 empty bytes: reserved first 8 bytes
        // The recipient and attachment counts are each written twice as 4-byte integers, so the
        // header is 24 bytes before the properties for an embedded message and 32 for the top
        // level.
        messageHeader.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        messageHeader.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        messageHeader.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        messageHeader.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

        if (isTopLevel)
        {
            messageHeader.write(new byte[8], 0, 8); // write 8 empty bytes: reserved 8 bytes
        }

        writeProperties(messageEntry, messageHeader, namedProps, encoding, message);
        // Rewinds so the stream is read from its start.
        messageHeader.setPosition(0);
    }

    /**
     * Writes each property through the writer chosen for its type. A type with no writer produces
     * no output but is still recorded if it is named.
     */
    private void writeProperties(StorageEntry ownerEntry, Stream propertiesStream,
            List<MessageObjectProperty> namedProperties, ResultHolder encoding,
            IMessageObjectPropertyContainer propertyContainer)
    {
        for (MessageObjectProperty property : propertyContainer.getProperties())
        {
            final PropertyWriter2 writer = PropertyWriterFactory.forPropertyType(property.getPropertyType());
            if (writer != null)
                writer.writeProperty(ownerEntry, propertiesStream, property, encoding);

            if (property.getNamed())
            {
                // Only the first property with a given id enters the list, so an id repeated
                // across the header, recipients, attachments and embedded messages is mapped once.
                if (!namedProperties.exists(new Predicate() {
                    @Override
                    public boolean invoke(Object prop) {
                        return property.getId() == ((MessageObjectProperty) prop).getId();
                    }
                }))
                    namedProperties.addItem(property);
            }
        }
    }
}
