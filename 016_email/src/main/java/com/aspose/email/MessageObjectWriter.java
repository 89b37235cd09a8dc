/*
 * Serializes a message object into a compound file. write builds a root storage, fills it through
 * writeMessage and saves it to the stream. writeMessage lays out the message's properties stream,
 * then one storage per recipient and per attachment, recursing into embedded messages with
 * topLevel false. A single namedProperties list is shared across that recursion: writeProperties
 * adds each named property once by id, and only the top-level call turns the list into the
 * named-properties storage. Header sizes match what the reader expects: 32 bytes for a top-level
 * message, 24 for embedded ones and 8 for recipients and attachments.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.Comparer;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.Predicate;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;

final class MessageObjectWriter extends MessageWriterBase {
    public void write(Stream stream, MessageObject messageObject) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        if (messageObject == null) {
            throw new IllegalArgumentException("messageObject");
        }

        // Under license status 0, the subject in both its Unicode and ANSI properties is
        // reformatted with the evaluation notice, with the old value placed at {0}.
        if (LicenseLoader.getLicenseStatus() == 0) {
            MessageObjectProperty mop = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT_W);
            String evalString = "This message was created using UNREGISTERED version of the Aspose.Email - {0}";
            if (mop != null) {
                mop.setValue(StringHelper.format(evalString, new Object[]{mop.getValue()}));
            }

            mop = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT);
            if (mop != null) {
                mop.setValue(StringHelper.format(evalString, new Object[]{mop.getValue()}));
            }
        }

        ArrayList<MessageObjectProperty> namedProperties = new ArrayList<MessageObjectProperty>();
        // Only the root storage gets this fixed class id; nested storages are created without one.
        PropertyStorage root = new PropertyStorage(new Guid("{00020d0b-0000-0000-c000-000000000046}"));


        // topLevel is true, so the named-properties storage is written only after every nested
        // message has added its named properties.
        writeMessage(root, messageObject, namedProperties, true);

        CompoundFile messageStorage = new CompoundFile(root);

        messageStorage.save(stream);
    }

    private void writeMessage(PropertyStorage root,
                              MessageObject message,
                              ArrayList<MessageObjectProperty> namedProperties,
                              boolean topLevel) {
        // Each message level resolves its own code page, so an embedded message encodes its
        // strings with the code page it carries.
        ReferenceHolder codepage = new ReferenceHolder();
        codepage.setContext(Context.getEncoding(message.getCodepage()));

        writeObjectHeader(root, namedProperties, codepage, message, topLevel);
        writeRecipients(root, namedProperties, codepage, message.getRecipients());
        writeAttachments(root, namedProperties, codepage, message.getAttachments());

        // This runs after recipients and attachments, so named properties from every nested
        // message are included.
        if (topLevel) {
            final PropertyStorage namedPropsStg = new PropertyStorage();
            writeNamedProperties(namedPropsStg, namedProperties);
            root.addStorage(PropertyTagFactory.getNamedPropertiesStorageName(), namedPropsStg);
        }
    }


    /**
     * Writes the entry, GUID and string streams, plus one hashed stream per bucket that is used.
     * The three fixed streams are added even for an empty list and then stay empty.
     */
    private void writeNamedProperties(PropertyStorage namedPropsStg, ArrayList<MessageObjectProperty> namedProps) {
        MemoryStream streamEntries = new MemoryStream();
        MemoryStream names = new MemoryStream();
        MemoryStream guids = new MemoryStream();

        namedPropsStg.addStream(PropertyTagFactory.getEntryStreamName(), streamEntries);
        namedPropsStg.addStream(PropertyTagFactory.getGuidStreamName(), guids);
        namedPropsStg.addStream(PropertyTagFactory.getStringStreamName(), names);

        if (namedProps.size() == 0) {
            return;
        }

        // After sorting by id, the record number i written below follows id order.
        ArrayLists.sort(namedProps, new Comparer<MessageObjectProperty>() {
            @Override
            public int compare(MessageObjectProperty x, MessageObjectProperty y) {
                return x.getId() - y.getId();
            }
        });

        // Only the highest id is checked, and it must equal 32768 plus the last index. For ids
        // 32768, 32769 and 32770, last is 2 and 32770 - 32768 = 2, so writing goes on. For ids
        // 32768 and 32771, 3 != 1, so it throws.
        int last = namedProps.size() - 1;

        if (namedProps.get(last).getId() - 32768 != last) {
            throw new IllegalStateException("Named properties can't be written for this message " +
                    "object because their ids are not consistent.");
        }

        // PS_MAPI and PS_PUBLIC_STRINGS are numbered 1 and 2 and are never written to the GUID
        // stream. Any other GUID gets the next number (3, 4 and so on) on first use, and its 16
        // bytes are appended, so the k-th GUID record belongs to number k + 2.
        OrderedHashMap<Guid, Integer> guidStreams = new OrderedHashMap<Guid, Integer>();

        guidStreams.put(Guid.fromValue(MapiGuidConstants.PS_MAPI), 1);
        guidStreams.put(Guid.fromValue(MapiGuidConstants.PS_PUBLIC_STRINGS), 2);

        for (int i = 0; i < namedProps.size(); i++) {
            final MessageObjectProperty namedProp = namedProps.get(i);
            final Integer[] guidStreamNumberOut = new Integer[]{0};

            CodePageLookup.tryGetValue(guidStreams, namedProp.getGuidHolder().getGuid(), guidStreamNumberOut);
            int guidStreamNumber = guidStreamNumberOut[0];

            // A lookup result of 0 marks a GUID that has no number yet.
            if (guidStreamNumber == 0) {
                guidStreamNumber = guidStreams.size() + 1;
                guidStreams.put(namedProp.getGuidHolder().getGuid(), guidStreamNumber);
                guids.write(namedProp.getGuidHolder().getGuidBytes(), 0, 16);
            }

            long id = namedProp.getNameId();
            long crc32 = 0;
            // The bucket for a numeric name is 4096 plus (nameId XOR guidNumber << 1) mod 31. For
            // example, nameId 10 with GUID number 1 gives 10 ^ 2 = 8, 8 % 31 = 8, so the stream is
            // 4104.
            long streamNumber = 4096 + (namedProp.getNameId() & 0xFFFFFFFFL ^ guidStreamNumber << 1) % 31;

            // kind 1: named by string, kind 0: named by numeric id
            if (namedProp.getPropertyKind() == 1) {
                // For a string name, the entry id becomes the name's offset in the string stream,
                // taken before the name is written.
                id = names.getPosition();

                String nameStr = namedProp.getName();
                nameStr = nameStr != null ? nameStr : "";

                byte[] nameBytes = Context.unicode.getBytes(nameStr);

                // Each name is stored as a 4-byte length, then its Unicode bytes, then zero
                // padding. A 6-byte name gets 2 padding bytes, so the next name starts at 4 + 6 +
                // 2 = 12.
                names.write(BitConverterHelper.int32ToBytes(nameBytes.length), 0, 4);
                names.write(nameBytes, 0, nameBytes.length);

                for (int j = 0; j < 4 - nameBytes.length % 4; j++) {
                    names.writeByte((byte) 0);
                }

                crc32 = ByteArrayUtils.crc32(nameBytes);

                // String names are bucketed by the crc32 of their bytes, mixed with guidNumber <<
                // 1 | 1. For example, GUID number 2 gives 5 to XOR with the hash before the mod
                // 31.
                streamNumber = 4096 + (crc32 & 0xFFFFFFFFL ^ (guidStreamNumber << 1 | 1)) % 31;
            }

            // This packs the GUID number above the kind bit: GUID number 3 with kind 1 gives 7.
            // The record number is the index i in the sorted list.
            int idxAndKind = guidStreamNumber << 1 | namedProp.getPropertyKind();
            byte[] idxAndKindBytes = BitConverterHelper.toBytes(idxAndKind);
            byte[] recordNumberBytes = BitConverterHelper.toBytes(i);

            // Each entry-stream record is 8 bytes: 4 bytes of id, 2 of idxAndKind and 2 of record
            // number.
            streamEntries.write(BitConverterHelper.longToBytes(id), 0, 4);

            streamEntries.write(idxAndKindBytes, 0, 2);
            streamEntries.write(recordNumberBytes, 0, 2);

            // The bucket number fills the upper 16 bits of the tag that names the stream, so
            // bucket 4104 yields 4104 << 16 | 258.
            long propTag = streamNumber << 16 | 258;
            String streamName = PropertyTagFactory.getPropertyStreamName(propTag);
            MemoryStream stream = namedPropsStg.getStream(streamName);

            // Several properties can hash to the same bucket, so an existing stream is extended at
            // its end rather than replaced.
            if (stream != null) {
                stream.seek(0, 2);
            } else {
                stream = new MemoryStream();
                namedPropsStg.addStream(streamName, stream);
            }

            // A bucket record carries the numeric name id for kind 0 or the name hash for kind 1,
            // followed by the same idxAndKind and record number as the entry stream.
            stream.write(BitConverterHelper.longToBytes(namedProp.getPropertyKind() == 0 ?
                    namedProp.getNameId() & 0xFFFFFFFFL : crc32 & 0xFFFFFFFFL), 0, 4);

            stream.write(idxAndKindBytes, 0, 2);
            stream.write(recordNumberBytes, 0, 2);
        }
    }

    /**
     * Each attachment gets a storage named by its index, a properties stream with an 8-byte zero
     * header, and optionally an attached-message sub-storage. When both are set, the embedded
     * message takes precedence over custom storage data.
     */
    private void writeAttachments(PropertyStorage root,
                                  ArrayList<MessageObjectProperty> namedProperties,
                                  ReferenceHolder codepage,
                                  MessageObjectAttachmentsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            PropertyStorage attachRoot = new PropertyStorage();

            root.addStorage(PropertyTagFactory.getAttachmentStorageName(i), attachRoot);

            MemoryStream attachStream = new MemoryStream();

            attachRoot.addStream(PropertyTagFactory.getPropertiesStreamName(), attachStream);

            attachStream.write(new byte[8], 0, 8);
            writeProperties(attachRoot, attachStream, namedProperties, codepage, attachments.get(i));
            attachStream.setPosition(0);

            if (attachments.get(i).getEmbeddedMessage() != null) {
                PropertyStorage attachedMessageStg = new PropertyStorage();

                attachRoot.addStorage(PropertyTagFactory.getAttachedMessageStorageName(), attachedMessageStg);

                // Recursing with topLevel false makes the embedded message's named properties join
                // the shared list instead of getting their own storage.
                writeMessage(attachedMessageStg, attachments.get(i).getEmbeddedMessage(), namedProperties, false);
            } else if (attachments.get(i).getCustomAttachmentStorageData() != null) {
                PropertyStorage attachedMessageStg = new PropertyStorage();

                attachRoot.addStorage(PropertyTagFactory.getAttachedMessageStorageName(), attachedMessageStg);

                // Custom data is written back as one stream per data-set key, the inverse of how
                // the reader collects it.
                for (String name : attachments.get(i).getCustomAttachmentStorageData().getDataSet().keySet()) {
                    attachedMessageStg.addStream(name, new MemoryStream((byte[]) attachments.get(i)
                            .getCustomAttachmentStorageData().getDataSet().get(name)));
                }
            }
        }
    }

    /**
     * Recipient storages get the same 8-byte zero header the reader skips through
     * recipientsOffset.
     */
    private void writeRecipients(PropertyStorage root,
                                 ArrayList<MessageObjectProperty> namedProperties,
                                 ReferenceHolder codepage,
                                 MessageObjectRecipientsCollection recipients) {
        for (int i = 0; i < recipients.size(); i++) {
            PropertyStorage root2 = new PropertyStorage();
            MemoryStream recipientStream = new MemoryStream();

            root2.addStream(PropertyTagFactory.getPropertiesStreamName(), recipientStream);

            recipientStream.write(new byte[8], 0, 8);
            writeProperties(root2, recipientStream, namedProperties, codepage, recipients.get(i));
            recipientStream.setPosition(0);
            root.addStorage(PropertyTagFactory.getRecipientStorageName(i), root2);
        }
    }

    /**
     * The header starts with 8 zero bytes, then the recipient and attachment counts twice, at
     * offsets 8, 12, 16 and 20, which the reader takes as next ids and counts. For example, 2
     * recipients and 1 attachment give 2, 1, 2, 1. The root adds 8 more zero bytes for a 32-byte
     * header, while embedded messages stop at 24.
     */
    private void writeObjectHeader(PropertyStorage root,
                                   ArrayList<MessageObjectProperty> namedProperties,
                                   ReferenceHolder codepage,
                                   MessageObject message,
                                   boolean isRoot) {
        MemoryStream stream = new MemoryStream();

        root.addStream(PropertyTagFactory.getPropertiesStreamName(), stream);

        stream.write(new byte[8], 0, 8);
        stream.write(BitConverterHelper.int32ToBytes(message.getRecipients().size()), 0, 4);
        stream.write(BitConverterHelper.int32ToBytes(message.getAttachments().size()), 0, 4);
        stream.write(BitConverterHelper.int32ToBytes(message.getRecipients().size()), 0, 4);
        stream.write(BitConverterHelper.int32ToBytes(message.getAttachments().size()), 0, 4);

        if (isRoot) {
            stream.write(new byte[8], 0, 8);
        }

        writeProperties(root, stream, namedProperties, codepage, message);
        stream.setPosition(0);
    }

    private void writeProperties(PropertyStorage root,
                                 Stream stream,
                                 ArrayList<MessageObjectProperty> namedProperties,
                                 ReferenceHolder codepage,
                                 IMessageObjectPropertyContainer propertyContainer) {

        // A property whose type has no writer is left out of the stream but, if named, still joins
        // the list. The list keeps at most one property per id, so a later named property with an
        // id already present is not added.
        for (MessageObjectProperty property : propertyContainer.getProperties()) {
            PropertyWriter writer = PropertyWriterFactory.getWriter(property.getPropertyType());

            if (writer != null) {
                writer.write(root, stream, property, codepage);
            }

            if (property.getNamed() && !ArrayLists.exists(namedProperties, new Predicate<MessageObjectProperty>() {
                @Override
                public boolean test(MessageObjectProperty p) {
                    return property.getId() == p.getId();
                }
            })) {
                namedProperties.add(property);
            }
        }
    }
}
