/*
 * Does the same resource reading as EmbeddedResourceLoader, but passes its own class to
 * openResource and has a single path constant. readResourceBytes asks for as many bytes as the
 * stream reports in getLength, and disposes the reader in a finally block even if the read throws.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.reflection.a_2;
import com.belvovio.parser.internal.system.io.e;

class EmbeddedResourceReader {
    public static final String resourcePath = StringDecoder.decode(new byte[]{});

    public static e openResource(String resourcePath) {
        return a_2.boj().b(b.p(EmbeddedResourceReader.class), resourcePath);
    }

    public static byte[] readResourceBytes(String resourcePath) {
        e resourceStream = openResource(resourcePath);
        com.belvovio.parser.internal.c.a.e.i.n.b binaryReader =
                new com.belvovio.parser.internal.c.a.e.i.n.b(resourceStream);
        try {
            return binaryReader.b((int) resourceStream.getLength());
        } finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }
}
