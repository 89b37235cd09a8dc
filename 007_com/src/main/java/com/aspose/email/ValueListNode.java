/*
 * Builds command text by joining the given values with spaces and, once the reply succeeds,
 * collects the third field of matching response lines into a String array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ValueListNode extends ImapCommand
{
	private final IGenericEnumerable<String> values;
	
	public ValueListNode(CancelableCommand connection, IGenericEnumerable<String> values)
	{
		super(stringDecoder.decode(new byte[]{}), connection);
		this.values = values;
	}
	
	@Override
	public String buildCommandText()
	{
		ItemTarget stringBuilder = new ItemTarget();
		for (String value : this.values)
		{
			// A space goes before each value once text exists, so ["A", "B"] becomes "A B".
			stringBuilder.append(stringBuilder.getLength() > 0 ? " " : "").append(value);
		}

		return stringBuilder.toString();
	}

	@Override
	public void checkSuccess()
	{
		super.checkSuccess();
		List<String> list = new List<String>();
		for (ImapLiteral literal : this.getResponses())
		{
			// Only literals at offset 1 whose quoted text has the expected prefix are used; the
			// third space-separated token is kept, so "a b c d" yields "c", and lines with fewer
			// tokens are skipped.
			if (literal.getOffset() == 1 && StringHelper.startsWith(literal.getQuotedText(), stringDecoder.decode(new byte[]{})))
			{
				String[] items = StringHelper.split(literal.getQuotedText(), ' ');
				if (items.length >= 3)
				{
					list.addItem(items[2]);
				}
			}
		}

		// An empty array results when no response matched.
		this.setResult(list.toArray(new String[0]));
	}
}
