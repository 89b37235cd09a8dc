package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;

/// <summary>
/// InboxRuleSyncItem performs item creation in graph synchronous mode
/// </summary>
class InboxRuleSyncItem extends GraphRequest<InboxRule> {
    private final InboxRule rule;
    
    public InboxRuleSyncItem(SerializerContext context, InboxRule rule) {
        super(context);
        
        this.rule = rule;
    }
    
    /// <summary>
    /// Gets suffix of resource URI
    /// </summary>
    @Override
    public String getPathSuffix() {
        return InboxRuleConverter.EMPTY_STRING;
    }

    /// <summary>
    /// Gets resource version	
    /// </summary>
    @Override
    protected int getVersion() {
        return 1;
    }

    /// <summary>
    /// Gets payload 
    /// </summary>
    /// <returns>Request payload</returns>
    @Override
    protected String getPayload() {
        ConfigOptions settings = InboxRuleConverter.writeInboxRule(this.rule);

        if (settings.has("")) { //$NON-NLS-1$
        	settings.remove(""); //$NON-NLS-1$
        }
        
        if (settings.has(ResourceStringDecoder.decode(new byte[] {}))) { //$NON-NLS-1$
        	settings.remove(ResourceStringDecoder.decode(new byte[] {}));  //$NON-NLS-1$
        }
        
        return settings.toString();
    }

    /// <summary>
    /// Handles Json string response 
    /// </summary>
    @Override
    protected void handleResponse(String response) {
        ConfigOptions settings = new ConfigOptions(response);
        setResult(InboxRuleConverter.readInboxRule(settings));
        
        EntryId id = 
        	new EntryId(11,
        				settings.getString(""), //$NON-NLS-1$
        				null,
        				InboxRuleConverter.EMPTY_STRING,
        				this.getResourceType(),
        				this.getResourceId2());
        
        getResult().setRuleId(EntryId.serialize(id));
    }
}
