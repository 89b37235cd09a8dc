package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
*  Represents contact group collection.
*
*/
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{
	/**
	*  
	 Sets the value to the collection.
	*/
	@Override
	protected void setItem(int index, GoogleContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		super.setItem(index, item);
	}

	/**
	*  
	 Inserts item to the collection.
	*/
	@Override
	public void insertItem(int index, GoogleContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		super.insertItem(index, item);
	}
}
