/*
 * Lists Outlook categories through a paged Graph request whose path suffix is the fixed
 * OutlookCategory.defaultValue. parseResponse starts a fresh empty list and reads one JSON array
 * from the response. For each element it builds an OutlookCategory with a name, an upper-cased
 * color and a serialized EntryIdentifier carrying this request's resource type and second resource
 * id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// CategoryListSyncItem for graph categories synchronously.
/// </summary>
class CategoryListSyncItem extends PagedGraphRequest<List<OutlookCategory>> {
    public CategoryListSyncItem(IGraphClient context)   {
        super(context);
    }
    
    /// <summary>
    /// Gets suffix of resource URI
    /// </summary>
    @Override
    public String getPathSuffix() {
        return OutlookCategory.defaultValue;
    }

    @Override
    protected void parseResponse(ConfigOptions settings) {
        // The result is reset before parsing, so a missing array still leaves an empty list rather
        // than null.
        setResult(new List<OutlookCategory>());
        
        JsonArray categories = settings.getArray(ResourceStringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        
        if(categories != null)
        	for (ConfigOptions category : (Iterable<ConfigOptions>) (Iterable) categories)  {
                // Type code 4 with defaultValue as prefix; a value read from the element becomes
                // the key.
                EntryIdentifier id = new EntryIdentifier(4, category.getString(""), null, OutlookCategory.defaultValue, getResourceType(), getResourceId2());  //$NON-NLS-1$
                
                OutlookCategory item = new OutlookCategory(
                	category.getString(ResourceStringDecoder.decode(new byte[] {})), //$NON-NLS-1$
                	-1);
                
                item.setColor(category.getString(ResourceStringDecoder.decode(new byte[] {})).toUpperCase()); //$NON-NLS-1$

                item.setId(EntryIdentifier.serialize(id));
                getResult().addItem(item);
            }
    }
}
