/*
 * A content line under one fixed property name whose value is kept as a label string. The
 * Completable done flag serves as its visibility switch.
 */
package com.aspose.email;

class VisibleLabeledItem extends ContentLine implements Completable
{
	private static final String LABEL_PROPERTY_NAME = StringDecoder.decode(new byte[]{});

	public VisibleLabeledItem()
	{
		super(LABEL_PROPERTY_NAME);
	}

	public VisibleLabeledItem(HeaderCollection2 parameters, String value)
	{
		super(LABEL_PROPERTY_NAME, parameters);
		// Goes to the overridden setter, so the value is stored only in label.
		setValue(value);
	}
	
	private String label;

	@Override
	protected void setValue(String value)
	{
		this.label = value;
	}

	@Override
	protected String getValue()
	{
		return this.label;
	}
	
	/**
	 * Starts true, so a new item reports done until setDone(false) is called.
	 */
	private boolean visible = true;

	@Override
	public boolean isDone()
	{
		return this.visible;
	}

	@Override
	public void setDone(boolean value)
	{
		this.visible = value;
	}

}
