/*
 * Wraps a Java InputStream into the library's BinaryStream type through BinaryStream.wrap.
 */
package com.belvovio.parser;

import java.io.InputStream;

class LicenseSource {
    public static com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream toBinaryStream(InputStream stream) {
        return com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream.wrap(stream);
    }
}
