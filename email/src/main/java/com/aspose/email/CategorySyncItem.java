/*
 * Creates an Outlook category through a Graph request. getPayload writes the category's display
 * name and lower-cased color to JSON, and handleResponse reads the created category back. The
 * category's existing id is parsed once in the constructor. That parsed identifier supplies the
 * resource type and second id when its count is nonzero, and its count and extra are reused for
 * the new identifier. The path suffix is the fixed OutlookCategory.defaultValue, and the request
 * reports version 1.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;

/// <summary>
/// CategorySyncItem for creating outlook category synchronously.
/// </summary>
class CategorySyncItem extends GraphRequest<OutlookCategory> {
    private OutlookCategory category;
    private final EntryIdentifier parsedId;
    
    public CategorySyncItem(IGraphClient context, OutlookCategory category) {
        super(context);
        
        this.category = category;
        // The category must be non-null here, because its id is read during construction.
        this.parsedId = EntryIdentifier.parseId(category.getId());
    }
    
    /// <summary>
    /// Gets suffix of resource URI
    /// </summary>
    @Override
    public String getPathSuffix() {
        return OutlookCategory.defaultValue;
    }

    /// <summary>
    /// Gets resource version	
    /// </summary>
    @Override
    protected int getVersion() {
        return 1;
    }

    /// <summary>
    /// Getter for resourceType.
    /// </summary>
    @Override
    public int getResourceType() {
        // A nonzero count on the parsed id overrides the base resource type; getResourceId2 uses
        // the same test to return the extra value.
        if ((this.parsedId != null) && (this.parsedId.getCount() != 0))
            return this.parsedId.getCount();

        return super.getResourceType();
    }

    /// <summary>
    /// Getter for resourceId2.
    /// </summary>
    @Override
    public String getResourceId2() {
        if ((this.parsedId != null) && (this.parsedId.getCount() != 0))
            return this.parsedId.getExtra();

        return super.getResourceId2();
    }

    /// <summary>
    /// Gets payload 
    /// </summary>
    /// <returns>Request payload</returns>
    @Override
    protected String getPayload() {
        ConfigOptions settings = new ConfigOptions();

		settings.put(ResourceStringDecoder.decode(new byte[] {}), (Object) category.getDisplayName());
		// The color is sent lower-cased, and handleResponse upper-cases the returned color, so the
		// result carries an upper-cased color.
		settings.put(ResourceStringDecoder.decode(new byte[] {}), (Object) category.getColor().toLowerCase());

        return settings.toString();
    }

    /// <summary>
    /// Handles Json string  response 
    /// </summary>
    @Override
    protected void handleResponse(String response)  {
        ConfigOptions settings = new ConfigOptions(response);
        // A null parsed id or a zero count yields count 0 and extra null, as in
        // CategoryPathSyncItem; type code 4 and defaultValue match the list request.
        EntryIdentifier id = new EntryIdentifier
        (
            4, 
            settings.getString(""), 
            null, 
            OutlookCategory.defaultValue, 
            (this.parsedId == null) ? 0 : this.parsedId.getCount(), 
            ((this.parsedId == null) || (this.parsedId.getCount() == 0)) ? null :this.parsedId.getExtra()
        );

        // A new OutlookCategory is built from the response; the one passed in is not updated.
        OutlookCategory category = new OutlookCategory(settings.getString(ResourceStringDecoder.decode(new byte[] {})), -1);
        category.setColor(settings.getString(ResourceStringDecoder.decode(new byte[] {})).toUpperCase());

        category.setId(EntryIdentifier.serialize(id));
        setResult(category);
    }
}
