/*
 * Holds the state of one pending asynchronous operation. The constructor sets the source endpoint,
 * owning stream, caller state and the success and failure callbacks; count, offset, capacity,
 * buffers and completed are left for other code to fill.
 */
package com.aspose.email;

import com.aspose.email.internal.mime.ParsedMailAddress;
import com.aspose.email.internal.sockets.SmtpCommandSocket;

class PendingOperation
{
    Object state;
    SmtpCommandSocket onSuccess;
    SmtpCommandSocket onFailure;
    Endpoint source;
    ConnectionStream owner;
    int count;
    int offset;
    ParsedMailAddress[] buffers;
    boolean completed;
    int capacity;

    PendingOperation(Endpoint source, ConnectionStream owner, Object state, SmtpCommandSocket onSuccess,
                     SmtpCommandSocket onFailure)
    {
        this.source = source;
        this.owner = owner;
        this.state = state;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
