package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory
{
	static ItemList CreateDefaultItems2()
	{
	    ItemList List = new ItemList();
	    TaggedValue i1 = createEntry(ResourceStringDecoder.decode(new byte[]{}),null,null,ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i1);
	
	    // let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i1.toString()));
	
	    TaggedValue i2 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i2);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i2.toString()));
	
	    TaggedValue i3 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i3);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i3.toString()));
	
	    TaggedValue i4 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	    List.addItem(i4);
	
	//     let's test our tagged values
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i4.toString()));
	
	    TaggedValue i5 = createAlternateEntry(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	
	//     let's test our tagged values
	
	    List.addItem(i5);
	
	    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), i5.toString()));
	    return List;
	}
}
