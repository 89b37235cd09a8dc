/*
 * Builds the relative path for a folder's child folders by joining the parent location's entity
 * type, a slash, its item id and a fixed suffix. The base loader sends the request itself.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ChildFolderInfoLoader extends GraphFolderInfoLoader {

    public ChildFolderInfoLoader(SyncContext syncContext, String baseUri, String entryId) {
        super(syncContext, baseUri, entryId);

    }

    @Override
    public String getFilter() {
        return StringHelper.concat(new String[]{parentLocation.getEntityType(), "/", parentLocation.getItemId(), ResourceStringDecoder.decode(new byte[]{})});
    }
}
