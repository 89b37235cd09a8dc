package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents the collection of e-mails attached to the VCard contact.*/
public final class VCardEmailCollection extends ArrayList<VCardEmail>
{
	public void addItem(VCardEmail item)
	{
		add(item);
	}
}
