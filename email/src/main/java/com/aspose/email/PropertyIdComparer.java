/*
 * Orders message properties by ascending id, used to sort named properties before mapping.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparer implements  Comparator<MessageObjectProperty>
{

	public int compare(MessageObjectProperty x, MessageObjectProperty y)
	{
		return x.getId() - y.getId();
	}

}
