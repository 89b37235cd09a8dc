package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListBuilder 
{ 
	 static ItemList2 createItemList() 
	 { 
		 ItemList2 itemList = new ItemList2(); 
		 ContentItem item;
		 String message;
		 item = createSingleContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString())); 
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}));
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString())); 
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 item = createPairedContentItem(StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
		 StringDecoder.decode(new byte[]{})); 
		 itemList.addItem(item); 
		 message = StringDecoder.decode(new byte[]{});
		 Assertions.assertTrue(StringUtils.contains(message, item.toString()));  
		 return itemList; 
		 } 
}
