/*
 * Wraps ImapSelectCommand2 for a request, passing the name encoded by MailboxNameCodec.
 */
package com.aspose.email;

class NamedResourceRequest extends ImapSelectCommand2 {
    public NamedResourceRequest(CompletableRequest request, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), request, MailboxNameCodec.encode(name));
    }

}
