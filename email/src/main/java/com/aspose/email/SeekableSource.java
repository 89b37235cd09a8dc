/*
 * Reference-counted byte source read at absolute positions, with a known length.
 */
package com.aspose.email;

abstract class SeekableSource extends ReferenceCounted
{
    abstract int readAt(long position, byte[] buffer, int offset, int count);

    abstract long getLength();
}
