/*
 * Sends a MapiMessage as a JSON property tree to the path taken from its composite item id, and
 * fills the result with a new MapiMessage built from the reply. The reply's id and one more
 * property are packed into a fresh composite id that keeps the request's kind, generation and
 * extra, and this id is stored as the object URI. Categories listed in the reply are added to the
 * message last. A non-zero generation replaces the base resource type and second resource id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
Request for a single message.
*/
class GraphMessageRequest extends GraphRequestExecutor<MapiMessage>
{
    private final CompositeEntryId entryId;
    private final MapiMessage message;
    public GraphMessageRequest(GraphClientImpl context, MapiMessage mInfo)
    {
        super(context);
        this.message = mInfo;
        this.entryId = CompositeEntryId.tryParse(mInfo.getItemId());
    }

    @Override
    public String getPathSuffix()
    {
        // A null or blank inner id leaves out the "/id" part, so the path is then just the prefix.
        String innerIdValue = entryId.getId();
        if (innerIdValue == null)
            innerIdValue = "";

        return new TextBuilder().append(entryId.getPrefix()).append(StringHelper.trim(innerIdValue).length() == 0 ? "" : StringHelper.concat(new String[] { "/", entryId.getId() })).toString();
    }

    @Override
    protected int getVersion()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceType() : entryId.getGeneration();
    }

    @Override
    public String getResourceId2()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceId2() : entryId.getExtra();
    }

    @Override
    protected String getPayload()
    {
        JsonObject root = GraphMessageInfo.mapiMessageToPropertyTree(message);
        // One property is removed from the tree before sending, when it is present.
        if (root.contains(XorStringDecoder.decode(new byte[] {})))
        {
            root.remove(XorStringDecoder.decode(new byte[] {}));
        }

        return root.toString();
    }

    @Override
    protected void handleResponse(String value)
    {
        JsonObject root = new JsonObject(value);
        MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(root);
        // The new id's prefix is this request's full path suffix, so it holds the old prefix plus
        // "/" and the old inner id, not just the bare prefix.
        final CompositeEntryId composite = new CompositeEntryId(entryId.getKind(), root.getString(""), root.getString(XorStringDecoder.decode(new byte[] {})), getPathSuffix(), entryId.getGeneration(), entryId.getExtra());
        properties.setProperty(KnownPropertyList.OBJECT_URI, composite.serialize());
        setResult(new MapiMessage());
        // Every property converted from the reply is copied by descriptor and data into the fresh
        // message.
        for (KeyValuePair p : properties)
        {
            getResult().setProperty(((MapiProperty) p.getValue()).getDescriptor(), ((MapiProperty) p.getValue()).getData());
        }

        // Each entry of this reply array is cast to String and added to the message as a category.
        if (root.getArray(XorStringDecoder.decode(new byte[] {})) != null)
        {
            for (Object element : root.getArray(XorStringDecoder.decode(new byte[] {})))
            {
                FollowUpManager.addCategoryToItem(getResult(), (String) element);
            }
        }
    }
}
