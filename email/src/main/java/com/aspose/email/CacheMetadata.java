/*
 * Keeps a header dictionary and four timestamps. Every timestamp starts at the time of
 * construction. The setters write into each field's existing DateTime through CloneTo instead of
 * replacing the reference.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringDictionary;

class CacheMetadata 
{
    private StringDictionary headers = new StringDictionary();

    public final void setHeader(String key, String value)
    {
    	headers.set_Item(key, value);
    }
    
    private DateTime createdAt = DateTime.getNow().Clone();

    public final void setCreatedAt(DateTime value)
    {
    	value.CloneTo(createdAt);
    }
    
    private DateTime modifiedAt = DateTime.getNow().Clone();

    public final void setModifiedAt(DateTime value)
    {
    	value.CloneTo(modifiedAt);
    }
    
    private DateTime accessedAt = DateTime.getNow().Clone();

    public final void setAccessedAt(DateTime value)
    {
    	value.CloneTo(accessedAt);
    }
    
    private DateTime expiresAt = DateTime.getNow().Clone();

    public final void setExpiresAt(DateTime value)
    {
    	value.CloneTo(expiresAt);
    }
    
    /**
     * Clears every header and sets each timestamp back to the current time, the same state a new
     * instance starts in.
     */
    public final void reset()
    {
    	headers.clear();
    	
    	// Each line calls getNow separately, so the four timestamps can differ slightly from one
    	// another.
    	DateTime.getNow().CloneTo(createdAt);
    	DateTime.getNow().CloneTo(modifiedAt);
		DateTime.getNow().CloneTo(accessedAt);
		DateTime.getNow().CloneTo(expiresAt);
    }
}
