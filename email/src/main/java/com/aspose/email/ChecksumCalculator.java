package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The CRC of the personal storage file format (reflected polynomial 0xEDB88320, see
 * {@link ChecksumHelper}) with a given start value and a value the result is XORed with;
 * create(0, 0) gives the plain storage CRC. Text is hashed as its UTF-16LE bytes.
 */
final class ChecksumCalculator {
    private final long initial;
    private final long finalXor;

    private ChecksumCalculator(long initial, long finalXor) {
        this.initial = initial & 0xffffffffL;
        this.finalXor = finalXor & 0xffffffffL;
    }

    static ChecksumCalculator create(long initial, long finalXor) {
        return new ChecksumCalculator(initial, finalXor);
    }

    /** The CRC of the UTF-16LE bytes of the text, as an unsigned 32 bit value. */
    long compute(String text) {
        long crc = initial;
        for (byte b : text.getBytes(StandardCharsets.UTF_16LE)) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xEDB88320L : crc >>> 1;
            }
        }
        return (crc ^ finalXor) & 0xffffffffL;
    }
}
