/*
 * A list of integers that converts to and from comma-separated text. The string constructor splits
 * the text on commas and parses each token. toString writes each value followed by a comma and
 * then drops the last comma, so 1, 2, 3 gives "1,2,3" and an empty list gives an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class CommaSeparatedIntList extends List
	{
		public CommaSeparatedIntList()
		{
        }

        public CommaSeparatedIntList(String value)
        {
            ValueTokenizer tokenizer = new ValueTokenizer(value, ",");
            while (tokenizer.hasMoreTokens())
            {
                // Values are added in text order, with duplicates kept.
                addItem(com.aspose.email.internal.core.IntFormatter.parse(tokenizer.nextToken()));
            }
        }
		
		@Override public String toString()
		{
            MessageBuilder sb = new MessageBuilder();
            Iterator<Integer> enumerator = iterator();
			while (enumerator.hasNext())
			{
                int v = enumerator.next().intValue();
				sb.appendInt(v).appendChar(',');
            }
			// drop the trailing separator
			if (sb.getLength() > 0)
			{
				return sb.substring(0, sb.getLength() - 1);
            }
			
			return sb.toString();
        }
    }
