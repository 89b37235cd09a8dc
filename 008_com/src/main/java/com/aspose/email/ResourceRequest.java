package com.aspose.email;

class ResourceRequest extends ImapSelectCommand4 {
   public ResourceRequest(TaskContainer container,  String name) {
      super(StringDecoder.decode(
            new byte[]{}),
            container, MailboxNameEncoder.encode(name));      
   }   
}
