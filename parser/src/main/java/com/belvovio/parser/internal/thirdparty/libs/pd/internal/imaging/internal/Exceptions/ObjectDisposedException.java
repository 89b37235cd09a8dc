package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

/**
 * The exception that is thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException extends InvalidOperationException
{
    /**
     * Null or empty means getMessage adds no name line.
     */
    private String objectName;

    /**
     * Initializes a new instance of the {@link ObjectDisposedException} class without an object name.
     */
    private ObjectDisposedException()
    {
        // Private; passes a null object name, so the message stands alone.
        this(null, "Cannot access a disposed object.");
    }

    /**
     * Initializes a new instance of the {@link ObjectDisposedException} class with the name of the disposed object.
     * @param objectName - The name of the disposed object.
     */
    public ObjectDisposedException(String objectName)
    {
        this(objectName, "Cannot access a disposed object.");
    }

    /**
     * Initializes a new instance of the {@link ObjectDisposedException} class with a specified object name and error message.
     *
     * @param objectName - The name of the disposed object.
     * @param message    - The error message that explains the reason for the exception.
     */
    public ObjectDisposedException(String objectName, String message)
    {
        // Stored after super so getMessage can append it.
        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage()
    {
        // Null and empty names both give the bare message; any other name adds a second line
        // naming the object.
        return objectName != null && objectName.length() > 0
                ? super.getMessage() + "\n" + Strings.format("Object name: '{0}'.", objectName)
                : super.getMessage();

    }
}
