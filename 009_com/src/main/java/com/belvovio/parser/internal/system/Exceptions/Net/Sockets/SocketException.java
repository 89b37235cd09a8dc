/*
 * Socket exception identified by an integer error code; its message text is produced by the parent
 * FormattedMessageException from that code.
 */
package com.belvovio.parser.internal.system.Exceptions.Net.Sockets;

import com.belvovio.parser.internal.compat.shared.interop.system.Exceptions.ComponentModel.FormattedMessageException;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * System class for socket Exception
 */
@Attribute2
public class SocketException extends FormattedMessageException {

    public SocketException() {
        // Without a code, this fixed value is used; the int cast keeps its 32-bit pattern, which
        // makes it a negative int.
        super((int) 0x80004005);
    }

    public SocketException(int error) {
        super(error);
    }

    public SocketException(int error, String message) {
        super(error, message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
