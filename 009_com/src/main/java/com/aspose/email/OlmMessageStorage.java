/*
 * Reads a message from property storages. Each storage holds a properties stream made of a header
 * followed by 16-byte entries, and the header size depends on the storage kind: 32 for a top-level
 * message, 24 for an embedded one, 8 for attachment and recipient storages. initialize reads the
 * recipient and attachment counts from the header and then the code page entry. getProperties,
 * getRecipients and getAttachments then read the entries into collections, and getAttachments
 * recurses into embedded messages through the private constructor. Every public read fails once
 * dispose has been called.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.g.a_2;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.exceptions.M;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.j;

final class OlmMessageStorage extends AbstractStreamSource
{
	private boolean disposed;

	/**
	 * These offsets are header sizes in bytes, counted before the first 16-byte entry of each
	 * properties-stream kind.
	 */
	private final int attachmentPropertiesOffset = 8;
	private final int recipientPropertiesOffset = 8;
	private final int embeddedMessageOffset = 24;
	private final int entrySize = 16;
	private PropertyBag messageStorage;
	private PropertyBag rootStorage;
	/**
	 * Stays 32 for a message opened from object data; the private constructor replaces it with
	 * embeddedMessageOffset for embedded messages.
	 */
	private int propertiesOffset = 32;
	/**
	 * Passed to every property reader. initialize sets its encoding from the code page entry when
	 * one can be resolved.
	 */
	private final ReaderContext namedPropertyMap = new ReaderContext();
	private int recipientCount;
	private int attachmentCount;

	public OlmMessageStorage(e objectData)
	{
		if (objectData == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
		}

		ObjectTable objectTable = new ObjectTable(objectData);

		// For a top-level message, the table's root storage serves as both the message storage and
		// the root storage.
		initialize(objectTable.getRootStorage(), objectTable.getRootStorage());
	}

	private OlmMessageStorage(PropertyBag messageStorage, PropertyBag containerStorage, int propertiesOffset)
	{
		this.propertiesOffset = propertiesOffset;

		initialize(messageStorage, containerStorage);
	}

	/**
	 * Reads the counts of recipients and attachments and the string encoding of the message.
	 */
	private void initialize(PropertyBag messageStorage, PropertyBag rootStorage)
	{
		if (messageStorage == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
		}

		if (rootStorage == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
		}

		this.messageStorage = messageStorage;
		this.rootStorage = rootStorage;

		d stream = this.messageStorage.getStream(PropertyNameFormatter.getPropertiesStreamName());
		if (stream == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.d(StringDecoder.decode(new byte[]{}));
		}

		// The values at 8 and 12 are read and discarded. The counts sit at the fixed offsets 16
		// and 20 whatever propertiesOffset is.
		StreamHelper.readInt32(stream, 8L);
		StreamHelper.readInt32(stream, 12L);

		recipientCount = StreamHelper.readInt32(stream, 16L);
		attachmentCount = StreamHelper.readInt32(stream, 20L);

		// PidTagInternetCodepage
		byte[] codePageEntry = findEntry(1071513603L, stream, propertiesOffset);
		if (codePageEntry != null)
		{
			// The code page is read from byte 8 of the 16-byte entry.
			int stringEncoding = com.belvovio.parser.internal.c.a.e.s.d.am(codePageEntry, 8);

			try
			{
				l encoding = EncodingUtils.getEncoding(stringEncoding);
				namedPropertyMap.setEncoding(encoding);
			}
			catch (RuntimeException ex)
			{
				// An encoding lookup failure is not rethrown, so namedPropertyMap keeps its
				// earlier encoding.
				a_2.d(r.a(new String[]{}));
			}

		}

		// Leaves the stream at position 0 for later readers.
		stream.setPosition(0L);
	}

	public MessageObjectPropertiesCollection getProperties()
	{
		checkNotDisposed();
		return readPropertyList(messageStorage, propertiesOffset);
	}

	/**
	 * Reads the attachments, including embedded messages and custom attachment storages.
	 */
	public MessageObjectAttachmentsCollection getAttachments()
	{
		checkNotDisposed();
		MessageObjectAttachmentsCollection result = new MessageObjectAttachmentsCollection();

		// With LicenseState 0 and at least one attachment, only attachment 0 is read. The field
		// itself is lowered, so later calls also see 1.
		if (attachmentCount > 0 && LicenseState.getState() == 0)
		{
			attachmentCount = 1;
		}

		for (int i = 0; i < attachmentCount; ++i)
		{
			// A missing storage for an index is skipped without error, so the result may hold
			// fewer items than attachmentCount.
			PropertyBag StorageBox = messageStorage.getSubStorage(PropertyNameFormatter.getAttachmentStorageName(i));
			if (StorageBox != null)
			{
				MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(readPropertyList(StorageBox, attachmentPropertiesOffset));
				result.addItem(attachment);

				boolean hasEmbeddedMessage = StorageBox.containsKey(PropertyNameFormatter.getEmbeddedStorageName());
				PropertyBag embeddedMessageStorage = hasEmbeddedMessage ? b.a(StorageBox.getObject(PropertyNameFormatter.getEmbeddedStorageName()), PropertyBag.class) : null;
				
				// The embedded key is present but b.a yields null for PropertyBag, which is
				// reported as a corrupted file.
				if (hasEmbeddedMessage && embeddedMessageStorage == null)
				{
					throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
				}

				if (embeddedMessageStorage != null)
				{
					// PidTagAttachMethod
					MessageObjectProperty attachmentTypeProperty = attachment.getProperties().tryGetValue(923074563L);
					if (attachmentTypeProperty != null)
					{
						int attachmentType = attachmentTypeProperty.toInt();

						// Method 5 means the sub-storage is a whole message. It is read
						// recursively with offset 24 and this message's storage as its root, so
						// nested attachments recurse as deep as the data goes. The embedded
						// storage is disposed even when reading fails.
						if (attachmentType == 5)
						{
							OlmMessageStorage embeddedStorage = new OlmMessageStorage(embeddedMessageStorage, messageStorage, embeddedMessageOffset);

							MessageObject message;
							try
							{
								message = new MessageObject(embeddedStorage.getProperties(),
													embeddedStorage.getRecipients(),
													embeddedStorage.getAttachments());
							}
							finally
							{
								if (embeddedStorage != null) embeddedStorage.dispose();
							}

							attachment.setEmbeddedMessage(message);
						}
						else if(attachmentType == 6)
						{
							CustomAttachmentStorage embeddedAttachment = new CustomAttachmentStorage();
							for (String attachmentPropertyName : embeddedMessageStorage.getKeys())
							{
								d attachmentPropertyStream = embeddedMessageStorage.getStream(attachmentPropertyName);
								embeddedAttachment.getDataSet().addItem(attachmentPropertyName, attachmentPropertyStream.toArray());
							}
							attachment.setCustomAttachmentStorageData(embeddedAttachment);
						}
					}

				}

			}

		}

		return result;
	}

	public MessageObjectRecipientsCollection getRecipients()
	{
		checkNotDisposed();
		MessageObjectRecipientsCollection result = new MessageObjectRecipientsCollection();

		if (recipientCount > 0 && LicenseState.getState() == 0)
		{
			recipientCount = 1;
		}

		for (int i = 0; i < recipientCount; ++i)
		{
			PropertyBag recipientInfo = messageStorage.getSubStorage(PropertyNameFormatter.getRecipientStorageName(i));
			if (recipientInfo != null)
			{
				MessageObjectRecipientEntity recipient = new MessageObjectRecipientEntity(readPropertyList(recipientInfo, recipientPropertiesOffset));
				result.addItem(recipient);
			}

		}

		return result;
	}

	/**
	 * Returns the property entry with the given tag, or null if the stream has none.
	 */
	private byte[] findEntry(long id, d propertyListStream, int offset)
	{
		propertyListStream.setPosition(offset);
		// A trailing partial entry is ignored. For example, an 82-byte stream at offset 32 gives
		// (82 - 32) / 16 = 3 entries.
		int entryCount = (int) (propertyListStream.getLength() - offset)/entrySize;
		// One buffer is reused for every entry; on a match it is returned at once, still holding
		// that entry.
		byte[] readBuffer = new byte[entrySize];

		for (int i = 0; i < entryCount; ++i)
		{
			propertyListStream.read(readBuffer, 0, entrySize);

			long propertyId = com.belvovio.parser.internal.c.a.e.s.d.aj(readBuffer, 0);
			// Only the low 32 bits of the value read at offset 0 are compared with id.
			if ((propertyId & 0xFFFFFFFFL) == id)
			{
				// The stream returns to position 0 on both exits, so later reads start from a
				// known position.
				propertyListStream.setPosition(0L);
				return readBuffer;
			}
		}

		propertyListStream.setPosition(0L);
		return null;

	}

	/**
	 * Reads all property entries of the storage, starting at the given offset.
	 */
	private MessageObjectPropertiesCollection readPropertyList(PropertyBag messageStorage, int offset)
	{
		MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
		d propertyListStream = messageStorage.getStream(PropertyNameFormatter.getPropertiesStreamName());
		if (propertyListStream == null)
		{
			// A storage without a properties stream yields an empty collection rather than an
			// error.
			return properties;
		}

		propertyListStream.setPosition(offset);
		int entryCount = (int) (propertyListStream.getLength() - offset)/entrySize;

		for (int i = 0; i < entryCount; ++i)
		{
			// A fresh buffer per entry, so each reader receives its own bytes.
			byte[] readBuffer = new byte[entrySize];

			propertyListStream.read(readBuffer, 0, entrySize);

			// The low 16 bits of the first value choose the reader and must be defined in
			// MapiType, or the assertion fails.
			int propertyId = com.belvovio.parser.internal.c.a.e.s.d.ai(readBuffer, 0) & 0xffff;
			AssertHelper.assertTrue(j.isDefined(b.p(MapiType.class), propertyId), StringDecoder.decode(new byte[]{}));

			// Readers receive both storages and the named-property map, which carries the encoding
			// set in initialize.
			MessageObjectProperty property = PropertyReaderFactory.getReader(propertyId).read(messageStorage, rootStorage, namedPropertyMap, readBuffer);
			properties.addItem(property);

		}

		propertyListStream.setPosition(0L);
		return properties;

	}

	private void checkNotDisposed()
	{
		if (disposed)
		{
			// Every public read begins here, so any read after dispose throws M.
			throw new M(StringDecoder.decode(new byte[]{}));
		}

	}

	public void dispose()
	{
		releaseResources(true);
	}

	private void releaseResources(boolean disposing)
	{
		// Only the first call changes state: messageStorage is dropped, and later calls do
		// nothing.
		if (!disposed)
		{
			messageStorage = null;
			disposed = true;
		}

	}
}
