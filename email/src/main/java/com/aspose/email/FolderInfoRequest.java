/*
 * Builds a Graph request that posts a folder's key under a parent folder's path and reads the
 * reply as GraphFolderInfo. The constructor parses two locations: the parent drives the path,
 * resource type and response parsing, while the target supplies only the key placed in the JSON
 * payload.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class FolderInfoRequest extends GraphRequest<GraphFolderInfo> {
    final EntryIdentifier parentLocation;
    final EntryIdentifier targetLocation;

    /**
     * Note the argument order: destination becomes the parent location and location becomes the
     * target.
     */
    public FolderInfoRequest(IGraphClient context, String location, String destination) {
        super(context);

        parentLocation = EntryIdentifier.parseId(destination);
        targetLocation = EntryIdentifier.parseId(location);
    }

    @Override
    public String getPathSuffix() {
        // There is no blank-key branch here, so the path is always prefix, slash, parent key and a
        // fixed suffix.
        return StringHelper
                .concat(new String[]{parentLocation.getPrefix(), "/",
                        parentLocation.getKey(), ResourceStringDecoder.decode(new byte[]{})});
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // The parent's non-zero count overrides the base resource type, and its extra value
        // overrides the second resource id in the same case.
        return parentLocation != null && parentLocation.getCount() != 0 ? parentLocation.getCount()
                : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return parentLocation != null && parentLocation.getCount() != 0 ? parentLocation.getExtra()
                : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        // The payload is a one-property JSON object whose value is the target's key.
        ConfigOptions doc = new ConfigOptions();

        doc.put(ResourceStringDecoder.decode(new byte[]{}), (Object) targetLocation.getKey());
        return doc.toString();
    }

    @Override
    protected void handleResponse(String response) {
        setResult(GraphFolderInfo.fromJson(new com.aspose.email.internal.json.JsonReader(response), parentLocation, parentLocation.getPrefix()));
    }
}
