/*
 * Signals a code page whose Encoding cannot be created.
 */
package com.aspose.email;

class EncodingUnavailableException extends CodePageNotSupportedException {
    public EncodingUnavailableException(int codePage, String name) {
        super(codePage, name);
    }
}
