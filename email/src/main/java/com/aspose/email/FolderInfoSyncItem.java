/*
 * Sends a folder JSON holding the given display name through a Graph request at version 1 and
 * reads the returned folder back as a GraphFolderInfo. A null or blank parent identifier defaults
 * to GraphKnownFolders.MailFolders before parsing. The parsed EntryIdentifier then drives the path
 * suffix, the resource type and second id, and the parent passed to GraphFolderInfo.fromJson.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class FolderInfoSyncItem extends GraphRequest<GraphFolderInfo> {
    private final EntryIdentifier folderId;
    private final String displayName;
    
    public FolderInfoSyncItem(IGraphClient context, String folderId, String displayName) {
        super(context);
        
        String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
        if ("".equals(StringHelper.trim(folderPath)))//$NON-NLS-1$
            folderId = GraphKnownFolders.MailFolders;
        
        this.folderId = EntryIdentifier.parseId(folderId);
        this.displayName = displayName;
    }
    
    @Override
    public String getPathSuffix() {
        String key = folderId.getKey();
        if(key == null) key = "";
		// With a non-blank key, a decoded resource string follows prefix/key; a blank or null key
		// yields the prefix alone, with nothing appended.
		if (StringHelper.trim(key).length() == 0)
			return this.folderId.getPrefix();
		else
			return StringHelper.concat(new String[]{ this.folderId.getPrefix(),
			                                    "/", //$NON-NLS-1$
			                                    this.folderId.getKey(), 
			                                    ResourceStringDecoder.decode(new byte[] {}) }); 
    }

    @Override
    protected int getVersion() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
    	if ((this.folderId != null) && (this.folderId.getCount() != 0))
    		return this.folderId.getCount();

    	return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
    	if ((this.folderId != null) && (this.folderId.getCount() != 0))
    		return this.folderId.getExtra();

    	return super.getResourceId2();
    }
    
    @Override
    protected String getPayload() {
        // The folder starts from an empty MapiPropertyCollection, so the display name is the only
        // value set on it.
        GraphFolderInfo folderInfo = new GraphFolderInfo(new MapiPropertyCollection());
        folderInfo.setDisplayName(this.displayName);
        
        return folderInfo.toJson();
    }

    @Override
    protected void handleResponse(String response) {
        com.aspose.email.internal.json.JsonReader settings = new com.aspose.email.internal.json.JsonReader(response);
        // The prefix is passed as the parent unchanged, unlike FolderInfoByPathSyncItem, which
        // reduces a keyless prefix to its parent path.
        setResult(GraphFolderInfo.fromJson(settings, this.folderId, this.folderId.getPrefix()));
    }
    
}
