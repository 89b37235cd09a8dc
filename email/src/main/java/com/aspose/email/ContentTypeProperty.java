/*
 * An option with a fixed content-type kind, a text value and an on/off switch. Four shared preset
 * instances are created when the class loads.
 */
package com.aspose.email;

class ContentTypeProperty extends OptionBase implements Switchable
{
	/**
	 * Declared before the presets below, so it is already set when their constructors pass it to
	 * the superclass during class initialisation.
	 */
	static final String CONTENT_TYPE_KIND = ResourceStringDecoder.decode(new byte[]{});
	public ContentTypeProperty() {
		super(CONTENT_TYPE_KIND);
	}

	public ContentTypeProperty(String value) {
		super(CONTENT_TYPE_KIND);
		setValue(value);
	}
	public ContentTypeProperty(VPropertyList headerList, String value) {
		super(CONTENT_TYPE_KIND, headerList);
		setValue(value);
	}

	private String text;
	@Override
	protected void setValue(String value) {
		text = value;
	}
	@Override
	protected String getValue() {
		return text;
	}


	/**
	 * Shared static instances, so calling setEnabled on one affects every user of that preset.
	 */
	public static final ContentTypeProperty FIRST = new ContentTypeProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final ContentTypeProperty SECOND = new ContentTypeProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final ContentTypeProperty THIRD = new ContentTypeProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final ContentTypeProperty FOURTH = new ContentTypeProperty(ResourceStringDecoder.decode(new byte[]{}));


	/**
	 * New instances start enabled, including the presets.
	 */
	private boolean enabled = true;
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
