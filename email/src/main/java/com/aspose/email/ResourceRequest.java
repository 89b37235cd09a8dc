/*
 * IMAP select-style command that passes its fixed command text and the mailbox name, encoded as
 * modified UTF-7, to the base.
 */
package com.aspose.email;

class ResourceRequest extends ImapSelectCommand4 {
   public ResourceRequest(CompletableImapOperation container,  String name) {
      super(StringDecoder.decode(
            new byte[]{}),
            container, ImapUtf7Codec.encodeModifiedUtf7(name));      
   }   
}
