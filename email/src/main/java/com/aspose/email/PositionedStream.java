/*
 * Stream view with a position, seeking, a length and a copy operation.
 */
package com.aspose.email;

interface PositionedStream {
    int getPosition();
    void seek(long offset);
    PositionedStream copy();
    long getLength();
}
