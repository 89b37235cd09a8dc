package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/** Represents a MapiProperty typed Object.
 * */
public class MapiObjectProperty extends MapiProperty
{
	private final MapiPropertyContainer propertyContainer = new MapiPropertyContainer();
	private OleDocumentFormat oleDocumentFormat;
	private String documentName;

	/** Determines if the document format is outlook message. 
	 */
	public final boolean isOutlookMessage()
	{
		MapiProperty messageClassProperty;

		if ((messageClassProperty = getProperties().get_Item(0x1A001EL)) != null)
		{ // PR_MESSAGE_CLASS
			return true;
		}
		if ((messageClassProperty = getProperties().get_Item(0x1A001FL)) != null)
		{ // PR_MESSAGE_CLASS_W
			return true;
		}
		return getProperties().containsKey(0x10090102L); // PR_RTF_COMPRESSED
	}

	/** Converts the object data to a MapiMessage. 
	 
	 @return The read message, or null if there is no data.
	*/
	public final MapiMessage toMapiMessage()
	{
		if (getData() != null && getData().length != 0)
		{
			if (!isOutlookMessage())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			MapiMessageReader messageReader = new MapiMessageReader(new MemoryStream(getData()));
			try
			{
			return messageReader.readMessage();
			}
			finally
			{
				messageReader.dispose();
			}
		} return null;
	}

	/** Gets the MapiPropertyContainer. 
	 */
	final MapiPropertyContainer getPropertyContainer()
	{
		return propertyContainer;
	}

	/** Sets the Ole document format
	 
	 @param value The format of the embedded document.
	*/
	final void setOleDocumentFormat(OleDocumentFormat value)
	{
		oleDocumentFormat = value;
	}

	/** Sets the document name.
	 
	 @param value The name of the document
	*/
	final void setDocumentName(String value)
	{
		documentName = value;
	}

	/** Get the memory stream wrapped by the MAPI property stream from specified message,
	 with the 8 bytes at offset 24 removed. 
	 
	 @return The memory stream, or null if the message has no property stream.
	*/
	final MemoryStream getEmbeddedStream(MapiMessage message)
	{
		MemoryStream sourceStream = null;
		MapiPropertyStream boundStream = message.getPropertyStream();
		if (boundStream == null)
		{
			return null;
		}

		sourceStream = (MemoryStream)ResponseCodeFormatter.tryCast(boundStream.getContent(), MemoryStream.class);
		if (sourceStream != null)
		{
			byte[] sourceData = sourceStream.toArray();
			byte[] data = new byte[sourceData.length - 8];

			ArrayHelper.copy(Array.boxing(sourceData), 0, Array.boxing(data), 0, 0x18);
			ArrayHelper.copy(Array.boxing(sourceData), 0x20, Array.boxing(data), 0x18, sourceData.length - 0x20);
			sourceStream = new MemoryStream(data);
		}
		return sourceStream;
	}

	/** Gets the ole document format. 
	 */
	public final OleDocumentFormat getOleDocumentFormat()
	{
		if ((oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage())
		{
			oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
		return oleDocumentFormat;
	}

	/** Gets the name of the document. 
	 */
	public final String getDocumentName()
	{
		return documentName;
	}

	/** Looks up the node for the given key.
	 
	 @param clsid The key to look up
	 @return The found node.
	*/
	final MapiNode lookupDocumentFormat(String clsid)
	{
		return NodeFactory.getInstance().getNode(clsid);
	}

	/** Represents the MAPI property list. 
	 */
	public final MapiPropertyCollection getProperties()
	{
		return getPropertyContainer().getProperties();
	}

	/** Returns a copy of the MAPI property with its data, properties and document format.
	 
	 @return The copy of the aspose.email.MapiProperty.
	*/
	@Override
	MapiProperty deepCopy()
	{
		MapiObjectProperty mapiProperty = new MapiObjectProperty(this.getTag());
		mapiProperty.setData(this.getData());
		if (this.getProperties() != null)
		{
			this.getProperties().copyPropertiesTo(mapiProperty.getProperties());
		}
		mapiProperty.setOleDocumentFormat(this.getOleDocumentFormat());
		return mapiProperty;
	}

	/** Initializes a new instance of the MapiObjectProperty class.
	 
	 @param message The MapiMessage object from which initializes the new instance of the MapiObjectProperty class.
	*/
	MapiObjectProperty(MapiMessage message)
	{
		this(0x3701000DL); // PR_ATTACH_DATA_OBJ

		MemoryStream memorystream = new MemoryStream();
		message.saveAsMsgStream(memorystream);
		this.setRawData(memorystream.toArray());
		for (MapiProperty property : (Iterable<MapiProperty>)message.getProperties().getValues())
		{
			getProperties().add(property.getTag(), property);
		}

		this.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
	}

	/**
	 Initializes a new instance of the MapiObjectProperty class.
	 @param tag Tag of the property
	 */
	MapiObjectProperty(long tag)
	{
		super(tag);
	}
}
