/*
 * Exception for GIF extension errors that carries only a message text.
 */
package com.aspose.email.internal.gif;

class ExtensionException extends com.aspose.email.system.exceptions.Exception {
    public ExtensionException(String message) {
        super(message);
    }
}
