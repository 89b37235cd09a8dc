package com.aspose.email;

class FlagProperty extends PropertyBase implements IFlaggable
{
	public FlagProperty()
	{
		super(ViewBase);
	}
	
	public FlagProperty(PropertyDescriptor Description, String value)
	{
		super(ViewBase, Description);
		setValue(value);
	}
	

	// / <summary>
	// / Gets or sets the value of the property
	// / </summary>
    private String value;
    @Override
    protected void setValue(String value)
	{
		this.value = value;
	}
	
    @Override
    protected String getValue()
	{
		return this.value;
	}
	
	// / <summary>
	// / Makes the property as Flag
	// / </summary>
    private boolean flag = false;
    @Override
    public boolean isFlag()
	{
		return flag;
	}
	
    @Override
    public void setFlag(boolean value)
	{
		flag = value;
	}
}
