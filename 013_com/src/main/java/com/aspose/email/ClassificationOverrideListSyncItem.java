/*
 * Lists classification overrides through a paged Graph request whose path suffix is
 * ClassificationOverride.defaultTag. parseResponse resets the result to an empty list, reads one
 * JSON array and converts each element with ClassificationOverride.fromSettings. It then replaces
 * each item's id with a serialized EntryIdentifier of type code 10 built from a value in the
 * element and this request's resource type and second id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// ClassificationOverrideListSyncItem for graph classification overrides synchronously.
/// </summary>
class ClassificationOverrideListSyncItem extends PagedGraphRequest<List<ClassificationOverride>> {
    public ClassificationOverrideListSyncItem(IGraphClient context) {
        super(context);
    }

    /// <summary>
    /// Gets suffix of resource URI
    /// </summary>
    @Override
    public String getPathSuffix() {
        return ClassificationOverride.defaultTag;
    }

    @Override
    protected void parseResponse(ConfigOptions settings) {
        setResult(new List<ClassificationOverride>());
        
        JsonArray categories = 
        		settings.getArray(ResourceStringDecoder.decode(new byte[] {}));    	
        // Without the array the result stays an empty list.
        if(categories != null) {
	    	for (ConfigOptions category : (Iterable<ConfigOptions>) (Iterable) categories) {
	            EntryIdentifier id = 
	            		new EntryIdentifier(10,
	    				category.getString(""), //$NON-NLS-1$
	    				null,
	    				ClassificationOverride.defaultTag,
	    				this.getResourceType(),
	    				this.getResourceId2());
	
	            ClassificationOverride item = 
	            		ClassificationOverride.fromSettings(category);
	            		item.setId(EntryIdentifier.serialize(id));
	            getResult().addItem(item);
	        }
        }
    }
}
