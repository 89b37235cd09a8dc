/*
 * A header field holding one string that is unquoted once at construction and returned unchanged;
 * the two shared constants are instances built the same way.
 */
package com.aspose.email;

class PresetTextValue extends HeaderField
{
	public static final PresetTextValue DEFAULT_TEXT = new PresetTextValue(emailz.To(new byte[] {  }));
	public static final PresetTextValue EMPTY_TEXT = new PresetTextValue(emailz.To(new byte[] {  }));

	public PresetTextValue(String value)
	{
		super(PRESET_TEXT_KIND);
		this.value = CsvUtils.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue()
	{
		return value;
	}
}
