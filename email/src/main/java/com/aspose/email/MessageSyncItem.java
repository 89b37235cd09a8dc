/*
 * Reads one message from a Graph response that is either JSON or raw MIME text and returns it as a
 * MapiMessage. A null or blank folder identifier defaults to GraphKnownFolders.Inbox before it is
 * parsed. The parsed EntryIdentifier supplies the path, the resource type and second id, and the
 * type, prefix, count and extra of the object URI stored on the result. handleResponse takes the
 * JSON branch when the text starts with an opening brace and the MIME branch otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

/// <summary>
/// MessageSyncItem reads a message from a JSON or MIME response. 
/// </summary>
class MessageSyncItem extends GraphRequest<MapiMessage> {
    private final EntryIdentifier folderId;
    
    public MessageSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
    	if ("".equals(StringHelper.trim(folderPath))) //$NON-NLS-1$
    		folderId = GraphKnownFolders.Inbox;
    	
    	this.folderId = EntryIdentifier.parseId(folderId);
	}
	
	@Override
	public String getPathSuffix() {
	    String key = folderId.getKey();
		if(key == null) key = "";
		
		String prefix = folderId.getPrefix();
		if(prefix == null) prefix = "";
		
		// The prefix is trimmed only when a decoded marker is found past index 0. The substring
		// then starts one character after that index; for example, index 3 in a ten-character
		// prefix keeps the last 6 characters.
		int ind = prefix.indexOf(ResourceStringDecoder.decode(new byte[] {}));//$NON-NLS-1$
		if(ind > 0)
			prefix = prefix.substring(ind + 1);
		
		MessageBuilder builder = new MessageBuilder();
				
		// The slash and key are added only for a non-blank key, and a decoded resource string ends
		// the path.
		builder
		    .append(prefix)
		    .append(StringHelper.trim(key).length() == 0 ? "" : StringHelper.concat(new String[] { "/", this.folderId.getKey() })) //$NON-NLS-1$ //$NON-NLS-2$
		    .append(ResourceStringDecoder.decode(new byte[] {})); //$NON-NLS-1$

	    return builder.toString();
	}
	
	/// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        // A nonzero count on the parsed identifier overrides the base resource type, and
        // getResourceId2 then returns its extra value.
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getCount();

        return super.getResourceType();
	}

    /// <summary>
    /// Getter for resourceId2.
    /// </summary>
    @Override
    public String getResourceId2() {
        if ((this.folderId != null) && (this.folderId.getCount() != 0))
            return this.folderId.getExtra();

        return super.getResourceId2();
    }
    
    /// <summary>
    /// Handles Json string response 
    /// </summary>
    @Override
    protected void handleResponse(String response) {
    	if(response.startsWith("{")) { //$NON-NLS-1$
    		ConfigOptions settings = new ConfigOptions(response);
			MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(settings);			
			// In the JSON branch, the identifier takes two values from the response and the
			// untrimmed prefix, not the shortened one getPathSuffix builds.
			EntryIdentifier id = new EntryIdentifier
			(
	            this.folderId.getType(), 
				settings.getString(""), //$NON-NLS-1$
				settings.getString(ResourceStringDecoder.decode(new byte[] {})), //$NON-NLS-1$
				this.folderId.getPrefix(), 
				this.folderId.getCount(), 
				this.folderId.getExtra()
			);
           
            props.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
                 
            setResult(new MapiMessage());
            for(KeyValuePair prop : props) {
            	getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
            }
    	}
    	else {
    		// The MIME text is written into a memory stream, flushed and rewound so that
    		// MailMessage.loadFromStream reads from the start; without setPosition(0) the stream
    		// would sit at its end.
    		MemoryStream ms = new MemoryStream();
    		try {
	    		StreamWriter sw = new StreamWriter(ms);
	    		sw.write(response);
	    		sw.flush();
	    		
	    		ms.setPosition(0L);
	    		MailMessage mailMessage = MailMessage.loadFromStream(ms);
	    		// The message is converted with the Unicode format options before the object URI
	    		// is added to it.
	    		MapiMessage message = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
    			
	    		// No response values are read here, so the parsed key fills the identifier and the
	    		// second value is null.
	    		EntryIdentifier id = new EntryIdentifier
				(
		            this.folderId.getType(), 
					this.folderId.getKey(), 
					null,
					this.folderId.getPrefix(), 
					this.folderId.getCount(), 
					this.folderId.getExtra()
				);
	           
				message.setProperty(KnownPropertyList.OBJECT_URI, id.encode());
				setResult(message);
    		}
    		finally {
    			// The stream is disposed even when loading or conversion throws.
    			ms.dispose();
    		}
    	}
    }
}
