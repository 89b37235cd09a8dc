/*
 * Abstract byte source read at absolute positions, with known length.
 */
package com.aspose.email;

abstract class RandomAccessSource extends AbstractDisposable
{
    abstract int readAt(long position, byte[] buffer, int offset, int length);

    abstract long length();
}
