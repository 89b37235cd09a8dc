/*
 * Sends a map of string properties as a JSON object to the item path from a parsed alias, with an
 * extra custom header added in the constructor. The request body is the only override that uses
 * the map; the path and resource overrides come from the parsed identifier.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;

import java.util.Map;

class PropertyMapSyncItem extends AbstractRestRequest<Boolean> {
    private final ItemIdentifier info;
    private final Map<String, String> properties;

    public PropertyMapSyncItem(GraphClientImpl client, String itemId, Map<String, String> properties) {
        super(client);
        customHeaders.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        this.properties = properties;
        this.info = ItemIdentifier.parseAlias(itemId);
    }

    @Override
    public String getFilter() {
        String name = info.getName() == null ? "" : info.getName();
        return new TextBuilder()
                .append(info.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[]{"/", info.getName()}))
                .toString();
    }

    @Override
    protected int getOffset() {
        return 2;
    }

    @Override
    public int getResourceType() {
        // Nonzero flags in the identifier override the base resource type and, below, the second
        // resource id.
        return (info != null && info.getFlags() != 0) ? info.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (info != null && info.getFlags() != 0) ? info.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        ContactSourceEntry data = new ContactSourceEntry();
        for (String key : this.properties.keySet()) {
            // Each key is copied with its value, so the JSON has one member per map entry. A null
            // map throws NullPointerException when the body is built.
            data.put(key, (Object) properties.get(key));
        }
        return data.toString();
    }
}
