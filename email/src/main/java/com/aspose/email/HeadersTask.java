/*
 * Sends a JSON body with a subject and the parent identifier's item id, then takes the result from
 * the reply headers rather than the body. Header names are matched case-insensitively against a
 * fixed prefix. The values of a matching header are joined, each followed by a line separator, and
 * wrapped in an encoded type-13 identifier. The request path combines GraphNotebook.entityName
 * with the item id of path, and the resource scope also comes from path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

import java.util.List;
import java.util.Map;
import com.aspose.email.ms.System.StringComparison;

class HeadersTask extends AbstractRestRequest<String> {
    final EntryIdentifier path;
    final EntryIdentifier parentPath;
    final String value;

    public HeadersTask(GraphClientImpl context, String itemId, String parentId, String subject) {
        super(context);
        // Both ids are parsed in the constructor; path drives routing and scope, and parentPath is
        // used only for the body.
        path = EntryIdentifier.parseId(itemId);
        parentPath = EntryIdentifier.parseId(parentId);
        value = subject;
    }

    @Override
    public String getFilter() {
        // Only the item id is taken from path; the entity name is fixed.
        return StringHelper.concat(GraphNotebook.entityName, "/", path.getItemId(), ResourceStringDecoder.decode(new byte[] {}));
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader result = new JsonReader();
        result.put(ResourceStringDecoder.decode(new byte[] {}), (Object) value);
        // The parent's raw item id is sent, not its encoded form.
        result.put(ResourceStringDecoder.decode(new byte[] {}), (Object) parentPath.getItemId());
        return result.toString();
    }

    @Override
    protected void onResponseHeaders(Map<String, List<String>> headers) {
        // Each matching header overwrites the result, so with several matches the last one visited
        // in the map's iteration order wins.
        for (String key : headers.keySet()) {
            if (StringHelper.startsWithHeader(ResourceStringDecoder.decode(new byte[] {}), key, StringComparison.InvariantCultureIgnoreCase)) {
                List<String> value = headers.get(key);
                // An empty value list is skipped and leaves any earlier result unchanged.
                if (!value.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (String item : value) {
                        // For values "a" and "b" the text is "a", separator, "b", separator; the
                        // trailing separator is kept.
                        builder.append(item).append(System.lineSeparator());
                    }
                    // The type and owner come from the overrides above, tying the identifier to
                    // the request's scope.
                    this.setResult(EntryIdentifier.encodeId(new EntryIdentifier(13, builder.toString(), null, GraphOnenoteOperation.entityType, this.getResourceType(), this.getResourceId2())));
                }
            }
        }
    }
}
