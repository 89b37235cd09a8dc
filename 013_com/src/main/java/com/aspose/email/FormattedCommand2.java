/*
 * Carries a name, a value and a numeric code into a quota command and renders them as the
 * command's text through a format template.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeConverter;

class FormattedCommand2 extends ImapQuotaCommand
{        
	private final String name;
	private final String value;
	private final int code;

	public FormattedCommand2(CompletableRequest request, String name, String value, int code) 
	{
		super(ByteStringHelper.decode(new byte[] {}), request);
		this.name = name;
		this.value = value;
		this.code = code;
	}

	@Override
	public String describe()
	{
		// The int code is boxed so it can sit in the Object array next to the two strings; the
		// three values fill the template's placeholders in this order.
		return StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] {this.name, this.value, TypeConverter.box(this.code)});
	} 
}
