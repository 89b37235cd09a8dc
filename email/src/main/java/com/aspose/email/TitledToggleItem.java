/*
 * A named header of type HEADER_TYPE whose value is held as a title string, with an on/off flag
 * that starts disabled and is set independently of the title.
 */
package com.aspose.email;

class TitledToggleItem extends NamedHeader implements Toggleable
{
	static final String HEADER_TYPE = StringDecoder.decode(new byte[] {});
	

	public TitledToggleItem() {
		super(HEADER_TYPE);
	}
	public TitledToggleItem(VPropertyList parent, String title)
	{
		super(HEADER_TYPE, parent);
		setValue(title);
	}

	@Override
	protected void setValue(String value){
		this.title = value;

	}

	@Override
	protected String getValue(){
		return this.title;
	}

	private String title;
	 @Override
	public boolean isEnabled() { return enabled;}
	private boolean enabled = false;
	@Override
	public void setEnabled(boolean value) {this.enabled = value; }
	
}
