/*
 * Sends a map of string properties as one flat JSON object. The constructor adds a fixed request
 * header, and the path is the folder name, followed by "/" and the item id when that id is not
 * blank.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.StringBuilderWrapper;

import java.util.Map;

class PropertyMapItem extends GraphHttpRequest<Boolean>
{
    private final FolderId entryId;

    public PropertyMapItem(GraphClientImpl client, String entryId, Map<String, String> props)
    {
        super(client);
        // Set once in the constructor, so every send of this request carries the header.
        this.headers.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.properties = props;
        this.entryId = FolderId.fromString(entryId);
    }

    private final Map<String, String> properties;

    @Override
    public String getPath()
    {
        // A null id counts as empty, and an id that is only whitespace also gives the folder path
        // alone. Folder "X" with id "abc" gives "X/abc", and id "  " gives "X".
        String id = entryId.getItemId() == null ? "" : entryId.getItemId();
        return new StringBuilderWrapper().append(entryId.getFolderName()).append(StringHelper.strip(id).length() == 0 ? "" : StringHelper.concat(new String[]{"/", entryId.getItemId()})).toString();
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
        // Each entry becomes a JSON member with the same key, in the order of the map's key set.
        for (String key : properties.keySet())
        {
            dto.put(key, (Object) properties.get(key));
        }
        return dto.toString();
    }
}
