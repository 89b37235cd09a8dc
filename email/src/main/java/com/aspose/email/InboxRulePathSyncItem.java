/*
 * Fetches one inbox rule as a Graph request and reads the JSON response into an InboxRule. The
 * constructor rejects a null or blank identifier with an AsposeArgumentException and parses it
 * into an EntryIdentifier. handleResponse sets the converted rule as the result first and then
 * overwrites its rule id with a serialized EntryIdentifier, so that order must be kept because
 * setRuleId is called on getResult.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class InboxRulePathSyncItem extends GraphRequest<InboxRule> {
    private final EntryIdentifier folderId;
    
    public InboxRulePathSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        final String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
        
        if ("".equals(StringHelper.trim(folderPath))) //$NON-NLS-1$
        	throw new com.aspose.email.AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        
        this.folderId = EntryIdentifier.parseId(folderId);    
    }
    
    @Override
    public String getPathSuffix() {
        String key = folderId.getKey();
        if(key == null) key = "";
        
        // With a key, the suffix uses InboxRuleConverter.RESOURCE_KEY in place of the parsed
        // prefix; without one it is the prefix alone.
        if (StringHelper.trim(key).length() == 0)
            return this.folderId.getPrefix();
        else
            return StringHelper.concat(new String[] { InboxRuleConverter.RESOURCE_KEY, 
                                                    "/", //$NON-NLS-1$ 
                                                    this.folderId.getKey() });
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
        ConfigOptions settings = new ConfigOptions(response);
        setResult(InboxRuleConverter.readInboxRule(settings));
        
        // Type code 11 with RESOURCE_KEY as prefix. The resource type and second id come from this
        // request's getters, so a nonzero parsed count carries into the serialized id.
        EntryIdentifier id = 
        		new EntryIdentifier(11,
        					settings.getString(""), //$NON-NLS-1$
        					null,
        					InboxRuleConverter.RESOURCE_KEY,
        					this.getResourceType(),
        					this.getResourceId2());
        
        getResult().setRuleId(EntryIdentifier.serialize(id));
    }
}
