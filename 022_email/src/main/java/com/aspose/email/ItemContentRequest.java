/*
 * Sends raw bytes to an item addressed by an EntryId string and reports whether that worked. The
 * path is built from the id's change key and item id, the byte array is returned unchanged as the
 * body, and the result is true only for status code 200.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

class ItemContentRequest extends GraphRequest<Boolean> {
    private final EntryId itemInfo;
    private final byte[] data;

    @Override
    public String getCustomPath() {
        String suffix;
        String host = this.itemInfo.getItemId();
        if (host == null) {
            host = "";
        }
        // A null, empty or whitespace-only item id adds no segment, so the change key is followed
        // directly by the final appended text. Otherwise a slash and the item id go in between;
        // e.g. change key "x" and item id "42" give "x/42" before that text.
        if (StringUtil.trim(host).length() == 0) {
            suffix = "";
        } else {
            String[] suffix2 = new String[2];
            suffix2[0] = "/";
            suffix2[1] = this.itemInfo.getItemId();
            suffix = StringUtil.concat(suffix2);
        }
        return new TextBuilder().append(this.itemInfo.getChangeKey()).append(suffix).append(StringDecoder.decode(new byte[]{})).toString();
    }

    @Override
    protected int getPageIndex() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceType() : this.itemInfo.getFlags();
    }

    @Override
    public String getResourceId2() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceId2() : this.itemInfo.getParentId();
    }

    public ItemContentRequest(GraphApiClient client, String entryId, byte[] data) {
        super(client);
        this.data = data;
        this.itemInfo = EntryId.fromString(entryId);
    }

    @Override
    protected byte[] getBody() {
        return this.data;
    }

    @Override
    protected void onStatus(int statusCode) {
        setResult(Boolean.valueOf(statusCode == 200));
    }
}
