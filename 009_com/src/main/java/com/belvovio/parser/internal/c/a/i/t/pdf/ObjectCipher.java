/*
 * Holds one object's key and its usable length, and encrypts data by writing it through an
 * EncryptingStream built from them.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

public class ObjectCipher {
    private final byte[] key;
    private final int keyLength;

    ObjectCipher(byte[] key, int keyLength) {
        this.key = key;
        this.keyLength = keyLength;
    }

    /**
     * Encrypts into a temporary MemoryStream and returns its bytes. The memory stream is disposed
     * in finally even if writing throws, and data must be non-null because its length is read.
     */
    byte[] encrypt(byte[] data) {
        com.belvovio.parser.internal.io2.MemoryStream m = new com.belvovio.parser.internal.io2.MemoryStream();
        try {
            com.belvovio.parser.internal.c.a.i.t.pdf.EncryptingStream e = wrapStream(m);
            e.write(data, 0, data.length);
            return m.toArray();
        } finally {
            m.dispose();
        }
    }

    com.belvovio.parser.internal.c.a.i.t.pdf.EncryptingStream wrapStream(com.belvovio.parser.internal.io2.Stream stream) {
        com.belvovio.parser.internal.c.a.i.t.pdf.EncryptingStream result = new com.belvovio.parser.internal.c.a.i.t.pdf.EncryptingStream(stream, key, 0, keyLength);
        return result;
    }
}
