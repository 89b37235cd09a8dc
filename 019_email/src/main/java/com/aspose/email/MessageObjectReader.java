/*
 * Reads a message stored in an OLE compound storage: the root's properties, its numbered recipient
 * and attachment sub-storages, and, recursively, messages embedded in attachments. open reads the
 * property stream header to get the recipient and attachment counts and a code page. The code page
 * is kept in the shared decoding context that every later property read uses. Each property stream
 * holds a header followed by 16-byte entries. The header length depends on the level: 32 for the
 * top message, 24 for an embedded one, and 8 for recipients and attachments. Once dispose runs,
 * the public readers throw.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageObjectReader extends DisposableObject
{
	private int recipientCount;
	private int attachmentCount;
	private OleStorageNode storage;
	private boolean disposed;
	private OleStorageNode root;
	private int flags = 32;
	private final int attachmentOffset = 8;
	private final int recipientOffset = 8;
	private final int embeddedLimit = 24;
	private final int entrySize = 16;
	private final PropertyDecodingContext cache = new PropertyDecodingContext();

	public MessageObjectReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		OleStorage strg = new OleStorage(stream);
		open(strg.getRootStorage(), strg.getRootStorage());
	}

	/**
	 * Used for embedded messages. Here root is the embedded sub-storage, while storage stays the
	 * outer one that is passed to each property reader.
	 */
	private MessageObjectReader(OleStorageNode root, OleStorageNode storage, int flags)
	{
		this.flags = flags;
		open(root, storage);
	}

	private void open(OleStorageNode root, OleStorageNode storage)
	{
		if (root == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (storage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.root = root;
		this.storage = storage;
		MemoryStream stream = this.root.getStream(MessageTexts.getWarningText());
		if (stream != null)
		{
			// Skips 8 header bytes and two 4-byte values, then reads the recipient count at byte
			// 16 and the attachment count at byte 20.
			long offset = 8;
			LittleEndianReader.readInt32LE(stream, offset);
			offset += 4L;
			LittleEndianReader.readInt32LE(stream, offset);
			offset += 4L;
			this.recipientCount = LittleEndianReader.readInt32LE(stream, offset);
			offset += 4L;
			this.attachmentCount = LittleEndianReader.readInt32LE(stream, offset);
			offset = 24;

			// The entry search starts at the header length held in flags. When an entry with this
			// tag exists, its int32 at byte 8 is taken as a code page. An unknown code page is
			// logged, and the context keeps its previous encoding.
			byte[] property = this.findTagOffset(1071513603L, stream, this.flags);

			if (property != null)
			{
				int id = BitConverter.toInt32(property, 8);
				try
				{
					TextEncoding cd = EncodingHelper.encodingForCodePage(id);
					this.cache.setEncoding(cd);
				}
				catch (RuntimeException e)
				{
					DebugLog.write(StringHelper.concat(new String[]{}));
				}
			}

			stream.setPosition(0L);
		}

		// A storage without a property stream fails here, after root and storage have already been
		// assigned.
		if (stream == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	public MessageObjectPropertiesCollection getProperties()
	{
		ensureNotDisposed();

		return readProperties(this.root, this.flags);
	}

	public MessageObjectAttachmentsCollection getAttachments()
	{
		ensureNotDisposed();

		MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
		if (this.attachmentCount > 0)
		{
			// With license status 0, any positive count is cut to 1. The field itself changes, so
			// later calls see the reduced count too.
			if (LicenseLoader.getLicenseStatus() == 0)
			{
				this.attachmentCount = 1;
			}
		}

		for (int i = 0; i < this.attachmentCount; i++)
		{

			OleStorageNode attachment = this.root.getBag(MessageTexts.formatIntAlt(i));

			if (attachment != null)
			{
				MessageObjectAttachmentEntity item =
						new MessageObjectAttachmentEntity(this.readProperties(attachment, this.attachmentOffset));

				attachments.addItem(item);

				boolean hasEmbedded = attachment.containsKey(MessageTexts.getDescriptionText());

				OleStorageNode embedded =
						hasEmbedded ? (OleStorageNode) TypeHelper.asType(attachment.getValue(MessageTexts.getDescriptionText()),
								OleStorageNode.class) : null;
				// The embedded key must name a sub-storage. Any other value type is treated as a
				// corrupt file.
				if (hasEmbedded && embedded == null)
				{
					throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
				}

				if (embedded != null)
				{
					MessageObjectProperty attchtype =
							item.getProperties().tryGetValue(923074563L);

					if (attchtype != null)
					{
						int method = attchtype.toInt();

						// Attach method 5 is read as a nested message by its own reader. Method 6
						// copies every stream of the sub-storage, by name, into a
						// CustomAttachmentStorage. Other values leave the attachment without
						// embedded data.
						if (method == 5)
						{
							MessageObjectReader reader = null;
							try
							{
								// The nested reader is disposed in the finally block even when
								// reading its properties, recipients or attachments throws.
								reader = new MessageObjectReader(embedded, this.storage, this.embeddedLimit);

								MessageObject obj =
										new MessageObject(reader.getProperties(), reader.getRecipients(),
												reader.getAttachments());
								item.setEmbeddedMessage(obj);
							}

							finally
							{
								if (reader != null)
								{
									reader.dispose();
								}
							}
						}
						else
						{
							if (method == 6)
							{
								CustomAttachmentStorage ol__embedstorage =
										new CustomAttachmentStorage();
								for (String innerKey : embedded.getKeys())
								{

									MemoryStream stream = embedded.getStream(innerKey);
									ol__embedstorage.getDataSet().addItem(innerKey, stream.toArray());
								}
								item.setCustomAttachmentStorageData(ol__embedstorage);
							}
						}
					}
				}
			}
		}
		return attachments;
	}

	public MessageObjectRecipientsCollection getRecipients()
	{
		ensureNotDisposed();

		MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();

		if (this.recipientCount > 0)
		{
			if (LicenseLoader.getLicenseStatus() == 0)
			{
				this.recipientCount = 1;
			}
		}
		for (int i = 0; i < this.recipientCount; i++)
		{
			OleStorageNode bag = this.root.getBag(MessageTexts.formatInt(i));
			if (bag != null)
			{
				recipients.addItem(new MessageObjectRecipientEntity(this.readProperties(bag, this.recipientOffset)));
			}
		}
		return recipients;
	}

	/**
	 * Scans 16-byte entries from offset for one whose first 4 bytes, read unsigned, equal tag, and
	 * returns that entry's buffer or null. The stream position is reset to 0 on both exits. For
	 * example, a 96-byte stream with offset 32 is scanned as 4 entries.
	 */
	private byte[] findTagOffset(long tag, MemoryStream stream, int offset)
	{

		stream.setPosition(offset);

		byte[] buffer = new byte[16];

		for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; i++)
		{
			stream.read(buffer, 0, this.entrySize);

			if ((BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL) == tag)
			{
				stream.setPosition(0L);
				return buffer;
			}
		}

		stream.setPosition(0L);
		return null;
	}

	/**
	 * Builds one property per 16-byte entry after a header of the given length. The first 2 bytes
	 * select the type-specific reader, which receives the bag, the outer storage and the shared
	 * decoding context. A bag without a property stream gives an empty collection. For example, a
	 * 96-byte stream with offset 8 gives (96-8)/16 = 5 entries, and the last 8 bytes are ignored.
	 */
	private MessageObjectPropertiesCollection readProperties(OleStorageNode bag, int offset)
	{
		MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();

		MemoryStream stream = bag.getStream(MessageTexts.getWarningText());

		if (stream != null)
		{
			stream.setPosition(offset);

			for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; i++)
			{
				byte[] buffer = new byte[16];
				stream.read(buffer, 0, this.entrySize);
				int type = (BitConverter.toUInt16(buffer, 0) & 0xFFFF);

				DebugChecks.check(com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(MapiType.class),
						type), StringDecoder.decode(new byte[]{}));

				MessageObjectPropertyReader property = MessageObjectPropertyReader.forType(type);

				properties.addItem(property.read(bag, this.storage, this.cache, buffer));
			}

			stream.setPosition(0L);
		}

		return properties;
	}

	private void ensureNotDisposed()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public void dispose()
	{
		release(true);
	}

	/**
	 * Only the first call has an effect; later calls leave the state as it is.
	 */
	private void release(boolean disposing)
	{
		if (this.disposed == false)
		{
			this.root = null;
			this.disposed = true;
		}
	}
}
