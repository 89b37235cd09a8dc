/*
 * Reads a message stored as a compound file into property, recipient and attachment collections.
 * Each storage has a property stream made of a header followed by 16-byte entries. The header is
 * 32 bytes at the top level, 24 in an embedded message and 8 in recipient and attachment storages.
 * initialize reads the counts and the code page from the header before any getter runs, and the
 * encoding chosen from the code page reaches every property reader through namedProperties.
 * Embedded messages are read by a nested MsgReader over their sub-storage.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class MsgReader extends DisposableBase
{
	private StreamDictionary rootStorage;
	private StreamDictionary parentStorage;
	private boolean disposed;
	private int headerOffset;
	private final int attachmentOffset;
	private int recipientCount;
	private int attachmentCount;
	private final int recipientOffset;
	private final int nestedHeaderOffset;
	private final int entrySize;
	/**
	 * Holds the encoding chosen from the code page entry and is handed to each property reader.
	 */
	private final ContextHolder namedProperties;

	private MsgReader()
	{
		this.headerOffset = 32;
		this.attachmentOffset = 8;
		this.recipientOffset = 8;
		this.nestedHeaderOffset = 24;
		this.entrySize = 16;
		this.namedProperties = new ContextHolder();
	}

	public MsgReader(Stream inStream)
	{
		this();
		if (inStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			CompoundFileWriter compoundFile = new CompoundFileWriter(inStream);
			// A reader opened from a stream uses the compound file root as both its storage and
			// its parent storage.
			this.initialize(compoundFile.getRoot(), compoundFile.getRoot());
		}
	}

	/**
	 * Used for embedded messages, where the header size differs and parent is the root storage of
	 * the containing reader.
	 */
	private MsgReader(StreamDictionary dictionary, StreamDictionary parent, int headerOffset)
	{
		this();
		this.headerOffset = headerOffset;
		this.initialize(dictionary, parent);
	}

	private void initialize(StreamDictionary dic, StreamDictionary parent)
	{
		if (dic == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		else if (parent == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.rootStorage = dic;
			this.parentStorage = parent;
			MemoryStream stream;
			if ((stream = this.rootStorage.getStream(ImapTokens.getSixthToken())) == null)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
			}
			else
			{
				StreamReader2.readInt32(stream, 8L);
				StreamReader2.readInt32(stream, 12L);
				// The counts at header offsets 16 and 20 bound the loops in getRecipients and
				// getAttachments.
				this.recipientCount = StreamReader2.readInt32(stream, 16L);
				this.attachmentCount = StreamReader2.readInt32(stream, 20L);
				// Code page entry; its value selects the string encoding
				byte[] entry;
				if ((entry = this.findEntry(1071513603L, stream, this.headerOffset)) != null)
				{
					// The code page is the int32 at byte 8 of the 16-byte entry. If no encoding
					// can be found for it, the failure is logged and the context is not set by
					// this call.
					int codePage = BitConverter.toInt32(entry, 8);
					try
					{
						EncodingHelper enc = CodepageDefaults.getEncodingById(codePage);
						this.namedProperties.setContext(enc);
					}
					catch (RuntimeException ex)
					{
						ErrorLogger.log(StringUtils.concat(new String[] {}));
					}
				}

				// Rewinds so that later readers of this stream start from its beginning.
				stream.setPosition(0L);
			}
		}
	}

	public final MessageObjectPropertiesCollection getProperties()
	{
		this.checkNotDisposed();
		return this.readProperties(this.rootStorage, this.headerOffset);
	}

	public final MessageObjectAttachmentsCollection getAttachments()
	{
		this.checkNotDisposed();
		MessageObjectAttachmentsCollection ret = new MessageObjectAttachmentsCollection();
		// Without a license only the first attachment is read
		if (this.attachmentCount > 0 && LicenseLoader.checkLicensed() == 0)
		{
			// The count field itself is overwritten, so the limit also applies to later calls on
			// this reader.
			this.attachmentCount = 1;
		}

		for (int i = 0; i < this.attachmentCount; ++i)
		{
			StreamDictionary nested;
			// Indices with no sub-storage are skipped, so the result may hold fewer items than
			// attachmentCount.
			if ((nested = this.rootStorage.getNested(ImapTokens.formatIndex(i))) != null)
			{
				MessageObjectAttachmentEntity entity = new MessageObjectAttachmentEntity(this.readProperties(nested, this.attachmentOffset));
				ret.addItem(entity);
				boolean containsKey;
				// A key that is present but does not hold a storage marks the file as corrupt; a
				// missing key only means there is no nested data.
				StreamDictionary stm = (containsKey = nested.containsKey(ImapTokens.getFourthToken())) ? (StreamDictionary)TypeCast.asType(nested.getValue(ImapTokens.getFourthToken()), StreamDictionary.class) : null;
				if (containsKey && stm == null)
				{
					throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
				}

				MessageObjectProperty miType;
				// Nested data is read only when the attachment has property 923074563. Value 5
				// reads it as an embedded message, value 6 copies every stream in it as raw bytes,
				// and any other value leaves it unread.
				if (stm != null && (miType = entity.getProperties().tryGetValue(923074563L)) != null)
				{
					int code;
					if ((code = miType.toInt()) == 5)
					{
						// The nested reader uses this reader's root as its parent storage, and the
						// finally block disposes of it even if reading fails.
						MsgReader reader = new MsgReader(stm, this.rootStorage, this.nestedHeaderOffset);

						MessageObject obj;
						try
						{
							obj = new MessageObject(reader.getProperties(), reader.getRecipients(), reader.getAttachments());
						}
						finally
						{
							reader.dispose();
						}

						entity.setEmbeddedMessage(obj);
					}
					else if (code == 6)
					{
						CustomAttachmentStorage storage = new CustomAttachmentStorage();
						Iterator keyIterator = stm.getKeys().iterator();

						while (keyIterator.hasNext())
						{
							String key = (String)keyIterator.next();
							MemoryStream strm = stm.getStream(key);
							storage.getDataSet().addItem(key, strm.toArray());
						}

						entity.setCustomAttachmentStorageData(storage);
					}
				}
			}
		}

		return ret;
	}

	public final MessageObjectRecipientsCollection getRecipients()
	{
		this.checkNotDisposed();
		MessageObjectRecipientsCollection ret = new MessageObjectRecipientsCollection();
		// Without a license only the first recipient is read
		if (this.recipientCount > 0 && LicenseLoader.checkLicensed() == 0)
		{
			this.recipientCount = 1;
		}

		for (int i = 0; i < this.recipientCount; ++i)
		{
			StreamDictionary nested;
			// As with attachments, a missing recipient sub-storage is skipped.
			if ((nested = this.rootStorage.getNested(ImapTokens.formatInt(i))) != null)
			{
				ret.addItem(new MessageObjectRecipientEntity(this.readProperties(nested, this.recipientOffset)));
			}
		}

		return ret;
	}

	/**
	 * Scans whole 16-byte entries from offset and returns the first whose first four bytes, read
	 * as an unsigned 32-bit value, equal entryType. With a 96-byte stream and offset 32 it checks
	 * (96 - 32) / 16 = 4 entries, and trailing partial bytes are ignored. The position is reset to
	 * 0 on both exits, and null means no match.
	 */
	private byte[] findEntry(long entryType, MemoryStream stm, int offset)
	{
		stm.setPosition((long)offset);
		byte[] entry = new byte[this.entrySize];

		for (int i = 0; (long)i < (stm.getLength() - (long)offset) / (long)this.entrySize; ++i)
		{
			stm.read(entry, 0, this.entrySize);
			long entryId;
			if ((entryId = (long)BitConverter.toUInt32(entry, 0) & 4294967295L) == entryType)
			{
				stm.setPosition(0L);
				return entry;
			}
		}

		stm.setPosition(0L);
		return null;
	}

	private MessageObjectPropertiesCollection readProperties(StreamDictionary dictionary, int offset)
	{
		MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();
		MemoryStream stream;
		// A storage without a property stream yields an empty collection.
		if ((stream = dictionary.getStream(ImapTokens.getSixthToken())) != null)
		{
			stream.setPosition((long)offset);

			for (int i = 0; (long)i < (stream.getLength() - (long)offset) / (long)this.entrySize; ++i)
			{
				byte[] entry = new byte[this.entrySize];
				stream.read(entry, 0, this.entrySize);
				// The property type is the low 16 bits at the entry's start and must be a defined
				// MapiType. The reader chosen for that type builds the property from the storage,
				// the parent storage and the encoding context.
				int entryTypeValue = BitConverter.toUInt16(entry, 0) & '\uffff';
				AssertionHelper.assertTrueWithMessage(com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(MapiType.class), entryTypeValue), StringDecoder.decode(new byte[] {}));
				props.addItem(PropertyReaderFactory.forType(entryTypeValue).read(dictionary, this.parentStorage, this.namedProperties, entry));
			}

			stream.setPosition(0L);
		}

		return props;
	}

	private void checkNotDisposed()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(StringDecoder.decode(new byte[] {}));
		}
	}

	@Override
	public final void dispose()
	{
		this.release(true);
	}

	/**
	 * Only the first call has any effect; after it, every public getter throws through
	 * checkNotDisposed.
	 */
	private void release(boolean disposing)
	{
		if (!this.disposed)
		{
			this.rootStorage = null;
			this.disposed = true;
		}
	}
}
