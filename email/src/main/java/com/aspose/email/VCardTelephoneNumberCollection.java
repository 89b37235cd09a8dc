package com.aspose.email;

import java.util.ArrayList;

/** Represents a collection of telephone numbers associated with vCard.
*/
public final class VCardTelephoneNumberCollection extends ArrayList<VCardTelephoneNumber>
{
	public void addItem(VCardTelephoneNumber item)
	{
		add(item);
	}
}
