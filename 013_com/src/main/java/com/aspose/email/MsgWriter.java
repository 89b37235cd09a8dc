/*
 * Serializes a MessageObject into a compound document: write checks its inputs, builds a root
 * storage, and writeMessageBody fills it with the property stream, one substorage per recipient
 * and per attachment, and, for the top-level message only, the named-property tables. Attachments
 * holding an embedded message recurse into writeMessageBody with topLevel false and the same
 * namedProperties list, so named properties from every nesting level end up in the single table
 * that writeNameTables emits last. Each property stream starts with a zero-filled header, then
 * writeProperties hands each property to the writer chosen for its type.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgWriter extends WriterBase
{

    public void write(Stream stream, MessageObject message)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // When the license status is 0, the two properties looked up by id 3604511 and 3604510, if
        // present, get their value replaced by the format pattern applied to the current value.
        if (LicenseLoader.getLicenseStatus() == 0)
        {
            MessageObjectProperty property = message.getProperties().tryGetValue(3604511L);

            String pattern = StringDecoder.decode(new byte[]{});
            if (property != null)
            {
                property.setValue(StringHelper.format(pattern, new Object[]{property.getValue()}));
            }
            property = message.getProperties().tryGetValue(3604510L);
            if (property != null)
            {
                property.setValue(StringHelper.format(pattern, new Object[]{property.getValue()}));
            }
        }

        // The named-property list starts empty and is filled during the recursive write; the
        // document is saved only after the whole storage tree, name tables included, is built.
        StorageEntry rootStorage = new StorageEntry(new PropertySetId(StringDecoder.decode(new byte[]{})));
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        writeMessageBody(rootStorage, message, namedProperties, true);
        CompoundDocument compoundDocument = new CompoundDocument(rootStorage);
        compoundDocument.save(stream);
    }

    private void writeMessageBody(StorageEntry rootStorage, MessageObject message, List<MessageObjectProperty> namedProperties, boolean topLevel)
    {
        // A fresh CodecState per message lets an embedded message encode strings with its own
        // codepage instead of its parent's.
        CodecState codecState = new CodecState();
        codecState.setEncoding(CharsetRegistry.forCodepage(message.getCodepage()));
        writeMessageProperties(rootStorage, namedProperties, codecState, message, topLevel);
        writeRecipients(rootStorage, namedProperties, codecState, message.getRecipients());
        writeAttachments(rootStorage, namedProperties, codecState, message.getAttachments());
        // Only the outermost call writes the name tables, after recipients and attachments, nested
        // embedded messages included, have added their named properties to the shared list.
        if (topLevel)
        {
            StorageEntry storageEntry = new StorageEntry();
            writeNameTables(storageEntry, namedProperties);
            rootStorage.putStorage(ImapCommandStrings.getKeywordFive(), storageEntry);
        }
    }


    private void writeNameTables(StorageEntry storage, List<MessageObjectProperty> namedProperties)
    {
        MemoryStream memoryStream = new MemoryStream();
        MemoryStream memoryStream2 = new MemoryStream();
        MemoryStream memoryStream3 = new MemoryStream();
        // The three streams are added before the empty check, so the storage holds them, empty,
        // even when no property is named.
        storage.put(ImapCommandStrings.getKeywordOne(), memoryStream);
        storage.put(ImapCommandStrings.getKeywordThree(), memoryStream3);
        storage.put(ImapCommandStrings.getKeywordTwo(), memoryStream2);
        if (namedProperties.size() == 0)
        {
            return;
        }
        // After sorting, the last entry's id minus 32768 must equal its index: ids 0x8000, 0x8001,
        // 0x8002 give 2 == 2, while 0x8000, 0x8001, 0x8005 fail the check.
        namedProperties.sort(new PropertyOrderComparer());
        int i = namedProperties.size() - 1;
        if ((namedProperties.get_Item(i).getId() - 32768) != i)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        Dictionary dictionary = new Dictionary<>();
        // GUID indexes 1 and 2 are fixed; any other GUID gets the next index when first seen (3,
        // then 4, ...) and its 16 bytes are appended to the GUID stream, so index n sits at offset
        // (n - 3) * 16.
        dictionary.addItem(MapiGuidConstants.PS_MAPI.getGuid(), Integer.valueOf(1));
        dictionary.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(), Integer.valueOf(2));
        for (int j = 0; j < (namedProperties.size()); j++)
        {
            MessageObjectProperty messageObjectProperty = namedProperties.get_Item(j);
            Integer[] refGuid = {0};
            boolean flag = dictionary.tryGetValue(messageObjectProperty.getGuidWrapper().getGuid(), refGuid);
            int num = refGuid[0];
            if (!flag)
            {
                num = dictionary.size() + 1;
                dictionary.addItem(messageObjectProperty.getGuidWrapper().getGuid(), Integer.valueOf(num));
                memoryStream3.write(messageObjectProperty.getGuidWrapper().toBytes(), 0, 16);
            }
            long num2 = messageObjectProperty.getNameId();
            long num3 = 0L;
            // Bucket for a numeric name is 4096 plus (nameId XOR guidIndex*2) mod 31; nameId 5
            // with index 1 gives 5 ^ 2 = 7, so bucket 4103.
            long num4 = 4096 + (((messageObjectProperty.getNameId() & 0xFFFFFFFFL) ^ (long)(num << 1)) % 31);
            // String-named properties (kind 1) store their UTF-8 name in the string stream as a
            // 4-byte length, the bytes and zero padding (a 5-byte name gets 3 pad bytes), record
            // that offset instead of nameId, and recompute the bucket from the name's hash.
            if (messageObjectProperty.getPropertyKind() == 1)
            {
                num2 = memoryStream2.getPosition();
                String str = (messageObjectProperty.getName() != null) ? messageObjectProperty.getName() : StringHelper.empty;
                byte[] bytes = EncodingProvider.getUTF8().getBytes(str);
                memoryStream2.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                memoryStream2.write(bytes, 0, bytes.length);
                int num5 = 0;
                while (num5 < (4 - (bytes.length % 4)))
                {
                    memoryStream2.writeByte((byte)0);
                    num5++;
                }
                num3 = MapiPropertyHelper.computeHash(bytes);
                num4 = 4096 + (((num3 & 0xFFFFFFFFL) ^ (long)(num << 1)) % 31);
            }
            // Packs the GUID index shifted left one bit with the kind in the low bit, so index 3
            // with kind 1 gives 7; the second field is the property's position j in the sorted
            // list.
            byte[] bytesUInt = BitConverter.getBytesUInt16((num << 1) | messageObjectProperty.getPropertyKind());
            byte[] bytesUInt2 = BitConverter.getBytesUInt16(j);
            // Each entry-stream record is 8 bytes: name id or string offset, packed GUID/kind,
            // then index.
            memoryStream.write(BitConverter.getBytesUInt32(num2), 0, 4);
            memoryStream.write(bytesUInt, 0, 2);
            memoryStream.write(bytesUInt2, 0, 2);
            // The bucket stream name comes from (bucket << 16) | 0x102; several properties can
            // share a bucket, so an existing stream is moved to its end (seek origin 2) and
            // appended to rather than replaced.
            String key = ImapCommandStrings.formatLong(((long)(((num4 << 16) | 0x102))));
            MemoryStream memoryStream4 = (MemoryStream)(storage.getStream(key));
            if (memoryStream4 != null)
            {
                memoryStream4.seek(0, 2);
            }
            else
            {
                memoryStream4 = new MemoryStream();
                storage.put(key, memoryStream4);
            }
            // Bucket records mirror the entry record but hold the numeric name id for kind 0 and
            // the name hash otherwise.
            memoryStream4.write(BitConverter.getBytesUInt32((messageObjectProperty.getPropertyKind() == 0) ? (messageObjectProperty.getNameId() & 0xFFFFFFFFL) : (num3 & 0xFFFFFFFFL)), 0, 4);
            memoryStream4.write(bytesUInt, 0, 2);
            memoryStream4.write(bytesUInt2, 0, 2);
        }
    }

    private void writeAttachments(StorageEntry rootEntry, List<MessageObjectProperty> names, CodecState codecState, MessageObjectAttachmentsCollection attachments)
    {
        for (int i = 0; i < (attachments.size()); i++)
        {
            // Each attachment gets a substorage named from its index, holding its own property
            // stream whose first 8 bytes are a zero header.
            StorageEntry storageEntry = new StorageEntry();
            rootEntry.putStorage(ImapCommandStrings.formatIntArgument(i), storageEntry);
            MemoryStream memoryStream = new MemoryStream();
            storageEntry.put(ImapCommandStrings.getKeywordSix(), memoryStream);
            memoryStream.write(new byte[8], 0, 8);
            writeProperties(storageEntry, memoryStream, names, codecState, attachments.get_Item(i));
            memoryStream.setPosition(0);
            // An embedded message is written recursively into a nested substorage with the shared
            // named-property list; otherwise any custom storage data is copied into that same
            // nested storage name, one stream per dataset key. An attachment with neither gets
            // only its property stream.
            if (attachments.get_Item(i).getEmbeddedMessage() != null)
            {
                StorageEntry storageEntry2 = new StorageEntry();
                storageEntry.putStorage(ImapCommandStrings.getKeywordFour(), storageEntry2);
                writeMessageBody(storageEntry2, attachments.get_Item(i).getEmbeddedMessage(), names, false);
            }
            else
            {
                if (attachments.get_Item(i).getCustomAttachmentStorageData() != null)
                {
                    StorageEntry storageEntry2 = new StorageEntry();
                    storageEntry.putStorage(ImapCommandStrings.getKeywordFour(), storageEntry2);
                    for (String key : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys())
                    {
                        storageEntry2.put(key, new MemoryStream((byte[])attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
                    }
                }
            }
        }
    }

    private void writeRecipients(StorageEntry rootStorage, List<MessageObjectProperty> namedProperties, CodecState codecState, MessageObjectRecipientsCollection recipients)
    {
        // Recipient substorages are named with formatInt(i), where attachments use
        // formatIntArgument(i); each is attached to the root only after its properties are
        // written.
        for (int i = 0; i < (recipients.size()); i++)
        {
            StorageEntry storageEntry = new StorageEntry();
            MemoryStream memoryStream = new MemoryStream();
            storageEntry.put(ImapCommandStrings.getKeywordSix(), memoryStream);
            memoryStream.write(new byte[8], 0, 8);
            writeProperties(storageEntry, memoryStream, namedProperties, codecState, recipients.get_Item(i));
            memoryStream.setPosition(0);
            rootStorage.putStorage(ImapCommandStrings.formatInt(i), storageEntry);
        }
    }

    private void writeMessageProperties(StorageEntry storage, List<MessageObjectProperty> namedProperties, CodecState codecState, MessageObject message, boolean topLevel)
    {
        MemoryStream memoryStream = new MemoryStream();
        storage.put(ImapCommandStrings.getKeywordSix(), memoryStream);
        // Header layout: 8 zero bytes, then the recipient and attachment counts as int32, written
        // twice as two pairs; the top-level message adds 8 more zero bytes, giving 32 header bytes
        // against 24 for an embedded message.
        memoryStream.write(new byte[8], 0, 8);
        memoryStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        memoryStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        memoryStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        memoryStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        if (topLevel)
        {
            memoryStream.write(new byte[8], 0, 8);
        }
        writeProperties(storage, memoryStream, namedProperties, codecState, message);
        memoryStream.setPosition(0);
    }

    private void writeProperties(StorageEntry storage, Stream metadataStream, final List<MessageObjectProperty> namedProperties, CodecState codecState, IMessageObjectPropertyContainer object)
    {
        for (final MessageObjectProperty prop : object.getProperties())
        {
            // A property type with no registered writer produces no output, yet the property can
            // still be recorded as named below.
            PropertyWriter propertyWriter = WriterFactory.getWriter(prop.getPropertyType());
            if (propertyWriter != null)
            {
                propertyWriter.writeProperty(storage, metadataStream, prop, codecState);
            }
            // Named properties are recorded once per id across the whole message tree; exists
            // scans the list linearly, and a repeated id from a recipient or embedded message
            // keeps the first property seen.
            if ((prop.getNamed()) && (!namedProperties.exists(new Predicate()
            {
                @Override
                public boolean invoke(Object obj)
                {
                    return matchesId((MessageObjectProperty)obj);
                }

                private boolean matchesId(MessageObjectProperty x)
                {
                    return prop.getId() == x.getId();
                }
            })))
            {
                namedProperties.addItem(prop);
            }
        }
    }
}
