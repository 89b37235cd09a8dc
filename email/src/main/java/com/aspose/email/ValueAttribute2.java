/*
 * A string-valued header field that can also be switched on or off through Toggleable. Every
 * instance, including the four shared constants, passes the same decoded name to its base
 * constructor and differs only in its value and its enabled flag.
 */
package com.aspose.email;

class ValueAttribute2 extends HeaderField implements Toggleable {
	private static final String SaveOutputTask = StringDecoder.decode(new byte[]{});
	/**
	 * Shared instances; setEnabled is public, so switching one off affects every holder of that
	 * constant.
	 */
	public static final ValueAttribute2 CONST_A = new ValueAttribute2(StringDecoder.decode(new byte[] {}));
	public static final ValueAttribute2 CONST_B = new ValueAttribute2(StringDecoder.decode(new byte[] {}));
	public static final ValueAttribute2 CONST_C = new ValueAttribute2(StringDecoder.decode(new byte[] {}));
	public static final ValueAttribute2 CONST_D = new ValueAttribute2(StringDecoder.decode(new byte[] {}));
	private String value;
	/**
	 * New instances start enabled; setEnabled is the only place in this class that changes the
	 * flag.
	 */
	private boolean enabled = true;	    
	
	public ValueAttribute2() {
		super(SaveOutputTask);
	}
	    
	public ValueAttribute2(String text) {
		super(SaveOutputTask);
		setValue(text);
	}
	
    public ValueAttribute2(NamedValueList fields, String text) {
		super(SaveOutputTask, fields);
		setValue(text);
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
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
