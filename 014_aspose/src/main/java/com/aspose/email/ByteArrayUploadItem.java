/*
 * Sends a byte array as the request body to the item that a parsed alias identifies, and reports
 * whether the server answered with status 200. The path and both resource overrides are read from
 * the ItemIdentifier parsed once in the constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ByteArrayUploadItem extends ApiRequest<Boolean> {
    private final ItemIdentifier info;
    private final byte[] content;

    public ByteArrayUploadItem(GraphClientImpl client, String itemId, byte[] content) {
        super(client);
        this.content = content;
        this.info = ItemIdentifier.parseAlias(itemId);
    }

    @Override
    public String getPath() {
        // A null name counts as blank. For path "p" and name "n" the result is "p/n", and for a
        // blank name just "p". The string that StringDecoder returns is appended after either.
        String name = info.getName() == null ? "" : info.getName();
        return new TextBuilder()
                .append(info.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[]{"/", info.getName()}))
                .append(StringDecoder.decodeString(new byte[]{}))
                .toString();
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (info != null && info.getFlags() != 0) ? info.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (info != null && info.getFlags() != 0) ? info.getExtra() : super.getResourceId2();
    }

    @Override
    protected byte[] getBody() {
        return content;
    }

    @Override
    protected void handleStatusCode(int statusCode) {
        // Only 200 gives true; 201, 204 or any other code gives false.
        setResult(statusCode == 200);
    }
}
