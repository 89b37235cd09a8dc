package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.IntegerParser;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/** List of integers that is read from and written to a comma-separated string */
class IntegerList extends List<Integer>
{
	
	
	public IntegerList()
	{
	}

	public IntegerList(String data)
	{

		CharTokenizer tokenizer = new CharTokenizer(data, ",");
		while (tokenizer.hasMore())
		{
			addItem(IntegerParser.parse(tokenizer.next()));
		}
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Iterator<Integer> iter = iterator();

		while (iter.hasNext()) {
		    sb.appendNumber(iter.next().intValue()).append(',');
		}
		// drop the trailing separator
		if (sb.getLength() > 0) {
			return sb.substring(0, sb.getLength() - 1);
		} else {
			return sb.toString();
		}
	}
}
