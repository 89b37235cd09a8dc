/*
 * A value task bound to a container under a fixed encoded name.
 */
package com.aspose.email;

class ImapSimpleCommand extends ValueTask {
    public ImapSimpleCommand(TaskContainer container) {
        super(StringDecoder.decode(new byte[] {}), container);
    }
}
