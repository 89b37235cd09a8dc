/*
 * Builds a paged Graph request that lists contact folders and maps each JSON entry to a
 * GraphFolderInfo holding MAPI properties. The constructor defaults a blank id to the known
 * contact folders identifier. getFilter turns that identifier into the request path, and parsePage
 * also uses that path as the entity type of every child folder identifier it encodes. A non-zero
 * identifier version supplies resource type and owner in place of the base values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphContactFolderRequest extends PagedGraphRequest<GraphFolderInfoCollection>
{
    private final EntryIdentifier folder;

    public GraphContactFolderRequest(SyncContext context, String folderId)
    {
        this(context, folderId, null);
    }

    public GraphContactFolderRequest(SyncContext context, String folderId, ODataQueryBuilder input)
    {
        super(context, input);
        if (folderId == null) folderId = "";
        if ("".equals(StringHelper.trim(folderId))) folderId = GraphKnownFolders.ContactFolders;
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
        // When the page lacks the decoded key, this call leaves the result unchanged.
        if (jReader.has(ResourceStringDecoder.decode(new byte[] {})))
        {
            this.setResult(new GraphFolderInfoCollection());
            for (JsonReader msgItem : (Iterable<JsonReader>) (Iterable) jReader.getArray(ResourceStringDecoder.decode(new byte[] {})))
            {
                MapiPropertyCollection propCollection = new MapiPropertyCollection();
                String objectName = msgItem.getOptionalString(ResourceStringDecoder.decode(new byte[] {}));
                // An absent or empty name adds no display name property, so that property can be
                // missing from the set.
                if (!StringHelper.isNullOrEmpty(objectName))
                    propCollection.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, objectName));
                int subfolders = msgItem.getInt(ResourceStringDecoder.decode(new byte[] {}));
                // Only a flag is stored, not the count: a count of 3 gives true and 0 gives false.
                propCollection.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, Boolean.valueOf(subfolders > 0)));
                int contentUnreadCount = msgItem.getInt(ResourceStringDecoder.decode(new byte[] {}));
                propCollection.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(contentUnreadCount)));
                int contentCount = msgItem.getInt(ResourceStringDecoder.decode(new byte[] {}));
                propCollection.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(contentCount)));

                // The container class depends on which decoded suffix the lower-cased parent
                // entity type ends with. The first match wins, and if neither matches no container
                // class is set.
                if (StringHelper.endsWith(StringHelper.toLower(folder.getEntityType()), ResourceStringDecoder.decode(new byte[] {})))
                {
                    propCollection.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[] {})));
                }
                else if (StringHelper.endsWith(StringHelper.toLower(folder.getEntityType()), ResourceStringDecoder.decode(new byte[] {})))
                {
                    propCollection.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[] {})));
                }

                // The child identifier keeps the parent's type, version and owner, takes the
                // entry's own id, uses the request path as entity type and has no change key.
                EntryIdentifier newFolder = new EntryIdentifier(folder.getType(), msgItem.getString(""), null, getFilter(),  folder.getVersion(),folder.getOwnerId());
                // The encoded form of the child identifier becomes the OBJECT_URI property of the
                // folder info.
                propCollection.setProperty(KnownPropertyList.OBJECT_URI, newFolder.encode());
                this.getResult().addItem(new GraphFolderInfo(propCollection));
            }
        }
    }

}
