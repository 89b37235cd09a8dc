/*
 * Header parameter that holds an e-mail address value, built from raw text that is unquoted and
 * trimmed and then stripped of a case-insensitive prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;

class EmailAddressHeaderField extends Parameter
{
	static final String EMAIL_ADDRESS_FIELD_KIND = StringDecoder.decode(new byte[]{});
	private final TextValue item;
	
	@Override
	protected String getValue()
	{
		return item.toString();
	}
	
	public EmailAddressHeaderField(String value)
	{
		super(EMAIL_ADDRESS_FIELD_KIND);
		// Null input is treated as an empty string.
		if (value == null)
			value = "";
		String tmp = StringUtil.trim(CsvUtils.unquote(value));
		// The prefix is removed for as long as it leads the text, seven characters each time, with
		// the rest trimmed after every removal.
		while (StringUtil.startsWith(tmp, zbny.a(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
			tmp = StringUtil.trim(StringUtil.remove(tmp, 0, 7));
		String address = StringUtil.isNullOrEmpty(tmp) ? StringUtil.EMPTY : new EmailAddress(tmp).getAddress();
		String email = StringUtil.concat(new String[] {});
		item = new TextValue(CsvUtils.unquote(StringUtil.compare(zbny.a(new byte[]{}), email, StringComparison.OrdinalIgnoreCase) == 0 ? zbny.a(new byte[]{}) : email));
	}
}
