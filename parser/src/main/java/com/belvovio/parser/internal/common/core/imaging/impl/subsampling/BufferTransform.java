/*
 * Maps one pixel byte array to another; IdentityTransform and the two subsamplers implement it.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

public interface BufferTransform {
    byte[] transform(byte[] data);
}
