/*
 * Sends a category's display name and lowercased color to the categories path plus the category's
 * inner id, using version 2. The reply becomes a new OutlookCategory with an uppercased color and
 * a fresh kind 4 composite id. That id carries over the generation and extra from the request's
 * id. A non-zero generation also replaces the base resource type and second resource id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

/**
Request for a single Outlook category.
*/
class OutlookCategoryRequest extends GraphRequestExecutor<OutlookCategory>
{
    private OutlookCategory category;
    private final CompositeEntryId entryId;
    public OutlookCategoryRequest(GraphClientImpl context, OutlookCategory cInfo)
    {
        super(context);
        this.category = cInfo;
        this.entryId = CompositeEntryId.tryParse(cInfo.getId());
    }

    @Override
    public String getPathSuffix()
    {
        return StringHelper.concat(new String[] { OutlookCategory.defaultValue, "/", entryId.getId() });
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
        JsonObject root = new JsonObject();
        root.put(XorStringDecoder.decode(new byte[] {}), (Object) category.getDisplayName());
        // The color goes out lowercase here and is uppercased again when handleResponse reads the
        // reply.
        root.put(XorStringDecoder.decode(new byte[] {}), (Object) category.getColor().toLowerCase());
        return root.toString();
    }

    @Override
    protected void handleResponse(String s)
    {
        // Without a parsable request id, the new id gets generation 0 and no extra. Extra is
        // carried over only when the generation is non-zero, which matches what serialize writes.
        JsonObject root = new JsonObject(s);
        // Kind 4 marks category ids
        CompositeEntryId cid = new CompositeEntryId(4, root.getString(""), null, OutlookCategory.defaultValue, entryId == null ? 0 : entryId.getGeneration(), entryId != null && entryId.getGeneration() != 0 ? entryId.getExtra() : null);
        OutlookCategory info = new OutlookCategory(root.getString(XorStringDecoder.decode(new byte[] {})), -1);
        info.setColor(root.getString(XorStringDecoder.decode(new byte[] {})).toUpperCase());
        info.setId(CompositeEntryId.toId(cid));
        setResult(info);
    }
}
