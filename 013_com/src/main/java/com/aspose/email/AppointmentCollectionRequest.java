/*
 * Builds a paged Graph request that lists the appointments of one calendar folder and turns each
 * JSON page into an AppointmentCollection. The constructor resolves the folder identifier once,
 * and getFilter, getResourceType and getResourceId2 all read it. When the identifier carries a
 * non-zero version, the path, resource type and owner all come from it. parsePage hands each page
 * to GraphAppointmentSerializer together with the folder and that same path.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AppointmentCollectionRequest extends PagedGraphRequest<AppointmentCollection>
{
    protected final EntryIdentifier folder;

    public AppointmentCollectionRequest(SyncContext context, String folderId)
    {
        this(context, folderId, null);
    }

    public AppointmentCollectionRequest(SyncContext context, String folderId, ODataQueryBuilder input)
    {
        super(context, input);
        // A null id is treated like a blank one, so both select the built-in folder identifier
        // below.
        if (folderId == null) folderId = "";
        if ("".equals(StringHelper.trim(folderId)))
        {
            // getResourceType and getResourceId2 run here before folder is assigned, so their null
            // check makes them return the base class values.
            folder = new EntryIdentifier(3, null, null, ResourceStringDecoder.decode(new byte[] {}), getResourceType(), getResourceId2());
        }
        else
        {
            folder = EntryIdentifier.parseId(folderId);
        }
    }

    @Override
    public String getFilter()
    {
        String itemId = folder.getItemId();
        if (itemId == null) itemId = "";
        return new TextBuffer().append(folder.getEntityType()).append(StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folder.getItemId(), ResourceStringDecoder.decode(new byte[] {})})).toString();
    }

    @Override
    public int getResourceType()
    {
        return folder != null && folder.getVersion() !=0 ? folder.getVersion() : super.getResourceType();
    }


    @Override
    public String getResourceId2()
    {
        return folder != null && folder.getVersion() !=0 ? folder.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected void parsePage(JsonReader jReader)
    {
        setResult(GraphAppointmentSerializer.readAppointments(jReader, folder, getFilter()));
    }
}
