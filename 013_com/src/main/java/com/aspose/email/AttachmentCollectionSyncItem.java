/*
 * Builds a paged Graph request for the resource named by the given identifier and turns the
 * response into a MapiAttachmentCollection. The constructor parses the identifier once into an
 * EntryIdentifier. getPathSuffix, the two resource getters and parseResponse all read that one
 * parsed value, and parseResponse passes both it and the rebuilt path suffix to
 * MapiAttachmentConverter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class AttachmentCollectionSyncItem extends PagedGraphRequest<MapiAttachmentCollection> {
    private final EntryIdentifier folderId;
    
    public AttachmentCollectionSyncItem(IGraphClient context, String folderId) {
        super(context);
        this.folderId = EntryIdentifier.parseId(folderId);       
    }

	@Override
    public String getPathSuffix() {
        // The suffix is the prefix, a slash, the key and a decoded resource string appended at the
        // end.
        return StringHelper.concat(new String[] { this.folderId.getPrefix(),
                                                "/", //$NON-NLS-1$
                                                this.folderId.getKey(),
                                                ResourceStringDecoder.decode(new byte[] {}) });
	}
	
	/// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        // A nonzero count on the parsed identifier overrides the base request's resource type, and
        // a zero count falls back to it; getResourceId2 below uses the same test to pick the
        // identifier's extra value.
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
        setResult(MapiAttachmentConverter.convertAttachments
        (
            settings.getArray(ResourceStringDecoder.decode(new byte[] {})), //$NON-NLS-1$
            this.folderId,
            this.getPathSuffix()
        ));
    }
}
