package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.common.ArrayHelper;

/** 
 This object represents a MAPI object property, a property that holds
 a serialized MAPI object.
*/
public class MapiObjectProperty extends MapiProperty
{
	/** 
	 Property container object
	*/
	private final MapiPropertyContainer propertyContainer = new MapiPropertyContainer();

	/** 
	 Ole document format.
	*/
	private OleDocumentFormat oleDocumentFormat;

	/** 
	 Name of document.
	*/
	private String documentName;

	/** 
	 Initializes an instance of MapiObjectProperty based on MAPI message.
	 
	 @param message MAPI message.
	*/
	MapiObjectProperty(MapiMessage message)
	{
		this(922812429L);
		MemoryStream stream = new MemoryStream();
		message.saveAsMsgStream(stream);
		this.setRawData(stream.toArray());

		for (MapiProperty mapiProperty : message.getProperties().getValues())
		{
			this.getProperties().add(mapiProperty.getTag(), mapiProperty);
		}
		this.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
	}

	MapiObjectProperty(long propertyTag)
	{
		super(propertyTag);
	}
	/** 
	 Gets whether the object instance contains outlook message
	*/
	public final boolean isOutlookMessage()
	{
		long numtag = 1703966L;
		MapiProperty entry = this.getProperties().get_Item(numtag);
		if (entry != null)
		{
			return true;
		}
		numtag = 1703967L;
		entry = this.getProperties().get_Item(numtag);
		if (entry != null)
		{
			return true;
		}
		return this.getProperties().containsKey(269025538L);
	}

	/** 
	 Gets the mapi message object constructed from the object data.
	 @return MapiMessage object.	 
	*/
	public final MapiMessage toMapiMessage()
	{
		if ((this.getData() == null) || (getData().length == 0))
		{
			return null;
		}

		if (!this.isOutlookMessage())
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
		MapiMessageReader reader = new MapiMessageReader(new MemoryStream(this.getData()));
		try
		{
			return reader.readMessage();
		}
		finally
		{
			reader.dispose();
		}

	}

	/** 
	 Gets the property container associated with the object.
	*/
	final MapiPropertyContainer getPropertyContainer()
	{
		return this.propertyContainer;
	}

	/** 
	 Sets ole document format.
	 
	 @param value Value to set.
	*/
	final void setOleDocumentFormat(OleDocumentFormat value)
	{
		this.oleDocumentFormat = value;
	}

	/** 
	 Sets name of document.
	 
	 @param value Value to set.
	*/
	final void setDocumentName(String value)
	{
		this.documentName = value;
	}

	/** 
	 Copies the property stream content, dropping the 8 bytes at offset 24.
	*/
	final MemoryStream extractOleStream(MapiMessage message)
	{
		MapiPropertyStream mapiPropertyStream = message.getPropertyStream();
		if (mapiPropertyStream == null)
		{
			return null;
		}

		MemoryStream memoryStream = (MemoryStream) TypeCast.as(mapiPropertyStream.getContent(), MemoryStream.class);
		if (memoryStream != null)
		{
			byte[] memBuffer = memoryStream.toArray();
			byte[] newMemBuffer = new byte[memBuffer.length - 8];
			ArrayHelper.copy(Array.boxing(memBuffer), 0, Array.boxing(newMemBuffer), 0, 24);
			ArrayHelper.copy(Array.boxing(memBuffer), 32, Array.boxing(newMemBuffer), 24, memBuffer.length - 32);
			memoryStream = new MemoryStream(newMemBuffer);
		}
		return memoryStream;
	}

	/** 
	 Gets format of ole document (doc, xls, etc.).
	*/
	public final OleDocumentFormat getOleDocumentFormat()
	{
		if ((this.oleDocumentFormat == null || this.oleDocumentFormat == OleDocumentFormat.getUnknown()) && this.isOutlookMessage())
		{
			this.oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
		return this.oleDocumentFormat;
	}

	/** 
	 Gets the name of the document.
	*/
	public final String getDocumentName()
	{
		return this.documentName;
	}

	/** 
	 Looks up format information for the given file extension.
	 
	 @param fileExtension File extension.
	*/
	final MapiPropertyWriter2 lookupFormat(String fileExtension)
	{
		return OleDocumentFormatLookup.getInstance().parse(fileExtension);
	}

	/** 
	 Gets properties collection.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return getPropertyContainer().getProperties();
	}

	/** 
	 Returns a new object that is a copy of this MapiProperty object.
	 
	 @return A new object that is a copy of this MapiProperty object.
	*/
	@Override
	MapiProperty copy()
	{
		MapiObjectProperty clone = new MapiObjectProperty(getTag());
		clone.setData(getData());
		if (getProperties() != null)
		{
			getProperties().copyPropertiesTo(clone.getProperties());
		}
		clone.setOleDocumentFormat(getOleDocumentFormat());
		return clone;
	}
}
