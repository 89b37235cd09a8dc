/*
 * Fetches a single message from a folder, where both the folder and the message are named by alias
 * strings that the constructor parses into ItemIdentifiers. The overridden hooks build the request
 * path from the container identifier and a one-field JSON text from the entry identifier.
 * setContentType turns the response into a MapiMessage that carries an encoded OBJECT_URI.
 * Whenever the container's flags are nonzero, the resource type and second resource id come from
 * the container; otherwise they come from ApiRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class GraphMessageEntry extends ApiRequest<MapiMessage> {

    final ItemIdentifier containerUri;
    final ItemIdentifier entryUri;
    protected boolean loaded = false;

    public GraphMessageEntry(GraphClientImpl owner, String msg, String folder) {
        super(owner);
        containerUri = ItemIdentifier.parseAlias(folder);
        entryUri = ItemIdentifier.parseAlias(msg);
    }

    @Override
    public String getPath() {
        // The path is the container path, a slash, the container name and a fixed suffix. A
        // container whose name is null therefore contributes whatever concatAll makes of a null
        // element.
        return StringHelper.concatAll(new String[]{containerUri.getPath(), "/", containerUri.getName(), StringDecoder.decodeString(new byte[]{})});
    }

    @Override
    protected int getPageSize() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A nonzero flag value on the container overrides the base resource type; the null check
        // covers parseAlias having produced no container.
        return containerUri != null && containerUri.getFlags() != 0 ? containerUri.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return containerUri != null && containerUri.getFlags() != 0 ? containerUri.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getHttpMethod() {
        // The text carries one value, chosen in this order: the entry name if it has non-blank
        // text; else the entry path with a fixed marker removed, if the path contains that marker;
        // else the path unchanged. A null name counts as blank.
        ContactSourceEntry content = new ContactSourceEntry();
        String name = entryUri.getName() != null ? entryUri.getName() : "";
        if (StringHelper.trim(name).length() > 0) {
            content.put(StringDecoder.decodeString(new byte[]{}), (Object) entryUri.getName());
        } else if (StringHelper.contains(entryUri.getPath(), StringDecoder.decodeString(new byte[]{}))) {
            content.put(StringDecoder.decodeString(new byte[]{}), (Object) StringHelper.replace(entryUri.getPath(), StringDecoder.decodeString(new byte[]{}), ""));
        } else {
            content.put(StringDecoder.decodeString(new byte[]{}), (Object) entryUri.getPath());
        }

        return content.toString();
    }

    @Override
    protected void setContentType(String responseText) {
        // The response text is parsed and mapped to MAPI properties. The folder path for the
        // identifier is the entry path, plus a slash and the entry name when the name is
        // non-blank, plus a fixed suffix. The identifier's two strings come from optString on the
        // response.
        ContactSourceEntry entry = new ContactSourceEntry(responseText);
        MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(entry);

        String nm = entryUri.getName() != null ? entryUri.getName() : "";
        String msgFolder = StringHelper.concat(StringHelper.trim(nm).length() == 0 ? entryUri.getPath() : StringHelper.concatAll(new String[]{entryUri.getPath(), "/", entryUri.getName()}), StringDecoder.decodeString(new byte[]{}));

        ItemIdentifier id = new ItemIdentifier(containerUri.getType(), entry.optString(""), entry.optString(StringDecoder.decodeString(new byte[]{})), msgFolder, containerUri.getFlags(), containerUri.getExtra());
        props.setProperty(KnownPropertyList.OBJECT_URI, id.encode());

        // A new MapiMessage replaces any earlier result, and every parsed property, including
        // OBJECT_URI, is copied onto it by descriptor and data.
        setResult(new MapiMessage());
        for (KeyValuePair prop : props) {
            getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
        }
    }
}
