/*
 * Lists the messages of one folder as a paged Graph request and parses the response into a
 * GraphMessageInfoCollection. A null or blank folder identifier defaults to
 * GraphKnownFolders.Inbox before it is parsed into the EntryIdentifier that every getter reads.
 * getPathSuffix appends a separator and an encoded query part to the folder path. parseResponse
 * rebuilds the folder path without them and passes it to GraphMessageInfoCollection.parseMessages.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

/// <summary>
/// MessageInfoCollectionSyncItem performs message listing in graph synchronous mode.
/// </summary>
class MessageInfoCollectionSyncItem extends PagedGraphRequest<GraphMessageInfoCollection>	{
    private static final String[] separators = new String[] {};    
    /**
     * Computed once when the class loads by joining the static array with commas; it is appended
     * to every path suffix.
     */
    private static final String separator = StringHelper.join(",", separators); //$NON-NLS-1$
    
    private final EntryIdentifier folderId;
    
    public MessageInfoCollectionSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        final String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
    	if ("".equals(StringHelper.trim(folderPath))) //$NON-NLS-1$
    		folderId = GraphKnownFolders.Inbox;
    	this.folderId = EntryIdentifier.parseId(folderId);
	}

    /// <summary>
    /// Getter for PathSuffix.
    /// </summary>
    @Override
    public String getPathSuffix() {
        String key = folderId.getKey();
        if(key == null) key = "";
        
        MessageBuilder builder = new MessageBuilder();

        String queryPart = ResourceStringDecoder.decode(new byte[] {}); //$NON-NLS-1$

        // The slash and key are added only when the trimmed key is non-empty, and a null key is
        // treated as blank. The last part is a decoded query prefix followed by a URL-encoded
        // decoded value.
        builder
            .append(this.folderId.getPrefix())
            .append(StringHelper.trim(key).length() == 0 ? "" : StringHelper.concat(new String[] { "/", this.folderId.getKey() })) //$NON-NLS-1$ //$NON-NLS-2$
            .append(ResourceStringDecoder.decode(new byte[] {})) //$NON-NLS-1$
            .append(separator) 
            .append(queryPart + UrlEncoder.encode(ResourceStringDecoder.decode(new byte[] {}))); //$NON-NLS-1$
        
		return builder.toString();
	}

    /// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        // A nonzero count on the parsed identifier replaces the base resource type, and
        // getResourceId2 then returns its extra value.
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
        String key = folderId.getKey();
        if(key == null) key = "";
        
        // This is the same folder path getPathSuffix builds, but without the separator and query
        // part, so the path given to parseMessages holds no query text.
        String pathSuffix = new MessageBuilder()
            .append(this.folderId.getPrefix())
            .append(StringHelper.trim(key).length() == 0 ? "" : StringHelper.concat(new String[] { "/", this.folderId.getKey() })) //$NON-NLS-1$ //$NON-NLS-2$
            .append(ResourceStringDecoder.decode(new byte[] {})).toString(); //$NON-NLS-1$
    	setResult(GraphMessageInfoCollection.parseMessages(settings, this.folderId, pathSuffix));
    }
}
