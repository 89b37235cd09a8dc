/*
 * Invalid-operation error for use of a disposed object. It can record the object's name and add it
 * as a second line of the message.
 */
package com.aspose.email.system.exceptions;


public class ObjectDisposedException extends InvalidOperationException {

	private String objectName;

	/**
	 * Private, so every caller must supply an object name or a message.
	 */
	private ObjectDisposedException() {
		this(null, "Cannot access a disposed object.");
	}

	/**
	 * The single argument is the object name, not a message; the default disposed-object text is
	 * used as the message.
	 */
	public ObjectDisposedException(String objectName) {
		this(objectName, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String message, Throwable innerException) {
		// This constructor leaves objectName null, so no name line is added.
		super(message, innerException);
	}

	public ObjectDisposedException(String objectName, String message) {
		super(message);

		this.objectName = objectName;
	}

	@Override
	public String getMessage() {
		// For example, name "stream" gives "Cannot access a disposed object.\nObject name:
		// 'stream'.". An empty name adds nothing.
		if (objectName != null && objectName.length() > 0)
			return super.getMessage() + "\n"
					+ Strings.format("Object name: '{0}'.", new Object[]{objectName});
		else
			return super.getMessage();
	}

	public String getObjectName() {
		// Returns an empty string instead of null, so callers never receive null.
		if (objectName == null)
			return "";
		else
			return objectName;
	}
}
