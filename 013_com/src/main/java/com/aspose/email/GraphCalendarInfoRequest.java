/*
 * Builds a paged Graph request that lists calendar folders and converts each JSON page into a
 * GraphCalendarInfoCollection. A blank or null folder id falls back to the known calendars
 * identifier before parsing, so folder is never parsed from an empty id. Its entity type and item
 * id then form the request path, and a non-zero version lets it override resource type and owner.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphCalendarInfoRequest extends PagedGraphRequest<GraphCalendarInfoCollection>
{
    private final EntryIdentifier folder;

    public GraphCalendarInfoRequest(SyncContext context, String folderId)
    {
        this(context, folderId, null);
    }

    public GraphCalendarInfoRequest(SyncContext context, String folderId, ODataQueryBuilder input)
    {
        super(context, input);
        if (folderId == null) folderId = "";
        if ("".equals(StringHelper.trim(folderId))) folderId = GraphKnownFolders.Calendars;
        folder = EntryIdentifier.parseId(folderId);
    }

    @Override
    public String getFilter()
    {
        String itemId = folder.getItemId();
        if (itemId == null) itemId = "";
        if (StringHelper.trim(itemId).length() == 0)
        {
            return folder.getEntityType(); // without an item id the entity type alone is the path
        }
        // With an item id, the path becomes entity type, slash, item id and a decoded suffix;
        // entity E and id 42 give E/42 followed by that suffix.
        return StringHelper.concat(new String[] {folder.getEntityType(), "/", folder.getItemId(), ResourceStringDecoder.decode(new byte[] {})});
    }

    @Override
    public int getResourceType()
    {
        return folder != null && folder.getVersion() != 0 ? folder.getVersion() : super.getResourceType();
    }


    @Override
    public String getResourceId2()
    {
        return folder != null && folder.getVersion() != 0 ? folder.getOwnerId() : super.getResourceId2();
    }


    @Override
    protected void parsePage(JsonReader jReader)
    {
        setResult(GraphAppointmentSerializer.readCalendarInfos(jReader, folder, getFilter()));
    }

}
