/*
 * Callback given a tag context and the ByteWriter it may write tokens to.
 */
package com.aspose.email;

interface ChunkHandler {
    void handle(HtmlTagContext context, ByteWriter tokens);
}
