/*
 * A disposable random-access byte source. Subclasses fill a buffer from an absolute offset and
 * report the total length.
 */
package com.aspose.email;

abstract class PositionedReader extends DisposableBase {

    abstract int readAt(long offset, byte[] buffer, int position, int count);
    abstract long getLength();
}
