package com.aspose.email;

/**
 Represents a recipient of a Message object.
*/
public class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
	/**
	 Gets the properties of the recipient.
	*/
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	private MessageObjectPropertiesCollection properties;

	public MessageObjectRecipientEntity()
	{
		// A new recipient starts with an empty property collection, and the package constructor
		// keeps the given one as is.
		this.properties = new MessageObjectPropertiesCollection();
	}

	MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}

}
