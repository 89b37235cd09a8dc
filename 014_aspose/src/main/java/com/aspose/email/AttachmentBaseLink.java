package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class AttachmentBaseLink extends AbstractRestRequest<AttachmentBase>
{
    private final EntryId parentKey;
    private final AttachmentBase attachment;

    public AttachmentBaseLink(GraphClientImpl client, String parentId, AttachmentBase attachment) {
        super(client);
        this.parentKey = EntryId.fromString(parentId);
        this.attachment = attachment;
    }

    @Override
    public String getFilter() {
        String path = this.parentKey.getItemId();
        if (path == null) {
            path = "";
        }
        return new TextBuilder().append(this.parentKey.getChangeKey()).append((StringUtil.trim(path).length() == 0) ? "" : StringUtil.join(new String[] { "/", this.parentKey.getItemId() })).append(StringDecoder.decodeString(new byte[] {})).toString();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.parentKey != null && this.parentKey.getFlags() != 0) ? this.parentKey.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.parentKey != null && this.parentKey.getFlags() != 0) ? this.parentKey.getParentId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return MapiAttachmentConverter.describeAttachment(this.attachment);
    }

    @Override
    protected void onResponseText(String text) {
        MapiAttachmentConverter.ByteArrayProvider bodyProvider = new MapiAttachmentConverter.ByteArrayProvider() {
            @Override
            public byte[] getBytes(String itemId) {
                return new RawContentRequest((GraphClientImpl) client, itemId).executeWithRetry();
            }
        };
        this.setResult(MapiAttachmentConverter.readAttachment(new JsonObject(text), this.parentKey, getFilter(), bodyProvider));
    }
}
