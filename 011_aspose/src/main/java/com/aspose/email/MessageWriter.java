/*
 * Serializes a MessageObject into a compound file. The root storage holds a properties stream, one
 * child storage per recipient and per attachment, embedded messages written recursively under
 * their attachments, and finally a named-property mapping storage. writeProperties writes each
 * property through a type-specific writer and collects distinct named properties by id in one
 * list. That list is shared through the whole recursion, so named properties of embedded messages
 * are mapped once at the root. The mapping is built only after every storage is written, which is
 * why the list must travel through all the recursive calls.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Collections.ComparisonComparer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class MessageWriter extends AbstractContainer
{
    public final void writeMessage(com.aspose.email.system.io.Stream stream, MessageObject messageObject)
    {
        if (stream == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }
        if (messageObject == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("messageObject");
        }

        // With license status 0, the wide and narrow subject properties, if present, are rewritten
        // in place on the caller's object to a notice text that embeds the original subject
        // through the {0} placeholder.
        if (LicenseLoader.getLicenseStatus() == 0)
        {
            MessageObjectProperty property = null;
            property = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT_W);
            final String SubTitle = "This message was created using UNREGISTERED version of the Aspose.Email - {0}";
            if (property != null)
            {
                property.setValue(com.aspose.ms.System.StringHelper.format(SubTitle, new Object[] { property.getValue() }));
            }
            if ((property = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT)) != null)
            {
                property.setValue(com.aspose.ms.System.StringHelper.format(SubTitle, new Object[] { property.getValue() }));
            }
        }

        LegacyContext messageStorage = new LegacyContext(new com.aspose.ms.System
                .Guid("{00020d0b-0000-0000-c000-000000000046}"));
        // The empty list collects named properties from the whole message tree; true marks this as
        // the root storage.
        this.writeMessageStorage(messageStorage, messageObject, new ArrayList(), true);
        CompoundFile file = new CompoundFile(messageStorage);
        file.save(stream);
    }

    private void writeMessageStorage(LegacyContext messageStorage, MessageObject message, ArrayList namedProperties,
            boolean isRootStorage)
    {
        ValueHolder<TextEncoding> charset = new ValueHolder<TextEncoding>();
        // Each call builds its own holder from that message's codepage, so an embedded message
        // uses its own encoding, shared by its recipients and attachments.
        charset.setValue(TextEncoding.forCodePage(message.getCodepage()));

        //Write properties stream
        {
            // Header layout: 8 reserved bytes, then recipient count, attachment count, recipient
            // count and attachment count again, each as 4 bytes, plus 8 more reserved bytes at the
            // root. That makes 32 bytes for the root and 24 for an embedded message; recipient and
            // attachment streams get only 8 reserved bytes.
            com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
            messageStorage.setStream("__properties_version1.0", stream);

            // Write 8 bytes of reserved space
            stream.write(new byte[8], 0, 8);

            // Write message recipient count
            byte[] bytes = com.aspose.ms.java.BinaryConverter.intToBytes(message.getRecipients().size(), true);
            stream.write(bytes, 0, 4);

            // Write message attachment count
            bytes = com.aspose.ms.java.BinaryConverter.intToBytes(message.getAttachments().size(), true);
            stream.write(bytes, 0, 4);

            // Write message recipient count again
            bytes = com.aspose.ms.java.BinaryConverter.intToBytes(message.getRecipients().size(), true);
            stream.write(bytes, 0, 4);

            // Write message attachment count again
            bytes = com.aspose.ms.java.BinaryConverter.intToBytes(message.getAttachments().size(), true);
            stream.write(bytes, 0, 4);

            // Write 8 more reserved bytes for the root storage
            if (isRootStorage)
            {
                bytes = new byte[8];
                stream.write(bytes, 0, 8);
            }

            // Write the message properties into the properties stream
            this.writeProperties(messageStorage, stream, namedProperties, charset, message);

            // Rewinds the stream so its content is read from the beginning.
            stream.setPosition(0L);
        }

        //Write recipient storages
        {
            MessageObjectRecipientsCollection recipients = message.getRecipients();

            for (int i = 0; i < recipients.size(); i++)
            {
                LegacyContext recipientStorage = new LegacyContext();
                com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
                recipientStorage.setStream("__properties_version1.0", stream);
                stream.write(new byte[8], 0, 8);
                this.writeProperties(recipientStorage, stream, namedProperties, charset, recipients.get(i));
                stream.setPosition(0L);
                // The child storage name is derived from the recipient's position i.
                messageStorage.setChild(TagMapper.storageNames.recipientStorageName(i), recipientStorage);
            }
        }

        //Write attachment storages
        {
            MessageObjectAttachmentsCollection attachments = message.getAttachments();

            for (int i = 0; i < attachments.size(); i++)
            {
                LegacyContext attachmentStorage = new LegacyContext();
                messageStorage.setChild(TagMapper.storageNames.attachmentStorageName(i), attachmentStorage);
                com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
                attachmentStorage.setStream("__properties_version1.0", stream);
                stream.write(new byte[8], 0, 8);
                this.writeProperties(attachmentStorage, stream, namedProperties, charset, attachments.get(i));
                stream.setPosition(0L);

                // An embedded message is written recursively under a fixed substorage name, with
                // the same named-property list and as a non-root storage, so it gets no extra
                // reserved bytes and no mapping storage of its own.
                if (attachments.get(i).getEmbeddedMessage() != null)
                {
                    LegacyContext embeddedMessageStorage = new LegacyContext();
                    attachmentStorage.setChild("__substg1.0_3701000D", embeddedMessageStorage);
                    this.writeMessageStorage(embeddedMessageStorage, attachments.get(i).getEmbeddedMessage(),
                            namedProperties, false);
                }
                else if (attachments.get(i).getCustomAttachmentStorageData() != null)
                {
                    LegacyContext embeddedMessageStorage = new LegacyContext();
                    attachmentStorage.setChild("__substg1.0_3701000D", embeddedMessageStorage);
                    // For custom attachment data, each key becomes a stream name and its byte
                    // array becomes that stream's content.
                    Iterator keys = _Iterable.iterator(
                            attachments.get(i).getCustomAttachmentStorageData().getDataSet().getKeys());
                    while (keys.hasNext())
                    {
                        String propTag = (String)keys.next();
                        embeddedMessageStorage.setStream(propTag, new com.aspose.email.system.io.MemoryStream(
                                (byte[])attachments.get(i).getCustomAttachmentStorageData().getDataSet().get_Item(propTag)));
                    }
                }
            }
        }

        if (isRootStorage != false)
        {
            // The mapping storage is attached at the root even when no named properties were
            // collected; in that case it stays empty.
            LegacyContext namedPropertyMappingStorage = new LegacyContext();

            if (namedProperties.size() != 0)
            {
                com.aspose.ms.System.Comparison comparison = new com.aspose.ms.System.Comparison()
                {
                    @SuppressWarnings("unchecked")
                    public final int compare(Object obj1, Object obj2)
                    {
                        MessageObjectProperty left = (MessageObjectProperty)obj1;
                        MessageObjectProperty right = (MessageObjectProperty)obj2;

                        return left.getId() - right.getId();
                    }
                };
                if (comparison == null)
                {
                    throw new ArgumentNullException("comparison argument is null");
                }
                if (namedProperties.size() > 0)
                {
                    // Sorts by id ascending, so the last entry holds the largest id.
                    Collections.sort(namedProperties, new ComparisonComparer(comparison));
                }

                // Ids are expected to run from 0x8000 upward without gaps; with three named
                // properties the largest id must be 0x8002.
                int maxPropId = namedProperties.size() - 1;
                if (((MessageObjectProperty)namedProperties.get(maxPropId)).getId() - 0x8000 != maxPropId)
                {
                    throw new IllegalStateException(
                            "Named properties can't be written for this message object because their ids are not consistent.");
                }

                com.aspose.email.system.io.MemoryStream pidStream = new com.aspose.email.system.io.MemoryStream();
                com.aspose.email.system.io.MemoryStream namesStream = new com.aspose.email.system.io.MemoryStream();
                com.aspose.email.system.io.MemoryStream guidStream = new com.aspose.email.system.io.MemoryStream();
                namedPropertyMappingStorage.setStream("__substg1.0_00030102", pidStream);
                namedPropertyMappingStorage.setStream("__substg1.0_00020102", guidStream);
                namedPropertyMappingStorage.setStream("__substg1.0_00040102", namesStream);

                // PS_MAPI and PS_PUBLIC_STRINGS are preset to indices 1 and 2 and never written to
                // the GUID stream. Any other GUID gets size + 1 (3 for the first one), and its 16
                // bytes are appended in order of first use.
                Dictionary guids = new Dictionary();
                guids.put(MapiGuidConstants.PS_MAPI.toKey(), _Integer.valueOf(1));
                guids.put(MapiGuidConstants.PS_PUBLIC_STRINGS.toKey(), _Integer.valueOf(2));

                for (int i = 0; i < namedProperties.size(); i++)
                {
                    MessageObjectProperty prop = (MessageObjectProperty)namedProperties.get(i);
                    Integer guidIndex[] = { _Integer.valueOf(0) };
                    // guidIndex stays 0 when the GUID is not in the map, which is what triggers
                    // adding it.
                    DataHeader.tryGetValue(guids, prop.getGuidValue().toKey(), guidIndex);
                    int guidIndex1 = guidIndex[0].intValue();
                    if (guidIndex1 == 0)
                    {
                        guidIndex1 = guids.size() + 1;
                        guids.put(prop.getGuidValue().toKey(), _Integer.valueOf(guidIndex1));
                        guidStream.write(prop.getGuidValue().toByteArray(), 0, 16);
                    }

                    long propertyId = prop.getNameId();
                    long propertyHash = 0;
                    // Bucket for a numeric name: 4096 + ((nameId ^ (guidIndex << 1)) % 31). For
                    // nameId 10 and guidIndex 1 that is 10 ^ 2 = 8, giving 4104 (0x1008) and
                    // stream tag 0x10080102.
                    long hashWithGuidIndex = 4096 + ((prop.getNameId() & 0xffffffffL) ^ guidIndex1 << 1) % 31;

                    if (prop.getPropertyKind().equals(NamedPropertyKind.String))
                    {
                        // For a string name, propertyId becomes the entry's offset in the names
                        // stream. Each entry is a 4-byte length, the UTF-16LE bytes and zero
                        // padding; a 6-byte name gets 2 zero bytes, so the entry ends at 12.
                        propertyId = namesStream.getPosition();
                        byte[] propertyIdBuf = TextEncoding.getUtf16Le()
                                .getBytes(prop.getName() != null ? prop.getName() : "");
                        int v = propertyIdBuf.length;
                        namesStream.write(com.aspose.ms.java.BinaryConverter.intToBytes(v, true), 0, 4);
                        namesStream.write(propertyIdBuf, 0, propertyIdBuf.length);
                        for (int k = 0; k < (4 - (propertyIdBuf.length % 4)); k++)
                        {
                            namesStream.writeByte((byte)0);
                        }

                        propertyHash = ByteCipher.computeHash(propertyIdBuf);
                        // Same bucket formula, but it uses the name hash and sets the low bit of
                        // the shifted GUID index.
                        hashWithGuidIndex = 4096 + ((propertyHash & 0xffffffffL) ^ (guidIndex1 << 1 | 1)) % 31;
                    }

                    int guidFlag;
                    byte[] short1, short2;

                    // The first short packs the GUID index shifted left with the kind in bit 0.
                    // The second short is the sorted position i, which the id check makes equal to
                    // id minus 0x8000.
                    guidFlag = guidIndex1 << 1 | prop.getPropertyKind().getValue();
                    short1 = RegexMatch.toBytes16(guidFlag);
                    short2 = RegexMatch.toBytes16(i);

                    // Each property adds an 8-byte entry: 4 bytes of name id or string offset,
                    // then the two shorts.
                    pidStream.write(RegexMatch.toBytes32(propertyId), 0, 4);
                    pidStream.write(short1, 0, 2);
                    pidStream.write(short2, 0, 2);


                    String stream = TagMapper.storageNames.propertyStreamName(hashWithGuidIndex << 16 | 0x102);
                    com.aspose.email.system.io.MemoryStream writeStream = null;
                    // Several properties can land in one bucket, so an existing bucket stream is
                    // appended to after seeking to its end (origin 2).
                    if ((writeStream = namedPropertyMappingStorage.getStream(stream)) != null)
                    {
                        writeStream.seek(0L, 2);
                    }
                    else
                    {
                        writeStream = new com.aspose.email.system.io.MemoryStream();
                        namedPropertyMappingStorage.setStream(stream, writeStream);
                    }

                    // Bucket entries hold the name id for numerical names and the name hash for
                    // string names.
                    long v = prop.getPropertyKind().equals(NamedPropertyKind.Numerical) ? (propertyId & 0xffffffffL)
                            : (propertyHash & 0xffffffffL);

                    writeStream.write(RegexMatch.toBytes32(v), 0, 4);
                    writeStream.write(short1, 0, 2);
                    writeStream.write(short2, 0, 2);
                }
            }

            messageStorage.setChild("__nameid_version1.0", namedPropertyMappingStorage);
        }
    }

    private void writeProperties(LegacyContext itemStorage, com.aspose.email.system.io.Stream stream,
            ArrayList namedProperties, ValueHolder<TextEncoding> charset, IMessageObjectPropertyContainer container)
    {
        for (Iterator iterator = _Iterable.iterator(container.getProperties()); iterator.hasNext();)
        {
            final MessageObjectProperty prop = (MessageObjectProperty)iterator.next();

            // Property types with no registered writer are not written, but a named one is still
            // collected below.
            PropertyEntryWriter writer = PropertyWriterRegistry.getWriter(prop.getPropertyType());

            if (writer != null)
            {
                writer.write(itemStorage, stream, prop, charset);
            }

            if (prop.getNamed())
            {
                // Matches on id, so only the first property seen with a given id is kept, across
                // the whole message tree.
                com.aspose.ms.System.Predicate match = new com.aspose.ms.System.Predicate()
                {
                    @SuppressWarnings("unchecked")
                    public final boolean match(Object object1)
                    {
                        MessageObjectProperty obj = (MessageObjectProperty)object1;
                        return (prop.getId() == obj.getId());
                    }
                };

                // Look for an already collected named property with the same id
                int count = namedProperties.size();
                if (0 > namedProperties.size())
                {
                    throw new com.aspose.ms.System.IllegalArgumentException("argument out of range: startIndex");
                }
                if (count < 0 || 0 > namedProperties.size() - count)
                {
                    throw new com.aspose.ms.System.IllegalArgumentException("argument out of range: count");
                }
                if (match == null)
                {
                    throw new ArgumentNullException("match argument is null");
                }
                int index = -1;
                // Linear search over all collected named properties; index stays -1 when none has
                // this id.
                for (int j = 0; j < count; j++)
                {
                    if (match.match(namedProperties.get(j)))
                    {
                        index = j;
                        break;
                    }
                }

                if (!(index != -1))
                {
                    namedProperties.add(prop);
                }
            }
        }
    }
}
