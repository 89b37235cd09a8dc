/*
 * A reference-counted source that subclasses read at absolute positions and whose total length
 * they report.
 */
package com.aspose.email;

abstract class RandomAccessSource extends ReferenceCounted
{
    abstract int readAt(long position, byte[] buffer, int offset, int count);

    abstract long getLength();
}
