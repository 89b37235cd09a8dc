/*
 * Fetches one page of messages from a folder. getQueryString turns the PageInfo into skip and top
 * values and the MailQuery into a filter and ordering. getPage sends the request, parses the items
 * through the inherited parsePage, and wraps them in a GraphMessagePageInfo with a total count and
 * an end flag. Two static maps translate query field names and operators. Any clause they do not
 * cover is dropped from the filter.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

class GraphMessagePageTask extends GraphMessageInfoListTask
{
	/**
	 * Both maps are filled once when the class loads. buildFilter reads them to translate tokens.
	 */
	private static final Map<String, String> fieldNames = createFieldNames();
	private static final Map<String, String> operators = createOperators();
	
	private final PageInfo pageInfo;
	private final MailQuery query;

	public GraphMessagePageTask(GraphClientImpl graphClient, String folderId, PageInfo pageInfo, MailQuery query)
	{
		super(graphClient, folderId);
		this.pageInfo = pageInfo;
		this.query = query;
	}
	
	private static Map<String, String> createFieldNames()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		return map;
	}
	
	private static Map<String, String> createOperators()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("=", StringDecoder.decode(new byte[]{}));
		map.put("!=", StringDecoder.decode(new byte[]{}));
		map.put("<=", StringDecoder.decode(new byte[]{}));
		map.put("<", StringDecoder.decode(new byte[]{}));
		map.put(">=", StringDecoder.decode(new byte[]{}));
		map.put(">", StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		map.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		return map;
	}
	
	/**
	 * Two specific values come back lowercased and unquoted. Fields whose property name contains a
	 * marker are parsed as dates and reformatted. Any other value is single-quoted with spaces
	 * turned into '+': "a b" becomes "'a+b'".
	 */
	private static String formatValue(String fieldName, String value)
	{
		if (value.equals(StringDecoder.decode(new byte[]{}))
			|| value.equals(StringDecoder.decode(new byte[]{})))
		{
			return value.toLowerCase();
		}
		if (fieldName.contains(StringDecoder.decode(new byte[]{})))
		{
			DateTime date = DateTime.parse(value);
			return date.toString(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return "'" + value.replace(" ", "+") + "'";
		}
	}

	/**
	 * Splits the query text on '&' and removes quotes and parentheses. Each part is split into at
	 * most three space-separated tokens, so the value keeps its inner spaces: "(F >= 'a b')" gives
	 * F, >= and "a b". A part whose field or operator is unknown is skipped.
	 */
	protected static String buildFilter(MailQuery query)
	{
		StringBuilder filterBuilder = new StringBuilder();
		String filter = query == null ? "" : query.getQueryString();
		if (filter == null || filter.isEmpty())
		{
			return "";
		}
		String[] parts = filter.split("&");
		for (String part : parts)
		{
			String[] p = part.replace("'", "").replace("(", "").replace(")", "").trim().split(" ", 3);
			if (p.length == 3 && fieldNames.containsKey(p[0]))
			{			
				String propName = fieldNames.get(p[0]);
				if (operators.containsKey(p[1]))
				{
					String op = operators.get(p[1]);
					// The joining text goes only between clauses, never before the first.
					if (filterBuilder.length() > 0)
					{
						filterBuilder.append(StringDecoder.decode(new byte[]{}));
					}
					String value = formatValue(propName, p[2]);

					// For date properties with one particular operator, a single day becomes a
					// range: from the formatted value to the same time one day later.
					if (propName.contains(StringDecoder.decode(new byte[]{}))
						&& op.equals(StringDecoder.decode(new byte[]{})))
					{						
						// create Date Between operator
						DateTime from = DateTime.parse(value);
						DateTime to = from.addDays(1.0);
						filterBuilder.append(propName)
							.append(StringDecoder.decode(new byte[]{}))
							.append(value)
							.append(StringDecoder.decode(new byte[]{}))
							.append(propName)
							.append(StringDecoder.decode(new byte[]{}))
							.append(to.toString(StringDecoder.decode(new byte[]{})));
					}
					else
					{
						// Operators with a certain ending are written in function style as
						// op(prop,value). All others are written infix as prop, op, value.
						if (op.endsWith(StringDecoder.decode(new byte[]{})))
						{
							filterBuilder.append(op)
								.append("(")
								.append(propName)
								.append(",")
								.append(value)
								.append(")");
						}
						else
						{
							filterBuilder.append(propName)
								.append(op)
								.append(value);
						}
					}
				}
			}
		}

		// The prefix is added only when at least one clause was built, so a query with no usable
		// clauses adds nothing.
		if (filterBuilder.length() > 0)
		{
			filterBuilder.insert(0, StringDecoder.decode(new byte[]{}));
		}
		return filterBuilder.toString();
	}

	@Override
	protected String getQueryString()
	{
		// skip is page offset times page size: offset 2 with 10 per page gives skip 20 and top 10.
		int skip = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();
		int top = pageInfo.getItemsPerPage();
		String filter = buildFilter(query);
		String sort = query == null ? "" : query.getOrderByString();
		String orderBy = "";
		// The ordering comes from markers found in the sort text. If both markers are found, the
		// second value is appended to the first.
		if (sort != null)
		{
			if (sort.contains(StringDecoder.decode(new byte[]{})))
			{
				orderBy = StringDecoder.decode(new byte[]{});
			}
			if (sort.contains(StringDecoder.decode(new byte[]{})))
			{
				if (orderBy.equals(""))
				{
					orderBy = StringDecoder.decode(new byte[]{});
				}
				else
				{
					orderBy = orderBy + StringDecoder.decode(new byte[]{});
				}
			}
		}
		return StringDecoder.decode(new byte[]{}) + skip + StringDecoder.decode(new byte[]{}) + top + StringDecoder.decode(new byte[]{}) + filter + orderBy;
	}

	/**
	 * Returns 0 when the response carries no count.
	 */
	protected int readTotalCount(DataNode jobj)
	{
		int totalCount = 0;
		if (jobj.has(StringDecoder.decode(new byte[]{})))
		{
			totalCount = jobj.getInt(StringDecoder.decode(new byte[]{}));
		}
		return totalCount;
	}

	public GraphMessagePageInfo getPage()
	{
		String response = sendRequest(buildUrl());
		DataNode result = new DataNode(response);
		parsePage(result);

		int totalCount = readTotalCount(result);
		// A zero or missing count from the server falls back to the total already held in the
		// PageInfo.
		if (totalCount == 0)
		{
			totalCount = pageInfo.getTotalCount();
		}

		// The page is the last one only when the response has no next link.
		boolean endOfItems = getNextLink(result) == null;
		int pageSize = pageInfo.getItemsPerPage();
		// When more pages follow but fewer items arrived than requested, the real count is
		// reported instead: 10 requested and 7 returned with a next link gives 7.
		if (!endOfItems && pageInfo.getItemsPerPage() > getResult().size())
		{
			pageSize = getResult().size();
		}

		// The local pageInfo hides the field, so the offset is read through this.pageInfo.
		GraphMessagePageInfo pageInfo = new GraphMessagePageInfo(totalCount, pageSize, this.pageInfo.getPageOffset(), endOfItems);
		pageInfo.setItems(getResult());
		return pageInfo;
	}
}
