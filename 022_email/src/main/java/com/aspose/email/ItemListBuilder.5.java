package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder {
	
    static NamedItemList buildPrimaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode group = createItem(MarkedString.fromBytes(new byte[]{}), null, null, MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}));
        items.addItem(group);
        // Each built item must render to its expected text form
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), group.toString()));
        
        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}),                               
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}),  MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}));                                
        items.addItem(item);
       
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));
        
        return items;
    }
    

    static NamedItemList buildSecondaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);
        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);
        

        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        

        return items;
    }

    static NamedItemList buildTertiaryItems()
    {
        NamedItemList items = new NamedItemList();

        PathNode item = createCompositeItem(MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}), MarkedString.fromBytes(new byte[]{}), 
            MarkedString.fromBytes(new byte[]{}));
        items.addItem(item);

        DebugAssert.assertCondition(StringUtil.areEqual(MarkedString.fromBytes(new byte[]{}), item.toString()));

        return items;
    }
}
