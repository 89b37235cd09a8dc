package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

class FolderInfoSaver extends OutputStreamAdapter

{
    final ExchangeWebServiceClient owner;
    final ExchangeFolderInfoCollection folders;
    final int options;

    FolderInfoSaver(ExchangeWebServiceClient owner,java.io.OutputStream dest, ExchangeFolderInfoCollection result, int options){
        this.owner = owner;
        this.folders = result;
        this.options = options;
        super(dest);
    }
    
   	@Override 
	public void writeTo(Stream stream)
   	{
   		// Writes the folder collection into the given stream, passing the options flags unchanged
   		// to the owning client's saveFolders.
   		owner.saveFolders(folders, stream, options);
   	}
}
