/*
 * An ImapCommand bound to the given operation, with a fixed command string and no behavior of its
 * own.
 */
package com.aspose.email;

class SimpleImapCommand extends ImapCommand 
{
 public SimpleImapCommand(CompletableImapOperation o) 
 {
     super(StringDecoder.decode(new byte[] {}), o);
 }
}
