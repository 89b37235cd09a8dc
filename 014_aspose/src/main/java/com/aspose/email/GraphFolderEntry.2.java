package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

class GraphFolderEntry extends ApiRequest<GraphFolderInfo> {

    final ItemIdentifier containerUri;
    final ItemIdentifier entryUri;

    public GraphFolderEntry(GraphClientImpl owner, String folder, String baseFolder) {
        super(owner);
        containerUri = ItemIdentifier.parseAlias(baseFolder);
        entryUri = ItemIdentifier.parseAlias(folder);
    }

    @Override
    public String getPath() {
        return StringHelper.concatAll(new String[]{containerUri.getPath(), "/", containerUri.getName(), StringDecoder.decodeString(new byte[]{})});
    }

    @Override
    protected int getPageSize() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return containerUri != null && containerUri.getFlags() != 0 ? containerUri.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return containerUri != null && containerUri.getFlags() != 0 ? containerUri.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getHttpMethod() {
        ContactSourceEntry content = new ContactSourceEntry();
        content.put(StringDecoder.decodeString(new byte[]{}), (Object) entryUri.getName());

        return content.toString();
    }

    @Override
    protected void setContentType(String responseText) {
        setResult(GraphFolderInfo.fromPropertyBag(new ContactSourceEntry(responseText), containerUri, containerUri.getPath()));
    }
}
