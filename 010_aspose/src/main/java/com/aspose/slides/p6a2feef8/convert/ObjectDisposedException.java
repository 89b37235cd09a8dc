/*
 * Reports use of an object after disposal, optionally naming the object. When a name is present,
 * getMessage adds it as a second line.
 */
package com.aspose.slides.p6a2feef8.convert;

public class ObjectDisposedException extends ApplicationException
{
	private static final String DISPOSED_MESSAGE = "Cannot access a disposed object.";
	private static final String OBJECT_NAME_FORMAT = "Object name: '{0}'.";
	private String objectName;

	private ObjectDisposedException()
	{
		this(null, DISPOSED_MESSAGE);
	}

	public ObjectDisposedException(String objectName)
	{
		this(objectName, DISPOSED_MESSAGE);
	}

	/**
	 * This overload leaves the object name null, so getMessage returns the message unchanged.
	 */
	public ObjectDisposedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ObjectDisposedException(String objectName, String message)
	{
		super(message);
		this.objectName = objectName;
	}

	@Override
	public String getMessage()
	{
		// A null or empty name keeps the plain base message.
		if (objectName == null || objectName.length() <= 0)
			return super.getMessage();

		return String.valueOf(super.getMessage()) + "\n" + StringUtils.format(OBJECT_NAME_FORMAT, objectName);
	}

	public String getObjectName()
	{
		return (objectName == null ? "" : objectName);
	}
}
