/*
 * Disposable byte source that is read at absolute offsets rather than sequentially and reports its
 * total size.
 */
package com.aspose.email;

abstract class RandomAccessSource extends DisposableObject
{
    abstract int readAt(long offset, byte[] buffer, int index, int count);
    abstract long size();
}
