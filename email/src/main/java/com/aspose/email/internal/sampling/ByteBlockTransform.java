/*
 * Contract for turning a byte block of given width and height into a result array.
 */
package com.aspose.email.internal.sampling;

public interface ByteBlockTransform
{
    byte[] transform(byte[] data, int width, int height);
}
