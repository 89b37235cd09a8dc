/*
 * Contract for a stream that reports available bytes and total length and can seek.
 */
package com.aspose.email;

interface SeekableStream
{
    int available();

    long getLength();

    void seek(long position);
}
