/*
 * Sends one Outlook category through the Graph client as a REST request. The category's id is
 * parsed into an EntryId, which gives the path under OutlookCategory.BASE_PATH and, when its flags
 * are nonzero, the resource type and parent id. The request body holds only the display name and
 * the color. The response is turned into a new OutlookCategory, whose id is a rebuilt, encoded
 * EntryId.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class OutlookCategoryItem extends AbstractRestRequest<OutlookCategory>
{
    private final EntryId itemKey;
    private OutlookCategory category;
    
    public OutlookCategoryItem(final GraphApiClient client, final OutlookCategory category) {
        super(client);
        this.category = category;
        this.itemKey = EntryId.fromString(category.getId());
    }
    
    @Override
    public String getCustomPath() {
        return StringUtil.join(new String[] { OutlookCategory.BASE_PATH, "/", this.itemKey.getItemId() });
    }
    
    @Override
    protected int getPageIndex() {
        return 2;
    }
    
    @Override
    public int getResourceType() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getFlags() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getParentId() : super.getResourceId2();
    }
    
    @Override
    protected String getMediaType() {
        JsonObject obj = new JsonObject();
        obj.putValue(ByteStringDecoder.decode(new byte[] {}), (Object) this.category.getDisplayName());
        // The color is sent in lower case and uppercased again in setRequestPath, so the resulting
        // category holds its color in upper case.
        obj.putValue(ByteStringDecoder.decode(new byte[] {}), (Object) this.category.getColor().toLowerCase());
        return obj.toString();
    }
    
    @Override
    protected void setRequestPath(final String path) {
        JsonObject obj = new JsonObject(path);
        // The new key has type 4, no second id, and BASE_PATH where the change key goes. It copies
        // flags and parent from the old key, but a null key gives flags 0 and zero flags gives a
        // null parent.
        EntryId id = new EntryId(4, obj.getString(""), null, OutlookCategory.BASE_PATH, (this.itemKey == null) ? 0 : this.itemKey.getFlags(), (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getParentId() : null);
        OutlookCategory cat = new OutlookCategory(obj.getString(ByteStringDecoder.decode(new byte[] {})), -1);
        cat.setColor(obj.getString(ByteStringDecoder.decode(new byte[] {})).toUpperCase());
        // The id is stored in encoded form, so it can be parsed again by EntryId.fromString when
        // the category is sent later.
        cat.setId(EntryId.toEncodedString(id));
        this.setResult(cat);
    }
}
