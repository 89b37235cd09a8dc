package com.aspose.email;

class SettingItem extends HeaderField2 implements Toggleable {
	static final String FIELD_NAME = StringDecoder.decode(new byte[]{});
	
	public SettingItem() {
		super(FIELD_NAME);
	}
	
	public SettingItem(HeaderCollection headerFields, String value) {		
		super(FIELD_NAME, headerFields);
		setValue(value);
	}
	
	/**
	 * Sets the value.
	 *
	 * @param value the new value
	 */
	@Override
	protected void setValue(String value) {
		this.value = value;
	}	
	
	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	@Override
	protected String getValue() {
		return value;
	}

	private String value;	
	
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
	private boolean enabled = true;
}
