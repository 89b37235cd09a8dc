/*
 * Splits text on commas into a list of items and joins the items back, comma-separated, when
 * converted to text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
	private final List<String> items = new List<String>();

	public CommaSeparatedList() {
	}

	public CommaSeparatedList(String text) {
		ValueTokenizer tokenizer = new ValueTokenizer(text, ",");
		while (tokenizer.hasMoreTokens()) {
			items.addItem(tokenizer.nextToken());
		}
	}

	@Override
	public String toString() {
		TextBuffer builder = new TextBuffer();
		for (String value : items) {
			builder.append(value).append(',');
		}
		// Strips the comma appended after the last item: items a and b build "a,b," and return
		// "a,b"; an empty list returns empty text.
		if (builder.length() > 0)
			return builder.substring(0, builder.length() - 1);
		else
			return builder.toString();
	}

}
