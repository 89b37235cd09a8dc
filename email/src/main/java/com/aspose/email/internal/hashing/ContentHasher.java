package com.aspose.email.internal.hashing;

import com.aspose.email.internal.z.HashAlgorithm;
import com.aspose.email.system.io.Stream;

/**
 * Hashes the content of a stream (SHA-1, the default hash algorithm), for telling contents apart.
 */
public final class ContentHasher extends HashAlgorithm {

    private ContentHasher() {
        super("SHA-1");
    }

    /** A hasher of the default algorithm. */
    public static ContentHasher create() {
        return new ContentHasher();
    }

    /** The hash of what is left to read in the stream (read to its end). */
    public byte[] computeHash(Stream stream) {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            transformBlock(buffer, 0, read, null, 0);
        }
        transformFinalBlock(buffer, 0, 0);
        return getHash();
    }
}
