/*
 * A SelectFolderCommand built from a fixed command text, whose isReadOnly reports true.
 */
package com.aspose.email;

class EmptyContentItem extends SelectFolderCommand
{	
	public EmptyContentItem(AsyncCommand parent, String retValue)
	{
		super(EncodedStrings.decode(new byte[] {}), parent, retValue);
	}
	
	@Override
	public boolean isReadOnly()
	{
		return true;
	}
}
