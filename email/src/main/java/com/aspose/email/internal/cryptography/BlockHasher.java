package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.crypto3.CipherTransform;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Feeds data to a hash in whole blocks of blockSize bytes, keeping the remainder until more data
 * comes; hashFinal hands the remainder on as the final block, which completes the hash.
 */
public class BlockHasher {
    private final CipherTransform transform;
    private final byte[] block;
    private int blockCount;

    public BlockHasher(CipherTransform transform, int blockSize) {
        this.transform = transform;
        this.block = new byte[blockSize];
    }

    /** Drops any buffered data. */
    public void initialize() {
        java.util.Arrays.fill(block, (byte) 0);
        blockCount = 0;
    }

    public void hashData(byte[] data) {
        hashCore(data, 0, data.length);
    }

    public void hashCore(byte[] data, int offset, int length) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // top up the buffered block first
        int n = Math.min(block.length - blockCount, length);
        System.arraycopy(data, offset, block, blockCount, n);
        blockCount += n;
        if (blockCount < block.length) {
            return;
        }
        transform.transformBlock(block, 0, block.length, null, 0);
        // then whole blocks straight from the data, and keep what is left
        while (length - n >= block.length) {
            transform.transformBlock(data, offset + n, block.length, null, 0);
            n += block.length;
        }
        blockCount = length - n;
        System.arraycopy(data, offset + n, block, 0, blockCount);
    }

    /** Hands on the buffered remainder as the final block; the hash's output is then ready. */
    public void hashFinal() {
        transform.transformCopy(block, 0, blockCount);
        initialize();
    }
}
