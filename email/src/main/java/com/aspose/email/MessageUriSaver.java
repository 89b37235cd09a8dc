/*
 * Holds a client, a destination stream and a message URI; writeTo passes the stored URI and the
 * stream it receives to the client's saveMessageInternal.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

class MessageUriSaver extends OutputStreamAdapter

{
    final IEWSClient owner;
    final String messageUri;

    MessageUriSaver(IEWSClient owner, java.io.OutputStream dest, String messageUri){
        super(dest);
        this.owner = owner;
        this.messageUri = messageUri;
    }
    
   	@Override 
	public void writeTo(Stream stream)
   	{
   		owner.saveMessageInternal(this.messageUri, stream);
   	}
}
