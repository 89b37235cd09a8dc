/*
 * Serializes a MessageObject into a compound-file stream. write checks its arguments and builds a
 * root StreamDictionary. writeMessageObject fills it with the message's property stream, one
 * nested storage per recipient and per attachment, and recurses into embedded messages. Named
 * properties from anywhere in that tree go into one shared list, and only the top-level call turns
 * it into the name-id storage, after every nested message has added to it. CompoundFileWriter then
 * saves the finished dictionary to the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class MessageObjectWriter extends WriterBase
{
	public final void write(Stream stream, MessageObject message)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		// When the check returns 0, both subject properties are passed through a format string
		if (com.aspose.email.LicenseLoader.checkLicensed() == 0)
		{
			// tryGetValue returns null when the message lacks a variant, so each of the two is
			// rewritten only if present.
			MessageObjectProperty prop = message.getProperties().tryGetValue(0x37001FL);
			String subjectFormat = XorStringDecoder.decode(new byte[] {});
			if (prop != null)
			{
				prop.setValue(StringUtils.format(subjectFormat, new Object[]
						{
								prop.getValue()
						}));
			}
			if ((prop = message.getProperties().tryGetValue(0x37001EL)) != null)
			{
				prop.setValue(StringUtils.format(subjectFormat, new Object[]
						{
								prop.getValue()
						}));
			}
		}
		// The root storage carries a class id built from a decoded string; recipients, attachments
		// and the name-id storage are nested under it.
		StreamDictionary storage = new StreamDictionary(new Guid(XorStringDecoder.decode(new byte[] {})));
		// A fresh list collects named properties across the whole tree; true marks this as the
		// root call, so the name-id storage is written here.
		writeMessageObject(storage, message, new List<Object>(), true);
		CompoundFileWriter cfwriter = new CompoundFileWriter(storage);
		cfwriter.save(stream);
	}

	/**
	 * Header, recipients and attachments all pass through writeProperties, which appends to
	 * namedProperties, so the name-id streams can only be built after all of them, embedded
	 * messages included, have been visited.
	 */
	private void writeMessageObject(StreamDictionary storage, MessageObject message, List<Object> namedProperties, boolean saveFlag)
	{
		ContextHolder context = new ContextHolder();
		// The encoding taken from this message's codepage reaches every property writer through
		// context; an embedded message gets its own from its own codepage.
		context.setContext(EncodingUtils.getEncodingById(message.getCodepage()));

		writeMessageHeader(storage, namedProperties, context, message, saveFlag);
		writeRecipients(storage, namedProperties, context, message.getRecipients());
		writeAttachments(storage, namedProperties, context, message.getAttachments());

		// Embedded messages pass false, so their named properties feed the parent's list and only
		// the root storage holds name-id streams.
		if (saveFlag == true)
		{
			StreamDictionary nameIdSubStorage = new StreamDictionary();
			writeNamedPropertyStreams(nameIdSubStorage, namedProperties);
			storage.addNested(ImapTokens.getNameIdStorageName(), nameIdSubStorage);
		}
	}

	/**
	 * Writes an entry stream (8 bytes per property), a GUID stream (16 bytes per GUID beyond the
	 * two predefined ones), a string stream of length-prefixed UTF-16 names, and hash-bucket
	 * streams that repeat each entry.
	 */
	private void writeNamedPropertyStreams(StreamDictionary nameIdSubStorage, List<Object> namedProperties)
	{
		MemoryStream entryStream = new MemoryStream();
		MemoryStream nameStream = new MemoryStream();
		MemoryStream guidStream = new MemoryStream();

		// The three streams are registered before the empty check, so they exist, empty, even when
		// no named properties were collected.
		nameIdSubStorage.addStream(ImapTokens.getEntryStreamName(), entryStream);
		nameIdSubStorage.addStream(ImapTokens.getGuidStreamName(), guidStream);
		nameIdSubStorage.addStream(ImapTokens.getStringStreamName(), nameStream);

		if (namedProperties.size() == 0)
		{
			return;
		}

		// After sorting by id, position i in the list is meant to pair with id 0x8000 + i.
		namedProperties.sort(new com.aspose.email.PropertyIdComparator());

		// Only the last id is checked: with ids 0x8000 to 0x8002, num is 2 and 0x8002 - 0x8000 is
		// 2, so it passes; a gap pushes the last id past num and InvalidOperationException is
		// thrown.
		int num = namedProperties.size() - 1;
		MessageObjectProperty mapiProperty = (MessageObjectProperty) namedProperties.get_Item(num);
		if (mapiProperty.getId() - 0x8000 != num)
		{
			throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
		}
		// Indices 1 and 2 are taken by PS_MAPI and PS_PUBLIC_STRINGS, which are never written to
		// guidStream; a new GUID gets size()+1, so the first custom one is 3 and sits at offset 0.
		Dictionary<Object, Object> guids = new Dictionary<Object, Object>();
		guids.addItem(com.aspose.email.MapiGuidConstants.PS_MAPI.toKey(), 1);
		guids.addItem(com.aspose.email.MapiGuidConstants.PS_PUBLIC_STRINGS.toKey(), 2);
		for (int i = 0; i < namedProperties.size(); i++)
		{
			mapiProperty = (MessageObjectProperty) namedProperties.get_Item(i);
			// One-element array receives the out value of tryGetValue.
			Integer[] guidIndexRef = { 0 };
			boolean guidFound = guids.tryGetValue(mapiProperty.getPropertySetGuid().toKey(), guidIndexRef);
			int guidIndex = guidIndexRef[0];
			if (!guidFound)
			{
				guidIndex = guids.size() + 1;
				guids.addItem(mapiProperty.getPropertySetGuid().toKey(), guidIndex);
				guidStream.write(mapiProperty.getPropertySetGuid().toByteArray(), 0, 0x10);
			}
			// For numeric-named entries (kind 0) the tag is the numeric name id itself.
			long mapiTag = mapiProperty.getNameId();
			// Numeric bucket example: nameId 0x10 with guidIndex 3 gives 0x10 ^ 6 = 0x16, which
			// mod 31 is 22, so the bucket is 0x1016.
			long hash = 0L;
			// Id of the hash bucket stream that also lists this property
			long nameStreamOffset = 0x1000L + ((mapiProperty.getNameId() & 0xffffffffL ^ guidIndex << 1) % 0x1fL);
			// Kind 1 is string-named: the tag becomes the name's byte offset in nameStream, and
			// the bucket uses the name hash with the kind bit set in the xor.
			if (mapiProperty.getPropertyKind() == 1)
			{
				// The position is read before writing, so it points at this name's length prefix.
				mapiTag = nameStream.getPosition();
				// A null name is written as empty, giving a zero length followed by padding.
				String name = mapiProperty.getName() != null ? mapiProperty.getName() : StringUtils.EMPTY;
				byte[] name_unicode = EncodingHelper.getUnicode().getBytes(name);

				nameStream.write(com.aspose.email.system.BitConverter.getBytesInt32(name_unicode.length), 0, 4);
				nameStream.write(name_unicode, 0, name_unicode.length);
				// Padding is 4 - len % 4, so an aligned length still gets 4 zero bytes: "ab" (4
				// bytes in UTF-16) is followed by 4 pad bytes, "abc" (6 bytes) by 2.
				int padding = 4 - name_unicode.length % 4;
				int j = 0;
				for (; j < padding;)
				{
					nameStream.writeByte((byte) 0);
					j++;
				}

				hash = ByteArrayUtils.computeHash(name_unicode);
				nameStreamOffset = 0x1000L + ((hash & 0xffffffffL ^ (guidIndex << 1 | 1)) % 0x1fL);
			}
			// The low bit holds the kind and the upper bits the GUID index; e.g. GUID index 2 with
			// a string name gives 5.
			int propertyKind = guidIndex << 1 | mapiProperty.getPropertyKind();
			byte[] guidFiledValue = com.aspose.email.system.BitConverter.getBytesUInt16(propertyKind);
			// The index field is the property's position in the sorted list.
			byte[] nameFieldValue = com.aspose.email.system.BitConverter.getBytesUInt16(i);
			entryStream.write(com.aspose.email.system.BitConverter.getBytesUInt32(mapiTag), 0, 4);
			entryStream.write(guidFiledValue, 0, 2);
			entryStream.write(nameFieldValue, 0, 2);

			MemoryStream hashEntryStream = null;
			// The stream name holds the bucket in its upper 16 bits and 0x102 in the lower;
			// properties can share a bucket, so an existing stream is appended to after seeking to
			// its end (origin 2).
			String hashKey = ImapTokens.getPropertyStreamName(0x102L | nameStreamOffset << 16);
			if ((hashEntryStream = nameIdSubStorage.getStream(hashKey)) != null)
			{
				hashEntryStream.seek(0L, 2);
			}
			else
			{
				hashEntryStream = new MemoryStream();
				nameIdSubStorage.addStream(hashKey, hashEntryStream);
			}
			// A bucket entry holds the numeric id for kind 0 or the name hash for kind 1, followed
			// by the same two words as the entry stream.
			hashEntryStream.write(com.aspose.email.system.BitConverter.getBytesUInt32(mapiProperty.getPropertyKind() == 0 ? mapiProperty.getNameId() & 0xffffffffL : hash & 0xffffffffL), 0, 4);
			hashEntryStream.write(guidFiledValue, 0, 2);
			hashEntryStream.write(nameFieldValue, 0, 2);
		}
	}

	/**
	 * Each attachment gets a nested storage named by its index in the collection.
	 */
	private void writeAttachments(StreamDictionary storage, List<Object> namedProperties, ContextHolder context, MessageObjectAttachmentsCollection attCollection)
	{
		for (int i = 0; i < attCollection.size(); i++)
		{
			StreamDictionary attachmentSubStorage = new StreamDictionary();
			storage.addNested(ImapTokens.getAttachmentStorageName(i), attachmentSubStorage);

			MemoryStream attachmentPropStream = new MemoryStream();
			attachmentSubStorage.addStream(ImapTokens.getPropertiesStreamName(), attachmentPropStream);
			// Recipient and attachment property streams begin with 8 zero bytes before the
			// properties; the message header's prefix is longer.
			attachmentPropStream.write(new byte[8], 0, 8);
			writeProperties(attachmentSubStorage, attachmentPropStream, namedProperties, context, (IMessageObjectPropertyContainer) attCollection.get_Item(i));
			// Rewound so the stream is read from its start when saved.
			attachmentPropStream.setPosition(0L);

			// An embedded message takes precedence over custom storage data; if both are null,
			// only the property stream is written.
			if (((MessageObjectAttachmentEntity) attCollection.get_Item(i)).getEmbeddedMessage() != null)
			{
				StreamDictionary messageSubStorage = new StreamDictionary();
				attachmentSubStorage.addNested(ImapTokens.getEmbeddedMessageStorageName(), messageSubStorage);
				// The recursion shares namedProperties and passes false, so named properties of
				// the embedded message land in the root name-id storage.
				writeMessageObject(messageSubStorage, ((MessageObjectAttachmentEntity) attCollection.get_Item(i)).getEmbeddedMessage(), namedProperties, false);
			}
			else if (((MessageObjectAttachmentEntity) attCollection.get_Item(i)).getCustomAttachmentStorageData() != null)
			{
				StreamDictionary messageSubStorage = new StreamDictionary();
				attachmentSubStorage.addNested(ImapTokens.getEmbeddedMessageStorageName(), messageSubStorage);

				// Each dataset entry is copied as a stream under the same key, wrapping its stored
				// bytes.
				for (String key : (Iterable<String>) ((MessageObjectAttachmentEntity) attCollection.get_Item(i)).getCustomAttachmentStorageData().getDataSet().getKeys())
				{
					messageSubStorage.addStream(key, new MemoryStream((byte[]) ((MessageObjectAttachmentEntity) attCollection.get_Item(i)).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
				}
			}
		}
	}

	private void writeRecipients(StreamDictionary storage, List<Object> namedProperties, ContextHolder context, MessageObjectRecipientsCollection recipients)
	{
		for (int i = 0; i < recipients.size(); i++)
		{
			StreamDictionary recipientSubStorage = new StreamDictionary();

			MemoryStream recipientPropStream = new MemoryStream();
			recipientSubStorage.addStream(ImapTokens.getPropertiesStreamName(), recipientPropStream);
			recipientPropStream.write(new byte[8], 0, 8);
			writeProperties(recipientSubStorage, recipientPropStream, namedProperties, context, (IMessageObjectPropertyContainer) recipients.get_Item(i));
			recipientPropStream.setPosition(0L);

			// Unlike attachments, the recipient storage is attached only after its properties have
			// been written.
			storage.addNested(ImapTokens.getRecipientStorageName(i), recipientSubStorage);
		}
	}

	private void writeMessageHeader(StreamDictionary storage, List<Object> namedProperties, ContextHolder context, MessageObject message, boolean saveFlag)
	{
		MemoryStream messagePropertyStream = new MemoryStream();

		storage.addStream(ImapTokens.getPropertiesStreamName(), messagePropertyStream);
		// Prefix: 8 zero bytes, then the recipient and attachment counts twice each as Int32 (2
		// recipients and 1 attachment give 2,1,2,1), then 8 more zero bytes only at the root, so
		// 32 bytes there and 24 in embedded messages.
		messagePropertyStream.write(new byte[8], 0, 8);
		messagePropertyStream.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		messagePropertyStream.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
		messagePropertyStream.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		messagePropertyStream.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

		if (saveFlag)
		{
			messagePropertyStream.write(new byte[8], 0, 8);
		}
		writeProperties(storage, messagePropertyStream, namedProperties, context, message);
		messagePropertyStream.setPosition(0L);
	}

	/**
	 * Each property goes to the writer chosen by its type; a type with no writer is skipped but
	 * still counts for named-property collection.
	 */
	private void writeProperties(StreamDictionary storage, Stream dataStream, List<Object> namedProperties, ContextHolder context, IMessageObjectPropertyContainer container)
	{
		Iterator iterator = container.getProperties().iterator();
		while (iterator.hasNext())
		{
			MessageObjectProperty mapiProperty = (MessageObjectProperty) iterator.next();
			MapiPropertyWriter writer = MapiPropertyWriterFactory.getWriter(mapiProperty.getPropertyType());
			if (writer != null)
			{
				writer.writeProperty(storage, dataStream, mapiProperty, context);
			}
			// A named id is added once, found by PropertyIdPredicate, so the same id met in
			// several containers yields one name-id entry, taken from the first one seen.
			if (mapiProperty.getNamed() && !namedProperties.exists(new PropertyIdPredicate(this, mapiProperty)))
			{
				namedProperties.addItem(mapiProperty);
			}
		}
	}
}
