/*
 * Models a message element as a JSON element that owns a properties block and reaches its typed
 * child sections by key. Each getter looks up a child with getElement under an ElementKeys
 * constant and casts it to the section type. toString writes an opening line, then the settings,
 * then the properties, then a closing line.
 */
package com.aspose.email;

/** 
 Represents a message element with its properties and child sections.
 
*/
class MapiMessageObject extends JsonElement
{
	/**
	 * Starts as an empty block, so the first two constructors never leave it null.
	 */
	private PropertiesElement properties = new PropertiesElement();
	
	public PropertiesElement getProperties()
	{
		return properties;
	}

	public HeaderSectionElement getHeaderSection()
	{
		// A child stored under this key with another type makes the cast throw ClassCastException.
		return (HeaderSectionElement)getElement(ElementKeys.HEADER_SECTION);
	}

	public BodyElement getBody()
	{
		return (BodyElement)getElement(ElementKeys.BODY);
	}

	public RecipientTableElement getRecipientTable()
	{
		return (RecipientTableElement)getElement(ElementKeys.RECIPIENT_TABLE);
	}

	public AttachmentTableElement getAttachmentTable()
	{
		return (AttachmentTableElement)getElement(ElementKeys.ATTACHMENT_TABLE);
	}

	public StorageElement getStorage()
	{
		return (StorageElement)getElement(ElementKeys.STORAGE);
	}

	public PropertyListElement getPropertyList()
	{
		return (PropertyListElement)getElement(ElementKeys.PROPERTY_LIST);
	}

	public NamedPropertiesElement getNamedProperties()
	{
		return (NamedPropertiesElement)getElement(ElementKeys.NAMED_PROPERTIES);
	}

	public ExtendedDataElement getExtendedData()
	{
		return (ExtendedDataElement)getElement(ElementKeys.EXTENDED_DATA);
	}

	public SubObjectElement getSubObject()
	{
		return (SubObjectElement)getElement(ElementKeys.SUB_OBJECT);
	}

	public MessageClassElement getMessageClass()
	{
		return (MessageClassElement)getElement(ElementKeys.MESSAGE_CLASS);
	}

	public MapiMessageObject()
	{
		super(typeName);
		// Only the no-argument constructor adds LocalDateProperty to the settings.
		getSettings().add(new LocalDateProperty());
	}

	public MapiMessageObject(ElementReference backReference)
	{
		super(typeName, backReference);
	}

	public MapiMessageObject(ElementReference backReference, PropertiesElement properties)
	{
		super(typeName, backReference);
		// Keeps the caller's instance in place of the default block, so both share it.
		this.properties = properties;
	}

	@Override
	public String toString()
	{
		com.aspose.email.internal.text.ItemTarget writer;
		(writer = new com.aspose.email.internal.text.ItemTarget()).append(this.prefix).appendChar(':').append(getName()).append(CsvUtil.DEFAULT_TEXT);

		writer.appendObject(getSettings());

		writer.appendObject(this.getProperties()); // properties come before the closing line

		writer.append(this.infix).appendChar(':').append(this.getName()).append(CsvUtil.DEFAULT_TEXT);

		return writer.toString();
	}
}
