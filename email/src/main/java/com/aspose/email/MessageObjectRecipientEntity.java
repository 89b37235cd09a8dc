package com.aspose.email;

/**
 * Represents a class with message object property.
 */
public class MessageObjectRecipientEntity
	implements
		IMessageObjectPropertyContainer {
	private final MessageObjectPropertiesCollection properties;

	/**
	 * Gets the collection of the <see cref="MessageObjectProperty"/> objects.
	 */
	@Override
	public MessageObjectPropertiesCollection getProperties() {
		return properties;
	}

	/**
	 * Initializes a new instance of the <see cref="MessageObjectRecipientEntity"/>
	 * class.
	 */
	public MessageObjectRecipientEntity() {
		this.properties = new MessageObjectPropertiesCollection();
	}

	/**
	 * Initializes a new instance of the <see cref="MessageObjectRecipientEntity"/>
	 * class.
	 *
	 * @param prop
	 *            The properties collection.
	 */
	MessageObjectRecipientEntity(
			MessageObjectPropertiesCollection prop) {
		this.properties = prop;
	}
}
