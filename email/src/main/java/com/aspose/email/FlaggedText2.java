/*
 * A named header of a single fixed kind that keeps its value as plain text and carries a boolean
 * flag, false by default, through the Toggleable accessors.
 */
package com.aspose.email;

class FlaggedText2 extends NamedHeader implements Toggleable
{
	static final String FLAGGED_TEXT_KIND = StringDecoder.decode(new byte[]{});
	public FlaggedText2()
	{
		super(FLAGGED_TEXT_KIND);
	}

	public FlaggedText2(VPropertyList coll, String fname)
	{
		super(FLAGGED_TEXT_KIND, coll);
		// The name argument becomes the text value.
		setValue(fname);
	}

	private String text;
	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}
	@Override
	protected String getValue()
	{
		return this.text;
	}
	
	private boolean flag = false;

	@Override
	public boolean isFlag() {
		return this.flag;
	}

	@Override
	public void setFlag(boolean value) {
		this.flag = value;
	}
}
