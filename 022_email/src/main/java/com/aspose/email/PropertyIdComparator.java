/*
 * Orders message properties ascending by id by subtracting the second id from the first.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparator implements Comparator<MessageObjectProperty>
{

	@Override
	public int compare(MessageObjectProperty x, MessageObjectProperty y)
	{
		return x.getId() - y.getId();
	}

}
