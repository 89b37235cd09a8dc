package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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
 Represents the MAPI attachment.
*/
public class MapiAttachment extends MapiPropertyContainer
{
	private String longFileName;

	/** 
	 Attachment's unique ID.
	*/
	public String getItemId()
	{
		MapiProperty prop = getProperty(KnownPropertyList.OBJECT_URI);
		return prop != null ? prop.getString() : null;
	}

	final void setItemId(String value)
	{
		setProperty(KnownPropertyList.OBJECT_URI, value);
	}
	/** 
	 Indicates whether the attachment is inline/embedded to E-mail body.
	*/
	public boolean isInline()
	{
		if (parentItem == null)
			return false;

		return MapiPropertyWriter3.isInlineAttachment(this, parentItem);
	}
	/** 
	 Indicates whether the attachment is a reference to an external document.
	*/
	public final boolean isReference()
	{
		MapiProperty prop = this.getProperty(KnownPropertyList.ATTACH_METHOD);
		if (prop != null)
		{
			long propValue = prop.getLong();

			return (propValue == 2 || propValue == 4 || propValue == 7);
		}
		else
			return false;
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment()} class.
	*/
	MapiAttachment()
	{
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment(String, String, byte[], int)} class.
	 
	 @param itemId Item's unique ID.
	 @param attachName The file name.
	 @param attachData The file to attach.
	 @param count The attachment number.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, int count)
	{
		this(itemId, attachName, attachData, null, count);
	}

	/**
	 Initializes a new instance of the {@link #MapiAttachment(String, String, byte[], String, int)} class.

	 @param itemId Item's unique ID.
	 @param attachName The file name.
	 @param attachData The file to attach.
	 @param mediaType The MIME content type.
	 @param count The attachment number.
	 */
	MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count)
	{
		this(attachName, attachData, count, 1, false, 0);
		setItemId(itemId);

		if (!StringHelper.isNullOrEmpty(mediaType))
		{
			// set MIME tag of the attachment file (unicode variant)
			setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, com.aspose.email.internal.text.Encoding.getUnicode().encode(mediaType)));
		}

		// attachment size
		setLongProperty(236978179L, getProperties().containsKey(236978179L) ? this.getPropertyCount() : (this.getPropertyCount() + 4));
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment(String, byte[], int, int, boolean, int)} class.
	 
	 @param attachName The file name.
	 @param attachData The file to attach.
	 @param count The attachment number.
	 @param format The format of string properties.
	 @param preserveDates Whether the creation and modification dates are left unset.
	 @param codePage The code page to use for string properties.
	*/
	MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage)
	{
		this();

		this.codePage = codePage;

		initFromBytes(attachName, attachData, count, format, preserveDates);
	}

	MapiAttachment(String attachName, Stream attachData, int count, int format, boolean preserveDates, int codePage,
									boolean leaveStreamOpen)
	{
		this();

		this.codePage = codePage;

		initFromStream(attachName, attachData, count, format, preserveDates, leaveStreamOpen);
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment(String, MapiMessageItemBase, int, int, boolean, int)} class.
	 
	 @param attachName The file name.
	 @param attachMsg The parent item.
	 @param count The attachment number.
	 @param format The format of string properties.
	 @param preserveDates Whether the creation and modification dates are left unset.
	 @param codePage The code page to use for string properties.
	*/
	MapiAttachment(String attachName, MapiMessageItemBase attachMsg, int count, int format, boolean preserveDates,
								int codePage)
	{
		this();
		parentItem = attachMsg; // must be first

		this.codePage = codePage;

		initBase(attachName, count, format, preserveDates);
	}

	/** 
	 Non public constructor for internal use.
	*/
	MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format,
								boolean preserveDates)
	{
		this();
		initWithContentId(attachName, attachContentId, attachData, count, format, preserveDates);
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment(String, MapiMessage, int, int, boolean)} class.
	 
	 @param attachName The file name.
	 @param attachMsg The message attached.
	 @param count The attachment number.
	 @param format The format of string properties.
	 @param preserveDates Whether the creation and modification dates are left unset.
	*/
	MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates)
	{
		this();
		ArgumentGuard.requireNonNull(attachMsg, StringDecoder.decode(new byte[]{}));

		longFileName = attachName;

		this.codePage = attachMsg.codePage;

		initFromMessage(attachName, attachMsg, count, format, preserveDates);
	}

	/** 
	 Initializes a new instance of the {@link #MapiAttachment(ReferenceAttachment, int, int, int, boolean)} class.
	 
	 @param refAttach The reference attach.
	 @param codePage The code page to use for string properties.
	 @param count The attachment number.
	 @param format The format of string properties.
	 @param preserveDates Whether the creation and modification dates are left unset.
	*/
	MapiAttachment(ReferenceAttachment refAttach, int codePage, int count, int format, boolean preserveDates)
	{
		this();
		ArgumentGuard.requireNonNull(refAttach, StringDecoder.decode(new byte[]{}));
		this.codePage = codePage;

		initDefaults(count, format, preserveDates);
		setFileNames(refAttach.getName(), count, format);

		// override defaults: object type and attach method
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 7L);
	}

	/** 
	 Returns the file extension.
	*/
	public final String getExtension()
	{
		return tryGetPropertyString(922943518L);
	}

	/** 
	 Gets the property stream of the attachment.
	*/
	public final MapiPropertyStream getPropertyStream()
	{
		return new MapiAttachmentPropertyStream(getProperties());
	}

	/** 
	 Gets the sub-storages of the attachment.
	*/
	public final MapiPropertyCollection getSubStorages()
	{
		return getSubStorageCollection();
	}

	/** 
	 Returns the file name.
	*/
	public final String getFileName()
	{
		int cp = resolveCodePage();
		return cp > 0 ? tryGetPropertyString(923009054L, cp) : tryGetPropertyString(923009054L);
	}

	/** 
	 Returns the long file name.
	*/
	public final String getLongFileName()
	{
		int cp = resolveCodePage();
		return cp > 0 ? tryGetPropertyString(923205662L, cp) : longFileName;
	}

	/** 
	 Returns the display name.
	*/
	public final String getDisplayName()
	{
		int cp = resolveCodePage();
		return cp > 0 ? tryGetPropertyString(805371934L, cp) : tryGetPropertyString(805371934L);
	}

	/** 
	 Sets the display name.
	*/
	public final void setDisplayName(String value)
	{
		setUnicodeString(805371934L, value, this.isStoreUnicodeOk());
	}

	/** 
	 Returns the MIME tag.
	*/
	public final String getMimeTag()
	{
		return tryGetPropertyString(923664414L);
	}

	/** 
	 <br/>
	 Gets the attached data.
	
	 @return Binary content of the attached entity or <b>null </b> for embedded objects and references.
	*/
	public final byte[] getBinaryData()
	{
		return getPropertyBytes(922812674L);
	}

	/** 
	 Sets the attached data.
	
	 @param value The array of value to set.
	*/
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		setBytes(922812674L, value);
	}

	/**
	 Gets the size of attached data.

	 @return Size of the binary content of the attached entity.
	 */
	public final long getContentLength()
	{
		MapiProperty property = this.getProperties().get_Item(922812674L);

		MapiStreamProperty streamProperty = TypeHelper.castOrNull(property, MapiStreamProperty.class);
		if (streamProperty != null && !streamProperty.hasData())
		{
			long result = streamProperty.getLength();
			return result;
		}

		MapiLinkedStreamProperty objectProperty = null;
		if ((property instanceof MapiLinkedStreamProperty))
			objectProperty = (MapiLinkedStreamProperty)property;

		if (objectProperty != null)
		{
			return objectProperty.getOwner().getLength();
		}
		else
		{
			long result = property == null || (property.getData() == null) ? 0 : property.getData().length;
			return result;
		}
	}

	/**
	 Opens a stream for reading the attached data.

	 @return InputStream
	 */
	public final InputStream openRead()
	{
		Stream stream = getContentStream();

		return Stream.toJava(stream);
	}

	Stream getContentStream()
	{
		MapiProperty property = this.getProperties().get_Item(922812674L);

		MapiStreamProperty streamProperty = TypeHelper.castOrNull(property, MapiStreamProperty.class);
		if (streamProperty != null)
		{
			Stream stream = streamProperty.openStream();
			return stream;
		}

		MapiLinkedStreamProperty additionalStreamProperty = null;
		if ((property instanceof MapiLinkedStreamProperty))
			additionalStreamProperty = (MapiLinkedStreamProperty)property;

		if (additionalStreamProperty != null)
		{
			Stream stream = additionalStreamProperty.getOwner().openStream();
			return stream;
		}
		else if (property != null && (property.getData() != null))
		{
			// property data can be also already retrieved
			// so it is necessary to read if from the property
			Stream stream = new MemoryStream(property.getData(), false);
			return stream;
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Returns the dictionary with attachment content.

	 @return Dictionary with attachment content.
	 */
	public final Object getContent()
	{
		AttachmentContentDictionary result = new AttachmentContentDictionary();

		for (MapiProperty property : (IGenericCollection<MapiProperty>)getProperties().getValues())
		{
			if (!property.isIncludedInContent())
				continue;

			String propName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});

			// property type
			switch ((int) (property.getTag() & 0xffffL))
			{
				// multi-valued binary
				case 4354:
					MemoryStream partialBuffer = new MemoryStream();
					try
					{
						int index = 0;
						for (Object mvEntry : property.getMVEntries())
						{
							byte[] data = TypeHelper.castOrNull(mvEntry, byte[].class);
							if (data != null)
							{
								// Update each stream
								byte[] sizeArray = new byte[8];
								ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(data.length)), 0, Array.boxing(sizeArray), 0, 4);
								partialBuffer.write(sizeArray, 0, 8);

								// Update global stream
								result.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{propName, Integer.valueOf(index)}), new MemoryStream(data));
								index++;
							}
						}
						// Update global stream
						result.addStream(propName, new MemoryStream(partialBuffer.toArray()));
						break;
					}
					finally
					{
						if (partialBuffer != null)
							partialBuffer.dispose();
					}

				default:
					MapiGenericStreamProperty genericStream = null;
					if ((property instanceof MapiGenericStreamProperty))
						genericStream = (MapiGenericStreamProperty)property;
					MapiStreamProperty stream = null;
					if ((property instanceof MapiStreamProperty))
						stream = (MapiStreamProperty)property;

					if (genericStream != null)
					{
						result.addStream(propName, genericStream.getStream());
					}
					else if (stream != null)
					{
						MapiStreamProperty streamProperty = TypeHelper.castOrNull(property, MapiStreamProperty.class);
						if (streamProperty != null && !streamProperty.hasData())
						{
							result.addStream(propName, streamProperty.openStream());
						}
					}
					else
					{
						result.addStream(propName, new MemoryStream(property.getData()));
					}
					break;
			}
		}

		// Add MapiAttachmentPropertyStream
		MapiPropertyStream stream = new MapiAttachmentPropertyStream(this.getProperties());
		result.addItem(stream.getName(), stream.getContent());

		return result;
	}

	/** 
	 Returns the content id, or the long file name with spaces replaced by underscores.
	*/
	final String getSafeFileName()
	{
		String newName = tryGetPropertyString(923926558L);
		if (StringHelper.isNullOrEmpty(newName) && !StringHelper.isNullOrEmpty(getLongFileName()))
			newName = StringHelper.replace(getLongFileName(), " ", "_");

		return newName;
	}

	/** 
	 Gets the embedded object.
	*/
	public final MapiObjectProperty getObjectData()
	{
		MapiObjectProperty result = TypeHelper.castOrNull(properties.get_Item(922812429L), MapiObjectProperty.class);
		if (result == null)
			return null;
		return result;
	}

	/** 
	 Gets the embedded object (required).
	*/
	final MapiObjectProperty getEmbeddedObject()
	{
		MapiObjectProperty result = TypeHelper.castOrNull(properties.get_Item(922812429L), MapiObjectProperty.class);
		ArgumentGuard.requireNonNull(result, StringDecoder.decode(new byte[]{}));
		return result;
	}

	protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

	/** 
	 For internal usage only.
	*/
	final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage value)
	{
		namedPropertyMappingStorage = value;
	}

	/** 
	 Gets collection of object's named properties.
	*/
	public final MapiPropertyCollection getNamedProperties()
	{
		if (namedPropertyMappingStorage != null)
			return properties.resolveNamedProperties(namedPropertyMappingStorage);
		if (parentItem != null)
			return properties.resolveNamedProperties(parentItem.getNamedPropertyMapping());
		else
			return new MapiPropertyCollection();
	}

	final boolean isHidden()
	{
		// PidTagAttachmentHidden
		MapiProperty hiddenProperty = properties.get_Item(2147352587L);
		if (hiddenProperty == null)
			return false;

		return hiddenProperty.getBoolean();
	}

	/** 
	 Loads MapiAttachment from TNEF file.
	 
	 @param fileName Name of the tnef file.
	 @return An instance of MapiAttachment object.
	*/
	public static MapiAttachment loadFromTnef(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream tnefStream = com.aspose.email.internal.io.FileOpener.openRead(fileName);
		try
		{
			MapiAttachment result = loadFromStream(tnefStream);

			if (LicenseState.isLicensed())
				Metered.recordStreamBytes(tnefStream);
			return result;
		}
		finally
		{
			if (tnefStream != null)
				tnefStream.dispose();
		}
	}

	/** 
	 Loads MapiAttachment from TNEF stream.
	 
	 @param stream The TNEF stream.
	 @return An instance of MapiAttachment object.
	*/
	public static MapiAttachment loadFromTnef(InputStream stream)
	{
		Stream netStream = Stream.fromJava(stream);

		return loadFromStream(netStream);
	}

	static MapiAttachment loadFromStream(Stream tnefStream)
	{
		if (LicenseState.isLicensed())
			Metered.recordTransaction();

		TnefDocument doc = new TnefDocument(tnefStream);
		return doc.toMapiAttachment();
	}

	/** 
	 Saves the attachment to a TNEF file.
	 
	 @param filename The name of a file to save to.
	*/
	public final void saveToTnef(String filename)
	{
		if (filename == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = com.aspose.email.internal.io.FileOpener.create(filename);
		try
		{
			writeTnef(stream);

			if (LicenseState.isLicensed())
				Metered.recordStreamBytes(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves the attachment to a TNEF stream.
	 
	 @param stream The TNEF stream.
	*/
	public final void saveToTnef(OutputStream stream)
	{
		com.aspose.email.internal.streams.StreamFlusher.flush(new com.aspose.email.internal.streams.OutputStreamAction(stream){
			@Override
			public void execute(Stream netTnefStream)
			{
				MapiAttachment.this.saveToTnefStream(netTnefStream);
			}
		});
	}

	void saveToTnefStream(Stream netTnefStream)
	{
		if (LicenseState.isLicensed())
			Metered.recordTransaction();

		writeTnef(netTnefStream);
	}

	final void writeTnef(Stream tnefStream)
	{
		TnefDocument doc = new TnefDocument(this);
		doc.write2(tnefStream);
	}

	/** 
	 Saves the attachment to a file.
	 
	 @param filename The name of a file to save to.
	*/
	public final void save(String filename)
	{
		if (filename == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = com.aspose.email.internal.io.FileOpener.create(filename);
		try
		{
			writeContent(stream);

			if (LicenseState.isLicensed())
				Metered.recordStreamBytes(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves the attachment to a stream.
	 
	 @param stream The stream.
	*/
	public final void save(OutputStream stream)
	{
		com.aspose.email.internal.streams.StreamFlusher.flush(new com.aspose.email.internal.streams.OutputStreamAction(stream){
			@Override
			public void execute(Stream stream)
			{
				MapiAttachment.this.saveToStream(stream);
			}
		});
	}

	void saveToStream(Stream stream)
	{
		if (LicenseState.isLicensed())
			Metered.recordTransaction();

		writeContent(stream);
	}

	final void writeContent(Stream stream)
	{
		final int WINMAIL_HEADER_SIZE = 128;

		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MapiProperty property = properties.get_Item(922812674L);

		MapiLinkedStreamProperty objectProperty = null;
		if ((property instanceof MapiLinkedStreamProperty))
			objectProperty = (MapiLinkedStreamProperty)property;

		if (objectProperty != null)
		{
			objectProperty.getOwner().writeTo(stream);
		}
		else
		{
			MapiStreamProperty streamProperty = TypeHelper.castOrNull(getProperties().get_Item(922812674L), MapiStreamProperty.class);
			if (streamProperty != null && !streamProperty.hasData())
			{
				// To avoid reading large properties in memory
				Stream dataStream = streamProperty.openStream();
				try
				{
					byte[] winmailHeaderBytes = new byte[WINMAIL_HEADER_SIZE];
					int readTotal = 0, readLastPortion;
					while (readTotal < winmailHeaderBytes.length && (readLastPortion = dataStream.read(winmailHeaderBytes, readTotal, winmailHeaderBytes.length - readTotal)) != 0)
						readTotal += readLastPortion;

					boolean isWinmailHeader = (readTotal == winmailHeaderBytes.length && MimeTextUtils.isValidHeader(winmailHeaderBytes));
					if (!isWinmailHeader && readTotal > 0)
					{
						// We read WINMAIL_HEADER_SIZE bytes and we should write them to output stream
						stream.write(winmailHeaderBytes, 0, readTotal);
					}

					StreamUtil.copy(dataStream, stream);
				}
				finally
				{
					if (dataStream != null)
						dataStream.dispose();
				}

				return;
			}

			if (getBinaryData() != null)
			{
				if (MimeTextUtils.isValidHeader(getBinaryData()))
				{
					// Skip WINMAIL_HEADER_SIZE bytes
					stream.write(getBinaryData(), 128, getBinaryData().length - 128);
				}
				else
				{
					stream.write(getBinaryData(), 0, getBinaryData().length);
				}
			}
			else if (getObjectData() == null || (getEmbeddedObject().getData() == null))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				// Try get attachment binary content
				if (getEmbeddedObject().getProperties().containsKey(3L) && StringDecoder.decode(new byte[]{}).equals(getEmbeddedObject().getProperties().get_Item(3L).getName()))
				{
					stream.write(getEmbeddedObject().getProperties().get_Item(3L).getData(), 0, getEmbeddedObject().getProperties().get_Item(3L).getData().length);
				}
				else
				{
					if (getEmbeddedObject().getProperties().containsKey(5L) && StringDecoder.decode(new byte[]{}).equals(getEmbeddedObject().getProperties().get_Item(5L).getName()))
					{
						stream.write(getEmbeddedObject().getProperties().get_Item(5L).getData(), 0, getEmbeddedObject().getProperties().get_Item(5L).getData().length);
					}
					else
					{
						if (getEmbeddedObject().isOutlookMessage())
						{
							writeOutlookMessage(parentItem, stream);
						}
						else
						{
							stream.write(getEmbeddedObject().getData(), 0, getEmbeddedObject().getData().length);
						}
					}
				}
			}
		}
	}

	/** 
	 Sets the property.
	 
	 @param value The value.
	*/
	@Override
	public void setProperty(MapiProperty value)
	{
		super.setProperty(value);

		// reset filename
		if (value.getTag() == 923205662L || value.getTag() == 923205663L)
			longFileName = tryGetPropertyString(923205662L);
	}

	/** 
	 Removes the property.
	
	 @param tag The tag.
	*/
	public final void removeProperty(long tag)
	{
		getProperties().remove(tag);
	}

	@Override
	public MapiPropertyWriter createMapiNode(String key)
	{
		return ObjectNodeFactory.getInstance3().createNode(key);
	}

	private MapiMessageItemBase parentItem;

	final void setParentItem(MapiMessageItemBase value)
	{
		parentItem = value;
		if (parentItem != null)
			codePage = parentItem.getCodePage();
	}

	/** 
	 Writes the embedded Outlook message to the stream.
	 
	 @param item The parent item.
	 @param stream The stream.
	*/
	private void writeOutlookMessage(MapiMessageItemBase item, Stream stream)
	{
		MapiMessage embeddedMessage = MapiMessage.readEmbeddedMessage(getObjectData(), (Object) null);
		if (embeddedMessage != null)
		{
			boolean skipWrite = false;

			if (namedPropertyMappingStorage != null)
			{
				embeddedMessage.setNamedPropertyMapping(namedPropertyMappingStorage);
			}
			else if (item == null)
			{
				AsposeException exception = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
				exception.setOwner(StringDecoder.decode(new byte[]{}));
				if (!exception.report(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
					throw exception;
				skipWrite = true;
			}
			else
				embeddedMessage.setNamedPropertyMapping(item.getNamedPropertyMapping());

			if (!skipWrite)
				embeddedMessage.writeMsg(stream);
		}
		else
		{
			AsposeException exception = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
			exception.setOwner(StringDecoder.decode(new byte[]{}));
			if (!exception.report(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
				throw exception;
		}
	}

	private void initFromBytes(String fileName, byte[] fileData, int attachNumber, int format, boolean preserveDates)
	{
		initDefaults(attachNumber, format, preserveDates);

		// override defaults
		setFileNames(fileName, attachNumber, format);
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 1L);
		setBytes(922812674L, fileData);

		setLongProperty(236978179L, getProperties().containsKey(236978179L) ? this.getPropertyCount() : (this.getPropertyCount() + 4));
	}

	private void initFromStream(String fileName, Stream content, int attachNumber, int format, boolean preserveDates, boolean leaveStreamOpen)
	{
		initDefaults(attachNumber, format, preserveDates);

		// override defaults
		setFileNames(fileName, attachNumber, format);
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 1L);
		setProperty(new MapiStreamProperty(922812674L, content, leaveStreamOpen));

		setLongProperty(236978179L, getProperties().containsKey(236978179L) ? this.getPropertyCount() : (this.getPropertyCount() + 4));
	}

	private void initBase(String fileName, int attachNumber, int format, boolean preserveDates)
	{
		initDefaults(attachNumber, format, preserveDates);

		// override defaults
		setFileNames(fileName, attachNumber, format);
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 1L);

		setLongProperty(236978179L, getProperties().containsKey(236978179L) ? this.getPropertyCount() : (this.getPropertyCount() + 4));
	}

	private void initWithContentId(String fileName, String contentId, byte[] fileData, int attachNumber, int format, boolean preserveDates)
	{
		initReference(fileName, contentId, attachNumber, format, preserveDates);

		// override defaults
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 1L);
		setBytes(922812674L, fileData);

		setLongProperty(236978179L, getProperties().containsKey(236978179L) ? this.getPropertyCount() : (this.getPropertyCount() + 4));
	}

	final int getPropertyCount()
	{
		return getProperties().getTotalByteSize();
	}

	private void initFromMessage(String fileName, MapiMessage message, int attachNumber, int format, boolean preserveDates)
	{
		initDefaults(attachNumber, format, preserveDates);

		// override defaults
		setLongProperty(268304387L, 7L);
		setLongProperty(923074563L, 5L);
		if (fileName != null)
		{
			String shortName = null;
			if (StringHelper.endsWith(fileName, StringDecoder.decode(new byte[]{})))
			{
				shortName = StringHelper.substring(fileName, 0, fileName.length() - 4);
				setStringWithCodePage(922943518L, StringDecoder.decode(new byte[]{}), format);
			}
			else
				shortName = fileName;

			setStringWithCodePage(805371934L, shortName, format);
			setStringWithCodePage(923009054L, shortName, format);
		}

		MemoryStream messageStream = new MemoryStream();
		message.writeMsg(messageStream);
		setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, messageStream.getLength()));
		MapiObjectProperty property = new MapiObjectProperty(922812429L);
		property.setObjectData(messageStream.toArray());
		for (MapiProperty p : (IGenericCollection<MapiProperty>)message.getProperties().getValues())
		{
			if (p.isNamed() && !message.getNamedProperties().containsKey(p.getTag()))
			{
				continue;
			}

			property.getProperties().add(p.getTag(), p);
		}
		property.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
		setProperty(property);
	}

	private void initReference(String fileName, String contentId, int attachNumber, int format, boolean preserveDates)
	{
		// defaults
		setLongProperty(237043715L, attachNumber);
		setLongProperty(267649027L, 2L);
		setLongProperty(267845635L, 0L);
		setLongProperty(923467779L, 4294967295L);
		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
		setBytes(267976962L, MapiPropertyWriter3.createRecordKey(attachNumber));
		setStringWithCodePage(805371934L, fileName, format);
		setBytes(922878210L, new byte[0]);
		if (preserveDates == false)
		{
			setDateTime(805765184L, DateTime.getNow().Clone());
			setDateTime(805830720L, DateTime.getNow().Clone());
			setDateTime(2147156032L, DateTime.getNow().Clone());
			setDateTime(2147221568L, DateTime.getNow().Clone());
		}

		setLongProperty(873267203L, format == 1 ? 265849 : 134777);
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			// content identifier
			setStringWithCodePage(923926558L, contentId, format);
		}

		if (!StringHelper.isNullOrEmpty(fileName))
		{
			setStringWithCodePage(923205662L, fileName, format);
		}
	}

	private void initDefaults(int attachNumber, int format, boolean preserveDates)
	{
		// defaults
		setLongProperty(237043715L, attachNumber);
		setLongProperty(267649027L, 2L);
		setLongProperty(267845635L, 0L);
		setLongProperty(923467779L, 4294967295L);
		setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
		setBytes(267976962L, MapiPropertyWriter3.createRecordKey(attachNumber));
		if (preserveDates == false)
		{
			setDateTime(805765184L, DateTime.getNow().Clone());
			setDateTime(805830720L, DateTime.getNow().Clone());
			setDateTime(2147156032L, DateTime.getNow().Clone());
			setDateTime(2147221568L, DateTime.getNow().Clone());
		}

		setLongProperty(873267203L, format == 1 ? 265849 : 134777);
	}

	private void setFileNames(String fileName, int attachNumber, int format)
	{
		if (fileName != null && !StringDecoder.decode(new byte[]{}).equals(fileName))
		{
			setStringWithCodePage(805371934L, fileName, format);
		}

		// generate a default name from the attachment number
		if (fileName == null)
			fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(attachNumber + 1)});

		if (StringDecoder.decode(new byte[]{}).equals(fileName))
		{
			setStringWithCodePage(923009054L, StringDecoder.decode(new byte[]{}), format);
			setStringWithCodePage(923205662L, StringDecoder.decode(new byte[]{}), format);
		}
		else
		{
			setFileName(fileName, format);
		}
	}

	private void setFileName(String fileName, int format)
	{
		String[] fileNameParts = StringHelper.split(fileName, new char[]{});
		String fileExtension = fileNameParts[fileNameParts.length - 1];

		// shorten names longer than 12 characters, keeping the extension where it fits
		String shortName = fileName;
		if (fileName.length() > 12)
		{
			if (fileExtension.length() > 0 && fileExtension.length() < 12)
				shortName = StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 12 - fileExtension.length() - 1), ".", fileExtension});
			else
				shortName = StringHelper.substring(fileName, 0, 12);
		}

		longFileName = fileName;
		setStringWithCodePage(923009054L, shortName, format);
		setStringWithCodePage(923205662L, longFileName, format);
		if (fileNameParts.length > 1 && fileExtension.length() > 0)
		{
			setStringWithCodePage(922943518L, StringHelper.concat(new String[]{".", fileExtension}), format);
		}
	}

	final MapiAttachment copy()
	{
		MapiAttachment result = new MapiAttachment();
		result.parentItem = parentItem; // must be first
		result.longFileName = longFileName;

		getProperties().copyInto(result.getProperties());

		return result;
	}

	final MemoryStream toMemoryStream()
	{
		MemoryStream result = new MemoryStream();
		writeContent(result);
		return result;
	}

	final MapiMessage toMessage()
	{
		MemoryStream resultStream = new MemoryStream();
		try
		{
			writeContent(resultStream);

			return MapiMessage.loadStream(resultStream);
		}
		finally
		{
			if (resultStream != null)
				resultStream.dispose();
		}
	}

	/** 
	 For internal usage only.
	 
	 @param pd The property descriptor.
	 @return Returns the property specified identified with TAG value.
	*/
	@Override
	public MapiProperty getProperty(PropertyDescriptor pd)
	{
		MapiProperty result = getProperties().getProperty(pd);
		if (result != null)
			return result;

		if (parentItem == null)
			return null;

		return parentItem.getProperty(pd);
	}

	@Override
	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] position)
	{
		if (namedPropertyMappingStorage != null)
			return namedPropertyMappingStorage.resolveNamedProperty(property, position);
		else if (parentItem != null)
			return parentItem.resolveNamedProperty(property, position);
		return super.resolveNamedProperty(property, position);
	}

	/** 
	 Sets the property in an attachment to some value.
	 
	 @param pd The PropertyDescriptor object.
	 @param value The value to set.
	*/
	@Override
	public void setProperty(PropertyDescriptor pd, Object value)
	{
		byte[] data = PropertyDescriptor.toBytes(pd, value);

		PidLidPropertyDescriptor namedByTag = TypeHelper.castOrNull(pd, PidLidPropertyDescriptor.class);
		if (namedByTag != null)
			parentItem.setAttachmentNamedPropertyByTag(this, namedByTag.getDataType(), data, namedByTag.getLongId(), namedByTag.getPropertySetKey().getGuid());
		else if (TypeHelper.isInstance(pd, PidNamePropertyDescriptor.class))
		{
			PidNamePropertyDescriptor namedByName = (PidNamePropertyDescriptor)pd;

			parentItem.setAttachmentNamedPropertyByName(this, namedByName.getDataType(), data, namedByName.getName(), namedByName.getPropertySetInfo().getGuid());
		}
		else if (TypeHelper.isInstance(pd, PidTagPropertyDescriptor.class))
		{
			PidTagPropertyDescriptor pid = (PidTagPropertyDescriptor)pd;

			// update MV properties
			if (getProperties().containsKey(pid.getTag()))
			{
				getProperties().remove(pid.getTag());
			}
			setProperty(MapiProperty.createMapiPropertyFromBytes(pid.getTag(), data));
		}
	}

	private int resolveCodePage()
	{
		if (parentItem == null)
			return 0;

		// only for non-unicode stores with a message code page
		if (parentItem.isStoreUnicodeOk() || !parentItem.getProperties().containsKey(1072758787L))
			return 0;

		return MapiPropertyWriter3.getMessageCodePage(parentItem);
	}
}
