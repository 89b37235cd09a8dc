package com.aspose.email;

class FixedPropertyGroup extends MessageItemBase
{
	public FixedPropertyGroup()
	{
		super(NAME_SUFFIX);
	} 

	public FixedPropertyGroup(PropertyList properties)
	{
		super(NAME_SUFFIX, properties);
	} 
}
