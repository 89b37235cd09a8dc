/*
 * A Predicate that calls owner.readString with the reader once for every line it is given. When
 * the line maps to index 3 or 4 in ItemReader.propertyLayout, it calls readString once more to
 * fill rightList or leftList.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class LineFilterPredicate extends Predicate
{
	final StreamReader reader;
	final String[] leftList;
	final String[] rightList;
	final ItemReader owner;
	
	LineFilterPredicate(ItemReader fReader,StreamReader reader, String[] leftList, String[] rightList)
	{
		owner = fReader;
		this.reader = reader;
		this.leftList = leftList;
		this.rightList = rightList;
	}

	public boolean matchesLine(String line)
	{
		String[] segments = new String[]{null};

		owner.readString(reader, segments);
		switch (ItemReader.propertyLayout.getIndex(line))
		{
			case 3:
				owner.readString(reader, rightList);
				break;
			case 4:
				owner.readString(reader, leftList);
				break;
			default:
				break;
		}
		// Always true, so filtering with it keeps every line; its effect lies in the reads.
		return true;
	}
	
	@Override
	public boolean invoke(Object line)
	{
		return matchesLine((String)line);
	}
	
}
