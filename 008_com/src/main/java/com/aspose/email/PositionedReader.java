package com.aspose.email;

abstract class PositionedReader extends ReferenceCounter {

    abstract int readAt(long offset, byte[] buffer, int position, int count);
    abstract long getLength();
}
