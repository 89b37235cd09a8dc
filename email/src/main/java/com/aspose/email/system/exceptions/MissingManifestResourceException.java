package com.aspose.email.system.exceptions;

/// <summary>
/// The exception that is thrown when the main assembly does not contain
/// the resources for the neutral culture, and they are required because a resource manager
/// was created without specifying a culture.
/// </summary>
public class MissingManifestResourceException extends SystemException {
    public MissingManifestResourceException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public MissingManifestResourceException(String message) {
        super(message);
    }

    public MissingManifestResourceException(String message, Exception inner) {
        super(message, inner);
    }
}
