package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
 * 
 * Initializes a new instance of the ObjectDisposedException class.
 */
public class ObjectDisposedException extends InvalidOperationException {
    private String objectName;

    private ObjectDisposedException() {

        this(null, LiteralDecryptor.decrypt(""));
    }

    /**
     * Initializes a new instance of the ObjectDisposedException class with a specified object name.
     * 
     * @param objectName The object name.
     */
    public ObjectDisposedException(String objectName) {

        this(objectName, LiteralDecryptor.decrypt(""));
    }

    public ObjectDisposedException(String message, Throwable throwable) {

        super(message, throwable);
    }

    /**
     * Initializes a new instance of the ObjectDisposedException class with a specified object name and message.
     * 
     * @param objectName The object name.
     * @param message The message.
     */
    public ObjectDisposedException(String objectName, String message) {

        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage() {
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + TextDecryptor.decrypt("")
                    + StringUtil.format(TextDecryptor.decrypt(""), new Object[]{objectName});
        } else {
            return super.getMessage();
        }
    }

    public String getObjectName() {
        return this.objectName == null ? "" : this.objectName;
    }
}
