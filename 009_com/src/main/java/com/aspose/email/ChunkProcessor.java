/*
 * Abstract base whose subclasses give a kind byte, handle a ChunkListener source and create a
 * ChunkState.
 */
package com.aspose.email;

abstract class ChunkProcessor
{
    abstract byte getKind();

    public abstract void handle(ChunkListener source);

    abstract ChunkState createState();
}
