/*
 * Header field whose value is kept as a Uri. setValue normalizes the text through extractValue
 * first, so getValue returns the URI's string form, or null before any value is set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.ms.System.StringComparison;

class AutodiscoverSettingsReader extends HeaderField
{
	private static final String ImapStep = StringDecoder.decode(new byte[]{});
	public AutodiscoverSettingsReader()
	{
		super(ImapStep);
	}
	
	public AutodiscoverSettingsReader(NamedValueList parameters, String value)
	{
		super(ImapStep, parameters);
		setValue(value);
	}
	
	private Uri value;
	
	@Override
	protected void setValue(String value)
	{
		this.value = new Uri(extractValue(value), 0);
	}
	
	@Override
	protected String getValue()
	{
		return value == null ? null : value.toString();
	}
	
	private String extractValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			return value;
		
		String str = beg.a(new byte[]{});
		int startIndex;
		
		// Example with a prefix P found case-insensitively: "xP<abc>" gives rest "<abc>", so inner
		// is "abc" and the result is "Pabc".
		if ((startIndex = StringHelper.indexOf(value,str, StringComparison.OrdinalIgnoreCase)) >= 0)
		{
			String rest = StringHelper.substring(value,startIndex + str.length());
			
			// This exact remainder is returned on its own, without the prefix.
			if (StringHelper.areEqual(beg.a(new byte[]{}),rest))
				return rest;
			
			int num1;
			int num2;
			
			// Keep the prefix together with the text between the angle brackets
			if ((num1 = StringHelper.indexOf(rest,"<", StringComparison.OrdinalIgnoreCase)) >= 0 && (num2 = StringHelper.indexOf(rest,">", StringComparison.OrdinalIgnoreCase)) >= 0)
			{
				String inner = StringHelper.substring(rest,num1 + 1, num2 - (num1 + 1));
			
				return StringHelper.concat(new String[] {str, inner});
			}
		}
		
		// Text without the prefix, or with the prefix but without both brackets, is returned
		// unchanged.
		return value;
	}
}
