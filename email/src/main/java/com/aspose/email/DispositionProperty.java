/*
 * An option with a fixed disposition kind, a text value and an enabled flag. Four shared preset
 * instances are built when the class loads.
 */
package com.aspose.email;

class DispositionProperty extends OptionBase implements Switchable
{
	/**
	 * Must stay above the preset fields, because static fields initialise in textual order and the
	 * presets read it through their constructors.
	 */
	static final String DISPOSITION_KIND = ResourceStringDecoder.decode(new byte[]{});
	public DispositionProperty() {
		super(DISPOSITION_KIND);
	}
	public DispositionProperty(String value) {
		super(DISPOSITION_KIND);
		setValue(value);
	}
	public DispositionProperty(VPropertyList headerList, String value) {
		super(DISPOSITION_KIND, headerList);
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
	 * Shared across all callers, so changing the enabled state or value of a preset changes it
	 * everywhere.
	 */
	public static final DispositionProperty FIRST = new DispositionProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final DispositionProperty SECOND = new DispositionProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final DispositionProperty THIRD = new DispositionProperty(ResourceStringDecoder.decode(new byte[]{}));
	public static final DispositionProperty FOURTH = new DispositionProperty(ResourceStringDecoder.decode(new byte[]{}));

	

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
