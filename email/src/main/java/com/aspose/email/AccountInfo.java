package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

// A metered-licence account as the subscription service describes it (id, name, its products); a plain value holder.
class AccountInfo
{
	private Long id;
	private String name;
	private final List<FolderEntry2> entries = new ArrayList<FolderEntry2>();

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

	public List<FolderEntry2> getEntries()
	{
		return entries;
	}
}
