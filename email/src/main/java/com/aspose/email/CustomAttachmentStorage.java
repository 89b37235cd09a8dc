/*
 * Keeps byte arrays keyed by string in one map, which starts empty.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

public final class CustomAttachmentStorage
{

    public Dictionary<String, byte[]> getDataSet()
    {
        // Returns the field itself, so callers add entries directly.
        return dataSet;
    }

    private Dictionary<String, byte[]> dataSet;
    
    public CustomAttachmentStorage()
    {
        dataSet = new Dictionary<String, byte[]>();  
    }
}
