package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

class MessageUriSaver extends OutputStreamAdapter

{
    final ExchangeWebServiceClient owner;
    final String messageUri;

    MessageUriSaver(ExchangeWebServiceClient owner, java.io.OutputStream dest, String messageUri){
        this.owner = owner;
        this.messageUri = messageUri;
        super(dest);
    }
    
   	@Override 
	public void writeTo(Stream stream)
   	{
   		// Writes the message named by messageUri into the given stream; the owning client does all
   		// of the saving.
   		owner.saveMessageInternal(this.messageUri, stream);
   	}
}
