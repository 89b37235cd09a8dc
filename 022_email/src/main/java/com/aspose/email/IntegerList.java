/*
 * Holds a list of integers that converts to and from comma-separated text: the string constructor
 * splits on commas and parses each token, and toString joins the values with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer>
{
	public IntegerList()
	{

	}
	
	public IntegerList(String text)
	{
		Tokenizer tokenizer = new Tokenizer(text, ",");
		while (tokenizer.hasNext())
		{
			this.addItem(Int32Parser.parse(tokenizer.nextToken()));
		}
	}
	
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (Integer value : this)
		{
			sb.appendInt(value).appendChar(',');
		}
		// Drops the trailing comma, so [3, 7] becomes "3,7", and an empty list gives an empty
		// string.
		if (sb.getLength() > 0)
		{
			return sb.substring(0, sb.getLength() - 1);
		}
		else
		{
			return sb.toString();
		}
	}
}
