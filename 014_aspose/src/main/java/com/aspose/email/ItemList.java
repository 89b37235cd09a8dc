/*
 * A list of BaseItem whose toArray returns a BaseItem[] rather than Object[], filled in index
 * order by toItemArray.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ItemList extends List<BaseItem>
{
	

	public ItemList() 
	{
		 
	}
	
	public BaseItem[] toItemArray()
	{
		BaseItem[] bItems = new BaseItem[this.size()];
		
		for(int i = 0; i < size(); i++)
			bItems[i] = this.get_Item(i);
		
		return bItems;
	}
	
	
	@Override
	public Object[] toArray()
	{
		return toItemArray();
	}

}
