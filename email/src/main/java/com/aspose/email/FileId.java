package com.aspose.email;

/**
 * The two signature bytes that open an archive header.
 */
class FileId {
    private final byte[] signature = new byte[2];

    FileId(byte[] buffer, int offset) {
        System.arraycopy(buffer, offset, signature, 0, signature.length);
    }
}
