/*
 * Fetches one folder through the Graph client and builds a GraphFolderInfo from the JSON reply. A
 * null or blank entry id is rejected with an exception instead of being defaulted, and the
 * constructor adds an error code to the executor's ignored list. The parsed key supplies both the
 * request path and the parent path that is handed to the parser.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

import java.io.File;

class GraphFolderPath extends GraphRequestExecutor<GraphFolderInfo> {
    private final CompositeEntryId key;

    public GraphFolderPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);

        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        if ("".equals(StringHelper.trim(tempVar))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[] {}));
        }
        key = CompositeEntryId.tryParse(entryId);
        ignoredErrorCodes.addItem(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public String getPathSuffix() {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";

        // A blank id leaves the prefix alone as the path; otherwise prefix and id are joined by a
        // slash.
        return StringHelper.trim(id).length() == 0 ? key.getPrefix() : StringHelper.concat(new String[] { key.getPrefix(), "/", key.getId() });
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String content) {
        String parts = key.getPrefix();
        // When the key has only a prefix with a slash after its first character, the prefix's
        // parent is used instead; java.io.File splits it, so 'a/b' gives 'a'.
        if ((key.getId() == null || "".equals(key.getId().trim())) && parts.indexOf("/") > 0) {
            parts = new File(parts).getParent();
        }

        setResult(GraphFolderInfo.fromJson(new JsonObject(content), key, parts));

    }
}
