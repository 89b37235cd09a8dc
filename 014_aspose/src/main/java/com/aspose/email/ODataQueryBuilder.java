package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 
 A helper class to build server query for OData mailboxes.
 
*/
public class ODataQueryBuilder
{
	public ODataQueryBuilder()
	{
	}
	private String filter;
	/**
	 Gets or sets filter "$filter" for collection of entities.
	 The "$filter" query option allows clients to filter a collection of resources that are addressed by a request URL.
	 "?$filter" query to Microsoft Graph filters results based on property values (for example, filtering groups by displayName).
	*/
	public final String getFilter()
	{
		return filter;
	}
	public final void setFilter(String value)
	{
		filter = value;
	}

	private String orderBy;
	/**
	 Gets or sets filter "$orderby" for collection of entities.
	 The "?$orderby" query option allows clients to request resources in either ascending order using asc or descending order using desc.
	 You can also specify multiple order-by properties as a comma-separated list. The URL parameter is case-sensitive: $orderby.
	*/
	public final String getOrderBy()
	{
		return orderBy;
	}
	public final void setOrderBy(String value)
	{
		orderBy = value;
	}

	private Integer top;
	/**
	 Gets or sets "$top" limits the result to the first n items.
	 The "$top" query option limits the number of items returned from a collection. You can use $top in conjunction with $skip to get a range of items.
	*/
	public final Integer getTop()
	{
		return top;
	}
	public final void setTop(Integer value)
	{
		top = value;
	}

	private Integer skip;
	/**
	 Gets or sets "$skip" skips the first n items.
	 The "$skip" query option skips a set number of items in the result from a collection. You can use $skip in conjunction with $top to get a range of items.
	*/
	public final Integer getSkip()
	{
		return skip;
	}
	public final void setSkip(Integer value)
	{
		skip = value;
	}

	private String[] select;
	/**
	 Gets or sets "$select" retrieves a subset of entity properties.
	 The "$select" query option allows the clients to requests a limited set of properties for each entity.
	 If you just want the entity id and displayName you can specify it by adding ?$select=displayName to your query string of your request
	*/
	public final String[] getSelect()
	{
		return select;
	}
	public final void setSelect(String[] value)
	{
		select = value;
	}

	private String[] expand;
	/**
	 Gets or sets "$expand" retrieves related entities for entities.
	 The "$expand" option retrieves in a single request all resources which are identified by a URL specified in this option.
	*/
	public final String[] getExpand()
	{
		return expand;
	}
	public final void setExpand(String[] value)
	{
		expand = value;
	}

	private Boolean count;
	/**
	 Gets or sets "$count" returns all items in a collection.
	 The "$count" query option allows clients to request a count of the matching resources included with the resources in the response.
	*/
	public final Boolean getCount()
	{
		return count;
	}
	public final void setCount(Boolean value)
	{
		count = value;
	}

	private String search;
	/**
	 Gets or sets "$search" restricts the result to include only those that match the specified query.
	 The "$search" query parameter searches for entities that match a particular value or values.
	*/
	public final String getSearch()
	{
		return search;
	}
	public final void setSearch(String value)
	{
		search = value;
	}

	private String format;
	/**
	 Gets or sets "$format" controls the Accept request header of the underlying request.
	 When using the "$format" query option on entities in Microsoft Graph, remember to append the "?" character first on the request.
	*/
	public final String getFormat()
	{
		return format;
	}
	public final void setFormat(String value)
	{
		format = value;
	}

	final String buildQueryString()
	{
		Dictionary<String, String> args = new Dictionary<String, String>();

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getFilter()))
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getFilter());
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getOrderBy()))
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getOrderBy());
		}
		if (getTop() != null)
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getTop() + "");
		}
		if (getSkip() != null)
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getSkip() + "");
		}
		if (getSelect() != null && getSelect().length > 0)
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), com.aspose.ms.System.StringHelper.join(",", getSelect()));
		}
		if (getExpand() != null && getExpand().length > 0)
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), com.aspose.ms.System.StringHelper.join(",", getExpand()));
		}
		if (getCount() != null)
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), com.aspose.ms.System.StringHelper.toLower(com.aspose.email.internal.b.BoolFormat.toString(getCount().booleanValue())));
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getSearch()))
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getSearch());
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getFormat()))
		{
			args.set_Item(ResourceStringReader.decodeString(new byte[] {}), getFormat());
		}

		StringBuilder query = new StringBuilder();
		for (String key : args.getKeys())
		{
			String value = args.get_Item(key);

			if (query.length() == 0)
			{
				query.append("?");
			}
			else
			{
				query.append("&");
			}

			query.append(HttpUtility.urlEncode(key)).append("=").append(HttpUtility.urlEncode(value));
		}

		return query.length() == 0 ? com.aspose.ms.System.StringHelper.empty : query.toString();
	}
}
