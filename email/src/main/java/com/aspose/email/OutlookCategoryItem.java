/*
 * Sends a category's display name and color as a JSON update request. The path is the category
 * collection plus the item id decoded from the category's id. The response is turned into a new
 * OutlookCategory, whose id is re-encoded with the request's level and, when that level is
 * nonzero, its mailbox.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class OutlookCategoryItem extends GraphHttpRequest<OutlookCategory>
{
    private OutlookCategory category;
    private final FolderId entryId;

    public OutlookCategoryItem(GraphClientImpl client, OutlookCategory rule)
    {
        super(client);
        category = rule;
        // Decoded once here; the path, the resource getters and parseResponse all use this id.
        entryId = FolderId.fromString(rule.getId());
    }

    @Override
    public String getPath()
    {
        return StringHelper.concat(new String[]{OutlookCategory.defaultValue, "/", entryId.getItemId()});
    }

    @Override
    protected int getHttpMethod()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return (entryId != null && entryId.getLevel() != 0) ? entryId.getLevel() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return (entryId != null && entryId.getLevel() != 0) ? entryId.getMailbox() : super.getResourceId2();
    }

    @Override
    protected String getPayload()
    {
        DataNode dto = new DataNode();
        dto.put(StringDecoder.decode(new byte[]{}), (Object) category.getDisplayName());
        // The color is sent in lower case and turned back to upper case in parseResponse, so the
        // caller sees upper case. It must not be null here.
        dto.put(StringDecoder.decode(new byte[]{}), (Object) category.getColor().toLowerCase());
        return dto.toString();
    }

    @Override
    protected void parseResponse(String data)
    {
        DataNode o = new DataNode(data);
        // The mailbox is copied only when the original id has a nonzero level, matching
        // getResourceId2.
        FolderId folderId = new FolderId(4, o.getString(""), null, OutlookCategory.defaultValue, entryId == null ? 0 : entryId.getLevel(), (entryId != null && entryId.getLevel() != 0) ? entryId.getMailbox() : null);

        // The local variable hides the field; the result is a new object, and the category passed
        // in is left unchanged.
        OutlookCategory category = new OutlookCategory(o.getString(StringDecoder.decode(new byte[]{})), -1);
        category.setColor((o.getString(StringDecoder.decode(new byte[]{}))).toUpperCase());
        category.setId(FolderId.encodeId(folderId));
        this.setResult(category);
    }

}
