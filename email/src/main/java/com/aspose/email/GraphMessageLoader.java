/*
 * Loads a single message over REST and rebuilds it as a MapiMessage. The endpoint names the parent
 * identifier's entity and item; the request body names the message by its item id or, when that is
 * blank, by its entity type. onResponseText converts the JSON reply to MAPI properties, adds an
 * encoded OBJECT_URI, and copies every property onto a new result message.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class GraphMessageLoader extends AbstractRestRequest<MapiMessage> {
    public GraphMessageLoader(SyncContext syncContext, String locationId, String parentLocationId) {
        super(syncContext);
        parentLocation = EntryIdentifier.parseId(parentLocationId);
        location = EntryIdentifier.parseId(locationId);
    }

    final EntryIdentifier parentLocation;
    final EntryIdentifier location;
    protected boolean loaded = false;

    @Override
    public String getEndpoint() {
        return StringExtensions.concat(new String[]{parentLocation.getEntityType(), "/",
                parentLocation.getItemId(), ResourceStringDecoder.decode(new byte[]{})});
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return parentLocation == null || parentLocation.getVersion() == 0 ? super.getResourceType() : parentLocation.getVersion();
    }

    @Override
    public String getResourceId2() {
        return parentLocation == null || parentLocation.getVersion() == 0 ? super.getResourceId2() : parentLocation.getOwnerId();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader json = new JsonReader();

        // A null item id is treated as empty. When the trimmed id is blank, the entity type is
        // written instead, and if it ends with the decoded suffix, replace removes every
        // occurrence of that suffix, not only the trailing one.
        String identifier = location.getItemId();
        if(identifier == null) identifier = "";
        if (StringExtensions.trim(identifier).length() > 0)
            json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) location.getItemId());
        else
            if (StringExtensions.endsWith(location.getEntityType(), ResourceStringDecoder.decode(new byte[]{})))
                json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) StringExtensions.replace(location.getEntityType(), ResourceStringDecoder.decode(new byte[]{}), ""));
            else
                json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) location.getEntityType());

        return json.toString();
    }

    @Override
    protected void onResponseText(String text) {
        JsonReader json = new JsonReader(text);
        MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(json);

        String identifier = location.getItemId();
        if(identifier == null) identifier = "";
        // The path is the entity type alone when the item id is blank, otherwise entity type,
        // slash and item id, with a decoded suffix appended in both cases; type, version and owner
        // of the new identifier come from the parent.
        String path = StringExtensions.concat((StringExtensions.trim(identifier).length() == 0 ? location.getEntityType() : StringExtensions.concat(new String[]{location.getEntityType(), "/", location.getItemId()})), ResourceStringDecoder.decode(new byte[]{}));
        EntryIdentifier identifier2 = new EntryIdentifier(parentLocation.getType(), json.readString(""), json.readString(ResourceStringDecoder.decode(new byte[]{})), path, parentLocation.getVersion(), parentLocation.getOwnerId());
        properties.setProperty(KnownPropertyList.OBJECT_URI, identifier2.encode());

        setResult(new MapiMessage());

        // setResult must run before this loop because each iteration writes through getResult;
        // every property is copied by its descriptor and raw data.
        for (KeyValuePair entry : properties)
            getResult().setProperty(((MapiProperty) entry.getValue()).getDescriptor(), ((MapiProperty) entry.getValue()).getData());
    }
}
