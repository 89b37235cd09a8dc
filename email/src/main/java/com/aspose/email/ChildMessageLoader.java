/*
 * Builds the path for messages under a parent item from the parent location's entity type and item
 * id plus a fixed suffix. The loader is flagged as loaded from construction.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ChildMessageLoader extends GraphMessageLoader {

    public ChildMessageLoader(SyncContext syncContext, String baseNamespace, String location) {
        super(syncContext, baseNamespace, location);
        loaded = true;
    }

    @Override
    public String getFilter() {
        return StringHelper.concat(new String[]{parentLocation.getEntityType(), "/", parentLocation.getItemId(), ResourceStringDecoder.decode(new byte[]{})});
    }
}
