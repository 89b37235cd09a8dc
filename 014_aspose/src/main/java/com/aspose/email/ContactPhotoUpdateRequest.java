package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

class ContactPhotoUpdateRequest extends AbstractRestRequest<Boolean>
{
    private final EntryId contactKey;
    private final byte[] data;

    public ContactPhotoUpdateRequest(GraphClientImpl client, String contactId, byte[] data) {
        super(client);
        this.contactKey = EntryId.fromString(contactId);
        this.data = data;
    }

    @Override
    public String getFilter() {
        String path = this.contactKey.getItemId();
        if (path == null) {
            path = "";
        }
        return new TextBuilder().append(this.contactKey.getChangeKey()).append((StringUtil.trim(path).length() == 0) ? "" : StringUtil.join(new String[] { "/", this.contactKey.getItemId() })).append(StringDecoder.decodeString(new byte[] {})).toString();
    }

    @Override
    protected int getOffset() {
        return 3;
    }

    @Override
    public int getResourceType() {
        return (this.contactKey != null && this.contactKey.getFlags() != 0) ? this.contactKey.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.contactKey != null && this.contactKey.getFlags() != 0) ? this.contactKey.getParentId() : super.getResourceId2();
    }

    @Override
    protected byte[] getRequestBody() {
        return this.data;
    }

    @Override
    protected void onStatusCode(int code) {
        this.setResult(Boolean.valueOf(code >= 200 && code < 300));
    }
}
