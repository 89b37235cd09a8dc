/*
 * Lists folders as a paged Graph request and parses the response into a GraphFolderInfoCollection.
 * A null or blank identifier is replaced by GraphKnownFolders.MailFolders before it is parsed into
 * the EntryIdentifier that every method reads. parseResponse recomputes the path suffix and hands
 * it, with the parsed identifier, to GraphFolderInfoCollection.parse.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class FolderInfoCollectionSyncItem extends PagedGraphRequest<GraphFolderInfoCollection> {
    private final EntryIdentifier folderId;
    
    public FolderInfoCollectionSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
    	if ("".equals(StringHelper.trim(folderPath))) //$NON-NLS-1$
    		folderId = GraphKnownFolders.MailFolders;
    	
    	this.folderId = EntryIdentifier.parseId(folderId); 
    }
    
    @Override
    public String getPathSuffix() {
        String key = folderId.getKey();
        if(key == null) key = "";
        
		// A null key counts as blank. With a blank key the suffix is just the prefix, and a
		// decoded resource string is added only when the prefix holds a slash after its first
		// character. For example, "a/b" gets the string, while "/a" and a null prefix are returned
		// unchanged.
		if (StringHelper.trim(key).length() == 0) {
		    String prefix = folderId.getPrefix();
		    if(prefix != null) {
				if(prefix.indexOf("/") > 0) //$NON-NLS-1$
				    return prefix + ResourceStringDecoder.decode(new byte[] {}); //$NON-NLS-1$
		    }
			return prefix;
		}
		else
			return StringHelper.concat(new String[]{ this.folderId.getPrefix(),
			                                    "/", //$NON-NLS-1$
			                                    this.folderId.getKey(),
			                                    ResourceStringDecoder.decode(new byte[] {}) }); 
    }
    
    /// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        // A nonzero count on the parsed identifier overrides the base resource type;
        // getResourceId2 applies the same test to return the identifier's extra value.
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getCount();

        return super.getResourceType();
	}

    /// <summary>
    /// Getter for resourceId2.
    /// </summary>
    @Override
    public String getResourceId2() {
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getExtra();

        return super.getResourceId2();
    }
    
    @Override
    protected void parseResponse(ConfigOptions settings) {
        String pathSuffix = this.getPathSuffix();
        setResult(GraphFolderInfoCollection.parse(settings, this.folderId, pathSuffix));
    }
}
