/*
 * An ImapCommand tied to a fixed command string and the given completable operation.
 */
package com.aspose.email;

class ImapSimpleOperation extends ImapCommand
{
    public ImapSimpleOperation(CompletableImapOperation request)
    {
    	super(zbpb.a(new byte[]{}), request);
    }
}
