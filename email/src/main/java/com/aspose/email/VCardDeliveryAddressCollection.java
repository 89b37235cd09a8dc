package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents the collection of delivery addresses.*/
public final class VCardDeliveryAddressCollection extends ArrayList<VCardDeliveryAddress>
{
	public void addItem(VCardDeliveryAddress item)
	{
		add(item);
	}
}
