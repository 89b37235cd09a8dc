/*
 * Sends a single contact over the REST client and turns the reply back into a MapiContact. The
 * item key is parsed from the contact's item id at construction and drives the filter, resource
 * type and resource id. The request body is the contact's JSON property bag with one key removed.
 * The response body is converted into a new contact, which then gets the encoded item key as its
 * id.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class ContactItem extends AbstractRestRequest<MapiContact>
{
    private final EntryId itemKey;
    private final MapiContact contact;
    
    public ContactItem(final GraphClientImpl client, final MapiContact contact) {
        super(client);
        this.contact = contact;
        // Parsed once here; every override below reads this key, so the contact must already carry
        // an item id.
        this.itemKey = EntryId.fromString(contact.getItemId());
    }
    
    @Override
    public String getFilter() {
        // The filter is the change key, followed by "/" and the item id when the id is not blank.
        // For change key "c" and item id "i" it gives "c/i". With an id that is null or all spaces
        // it gives "c".
        String path = this.itemKey.getItemId();
        if (path == null) {
            path = "";
        }
        return new TextBuilder().append(this.itemKey.getChangeKey()).append((StringUtil.trim(path).length() == 0) ? "" : StringUtil.join(new String[] { "/", this.itemKey.getItemId() })).toString();
    }
    
    @Override
    protected int getOffset() {
        return 2;
    }
    
    @Override
    public int getResourceType() {
        // A nonzero flags value in the key overrides the inherited resource type. The same test
        // picks the parent id in getResourceId2.
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getFlags() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getParentId() : super.getResourceId2();
    }
    
    @Override
    protected String getBaseNamespace() {
        JsonObject content = MapiContactConverter2.toPropertyBag(this.contact);
        if (content == null) {
            // A contact that converts to no property bag cannot be sent, so this throws instead of
            // posting an empty body.
            throw new AsposeInvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
        }
        content.remove(ByteStringDecoder.decode(new byte[] {}));
        return content.toString();
    }
    
    @Override
    protected void onResponseText(final String path) {
        this.setResult(MapiContactConverter2.fromPropertyBag(new JsonObject(path)));
        // The converted contact has no id of its own, so the original key is encoded back onto it.
        this.getResult().setItemId(this.itemKey.encode());
    }
}
