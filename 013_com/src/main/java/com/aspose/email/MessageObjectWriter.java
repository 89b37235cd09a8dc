/*
 * Writes a message tree into a new compound file in the same layout the reader expects. Each
 * object gets a header stream: 8 zero bytes, the recipient and attachment counts written twice, 8
 * more zero bytes for the top-level object only, then the property entries. Recipients and
 * attachments get their own storages whose header starts after 8 zero bytes. Embedded messages are
 * written recursively into a sub-storage of their attachment and share one list of named
 * properties with the whole tree. The name index is built from that list only after the top-level
 * message is fully written.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageObjectWriter extends MessageObjectWriterBase {
    public void write(Stream stream, MessageObject message) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Without a license, the subject and body properties, when present, are rewritten through
        // a decoded format string; this changes the caller's message object in place.
        if (LicenseVerifier.isLicensed() == 0) {
            MessageObjectProperty subj = message.getProperties().tryGetValue(0x37001fL);
            String txt = ByteStringDecoder.decode(new byte[]{});
            if (subj != null) {
                subj.setValue(StringHelper.format(txt, new Object[]{ subj.getValue() }));
            }

            MessageObjectProperty body = message.getProperties().tryGetValue(0x37001eL);
            if (body != null) {
                body.setValue(StringHelper.format(txt, new Object[]{ body.getValue() }));
            }
        }

        PropertyStorage root = new PropertyStorage(new BinaryValue(ByteStringDecoder.decode(new byte[]{})));
        // The list starts empty and collects named properties from every object in the tree,
        // embedded messages included.
        writeMessage(root, message, new List<MessageObjectProperty>(), true); // Empty name list for the file
        CompoundFile file = new CompoundFile(root);
        file.save(stream);
    }

    /**
     * Only the top-level call passes writeNames as true; embedded messages pass false, so their
     * header lacks the extra 8 bytes (24 instead of 32) and no name index is written for them.
     */
    private void writeMessage(PropertyStorage root, MessageObject message, List<MessageObjectProperty> names, boolean writeNames) {
        MapiEncodingContext context = new MapiEncodingContext();
        context.setEncoding(CodecHelper2.getEncoding(message.getCodepage()));

        // The name index must come last because header, recipient and attachment writing is what
        // fills the names list.
        writeObjectHeader(root, names, context, message, writeNames);
        writeRecipients(root, names, context, message.getRecipients());
        writeAttachments(root, names, context, message.getAttachments());

        if (writeNames) {
            PropertyStorage nameIndex = new PropertyStorage();
            writeNameIndex(nameIndex, names);
            root.putStorage(ImapErrorMessages.getDefaultLabel(), nameIndex);
        }
    }

    private void writeNameIndex(PropertyStorage storage, List<MessageObjectProperty> names) {
        MemoryStream entryStream = new MemoryStream();
        MemoryStream contentStream = new MemoryStream();
        MemoryStream guidStream = new MemoryStream();
        // The three streams are added before the empty check, so an index with no names still has
        // all of them.
        storage.putStream(ImapErrorMessages.getNoneLabel(), entryStream);
        storage.putStream(ImapErrorMessages.getUnknownLabel(), guidStream);
        storage.putStream(ImapErrorMessages.getAllLabel(), contentStream);
        if (names.size() == 0) {
            return;
        }

        // After sorting by id, the last id must equal 0x8000 plus the last index; for example
        // three names ending at id 0x8002 pass, while an end at 0x8005 throws.
        names.sort(new PropertyIdComparator());
        int lastIndex = names.size() - 1;
        if (names.get_Item(lastIndex).getId() - 0x8000 != lastIndex) {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Indexes 1 and 2 are fixed for the two standard GUIDs and are not written to the GUID
        // stream; each new GUID gets size plus one (3, 4, ...) and its 16 bytes are appended.
        Dictionary<String, Integer> guids = new Dictionary<String, Integer>();
        guids.addItem(MapiGuidConstants.PS_MAPI.getKey(), 1);
        guids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getKey(), 2);
        for (int i = 0; i < names.size(); i++) {
            MessageObjectProperty property = names.get_Item(i);
            int guidIndex = 0;
            Integer[] tempVar = new Integer[] { guidIndex };
            // The one-element array carries the found value back from tryGetValue.
            boolean isValueFound = guids.tryGetValue(property.getGuidHolder().getKey(), tempVar);
            guidIndex = tempVar[0];
            if (!isValueFound) {
                guidIndex = guids.size() + 1;
                guids.addItem(property.getGuidHolder().getKey(), guidIndex);
                guidStream.write(property.getGuidHolder().toByteArray(), 0, 16);
            } // Store guid in the stream

            // For a numeric name the name id itself is used instead of a string hash
            long nid = property.getNameId();
            long hash = 0;
            // Bucket number for a numeric name: for name id 0x10 and GUID index 1, 0x10 XOR 2 is
            // 18, 18 % 31 is 18, giving 4114.
            long num2 = 4096 + ((property.getNameId() & 0xFFFFFFFFL ^ (guidIndex << 1)) % 31);

            if (property.getPropertyKind() == 1) {
                // For a string name the entry records the name's offset in the content stream
                // instead of a name id.
                nid = contentStream.getPosition();
                String nm = property.getName();
                if (nm == null) {
                    nm = StringHelper.Empty;
                }

                byte[] bytes = TextEncoding.getUnicode().getBytes(nm);
                contentStream.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                contentStream.write(bytes, 0, bytes.length);
                // Zero bytes follow the UTF-16 name; for example a one-character name of 2 bytes
                // gets 2 padding bytes.
                for (int j = 0; j < (4 - bytes.length % 4); j++) { // Append zero byte padding
                    contentStream.writeByte((byte)0);
                }

                hash = MapiUtils.hashBytes(bytes);
                // String names set the low bit of the XOR operand and use the name hash instead of
                // the name id.
                num2 = 4096 + ((hash & 0xFFFFFFFFL ^ ((guidIndex << 1) | 1)) % 31);
            }

            // The GUID index is shifted left one bit and the property kind fills the low bit; GUID
            // index 3 with a string name gives 7.
            byte[] kind = BitConverter.getBytesUInt16((guidIndex << 1) | property.getPropertyKind());
            byte[] index = BitConverter.getBytesUInt16(i);
            entryStream.write(BitConverter.getBytesUInt32(nid), 0, 4);
            entryStream.write(kind, 0, 2);
            entryStream.write(index, 0, 2);

            // The bucket number goes into the upper 16 bits of the stream name value, and entries
            // that share a bucket are appended to one stream.
            String stringStorageName = ImapErrorMessages.formatSize(num2 << 16 | 0x0102);
            MemoryStream stringNode = storage.getStream(stringStorageName);
            if (stringNode != null) {
                // Origin 2 moves to the end of an existing bucket stream so earlier entries are
                // kept.
                stringNode.seek(0, 2);
            }
            else {
                stringNode = new MemoryStream();
                storage.putStream(stringStorageName, stringNode);
            }

            stringNode.write(
                    // 4 name id (here: id or hash)
                    // 2 property kind
                    // 2 index
                    BitConverter.getBytesUInt32(property.getPropertyKind() == 0 ? (property.getNameId() & 0xFFFFFFFFL) : (hash & 0xFFFFFFFFL)),
                    0, 4);
            stringNode.write(kind, 0, 2);
            stringNode.write(index, 0, 2);
        }
    }

    /**
     * Each attachment storage is named by its index; its header has 8 zero bytes before the
     * properties, which matches the reader's attachment offset of 8.
     */
    private void writeAttachments(PropertyStorage root, List<MessageObjectProperty> names, MapiEncodingContext context, MessageObjectAttachmentsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            PropertyStorage attachment = new PropertyStorage();
            root.putStorage(ImapErrorMessages.formatIndex(i), attachment);

            MemoryStream header = new MemoryStream();
            attachment.putStream(ImapErrorMessages.getEmptyLabel(), header);

            header.write(new byte[8], 0, 8); // Add empty spacing for the attachment
            writeProperties(attachment, header, names, context, attachments.get_Item(i));
            header.setPosition(0);

            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                PropertyStorage embedded = new PropertyStorage();
                attachment.putStorage(ImapErrorMessages.getSeparatorLabel(), embedded);
                // Passing false keeps the shared names list but gives the embedded header 24
                // bytes.
                writeMessage(embedded, attachments.get_Item(i).getEmbeddedMessage(), names, false);
            }

            else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                PropertyStorage embedded1 = new PropertyStorage();
                attachment.putStorage(ImapErrorMessages.getSeparatorLabel(), embedded1);
                // Each data-set entry becomes a stream of that name, the form the reader copies
                // back for attach type 6.
                for (String keyy : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embedded1.putStream(keyy, new MemoryStream((byte[]) attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(keyy)));
                }
            }
        }
    }

    /**
     * Same layout as attachments: 8 zero bytes, then properties, in a storage named by the
     * recipient index.
     */
    private void writeRecipients(PropertyStorage root, List<MessageObjectProperty> names, MapiEncodingContext context, MessageObjectRecipientsCollection recipients) {
        for (int i = 0; i < recipients.size(); i++) {
            PropertyStorage recipient = new PropertyStorage();

            MemoryStream header = new MemoryStream();
            recipient.putStream(ImapErrorMessages.getEmptyLabel(), header);

            header.write(new byte[8], 0, 8); // Add empty spacing for the recipient
            writeProperties(recipient, header, names, context, recipients.get_Item(i));
            header.setPosition(0);
            root.putStorage(ImapErrorMessages.formatCount(i), recipient);
        }
    }

    private void writeObjectHeader(PropertyStorage root, List<MessageObjectProperty> names, MapiEncodingContext context, MessageObject message, boolean writeNames) {
        MemoryStream header = new MemoryStream();
        root.putStream(ImapErrorMessages.getEmptyLabel(), header);

        header.write(new byte[8], 0, 8);

        // Recipient and attachment counts are written at offsets 8 and 12 and again at 16 and 20,
        // where the reader takes them.
        header.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        header.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

        header.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        header.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

        // The top-level header gets 8 more zero bytes, so its first property entry starts at 32.
        if (writeNames) {
            header.write(new byte[8], 0, 8);
        }

        writeProperties(root, header, names, context, message);
        header.setPosition(0);
    }

    // Writes the properties of the object to the property storage and collects its named properties.

    private void writeProperties(PropertyStorage storage, Stream header, final List<MessageObjectProperty> names, MapiEncodingContext context, IMessageObjectPropertyContainer container) {
        for (final MessageObjectProperty messageProperty : container.getProperties()) {
            // A property type without a writer is left out of the header but can still be recorded
            // as a named property below.
            PropertyWriter writer = WriterFactory.getWriter(messageProperty.getPropertyType());
            if (writer != null) {
                writer.writeProperty(storage, header, messageProperty, context);
            }

            // A named property is added only when no property with the same id is in the list yet,
            // so an id reused across objects in the tree is recorded once.
            if (messageProperty.getNamed() && !names.exists(new Predicate() {

                @Override
                public boolean invoke(Object itt) {
                    return messageProperty.getId() == ((MessageObjectProperty)itt).getId();
                }

            })) { // ContainsById
                names.addItem(messageProperty);
            }
        }
    }
}
