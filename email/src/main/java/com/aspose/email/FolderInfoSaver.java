package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

class FolderInfoSaver extends OutputStreamAdapter

{
    final IEWSClient owner;
    final ExchangeFolderInfoCollection folders;
    final int options;

    FolderInfoSaver(IEWSClient owner,java.io.OutputStream dest, ExchangeFolderInfoCollection result, int options){
        super(dest);
        this.owner = owner;
        this.folders = result;
        this.options = options;
    }
    
   	@Override 
	public void writeTo(Stream stream)
   	{
   		// Writes the folder collection into the given stream, passing the options flags unchanged
   		// to the owning client's backupInternal.
   		owner.backupInternal(folders, stream, options);
   	}
}
