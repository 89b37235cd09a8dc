/*
 * Passes input through unchanged, returning the same array reference without copying.
 */
package com.aspose.email.internal.sampling;

public class IdentityTransform implements ByteBlockTransform {
    @Override
    public final byte[] transform(byte[] scanRowData, int width, int height) {
        return scanRowData;
    }
}
