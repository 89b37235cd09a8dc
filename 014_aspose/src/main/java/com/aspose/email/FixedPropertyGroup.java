/*
 * Message item base whose two constructors both pass the same NAME_SUFFIX to the superclass, with
 * or without an initial property list.
 */
package com.aspose.email;

class FixedPropertyGroup extends MessageItemBase
{
	static final String NAME_SUFFIX = StringDecoder.decode(new byte[]{});
	public FixedPropertyGroup()
	{
		super(NAME_SUFFIX);
	} 

	public FixedPropertyGroup(PropertyList properties)
	{
		super(NAME_SUFFIX, properties);
	} 
}
