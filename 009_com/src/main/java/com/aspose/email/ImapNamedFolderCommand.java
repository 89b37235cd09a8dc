/*
 * IMAP command whose argument text comes from r.a, given a decoded template and the folder name
 * passed through ImapNameEncoder.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class ImapNamedFolderCommand extends ImapCommand {
    public ImapNamedFolderCommand(EventedCommand parent, String name) {
        super(StringDecoder.decode(new byte[]{}), parent, r.a(StringDecoder.decode(new byte[]{}), new Object[]{ImapNameEncoder.encode(name)}));
    }
}
