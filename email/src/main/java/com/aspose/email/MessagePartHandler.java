/*
 * Exposes a message part's chunk header, readable and replaceable, plus its flags.
 */
package com.aspose.email;

interface MessagePartHandler
{
    ChunkDescriptor getHeader();

    void setHeader(ChunkDescriptor value);

    int getFlags();
}
