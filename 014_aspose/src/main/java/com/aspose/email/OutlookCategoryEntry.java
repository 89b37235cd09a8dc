/*
 * Handles a request for one OutlookCategory. The category id is parsed into an ItemIdentifier that
 * supplies the name for the path and the flags and extra used for resource routing. getHttpMethod
 * serializes only the display name and the lower-cased color. setContentType reads the reply into
 * a new OutlookCategory with an upper-cased color and an identifier of fixed type 4 under
 * OutlookCategory.defaultValue.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Request for a single Outlook category.
/// </summary>
class OutlookCategoryEntry extends ApiRequest<OutlookCategory>
{
    private OutlookCategory category;
    private final ItemIdentifier entryId;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public OutlookCategoryEntry(GraphClientImpl client, final OutlookCategory category) {
        super(client);
        this.category = category;
        // The category id is parsed once here; later methods reuse entryId.
        this.entryId = ItemIdentifier.parseAlias(category.getId());
    }

    
    @Override
    public String getPath()
    {
        // Unlike the other single-item requests, the path is always OutlookCategory.defaultValue,
        // "/" and the name, with no check for an empty name.
        return StringHelper.concat(new String[] {OutlookCategory.defaultValue, "/", entryId.getName()});
    }

    @Override
    protected int getPageSize()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getHttpMethod() {

        ContactSourceEntry jCategory = new ContactSourceEntry();
        jCategory.putValue(ResourceStringReader.decodeString(new byte[] {}), (Object) category.getDisplayName());
        // Color is lower-cased when serialized, and setContentType upper-cases it on read, so
        // "Abc" goes out as "abc" and returns as "ABC".
        jCategory.putValue(ResourceStringReader.decodeString(new byte[] {}), (Object) category.getColor().toLowerCase());
        return jCategory.toString();
    }
    
    
    @Override
    protected void setContentType(String content)
    {
        ContactSourceEntry jCategory = new ContactSourceEntry(content);
        // Unlike getPath, this tolerates a null entryId: flags become 0 and extra null. Extra is
        // also null when the flags are zero.
        ItemIdentifier id = new ItemIdentifier(4, jCategory.getString(""), null, OutlookCategory.defaultValue,
                entryId == null ? 0 : entryId.getFlags(),
                entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : null);
        OutlookCategory outlookCategory = new OutlookCategory(jCategory.getString(ResourceStringReader.decodeString(new byte[] {})), -1);
        outlookCategory.setColor(jCategory.getString(ResourceStringReader.decodeString(new byte[] {})).toUpperCase());
        // encodeOrNull lets the id become null instead of throwing when the identifier cannot be
        // encoded.
        outlookCategory.setId(ItemIdentifier.encodeOrNull(id));
        setResult(outlookCategory);
    }
}
