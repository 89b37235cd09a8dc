package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

// A metered subscription as the subscription service describes it (id, name, entries); a plain value holder.
class SubscriptionInfo
{
	private Long id;
	private String name;
	private final List<SubscriptionItem> items = new ArrayList<SubscriptionItem>();

	public Long getId()
	{
		return id;
	}

	public void setId(Long value)
	{
		id = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public List<SubscriptionItem> getItems()
	{
		return items;
	}
}
