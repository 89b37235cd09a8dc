/*
 * Wraps one MailMessage as a REST request through a GraphClientImpl, keyed by an EntryId parsed
 * from the unique id of the message's item id. The key builds the filter string and, when its
 * flags are nonzero, the resource type and parent id. getBaseNamespace returns the message's
 * property tree as JSON. onResponseText parses the reply into a new MailMessage whose item id
 * holds a rebuilt, encoded key.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class MailMessageItem extends AbstractRestRequest<MailMessage>
{
    private final EntryId itemKey;
    private final MailMessage message;
    
    public MailMessageItem(final GraphClientImpl client, final MailMessage message) {
        super(client);
        this.message = message;
        this.itemKey = EntryId.fromString(message.getItemId().getUniqueId());
    }
    
    @Override
    public String getFilter() {
        String path = this.itemKey.getItemId();
        if (path == null) {
            path = "";
        }
        // Builds the same string as AppointmentItem's path: the change key, then "/" and the item
        // id only if the id is not blank. So a null item id gives the change key alone.
        return new TextBuilder().append(this.itemKey.getChangeKey()).append((StringUtil.trim(path).length() == 0) ? "" : StringUtil.join(new String[] { "/", this.itemKey.getItemId() })).toString();
    }
    
    @Override
    protected int getOffset() {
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
    protected String getBaseNamespace() {
        final JsonObject props = GraphMessageInfo.toPropertyTree(this.message, true);
        return props.toString();
    }
    
    @Override
    protected void onResponseText(final String path) {
        // Clears the earlier result first, so if parsing below throws, the old message is not left
        // as the result.
        this.setResult((MailMessage)null);
        JsonObject obj = new JsonObject(path);
        // Type, change key, flags and parent come from the request's key, and the two ids come
        // from the response.
        final EntryId id = new EntryId(this.itemKey.getType(), obj.getString(""), obj.getString(ByteStringDecoder.decode(new byte[] {})), this.itemKey.getChangeKey(), this.itemKey.getFlags(), this.itemKey.getParentId());
        final MailMessage message = GraphMessageInfo.toMailMessage(obj);
        // The encoded key is wrapped in a MailboxInfo because setItemId takes that type rather
        // than a string.
        MailboxInfo inf = new MailboxInfo(id.encode());
        message.setItemId(inf);
        this.setResult(message);
    }
}
