/*
 * Fetches one folder's information by its path as a Graph request and turns the JSON response into
 * a GraphFolderInfo. The constructor rejects a null or blank identifier with an
 * AsposeArgumentException, parses it, and adds a decoded error code to the inherited
 * ignoredErrorCodes list. handleResponse derives a parent path and passes it, with the parsed
 * identifier, to GraphFolderInfo.fromJson.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

import java.io.File;

class FolderInfoByPathSyncItem extends GraphRequest<GraphFolderInfo> {
    private final EntryIdentifier folderId;
    
    public FolderInfoByPathSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
        if ("".equals(StringHelper.trim(folderPath))) //$NON-NLS-1$
           throw new com.aspose.email.AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        
        this.folderId = EntryIdentifier.parseId(folderId);
        // The code is registered at construction, before the request runs.
        this.ignoredErrorCodes.addItem(ResourceStringDecoder.decode(new byte[] {}));  //$NON-NLS-1$
    }
    
    @Override
    public String getPathSuffix() {
        String key = folderId.getKey();
        if(key == null) key = "";
        // With a null or blank key the path is the prefix alone; otherwise it is the prefix, a
        // slash and the key, with nothing appended.
        if (StringHelper.trim(key).length() == 0)
            return folderId.getPrefix();
        else
            return StringHelper.concat(new String[] { folderId.getPrefix(), 
                                                "/", //$NON-NLS-1$
                                                this.folderId.getKey() });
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
    protected void handleResponse(String response) {
    	String parentId = folderId.getPrefix();
    	// without a key, the parent is the prefix's parent path
    	if ((folderId.getKey() == null || "".equals(folderId.getKey().trim())) //$NON-NLS-1$
    	 && (parentId.indexOf("/") > 0)) { //$NON-NLS-1$
    		// File.getParent drops the last path part; for example, "a/b/c" gives "a/b" where the
    		// slash is the file separator. A prefix whose only slash is at index 0 skips this step
    		// and stays unchanged.
    		parentId = new File(parentId).getParent();
    	}
        com.aspose.email.internal.json.JsonReader settings = new com.aspose.email.internal.json.JsonReader(response);
        setResult(GraphFolderInfo.fromJson(settings, this.folderId, parentId));
    }
}
