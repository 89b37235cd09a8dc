package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class ContactLink extends AbstractRestRequest<MapiContact>
{
    private final EntryId folderKey;
    private final MapiContact contact;

    public ContactLink(GraphClientImpl client, String folderId, MapiContact contact) {
        super(client);
        this.folderKey = EntryId.fromString(folderId);
        this.contact = contact;
    }

    @Override
    public String getFilter() {
        String path = this.folderKey.getItemId();
        if (path == null) {
            path = "";
        }
        return new TextBuilder().append(this.folderKey.getChangeKey()).append((StringUtil.trim(path).length() == 0) ? "" : StringUtil.join(new String[] { "/", this.folderKey.getItemId() })).append(StringDecoder.decodeString(new byte[] {})).toString();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.folderKey != null && this.folderKey.getFlags() != 0) ? this.folderKey.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.folderKey != null && this.folderKey.getFlags() != 0) ? this.folderKey.getParentId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonObject content = MapiContactConverter2.toPropertyBag(this.contact);
        if (content == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[] {}));
        }
        content.remove(StringDecoder.decodeString(new byte[] {}));
        return content.toString();
    }

    @Override
    protected void onResponseText(String text) {
        JsonObject obj = new JsonObject(text);
        this.setResult(MapiContactConverter2.fromPropertyBag(obj));
        EntryId id = new EntryId(this.folderKey.getType(), obj.getString(""), obj.getString(StringDecoder.decodeString(new byte[] {})), getFilter(), this.folderKey.getFlags(), this.folderKey.getParentId());
        this.getResult().setItemId(id.encode());
    }
}
