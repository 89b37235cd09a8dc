package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder
{
    static ItemList2 buildDefaultList(){
        ItemList2 itemList = new ItemList2();
        
        // each item added below is checked against its expected text form
        ContentItem values0 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values0);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values0.toString()));
        
        ContentItem values1 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values1);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values1.toString()));
        
        ContentItem values2 = createPairedContentItem(
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values2);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values2.toString()));
        
        ContentItem values3 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values3);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values3.toString()));
        
        ContentItem values4 = createSingleContentItem(
                XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})
        );
        itemList.addItem(values4);
        
        AssertionHelper.assertTrue(StringUtils.areEqual(XorStringDecoder.decode(new byte[]{}), values4.toString()));
        return itemList;
    }

}
