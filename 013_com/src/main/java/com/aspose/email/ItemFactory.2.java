package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    static ItemList createItems()
    {
        ItemList items = new ItemList();
        Item item = null;
        
        // item #1
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #2
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #3
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #4
        
        item = buildSingleEntry( 
            StringDecoder.decode(new byte[]{}), 
            null, 
            null, 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        items.addItem(item); 
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        
        // item #5
        
        item = buildSingleEntry( 
            StringDecoder.decode(new byte[]{}), 
            null, 
            null, 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        items.addItem(item); 
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        
        return items;
    }

}
