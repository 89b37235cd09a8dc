/*
 * Holds a header field whose string value is set through the constructors or setValue, plus an
 * enabled flag for Toggleable that starts as true. Every instance uses the field name held in
 * SaveFormatTask.
 */
package com.aspose.email;

class StringAttribute extends HeaderField implements Toggleable {
	private static final String SaveFormatTask = StringDecoder.decode(new byte[]{});
	/**
	 * CONST_A to CONST_D are single shared instances: a setEnabled call on one of them, which is
	 * public, is seen by every holder of that constant.
	 */
	public static final StringAttribute CONST_A = new StringAttribute(StringDecoder.decode(new byte[] {}));
	public static final StringAttribute CONST_B = new StringAttribute(StringDecoder.decode(new byte[] {}));
	public static final StringAttribute CONST_C = new StringAttribute(StringDecoder.decode(new byte[] {}));
	public static final StringAttribute CONST_D = new StringAttribute(StringDecoder.decode(new byte[] {}));
	private String value;
    private boolean enabled = true;

	public StringAttribute() {
		super(SaveFormatTask);
	}
	
	public StringAttribute(String text) {
		super(SaveFormatTask);
		setValue(text);
	}
	
	public StringAttribute(NamedValueList fields, String text) {
		super(SaveFormatTask, fields);
		setValue(text);
	}
	
	@Override
	protected void setValue(String text) {
		value = text;
	}
	
	@Override
	protected String getValue() {
		return value;
	}
	
	/* Toggleable */
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}

}
