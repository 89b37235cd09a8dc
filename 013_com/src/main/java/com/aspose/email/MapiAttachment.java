/*
 * Represents one message attachment as a collection of tagged properties. The constructors each
 * seed a default set of properties, then store raw bytes, a stream, an embedded message in
 * serialized form, or no data at all. Getters read names, MIME tag, data and flags back from that
 * collection. When the parent message's store is not Unicode-capable, the name getters pass a
 * value derived from the parent's code page. writeData picks which bytes represent the attachment;
 * save, toMemoryStream and toMapiMessage write through it, and saveToTnef goes through
 * TnefMessage. The optional parent item supplies the code page, the named-property mapping and
 * fallback property lookups.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
*
* Представляет вложение сообщения.
**/	
public class MapiAttachment extends MapiPropertyContainer 
{
	/** 
	 Длинное имя файла без сокращений.
	*/
	private String longFileName;
		
	/** 
	 Родительский элемент вложения.
	*/
	private MapiMessageItemBase parentItem;

    /**
     * Leaves the property collection empty; every other constructor calls this first, and deepCopy
     * fills the collection itself afterwards.
     */
    MapiAttachment()
	{
	}
	
	/** 
	 Creates an attachment.
	 
	 @param itemId The attachment item id
	 @param attachName The attachment name
	 @param attachData The content of the attachment.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, int cp)
	{
		// Passing a null media type means no MIME property is written.
		this(itemId, attachName, attachData, null, cp);
	}
	
	/** 
	 Creates an attachment.
	 
	 @param itemId The attachment item id
	 @param attachName The attachment name
	 @param attachData The content of the attachment.
	 @param mediaType The MIME type of the attachment.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int cp)
	{
		// Chains into the byte-array constructor with store flags 1, dates not preserved and code
		// page 0, so cachedCodePage ends up 0 while cp is what gets stored as a property value.
		this(attachName, attachData, cp, 1, false, 0);
		// Stored through OBJECT_URI after initialization, so getItemId reads it back from this
		// attachment's own collection.
		this.setItemId(itemId);
		
		if (!(StringHelper.isNullOrEmpty(mediaType)))
		{
			// The tag is one above the one getMimeTag reads. The value is stored as bytes from the
			// default encoding rather than through a string setter.
			this.setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, Encodings.getDefault().getBytes(mediaType)));
		}
		
		// initFromBytes already set this tag, so the key is present and the value becomes the
		// current total size, which now also counts the MIME and item id properties.
		setLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertyCount() : this.getPropertyCount() + 4);
	}
	
	/** 
	 Creates an attachment.
	 
	 @param attachName The attachment name
	 @param attachData The content of the attachment.
	 @param codePage A code page to use to store strings.
	*/
	MapiAttachment(String attachName, byte[] attachData, int cp, int storeFlags, boolean preserveDates, int codePage)
	{
		this();
		// Assigned before any property write in initFromBytes; the separate cp argument is the one
		// stored as property values.
		cachedCodePage = codePage;
		initFromBytes(attachName, attachData, cp, storeFlags, preserveDates);
	}
	
	MapiAttachment(String attachName, Stream attachData, int cp, int storeFlags, boolean preserveDates, int codePage)
	{
		this();
		cachedCodePage = codePage;
		// Same steps as the byte-array form, but the content goes to setStream under the same data
		// tag.
		initFromStream(attachName, attachData, cp, storeFlags, preserveDates);
	}
	
	MapiAttachment(String attachName, MapiMessageItemBase attachMsg, int cp, int storeFlags, boolean preserveDates, int codePage)
	{
		this();
		// Here the message becomes the parent rather than being embedded. The field is assigned
		// directly, so the explicit codePage is used instead of the parent's, and no data property
		// is written.
		parentItem = attachMsg;
		cachedCodePage = codePage;
		initEmpty(attachName, cp, storeFlags, preserveDates);
	}
	
	MapiAttachment(String attachName, String attachContentId, byte[] attachData, int cp, int storeFlags, boolean preserveDates)
	{
		this();			
		// Leaves cachedCodePage untouched, and initWithContentId seeds its defaults through
		// initMetadata, not initDefaults.
		initWithContentId(attachName, attachContentId, attachData, cp, storeFlags, preserveDates);
	}
	
	MapiAttachment(String attachName, MapiMessage attachMsg, int cp, int storeFlags, boolean preserveDates)
	{
		this();
		// A null message fails here, before any property is written.
		Checks.requireNonNull(attachMsg, ResourceStringDecoder.decode(new byte[]{}));
		// initFromMessage never calls setFileNames, so this assignment is what getLongFileName
		// returns when getNameLength is 0.
		this.longFileName = attachName;
		// The code page is taken from the message being embedded.
		cachedCodePage = attachMsg.cachedCodePage;
		initFromMessage(attachName, attachMsg, cp, storeFlags, preserveDates);
	}
	
	MapiAttachment(ReferenceAttachment refAttach, int codePage, int cp, int storeFlags, boolean preserveDates)
	{
		this();
		// Only the reference's name is used; the rest of the state comes from initDefaults. The
		// value 7 goes where the other initializers write 1 or 5.
		com.aspose.email.Checks.requireNonNull(refAttach, ResourceStringDecoder.decode(new byte[]{}));
		cachedCodePage = codePage;
		initDefaults(cp, storeFlags, preserveDates);
		setFileNames(refAttach.getName(), cp, storeFlags);
		setLong(268304387L, 7L);
		setLong(923074563L, 7L);
	}
	
	/** 
	 Идентификатор вложения.
	*/
	public String getItemId()
	{
		// getProperty is overridden, so when this attachment has no OBJECT_URI but a parent is
		// set, the parent's value is returned.
		MapiProperty prop = this.getProperty(KnownPropertyList.OBJECT_URI);
		return prop != null ? prop.getString() : null;
	}
	final void setItemId(String value)
	{
		this.setProperty(KnownPropertyList.OBJECT_URI, value);
	}
	
	/** 
	 Значение, указывающее является ли данное вложение встроенной частью сообщения.
	*/
	public boolean isInline()
	{
		// Without a parent, this always returns false; otherwise the decision comes from
		// MailMessageUtils, comparing against the parent.
		if (this.parentItem == null)
		{
			return false;
		}
		else
		{
			boolean bRet = MailMessageUtils.isInlineAttachment(this, this.parentItem);
			return bRet;
		}
	}
	
	/** 
	 Значение, указывающее, ссылается ли данное вложение на удалённое расположение.
	*/
	public final boolean isReference()
	{
		// Also goes through the overridden getProperty, so a missing value can come from the
		// parent.
		MapiProperty prop = this.getProperty(KnownPropertyList.ATTACH_METHOD);
		if (prop != null)
		{
			long value = prop.getLong();
			// Only the values 2, 4 and 7 count as a reference; a missing property gives false.
			return value == 2 || value == 4 || value == 7;
		}
		return false;
	}
	
	/** 
	 Расширение имени файла вложения.
	*/
	public final String getExtension()
	{
		return tryGetPropertyString(922943518L);
	}
	
	/** 
	 Список свойств вложения в виде потока.
	*/
	public final MapiPropertyStream getPropertyStream()
	{
		// Each call builds a new stream view over the live property collection.
		return new MapiAttachmentPropertyStream(this.getProperties());
	}
	
	/** 
	 Хранилища подсвойств данного вложения.
	*/
	public final MapiPropertyCollection getSubStorages()
	{
		// Returns the container's exportable properties.
		return this.getExportableProperties();
	}
	
	/** 
	 Короткое имя вложения.
	*/
	public final String getFileName()
	{
		// getNameLength is positive only when the parent's store is not Unicode-capable and the
		// parent has the 1072758787 property. It then holds the parent's code page and is passed
		// to the two-argument tryGetPropertyString; otherwise the one-argument form is used.
		int length = this.getNameLength();
		
		if (length > 0)
		{
			return tryGetPropertyString(923009054L, length);
		}
		return tryGetPropertyString(923009054L);
	}
	
	/** 
	 Длинное имя вложения.
	*/
	public final String getLongFileName()
	{
		int length = this.getNameLength();
			
		if (length > 0)
		{
			return tryGetPropertyString(923205662L, length);
		}
		// With no length, this falls back to the cached field rather than the property.
		// setProperty, setFileNameWithExtension, the message constructor and deepCopy keep that
		// field in step.
		return this.longFileName;
	}
	
	/** 
	 Отображаемое имя вложения.
	*/
	public final String getDisplayName()
	{
		int length = this.getNameLength();
		
		if (length > 0)
		{
			return tryGetPropertyString(805371934L, length);
		}
		return tryGetPropertyString(805371934L);
	}
	
	/** 
	 Устанавливает отображаемое имя вложения.
	*/
	public final void setDisplayName(String value)
	{
		// The Unicode flag comes from isStoreUnicodeOk.
		this.setStringWithUnicodeFlag(805371934L, value, this.isStoreUnicodeOk());
	}
	
	/** 
	 MIME-тип вложения.
	*/
	public final String getMimeTag()
	{	
		return tryGetPropertyString(923664414L);
	}
	
	/** 
	 Бинарное содержимое вложения.
	*/
	public final byte[] getBinaryData()
	{
		// May return null, for example for attachments built by initEmpty or initFromMessage;
		// writeData treats null as no binary data.
		return getPropertyBytes(922812674L);
	}
	/** 
	 Устанавливает бинарное содержимое вложения.
	*/
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			// Null is rejected; removeProperty on the same tag is the shown way to drop the data.
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		this.setBytes(922812674L, value);
	}
	
	/** 
	 Содержимое вложения в виде контейнера потоков его свойств.
	*/
	public final Object getContent()
	{
		// Builds a storage tree with one stream per serializable property, named by formatting its
		// tag. Multi-valued binary properties also get one sub-stream per value.
		StorageNode container = new StorageNode();
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			if (!prop.isSerializable())
			{
				continue;
			}
	
			// The full tag, type bits included, goes into the name.
			String propertyName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(prop.getTag())});
	
			// The low 16 bits select the property type; 4354 is 0x1102.
			switch ((int)(prop.getTag() & 0xFFFF))
			{
				case 4354: // PT_MV_BINARY
					MemoryStream stream = new MemoryStream();
					try
					{
						int streamIndex = 0;
						for (Object obj : prop.getMVEntries())
						{
							// Entries that are not byte arrays are skipped without advancing
							// streamIndex, so sub-stream indices stay contiguous.
							byte[] bytes = (byte[])((obj instanceof byte[]) ? obj : null);
							if (bytes == null)
							{
								continue;
							}
	
							// Each value adds an 8-byte record: its 4-byte length, then four zero
							// bytes. Values of 10 and 20 bytes give a 16-byte index stream with 10
							// and 20 at offsets 0 and 8.
							byte[] buffer = new byte[8];
							ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(buffer), 0, 4);
							stream.write(buffer, 0, 8);
	
							String streamName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{propertyName, Integer.valueOf(streamIndex)});
							container.addStream(streamName, new MemoryStream(bytes));
							streamIndex++;
						}
	
						// The index stream is added after its sub-streams, under the plain
						// property name.
						container.addStream(propertyName, new MemoryStream(stream.toArray()));
					}
					finally
					{
						// Disposed in finally, so it is released even when adding a stream throws.
						if (stream != null)
						{
							stream.dispose();
						}
					}
	
					break;
	
				default:
					// Stream-backed properties contribute their own stream; all other properties
					// wrap getData in a new memory stream.
					StreamProperty streamProp = (StreamProperty)((prop instanceof StreamProperty) ? prop : null);
					if (streamProp != null)
					{
						container.addStream(propertyName, streamProp.getStream());
					}
					else
					{
						container.addStream(propertyName, new MemoryStream(prop.getData()));
					}
	
					break;
			}
		}
	
		// Added last: one item holding the property stream over the whole collection.
		MapiAttachmentPropertyStream stream2 = new MapiAttachmentPropertyStream(this.getProperties());
		container.addItem(stream2.getName(), stream2.getContent());
	
		return container;
	}
	
	final String getSafeFileName()
	{
		// Reads the tag that initMetadata fills from the content id. When that is null or empty
		// and a long name exists, the long name is used with spaces turned into underscores, so
		// "my file.txt" becomes "my_file.txt". Null when neither exists.
		String attachName = tryGetPropertyString(923926558L);			
		if (StringHelper.isNullOrEmpty(attachName) && !StringHelper.isNullOrEmpty(getLongFileName()))
		{
			attachName = StringHelper.replace(getLongFileName(), " ", "_");
		}			
		return attachName;
	}
		
	/** 
	 Объект, хранящийся во вложении.
	*/
	public final MapiObjectProperty getObjectData()
	{
		// Reads the slot that initFromMessage fills with its MapiObjectProperty, straight from the
		// own collection with no parent fallback.
		MapiObjectProperty obj = TypeConverter.cast(super.properties.get_Item(922812429L), MapiObjectProperty.class);
		if (obj == null)
		{
			return null;
		}
		return obj;
	}
	
	final MapiObjectProperty getObjectDataChecked()
	{
		MapiObjectProperty dataProp = (MapiObjectProperty)TypeConverter.cast(super.properties.get_Item(922812429L), MapiObjectProperty.class);
		// Throws instead of returning null; writeData only calls it after getObjectData returned
		// non-null.
		com.aspose.email.Checks.requireNonNull(dataProp, ResourceStringDecoder.decode(new byte[]{}));
		return dataProp;
	}
	
	/**
	 * When set, this mapping takes precedence over the parent's in getNamedProperties,
	 * tryMapNamedProperty and writeOutlookMessage.
	 */
	protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
	/** 
	 Устанавливает хранилище соответствий именованных свойств.
	*/
	final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage value)
	{
		this.namedPropertyMappingStorage = value;
	}
	
	/** 
	 Именованные свойства вложения. Их названия отображаются на идентификаторы свойств.
	*/
	public final MapiPropertyCollection getNamedProperties()
	{
		// Precedence is this storage, then the parent's mapping. With neither, a fresh empty
		// collection is returned, not tied to this attachment.
		if (this.namedPropertyMappingStorage != null)
		{
			return super.properties.remapNamedProperties(this.namedPropertyMappingStorage);
		}
		return this.parentItem != null ? super.properties.remapNamedProperties(this.parentItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
	}
	
	final boolean isHidden()
	{
		// Read from the own collection only, so a parent's value is never used; a missing property
		// means not hidden.
		MapiProperty _isHiddenProperty = super.properties.get_Item(2147352587L);
		if (_isHiddenProperty == null)
		{
			return false;
		}
		else
		{
			return _isHiddenProperty.getBoolean();
		}
	}
	
	/** 
	 Reads TNEF file and returns extracted attachment
	*/
	public static MapiAttachment loadFromTnef(String fileName)
	{
		// Null or empty names are rejected before any file is opened.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		
		FileStream fileStream = FileHelper.openRead(fileName);
		try 
		{
			MapiAttachment result = readTnef(fileStream);
	
			// Stream usage is reported only after a successful read; an exception skips it, and
			// the file is still disposed.
			if (Metering.isEnabled())
			{
				Metered.reportStreamUsage(fileStream);
			}
			return result;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Reads TNEF stream and returns extracted attachment
	*/
	public static MapiAttachment loadFromTnef(java.io.InputStream stream)
    {
		// The Java stream is wrapped and not disposed here, so the caller keeps ownership.
		return readTnef(Stream.fromJava(stream));
    }

	static MapiAttachment readTnef(Stream inputStream)
	{
		if (Metering.isEnabled())
		{
			Metered.reportUsage();
		}
		// Parsing happens in TnefMessage's constructor; the attachment is then taken from the
		// parsed message.
		TnefMessage tnef = new TnefMessage(inputStream);
	
		return tnef.getMapiAttachment();
	}

	/** 
	 Сохраняет вложение в формате TNEF.
	*/
	public final void saveToTnef(String filename)
	{
		// Only null is checked here, while loadFromTnef also rejects empty names.
		if (filename == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
	
		FileStream fileStream = FileHelper.openWrite(filename);
		try 
		{
			writeTnefData(fileStream);
			if (Metering.isEnabled())
			{
				Metered.reportStreamUsage(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Сохраняет вложение в формате TNEF.
	*/
	public final void saveToTnef(OutputStream stream)
	{
		// The callback receives a writable library stream for the Java stream and writes the TNEF
		// form into it.
		DeferredWriter.write(new StreamCallback(stream) { @Override public void invoke(Stream writableStream) { MapiAttachment.this.writeTnefWithMetering(writableStream); }});
    }

	void writeTnefWithMetering(Stream writableStream)
	{
		if (Metering.isEnabled())
		{
			Metered.reportUsage();
		}
		writeTnefData(writableStream);
	}
	
	final void writeTnefData(Stream stream)
	{
		// A fresh TnefMessage is built from this attachment on every call.
		TnefMessage tnef = new TnefMessage(this);
		tnef.writeTo(stream);
	}
	
	/** 
	 Сохранение бинарных данных вложения в файле.
	*/
	public final void save(String filename)
	{
		if (filename == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
	
		FileStream fileStream = FileHelper.openWrite(filename);
		try 
		{
			writeData(fileStream);
			if (Metering.isEnabled())
			{
				Metered.reportStreamUsage(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Сохранение бинарных данных вложения в Java потоке байтов.
	*/
	public final void save(OutputStream stream)
	{
		DeferredWriter.write(new StreamCallback(stream) { @Override public void invoke(Stream writableStream) { MapiAttachment.this.writeWithMetering(writableStream); }});
    }
	
	void writeWithMetering(Stream writableStream)
	{
		if (Metering.isEnabled())
		{
			Metered.reportUsage();
		}
		writeData(writableStream);
	}
	
	/**
	 * Picks a source in fixed order: an EmptyDataProperty in the data slot, then the binary data,
	 * then object data. With none of these it throws.
	 */
	final void writeData(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
	
		MapiProperty tempObj =  this.properties.get_Item(922812674L);
		EmptyDataProperty prop = (EmptyDataProperty)((tempObj instanceof EmptyDataProperty) ? tempObj : null);
	
		if (prop != null)
		{
			// The placeholder's parent writes itself, so no bytes come from this attachment's own
			// data.
			prop.getParent().writeTo(stream);
		}
		else if (this.getBinaryData() != null)
		{
			// When the data starts with a header that TextCodec accepts, the first 128 (0x80)
			// bytes are skipped, so 1000 bytes of data produce 872 written bytes.
			if (TextCodec.isValidHeader(this.getBinaryData()))
			{
				stream.write(this.getBinaryData(), 0x80, this.getBinaryData().length - 128);
			}
			else
			{
				stream.write(this.getBinaryData(), 0, this.getBinaryData().length);
			}
		}
		else if (this.getObjectData() != null && this.getObjectDataChecked().getData() != null)
		{
			// Object data is checked in order: sub-property 3 with a matching name, then
			// sub-property 5 with a matching name, then an embedded message, and last the raw
			// object bytes.
			if (this.getObjectDataChecked().getProperties().containsKey(3L) && ResourceStringDecoder.decode(new byte[]{}).equals(this.getObjectDataChecked().getProperties().get_Item(3L).getName()))
			{
				stream.write(this.getObjectDataChecked().getProperties().get_Item(3L).getData(), 0, this.getObjectDataChecked().getProperties().get_Item(3L).getData().length);
			}
			else if (this.getObjectDataChecked().getProperties().containsKey(5L) && ResourceStringDecoder.decode(new byte[]{}).equals(this.getObjectDataChecked().getProperties().get_Item(5L).getName()))
			{
				stream.write(this.getObjectDataChecked().getProperties().get_Item(5L).getData(), 0, this.getObjectDataChecked().getProperties().get_Item(5L).getData().length);
			}
			else if (this.getObjectDataChecked().isOutlookMessage())
			{
				// The parent is passed so the embedded message can borrow its named-property
				// mapping.
				this.writeOutlookMessage(this.parentItem, stream);
			}
			else
			{
				stream.write(this.getObjectDataChecked().getData(), 0, this.getObjectDataChecked().getData().length);
			}
		}
		else
		{
			// Reached when there is no placeholder, no binary data and no object data with data.
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Заменить свойство с заданным идентификатором. 
	 
	 @param value Новое свойство.
	*/
	@Override
	public void setProperty(MapiProperty value)
	{
		super.setProperty(value);
		// Either tag variant, 923205662 or 923205663, refreshes the cached long name, always read
		// back through the 923205662 string.
		if (value.getTag() == 923205662L || value.getTag() == 923205663L)
		{
			this.longFileName = tryGetPropertyString(923205662L);
		}
	}
	
	/** 
	 Удалить свойство с заданным идентификатором.
	*/
	public final void removeProperty(long tag)
	{
		// Removes only from the own collection and leaves the cached long name as it was.
		this.getProperties().remove(tag);
	}

	@Override
	public PropertyWriter createMapiNode(String key)
	{
		// Nodes come from a shared factory instance.
		return NodeFactory2.getInstance().createNode(key);
	}
	
	/** 
	 Устанавливает родительский объект данного вложения.
	*/
	final void setParentItem(MapiMessageItemBase value)
	{
		// The code page follows a non-null parent; clearing the parent keeps the last
		// cachedCodePage.
		this.parentItem = value;
		if (parentItem != null)
			cachedCodePage = parentItem.getCodePage();
	}
	
	private void writeOutlookMessage(MapiMessageItemBase item, Stream stream)
	{
		boolean isError = false;
		// A null result leads to the exception path at the end of this method.
		MapiMessage innerMsg = MapiMessage.readEmbeddedMessage(this.getObjectData(), (Object) null);
		if (innerMsg != null)
		{
			// Mapping precedence is this attachment's storage, then the parent's, as in
			// getNamedProperties.
			if (this.namedPropertyMappingStorage != null)
			{
				innerMsg.setNamedPropertyMapping(this.namedPropertyMappingStorage);
			}
			else if (item == null)
			{
				// With no mapping and no parent, an exception is built. If tryIgnore suppresses
				// it, isError skips the save and nothing is written.
				AsposeException ex = new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
				ex.setContext(ResourceStringDecoder.decode(new byte[]{}));
				if (!ex.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
				{
					throw ex;
				}
				isError = true;
			}
			else
			{
				innerMsg.setNamedPropertyMapping(item.getNamedPropertyMapping());
			}
	
			if (!isError)
			{
				// Written as a complete message stream into the caller's stream.
				innerMsg.saveAsMsgStream(stream);
			}
		}
		else
		{
			AsposeException ex = new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
			ex.setContext(ResourceStringDecoder.decode(new byte[]{}));
			if (!ex.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
			{
				throw ex;
			}
		}
	}
	
	private void initFromBytes(String attachName, byte[] attachData, int cp, int storeFlags, boolean preserveDates)
	{
		// Order matters: defaults, names, the two method values, then the data. The size value
		// comes last so that it reflects every earlier property.
		initDefaults(cp, storeFlags, preserveDates);
		setFileNames(attachName, cp, storeFlags);
		setLong(268304387L, 7L);
		setLong(923074563L, 1L);
		setBytes(922812674L, attachData);
		// The defaults do not include 236978179, so on first init the total size plus 4 is stored;
		// a total of 120 gives 124.
		setLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertyCount() : this.getPropertyCount() + 4);
	}
	
	private void initFromStream(String attachName, Stream attachData, int cp, int storeFlags, boolean preserveDates)
	{
		initDefaults(cp, storeFlags, preserveDates);
		setFileNames(attachName, cp, storeFlags);
		setLong(268304387L, 7L);
		setLong(923074563L, 1L);
		setStream(922812674L, attachData);
		setLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertyCount() : this.getPropertyCount() + 4);
	}
	
	private void initEmpty(String attachName, int cp, int storeFlags, boolean preserveDates)
	{
		initDefaults(cp, storeFlags, preserveDates);
		setFileNames(attachName, cp, storeFlags);
		setLong(268304387L, 7L);
		setLong(923074563L, 1L);

		// Same as initFromBytes but with no data property, so writeData will fall through to its
		// exception unless data is added later.
		setLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertyCount() : this.getPropertyCount() + 4);
	}
	
	private void initWithContentId(String attachName, String attachContentId, byte[] attachData, int cp, int storeFlags, boolean preserveDates)
	{
		// Uses initMetadata in place of initDefaults and setFileNames: display and long names come
		// straight from attachName, with no short name, no extension and no 924057603 value.
		initMetadata(attachName, attachContentId, cp, storeFlags, preserveDates);

		setLong(268304387L, 7L);
		setLong(923074563L, 1L);
		setBytes(922812674L, attachData);

		setLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertyCount() : this.getPropertyCount() + 4);
	}
	
	final int getPropertyCount()
	{
		// Returns the collection's total size, not its entry count; the init methods store this at
		// 236978179.
		return this.getProperties().getTotalSize();
	}
	
	private void initFromMessage(String attachName, MapiMessage attachMsg, int cp, int storeFlags, boolean preserveDates)
	{
		// No setFileNames call here, so names are written by the block below and the cached long
		// name comes from the constructor.
		initDefaults(cp, storeFlags, preserveDates);

		setLong(268304387L, 7L);
		setLong(923074563L, 5L);

		if (attachName != null)
		{
			String fileName = attachName;
			String fileExtension = null;
			// When the name ends with the decoded four-character suffix, that suffix is cut off
			// and stored as the extension, so a 10-character name keeps its first 6 characters.
			if (StringHelper.endsWith(attachName, ResourceStringDecoder.decode(new byte[]{})))
			{
				fileName = StringHelper.substring(attachName, 0, attachName.length() - 4);
				fileExtension = ResourceStringDecoder.decode(new byte[]{});
				setStringWithFlag(922943518L, fileExtension, storeFlags);
			}
	
			setStringWithFlag(805371934L, fileName, storeFlags);
			setStringWithFlag(923009054L, fileName, storeFlags);
		}
	
		// The value at 236978179 here is the serialized message's byte length, not the collection
		// size used by the other initializers.
		MemoryStream memStream = new MemoryStream();
		attachMsg.saveAsMsgStream(memStream);
		setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, memStream.getLength()));
	
		MapiObjectProperty objProp = new MapiObjectProperty(922812429L);
		objProp.setData(memStream.toArray());
	
		// Non-named properties are always copied; named ones only when the message's
		// named-property collection holds their tag.
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) attachMsg.getProperties().getValues())
		{
			if (prop.isNamed())
			{
				if (!attachMsg.getNamedProperties().containsKey(prop.getTag()))
				{
					continue;
				}
			}
	
			objProp.getProperties().add(prop.getTag(), prop);
		}
	
		// The format is set before the property is stored.
		objProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
		setProperty(objProp);
	}

	private void initMetadata(String attachName, String attachContentId, int cp, int storeFlags, boolean preserveDates)
	{
		// Same defaults as initDefaults, minus the 924057603 value.
		setLong(237043715L, cp);
		setLong(267649027L, 2L);
		setLong(267845635L, 0L);
		// 4294967295 is 0xFFFFFFFF, all 32 bits set.
		setLong(923467779L, 4294967295L);
	
		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
	
		// cp is stored twice: as a long and as bytes from longToBytes.
		setBytes(267976962L, MailMessageUtils.longToBytes(cp));
	
		setStringWithFlag(805371934L, attachName, storeFlags);
		setBytes(922878210L, new byte[0]);
	
		// With preserveDates true, the four date properties stay unset. Otherwise each gets its
		// own DateTime.getNow call, so the values can differ slightly.
		if (!preserveDates)
		{
			setDateTime(805765184L, DateTime.getNow().Clone());
			setDateTime(805830720L, DateTime.getNow().Clone());
			setDateTime(2147156032L, DateTime.getNow().Clone());
			setDateTime(2147221568L, DateTime.getNow().Clone());
		}
	
		// storeFlags 1 selects 265849; any other value selects 134777.
		setLong(873267203L, storeFlags == 1 ? 265849 : 134777);
	
		if (!StringHelper.isNullOrEmpty(attachContentId))
		{
			setStringWithFlag(923926558L, attachContentId, storeFlags);
		}		
		if (!StringHelper.isNullOrEmpty(attachName))
		{
			setStringWithFlag(923205662L, attachName, storeFlags);
		}
	}
	/** 
	 Заполнить свойства MapiAttachment нужной информацией по умолчанию
	*/
	private void initDefaults(int cp, int storeFlags, boolean preserveDates)
	{
		setLong(237043715L, cp);
	
		setLong(267649027L, 2L);
		setLong(267845635L, 0L);

		setLong(923467779L, 4294967295L);
		setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
		setBytes(267976962L, MailMessageUtils.longToBytes(cp));
	
		if (!preserveDates)
		{
			setDateTime(805765184L, DateTime.getNow().Clone());
			setDateTime(805830720L, DateTime.getNow().Clone());
			setDateTime(2147156032L, DateTime.getNow().Clone());
			setDateTime(2147221568L, DateTime.getNow().Clone());
		}
	
		setLong(873267203L, storeFlags == 1 ? 265849 : 134777);
	}
	
	private void setFileNames(String attachName, int cp, int storeFlags)
	{
		// The display name is skipped for null and for the decoded special name.
		if ((attachName != null && !ResourceStringDecoder.decode(new byte[]{}).equals(attachName)))
		{
			setStringWithFlag(805371934L, attachName, storeFlags);
		}
	
		if (attachName == null)
		{
			// A null name is built from cp + 1, so a cp of 2 formats the number 3.
			attachName = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(cp + 1)});
		}
	
		// The special name gets fixed short and long names, skipping truncation and extension
		// handling.
		if (ResourceStringDecoder.decode(new byte[]{}).equals(attachName))
		{
			setStringWithFlag(923009054L, ResourceStringDecoder.decode(new byte[]{}), storeFlags);
			setStringWithFlag(923205662L, ResourceStringDecoder.decode(new byte[]{}), storeFlags);
		}
		else
		{
			setFileNameWithExtension(attachName, storeFlags);
		}
	}
	
	private void setFileNameWithExtension(String fileName, int storeFlags)
	{
		String[] names = StringHelper.split(fileName, new char[]{});
		// The last split part is taken as the extension; if the name does not split, that part is
		// the whole name.
		String extension = names[names.length - 1];
		String shortFileName;
		// Names of 12 characters or fewer are kept as the short name. Longer ones are cut to 12,
		// keeping the extension when it is 1 to 11 characters long. With a 20-character name and
		// extension "pdf", the first 8 characters plus ".pdf" give 12.
		if (fileName.length() > 12)
		{
			if (extension.length() > 0 && extension.length() < 12)
			{
				shortFileName = StringHelper.concat(new String[] { StringHelper.substring(fileName, 0, 12 - extension.length() - 1), ".", extension});
			}
			else
			{
				shortFileName = StringHelper.substring(fileName, 0, 12);
			}
		}
		else
		{
			shortFileName = fileName;
		}
			
		this.longFileName = fileName;

		setStringWithFlag(923009054L, shortFileName, storeFlags);
		setStringWithFlag(923205662L, this.longFileName, storeFlags);
	
		// The extension property needs at least two split parts and a non-empty last part, and is
		// stored with a leading dot.
		if (names.length > 1)
		{
			if (extension.length() > 0)
				setStringWithFlag(922943518L, StringHelper.concat(new String[] { ".", extension}), storeFlags);
		}
	}
	
	final MapiAttachment deepCopy()
	{
		// The parent reference is shared, not duplicated. namedPropertyMappingStorage is left null
		// on the copy, so its named lookups go through the parent.
		MapiAttachment copy = new MapiAttachment();
		copy.parentItem = this.parentItem;
		copy.longFileName = this.longFileName;
	
		this.getProperties().copyPropertiesTo(copy.getProperties());
	
		return copy;
	}
	
	final MemoryStream toMemoryStream()
	{
	 	// The caller owns the returned stream and must dispose it.
	 	MemoryStream stream = new MemoryStream();
	 	writeData(stream);
	 	return stream;
	 }

	 final MapiMessage toMapiMessage()
	 {
	 	// Parsed from the bytes writeData produced; the stream is disposed after parsing, whether
	 	// it succeeds or fails.
	 	MemoryStream stream = new MemoryStream();
		try
		{
			writeData(stream);
			return MapiMessage.readMessageFromStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	 }
	
	@Override 
	public MapiProperty getProperty(PropertyDescriptor pd)
	{
		// The own collection wins; a parent, if present, answers for missing properties.
		MapiProperty prop = this.getProperties().getProperty(pd);
		if (prop != null)
		{
			return prop;
		}
		
		if (this.parentItem == null)
		{
			return null;
		}
		else
		{
			return this.parentItem.getProperty(pd);
		}
	}
	
	@Override
	boolean tryMapNamedProperty(MapiProperty prop, MapiNamedProperty[] namedProperty)
	{
		// Precedence is this attachment's mapping storage, then the parent, then the base
		// container.
		return this.namedPropertyMappingStorage != null ? this.namedPropertyMappingStorage.tryMapNamedProperty(prop, namedProperty) : this.parentItem != null ? this.parentItem.tryMapNamedProperty(prop, namedProperty) : super.tryMapNamedProperty(prop, namedProperty);
	}
		
	@Override 
	public void setProperty(PropertyDescriptor pd, Object value)
	{
		// The value is encoded once. PidLid and PidName descriptors are handed to the parent, so
		// those two kinds need a parent to be set; PidTag descriptors are stored locally.
		byte[] data = PropertyDescriptor.createPropertyFor(pd, value);
		PidLidPropertyDescriptor pld = TypeConverter.cast(pd, PidLidPropertyDescriptor.class);
		if (pld != null)
		{
			this.parentItem.setAttachmentBinaryPropertyById(this, pld.getDataType(), data, pld.getLongId(), pld.getPropertySetHandle().getId());
		}
		else if (TypeConverter.isInstanceOf(pd, PidNamePropertyDescriptor.class))
		{
			PidNamePropertyDescriptor pnpd = (PidNamePropertyDescriptor)pd;
			this.parentItem.setAttachmentNamedBinaryProperty(this, pnpd.getDataType(), data, pnpd.getName(), pnpd.getPropertySetHolder().getId());
		}
		else if (TypeConverter.isInstanceOf(pd, PidTagPropertyDescriptor.class))
		{
			PidTagPropertyDescriptor ptpd = (PidTagPropertyDescriptor)pd;
			if (this.getProperties().containsKey(ptpd.getTag()))
			{
				// The old entry is removed before the new bytes are added under the same tag.
				this.getProperties().remove(ptpd.getTag());
			}
			this.setProperty(MapiProperty.createMapiPropertyFromBytes(ptpd.getTag(), data));
		}
	}

	private int getNameLength()
	{
		// Without a parent, the name getters use their default forms.
		if (parentItem == null)
			return 0;

		// Only non-Unicode stores with an explicit message code page need it.
		if (!parentItem.isStoreUnicodeOk() && parentItem.getProperties().containsKey(1072758787L))
			return MailMessageUtils.getCodePage(parentItem);
		else
			return 0;
	}
}
