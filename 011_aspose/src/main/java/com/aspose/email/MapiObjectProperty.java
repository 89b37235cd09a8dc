package com.aspose.email;

/** 
 Represents MAPI Object property.*/
public class MapiObjectProperty extends MapiProperty implements MapiPropertyHolder
{
	/** 
	MapiObjectProperty constructor.
	*/
	MapiObjectProperty(long tag)
	{
		// The property holds no raw data. Its content lives in the child property collection.
		super(tag, (byte[]) null);
	}
	private String documentName;
	private OleDocumentFormat oleDocumentFormat;

	private MapiPropertyCollection properties = new MapiPropertyCollection();

	/** 
	 Gets a value indicating whether this is an Outlook MapiMessage.
	
	 @return True if the properties contain a message class; otherwise, false.*/
	public boolean isOutlookMessage()
	{
		MapiProperty tmp;
		// Either the ANSI or the Unicode message-class tag is enough to count as a message.
		tmp = (MapiProperty)((properties.get_Item(MapiPropertyTag.PR_MESSAGE_CLASS) instanceof MapiProperty) ? properties.get_Item(MapiPropertyTag.PR_MESSAGE_CLASS) : null);
		if (tmp == null)
		{
			tmp = (MapiProperty)((properties.get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_W) instanceof MapiProperty) ? properties.get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_W) : null);
			if (tmp == null)
			{
				return false;
			}
		}
		return true;
	}

	/** 
	 Sets the format of the document.
	
	 @param value The value.*/
	final void setOleDocumentFormat(OleDocumentFormat value)
	{
		oleDocumentFormat = value;
	}

	/** 
	 Sets the name of the document.
	
	 @param value The document name.*/
	final void stripNulls(String value)
	{
		// The value is stored unchanged.
		documentName = value;
	}

	/** 
	 Gets format of MAPI object.
	
	 @return Document format.*/
	public OleDocumentFormat getOleDocumentFormat()
	{
		// A null or unknown format is replaced once by the Outlook message format and kept from
		// then on. Later changes to the properties do not reset it.
		if ((oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage())
		{
			oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
		return oleDocumentFormat;
	}

	/** 
	 Gets the original name of the document.
	
	 @return Document name.*/
	public String getDocumentName()
	{
		return documentName;
	}

	/** 
	 Creates the Mapi node for the Attachment.
	
	 @param attachmentName The attachment name.
	 @return The child PropertyWriter.*/
	public PropertyWriter createAttachmentMapiNode(String attachmentName)
	{
		return ElementFactory.getInstance3().createMapiNode(attachmentName);
	}

	/** 
	 Gets the MAPI properties for this <b>MapiObjectProperty</b>.
	
	 @return Collection of properties.*/
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** 
	 Sets a property for the specified tag.
	
	 @param property - A property entry.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setProperty(MapiProperty property, long containerFlags, long type)
	{
		// Only the tag is used as the key. containerFlags is ignored.
		properties.add(type, property);
	}

	/** 
	 Does nothing for a MAPI object property.
	
	 @param attachment - A property entry.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setProperty(MapiAttachment attachment, long containerFlags, long type) {
	}

	/** 
	 Does nothing for a MAPI object property.
	
	 @param recipient - A property entry.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setProperty(MapiRecipient recipient, long containerFlags, long type) {

	}

	/** 
	 Does nothing for a MAPI object property.
	
	 @param value - The object's integer value.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setProperty(long value, long containerFlags, long type) {

	}

	/** 
	 Does nothing for a MAPI object property.
	
	 @param value - The object's value.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setProperty(MapiPropertyStream value, long containerFlags, long type) {

	}

	/** 
	 Sets a property for the specified tag unless one is already present.
	
	 @param value - The object's value.
	 @param containerFlags - The container flags.
	 @param type - The object's property tag.*/
	public void setPropertySet(MapiProperty value, long containerFlags, long type) {
		// The first value stored for a tag wins, and later calls with the same tag are ignored.
		if (!properties.contains(type))
			properties.add(type, value);
	}

	/**
	 * Named-property mappings are ignored for this property type.
	 */
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage stream)
	{
	}

	public PropertyWriter createMapiNode(String compoundName) {
		return MapiNodeFactory.getInstance().createMapiNode(compoundName);
	}

	/**
	 * Returns the same collection as getProperties.
	 */
	public MapiPropertyCollection getMyProperties(){
		return properties;
	}
}
