/*
 * Holds the state of one transfer. The constructor sets the connector, logging session, caller
 * state object and read and write buffers. parts, count, offset, length and complete keep their
 * Java defaults (null, zero, false) until other code assigns them.
 */
package com.aspose.email;

import com.aspose.email.internal.m.Part;
import com.aspose.email.internal.q.DataBuffer;

class ConnectionState
{
    TransportConnector request;
    LoggingStream session;
    Object state;
    DataBuffer readBuffer;
    DataBuffer writeBuffer;
    Part[] parts;

    int count;
    int offset;
    int length;
    boolean complete;

    ConnectionState(TransportConnector request, LoggingStream session, Object state, DataBuffer readBuffer,
            DataBuffer writeBuffer)
    {
        this.request = request;
        this.session = session;
        this.state = state;
        this.readBuffer = readBuffer;
        this.writeBuffer = writeBuffer;
    }
}
