/*
 * Defines an IMAP command bound to a parent operation; it passes a fixed command string to
 * ImapCommand and adds no behaviour of its own.
 */
package com.aspose.email;

class ImapResultCommand extends ImapCommand
{
    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------
    public ImapResultCommand(CompletableImapOperation parent)
    {
        super(ResourceStringDecoder.decode(new byte[]{(byte)0xA6, (byte)0x28, (byte)0x4D, (byte)0x21, (byte)0xA6, (byte)0xC8, (byte)0xA2, (byte)0x28, (byte)0x4D, (byte)0x20, (byte)0xAA, (byte)0x6C}), parent);
    }
}
