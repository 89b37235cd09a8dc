package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/** 
 A list of values that is parsed from and serialized to a comma separated string.
*/
class CommaSeparatedList2
{
	private final List<String> items = new List<String>();

	/** 
	 Initializes a new empty instance of the CommaSeparatedList2 class.
	*/
	public CommaSeparatedList2()
	{
	}

	/** 
	 Initializes a new instance of the CommaSeparatedList2 class.
	 
	 @param value The comma separated string for creating the list.
	*/
	public CommaSeparatedList2(String value)
	{
		ValueTokenizer tokenizer = new ValueTokenizer(value, ",");
		while(tokenizer.hasMoreTokens())
		{
			this.items.addItem(tokenizer.nextToken());
		}
	}

	/** 
	 Returns string that represents current list values.
	 
	 @return String that represents current list.
	*/
	@Override
	public String toString()
	{
		TextBuilder data = new TextBuilder();
		for (String item : this.items)
		{
			data.append(item).append(',');
		}
		// drop the trailing comma
		if (data.getLength() > 0)
			return data.toString(0, data.getLength() - 1);
		else
			return data.toString();
	}
}
