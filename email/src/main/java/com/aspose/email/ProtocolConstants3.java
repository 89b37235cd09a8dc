/*
 * Holds two package-visible static string constants, each set once when the class is initialized.
 */
package com.aspose.email;

class ProtocolConstants3 {
    static final String tagValue = StringDecoder.a(new byte[]{});
    static final String terminator = StringDecoder.a(new byte[]{});
}
