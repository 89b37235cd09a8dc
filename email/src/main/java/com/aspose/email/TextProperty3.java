/*
 * A content line whose text is stored with every occurrence of one fixed substring replaced by
 * another, and which carries an enabled flag that starts false. All constructors give the base
 * ContentLine the same name, and the ones that take text pass it through setValue.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextProperty3 extends ContentLine implements Toggleable
 {
	static final String Content_Transfer_Encoding = StringDecoder.decode(new byte[]{});
	private String text;


	public TextProperty3()
	{
		super(Content_Transfer_Encoding);
	}


	public TextProperty3(String text)
	{
		super(Content_Transfer_Encoding);

		this.setValue(text);
	}


	public TextProperty3(HeaderCollection2 collection, String text)
	{
		super(Content_Transfer_Encoding, collection);

		this.setValue(text);
	}


	@Override
	protected void setValue(String value)
	{
		// A null value stays null and is not passed to replace.
		this.text = (value != null) ? StringHelper.replace(value,
			StringDecoder.decode(new byte[] { 105, 117 }),
			StringDecoder.decode(new byte[] {})) : null;
	}


	@Override
	protected String getValue()
	{
		return this.text;
	}


	private boolean enabled = false;


	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}


	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
