/*
 * Fetches a single Outlook category by path and turns the JSON response into an OutlookCategory.
 * The constructor parses the category path into an EntryIdentifier. getPathSuffix joins
 * OutlookCategory.defaultValue, a slash and that identifier's key, and the resource getters take
 * the type and second id from it when its count is nonzero. handleResponse builds a new identifier
 * from a response value and the parsed one's count and extra, then serializes it into the
 * category's id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

/// <summary>
/// CategoryPathSyncItem for a single outlook category.
/// </summary>
class CategoryPathSyncItem extends GraphRequest<OutlookCategory> {
    private EntryIdentifier categoryId;
    
    public CategoryPathSyncItem(IGraphClient context, String categoryPath) {
        super(context);
        
        this.categoryId = EntryIdentifier.parseId(categoryPath);
    }
    
    /// <summary>
    /// Gets suffix of resource URI
    /// </summary>
    @Override
    public String getPathSuffix() {
        // Only the key of the parsed path is used; its own prefix is replaced by defaultValue.
        return StringHelper.concat(new String[] { OutlookCategory.defaultValue, 
                                             "/", //$NON-NLS-1$
                                             this.categoryId.getKey() });
    }

    /// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        if ((this.categoryId != null) && (this.categoryId.getCount() != 0))
            return this.categoryId.getCount();

        return super.getResourceType();
    }

    /// <summary>
    /// Getter for resourceId2.
    /// </summary>
    @Override
    public String getResourceId2() {
        if ((this.categoryId != null) && (this.categoryId.getCount() != 0))
            return this.categoryId.getExtra();

        return super.getResourceId2();
    }

    /// <summary>
    /// Handles Json string response 
    /// </summary>
    @Override
    protected void handleResponse(String response)  {
        ConfigOptions settings = new ConfigOptions(response);
        // Count and extra are read from the parsed identifier directly rather than through the
        // getters. A null identifier gives 0 and null, and a zero count forces extra to null even
        // if the identifier holds one.
        EntryIdentifier id = new EntryIdentifier
        (
            4, 
            settings.getString(""), //$NON-NLS-1$
            null, 
            OutlookCategory.defaultValue, 
            this.categoryId == null ? 0 : this.categoryId.getCount(), 
            (this.categoryId == null || this.categoryId.getCount() == 0) ? null : this.categoryId.getExtra()
        );

        // The name is read from the response, and -1 is passed as the second constructor argument.
        OutlookCategory category = new OutlookCategory(
       		settings.getString(ResourceStringDecoder.decode(new byte[] {})), //$NON-NLS-1$
       		-1);
       
        category.setColor(settings.getString(ResourceStringDecoder.decode(new byte[] {})).toUpperCase()); //$NON-NLS-1$

        category.setId(EntryIdentifier.serialize(id));
        setResult(category);
    }
}
