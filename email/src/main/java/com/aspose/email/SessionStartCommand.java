/*
 * Creates an ImapCommand with a fixed command name under the given parent operation.
 */
package com.aspose.email;

class SessionStartCommand extends ImapCommand
{
    public SessionStartCommand(CompletableImapOperation command)
    {
        super(zbpi.a(new byte[]{}), command);
    }
}
