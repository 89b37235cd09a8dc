/*
 * Declares three operations: advance, rewind and a completion check.
 */
package com.aspose.email;

interface ChunkListener
{
    boolean isComplete();
    void advance();
    void rewind();
}
