/*
 * A parameter of PRESET_TOKEN_KIND that holds one unquoted token. It exposes three shared
 * instances: FIRST, SECOND and THIRD.
 */
package com.aspose.email;

class PresetTokenValue extends Parameter{
	static final String PRESET_TOKEN_KIND = StringDecoder.decode(new byte[]{});
	public static final PresetTokenValue FIRST = new PresetTokenValue(header_search.decode(new byte[]{}));;
	public static final PresetTokenValue SECOND = new PresetTokenValue(header_search.decode(new byte[]{}));;
	public static final PresetTokenValue THIRD = new PresetTokenValue(header_search.decode(new byte[]{}));;
	private final String value;
	
	public PresetTokenValue(String key){
		super(PRESET_TOKEN_KIND);
		// Quotes are removed once here, so getValue returns the stored text without further
		// processing.
		value = QuoteUtil.unquote(key);
	}
	
	@Override
	protected String getValue()
	{
		return value;
	}
}
