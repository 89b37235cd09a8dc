package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/// <summary>
/// Represent the exception occurring when object is already disposed.
/// </summary>
public class ObjectDisposedException extends AsposeException {
    /// <summary>
    /// Initializes a new instance of the ObjectDisposedException class.
    /// </summary>
    public ObjectDisposedException() {
        super("Object has been disposed.");
    }

    public ObjectDisposedException(String message) {
        super(message);
    }

    public ObjectDisposedException(String format, Object... parameters) {
        this(StringUtil.format(format, parameters));
    }

    public ObjectDisposedException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
    }
}
