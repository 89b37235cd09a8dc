/*
 * ResponseCommand with fixed command text; adds no behavior of its own.
 */
package com.aspose.email;

class ResponseReader extends ResponseCommand {
    public ResponseReader(ImapSession session) {
        super(ByteStringDecoder.decode(new byte[]{}), session);
    }
}
