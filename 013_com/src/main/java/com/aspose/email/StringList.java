/*
 * Holds strings split from a comma-separated value and joins them back with commas in toString.
 */
package com.aspose.email;

class StringList {
	private final com.aspose.email.system.collections.generic.List<String> items = new com.aspose.email.system.collections.generic.List<String>();
		
	public StringList() {
	}
	
	public StringList(String value)
	{
		Tokenizer tokenizer = new Tokenizer(value, ",");
		while (tokenizer.hasMoreTokens())
		{
			items.addItem(tokenizer.nextToken());
		}
	}
	
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();
		for (String w : items) {
			// A comma follows every item, so items a and b build "a,b,"; the trailing comma is cut
			// below to give "a,b".
			sb.append(w).append(',');
		}
		
		//handle case with empty list of words
		if (sb.length() > 0){
			return sb.substring(0, sb.length() - 1);
		}
		
		return sb.toString();
	}
}
