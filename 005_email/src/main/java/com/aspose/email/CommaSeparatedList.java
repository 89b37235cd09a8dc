/*
 * Splits one value on commas into a list of strings and joins them back with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList
{
	private final List<String> items = new List<String>();
		
	public CommaSeparatedList(){}
	    public CommaSeparatedList(String value)
    {
        CommaTokenizer tokenizer = new CommaTokenizer(value, ",");
        while (tokenizer.hasMoreTokens())
        {
            items.addItem(tokenizer.nextToken());
        }
    }

	
	@Override
	public String toString()
	{
		
		HtmlStringBuilder builder = new HtmlStringBuilder();
		for(String item : items){
				builder.append(item).append(',');
		}
		
		// drop the trailing separator
		if (builder.length() > 0)
		{
			// The loop leaves one comma after every item, so "a,b," becomes "a,b"; an empty list
			// skips this and returns an empty string.
			return builder.toString(0, builder.length() - 1);
		}
		else
		{
			return builder.toString();
		}
	}
}
