package com.aspose.email;

import com.aspose.email.private_.collections.OrderedHashMap;

import java.util.LinkedHashMap;

public final class CustomAttachmentStorage
{

    public LinkedHashMap<String, byte[]> getDataSet()
    {
        return dataSet;
    }

    private LinkedHashMap<String, byte[]> dataSet;
    
    public CustomAttachmentStorage()
    {
        // Entries keep insertion order. getDataSet hands out this same map, so callers edit it
        // directly.
        dataSet = new OrderedHashMap<String, byte[]>();  
    }
}
