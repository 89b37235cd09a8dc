/*
 * Builds an item path by joining the parent's change key, a slash, the parent's item id and a
 * decoded suffix; unlike ScopedFlagItemRequest, it does not set the modified flag itself.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ScopedItemRequest extends GraphFolderItem2 {
    public ScopedItemRequest(GraphApiClient client, String parentEntryId, String itemEntryId) {
        super(client, parentEntryId, itemEntryId);
    }

    @Override
    public String getCustomPath() {
        String itemUpdate = StringUtil.concat(new String[]{
                parentInfo.getChangeKey(),
                "/",
                parentInfo.getItemId(),
                StringDecoder.decode(new byte[]{})
        });
        return itemUpdate;
    }
}
