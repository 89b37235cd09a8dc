/*
 * A parameter of PRESET_TEXT_KIND that carries a fixed text and has two shared constants. The
 * constructor strips quotes through QuoteUtil.unquote, and getValue returns the result unchanged.
 */
package com.aspose.email;

class PresetTextValue extends Parameter {
	static final String PRESET_TEXT_KIND = StringDecoder.decode(new byte[]{});
	public static final PresetTextValue FIRST = new PresetTextValue(header_search.decode(new byte[]{}));;
	public static final PresetTextValue SECOND = new PresetTextValue(header_search.decode(new byte[]{}));;
	private final String value;
	
	public PresetTextValue(String key){
		super(PRESET_TEXT_KIND);
		value = QuoteUtil.unquote(key);
	}
	
	@Override
	protected String getValue()
	{
		return value;
	}
}
