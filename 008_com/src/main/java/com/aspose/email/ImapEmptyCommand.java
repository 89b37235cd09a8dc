/*
 * A response command with a fixed command string, bound to the given container and adding nothing
 * to the base behavior.
 */
package com.aspose.email;

class ImapEmptyCommand extends ImapResponseCommand
{
    public ImapEmptyCommand(AsyncCommand container)
    {
        super(zbfb.a(new byte[]{}), container);
    }
}
