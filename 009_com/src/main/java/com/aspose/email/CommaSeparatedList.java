/*
 * Splits a header value into tokens with HeaderTokenizer, using a comma as the delimiter, and
 * keeps them in order. toString joins them back into one comma-separated string each time it is
 * called.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.collections.generic.i;

import java.util.Iterator;

class CommaSeparatedList
{
	private final i<String> items = new i<String>();

	public CommaSeparatedList()
	{
	}

	public CommaSeparatedList(String value)
	{
		HeaderTokenizer tokenizer = new HeaderTokenizer(value, ",");
		while (tokenizer.hasMoreTokens())
		{
			// Tokens are added in the order the tokenizer yields them, duplicates included; a
			// value with no tokens leaves the list empty.
			items.addItem(tokenizer.nextToken());
		}
	}
        
        
	@Override
	public String toString()
	{            
            t buf = new t();  
            
		Iterator iterator = items.iterator();
		while (iterator.hasNext())
		{
			buf.jv((String) iterator.next()).V(','); 
		}
		if (buf.b() > 0) // drop the trailing comma
		{
		    return buf.a(0, buf.b() - 1); 
		}
		
		return buf.toString();                
	}

}
