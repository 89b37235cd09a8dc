/*
 * Abstract base that passes both buffer sizes unchanged to Node2.
 */
package com.aspose.email;

abstract class BufferedBase extends Node2
{
    protected BufferedBase(int bufferSize, int temporaryBufferSize)
    {
        super(bufferSize, temporaryBufferSize);
    }
}
