/*
 * Exception for failed cryptographic operations, built on SystemException2. The no-argument
 * constructor supplies a generic default message. The two-string constructor fills the message
 * template with the single argument through StringHelper.formatWithArgs.
 */
package com.belvovio.parser.internal.core.Exceptions.Security.Cryptography;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class CryptographicException2 extends SystemException2 {
    public CryptographicException2() {
        super("Error occurred during a cryptographic operation.");
    }

    public CryptographicException2(String s) {
        super(s);
    }

    public CryptographicException2(String s, Throwable t) {
        super(s, t);
    }

    public CryptographicException2(String message, String arg) {
        super(StringHelper.formatWithArgs(message, new Object[]{arg}));
    }
}
