package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {
    
    //-------------------Default----------------------
    static NamedItemList getDefaultEntries() {
        NamedItemList defaultentries = new NamedItemList();
        
        Item first = createItem(StringDecoder.decode(new byte[]{}), null,
                null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        defaultentries.addItem(first);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), first.toString()));
        
        return defaultentries;
    }
    
    
    //-------------------Fallback----------------------
    static NamedItemList getFallbackEntries() {
        NamedItemList fallbackentries = new NamedItemList();
        
        Item first = createItem(StringDecoder.decode(new byte[]{}), null,
                null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        fallbackentries.addItem(first);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), first.toString()));
        return fallbackentries;
    }
    
    
    //-------------------Standard----------------------
    static NamedItemList getStandardEntries() {
        NamedItemList standardentries = new NamedItemList();
        
        Item master = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        standardentries.addItem(master);
        
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), master.toString()));
        return standardentries;
    }
    
    
    //-------------------Extended----------------------
    static NamedItemList getExtendedEntries() {
        NamedItemList extendedentries = new NamedItemList();
        
        Item master = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        extendedentries.addItem(master);
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), master.toString()));
        
        Item slave1 = createItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        Assertions.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), slave1.toString()));
        extendedentries.addItem(slave1);
        return extendedentries;
    }
}
