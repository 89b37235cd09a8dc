/*
 * Resolves a raw resource through the Graph client from a composite entry id. The constructor
 * rejects a null or blank id and sets the key's own value as the result before any request is
 * made. The key's kind chooses the path and the resource scope. Kinds 8 and 9 give no path, map to
 * resource types 1 and 2, and use the id as the second resource id. Other kinds use prefix plus id
 * and the key's generation overrides.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ResourcePath extends GraphRequestExecutor<Object> {
    private final CompositeEntryId key;

    public ResourcePath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        if (entryId == null || "".equals(StringHelper.trim(tempVar))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[] {}));
        }
        key = CompositeEntryId.tryParse(entryId);
        setResult(key.getKey());
    }

    @Override
    protected int getVersion() {
        return 4;
    }

    @Override
    public String getPathSuffix() {
        TextBuilder sb = new TextBuilder();
        switch (key.getKind()) {
            case 8:
            case 9: {
                return null;
            }
            default: {
                String tempVar = key.getPrefix();
                String prefix = tempVar != null ? tempVar : "";
                // A slash is added after a non-blank prefix only if the prefix lacks one, so
                // prefix 'a' or 'a/' with id 'x' both give 'a/x'; a blank prefix yields the id
                // alone.
                if (!"".equals(StringHelper.trim(prefix))) {
                    sb.append(key.getPrefix());
                    if (!StringHelper.endsWith(key.getPrefix(), "/")) {
                        sb.append("/");
                    }
                }
                sb.append(key.getId());
            }
        }
        return sb.toString();
    }

    @Override
    public int getResourceType() {
        switch (key.getKind()) {
            case 8:
                return 1;
            case 9:
                return 2;
            default:
                // For other kinds a zero generation keeps the inherited type, and a non-zero one
                // is used as the type.
                return key.getGeneration() == 0 ? super.getResourceType() : key.getGeneration();
        }
    }

    @Override
    public String getResourceId2() {
        switch (key.getKind()) {
            case 8:
            case 9:
                return key.getId();
            default:
                return key.getGeneration() == 0 ? super.getResourceId2() : key.getExtra();
        }
    }
}
