/*
 * Sends a MapiMessage to a folder as a Graph request at version 1 and rebuilds the returned
 * message as a MapiMessage. A null or blank folder identifier defaults to GraphKnownFolders.Inbox,
 * and the parsed EntryIdentifier supplies the path suffix, resource type and second id. getPayload
 * serializes the message through GraphMessageInfo.toPropertyString. handleResponse converts the
 * JSON to MAPI properties, stores an encoded object URI among them and copies every property into
 * a new MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MessageListSyncItem extends GraphRequest<MapiMessage> {
    private final EntryIdentifier folderId;
    private final MapiMessage message;
    
    public MessageListSyncItem(IGraphClient context, String folderId, MapiMessage message) {
        super(context);
        if(folderId == null) folderId = "";
        String defaultFolderId = StringHelper.trim(folderId).length() == 0 ? GraphKnownFolders.Inbox : folderId;
        this.folderId = EntryIdentifier.parseId(defaultFolderId);       
        this.message = message;
    }
    
    @Override
    public String getPathSuffix() {
        MessageBuilder builder = new MessageBuilder();
        String key = folderId.getKey();
        if(key == null) key = "";
        
        // The slash and key are added only for a non-blank key, and a decoded resource string
        // always ends the path.
        builder
            .append(this.folderId.getPrefix())
            .append(StringHelper.trim(key).length() == 0 ? "" : StringHelper.concat(new String[] { "/", this.folderId.getKey() })) 
            .append(ResourceStringDecoder.decode(new byte[] {})); 

        return builder.toString();
    }

    @Override
    protected int getVersion() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getCount();

        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getExtra();

        return super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        return GraphMessageInfo.toPropertyString(message);
    }

    @Override
    protected void handleResponse(String response) {
        ConfigOptions settings = new ConfigOptions(response);
        
        MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(settings);
        // The identifier keeps the folder's type, count and extra, and takes two values from the
        // response. Its prefix is the full path suffix, including the decoded tail.
        EntryIdentifier id = new EntryIdentifier
        (
            this.folderId.getType(), 
            settings.getString(""), 
            settings.getString(ResourceStringDecoder.decode(new byte[] {})), 
            this.getPathSuffix(), 
            this.folderId.getCount(), 
            this.folderId.getExtra()
        );

        props.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
      
        setResult(new MapiMessage());
        // Each entry's value is cast to MapiProperty, and its descriptor and data are copied onto
        // the result, so the object URI set above is included.
        for(KeyValuePair prop : props) {
			getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
        }
    }
}
