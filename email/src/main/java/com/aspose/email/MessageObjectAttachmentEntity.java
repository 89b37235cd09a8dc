package com.aspose.email;

/** 
 Represents a attachment of a Message object.
*/
public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
	/**
	 Gets the properties of the attachment.
	*/
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	private MessageObjectPropertiesCollection properties;

	/**
	 A MessageObject that represents the contents of the attachment, if the attachment is a message object. 
	 If not, this property returns a null reference (Nothing in Visual Basic).
	 
	 Note: Either the EmbeddedMessage property or the CustomAttachmentStorageData property is set, but not both.
	 
	 @sa EmbeddedMessage
	*/
	public MessageObject getEmbeddedMessage()
	{
		return embeddedMessage;
	}

	/**
	 * Setting this clears the custom storage, so at most one of the two is non-null. Passing null
	 * clears both.
	 */
	public void setEmbeddedMessage(MessageObject value)
	{
		embeddedMessage = value;
		customAttachmentStorageData = null;
	}
	private MessageObject embeddedMessage;

	/**
	 A CustomAttachmentStorage object that represents the contents of the attachment, for custom storages.
	 If not, this property returns a null reference (Nothing in Visual Basic).
	 
	 Note: Either the EmbeddedMessage property or the CustomAttachmentStorageData property is set, but not both.
	 
	 @sa EmbeddedMessage
	*/
	public CustomAttachmentStorage getCustomAttachmentStorageData()
	{
		return customAttachmentStorageData;
	}

	/**
	 * Setting this clears the embedded message, so at most one of the two is non-null.
	 */
	public void setCustomAttachmentStorageData(CustomAttachmentStorage value)
	{
		customAttachmentStorageData = value;
		embeddedMessage = null;
	}
	private CustomAttachmentStorage customAttachmentStorageData;

	/**
	 Initializes an Attachment objects.
	*/
	public MessageObjectAttachmentEntity()
	{
		// A new attachment starts with an empty property collection.
		this.properties = new MessageObjectPropertiesCollection();
	}

	MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
	{
		// Keeps the given collection itself rather than a copy.
		this.properties = properties;
	}
}
