/*
 * Builds an item path from the parent's change key and item id plus a decoded suffix, and sets the
 * inherited modified flag at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ScopedFlagItemRequest extends GraphMessageItem {
    public ScopedFlagItemRequest(GraphApiClient client, String parentEntryId, String itemEntryId) {
        super(client, parentEntryId, itemEntryId);
        this.modified = true;
    }

    @Override
    public String getCustomPath() {
        // Example: change key "k" and item id "i" give "k/i" followed by the suffix.
        String itemUpdate = StringUtil.concat(new String[]{
                this.parentInfo.getChangeKey(),
                "/",
                this.parentInfo.getItemId(),
                StringDecoder.decode(new byte[]{})
        });
        return itemUpdate;
    }
}
