/*
 * Subtype for cryptographic format errors. The no-argument constructor implicitly calls the
 * parent's no-argument constructor, so it gets the generic cryptographic default message.
 */
package com.belvovio.parser.internal.core.Exceptions.Security.Cryptography;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class CryptographicFormatException extends CryptographicException2 {
    public CryptographicFormatException() {
    }

    public CryptographicFormatException(String s) {
        super(s);
    }
}
