package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * The exception that is thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException2 extends InvalidOperationException2 {

    private String objectName;

    @SuppressWarnings("unused")
    private ObjectDisposedException2() {
        // Uses the same default message as the public single-argument constructor, with no object
        // name.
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
     * Initializes a new instance of the ObjectDisposedException class with the name of the disposed object and an error message.
     *
     * @param objectName The name of the disposed object.
     * @param message    The error message that indicates the reason this exception is thrown.
     */
    public ObjectDisposedException2(String objectName, String message) {
        // The object name may be null or empty; getMessage then omits it.
        super(message);
        this.objectName = objectName;
    }

    /**
     * Gets a message that describes the current exception.
     *
     * @return The error message that describes the current exception.
     */
    @Override
    public String getMessage() {
        // The object name is appended on a new line in quotes only when non-empty. For example:
        // "Cannot access a disposed object.\nObject name: 'Stream'."
        if (this.objectName != null && this.objectName.length() > 0) {
            return super.getMessage() + "\n" + StringHelper.formatWithArgs("Object name: '{0}'.", new Object[]{this.objectName});
        } else {
            return super.getMessage();
        }
    }
}
