package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class ObjectDisposedException2 extends InvalidOperationException2 {
    private String objectName;

    /**
     * Private, so callers must always name the object, even if the name is null.
     */
    private ObjectDisposedException2() {
        this(null, "Cannot access a disposed object.");
    }

    /**
     * Initializes a new instance of the ObjectDisposedException class with the name of the disposed object.
     *
     * @param objectName The name of the disposed object.
     */
    public ObjectDisposedException2(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    /**
     * @param objectName The name of the disposed object.
     * @param message    An error message.
     */
    public ObjectDisposedException2(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    /**
     * A message that describes the exception.
     *
     * @return The error message string.
     */
    @Override
    public String getMessage() {
        // A null or empty name leaves the base message unchanged. With name "stream", the result
        // is "Cannot access a disposed object.\nObject name: 'stream'."
        if (null == objectName || objectName.length() <= 0) {
            return super.getMessage();
        }

        return super.getMessage() + "\n" + InternalStrings.format("Object name: '{0}'.", new Object[]{objectName});
    }
}
