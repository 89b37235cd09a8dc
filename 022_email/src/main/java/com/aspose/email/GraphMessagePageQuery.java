package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

/**
 * Query used to convert a user-specified pageInfo instance, filter and
 * order-by clause into query options and a message page.
 */
class GraphMessagePageQuery extends GraphMessagesQuery{

	/**
	 * Reference to pageInfo instance provided by user
	 */
	private final PageInfo pageInfo;

	/**
	 * Reference to mailQuery instance provided by user
	 */
	private final MailQuery mailQuery;

	/**
	 * Instance to map from local field names to Graph API 
	 */
	private static final Map<String, String> fieldNames = buildFieldMap();

	/**
	 * Map from local comparison operators to Graph API
	 */
	private static final Map<String, String> operatorNames = buildOperatorMap();

	public GraphMessagePageQuery(GraphApiClient client, String folderLocatorStr, PageInfo pageInfo, MailQuery mailQuery){
		super(client, folderLocatorStr);
		this.pageInfo = pageInfo;
		this.mailQuery = mailQuery;
	}

	private static Map<String, String> buildFieldMap() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		return maps;
	}

	private static Map<String, String> buildOperatorMap() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("=", StringDecoder.decode(new byte[] {  }));
		maps.put("!=", StringDecoder.decode(new byte[] {  }));
		maps.put("<=", StringDecoder.decode(new byte[] {  }));
		maps.put("<", StringDecoder.decode(new byte[] {  }));
		maps.put(">=", StringDecoder.decode(new byte[] {  }));
		maps.put(">", StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		maps.put(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

		return maps;
	}

	/**
	 * Formats a filter value based on its field name
	 * @param fieldName
	 * @param value
	 * @return 
	 */
	private static String formatValue(String fieldName, String value){
		String rv;
		if(value.equals(StringDecoder.decode(new byte[] {  })) || value.equals(StringDecoder.decode(new byte[] {  }))){
			rv = value.toLowerCase();
		}
		// date values
		else if(fieldName.contains(StringDecoder.decode(new byte[] {  }))){
			DateTime date = DateTime.parse(value);
			rv = date.toString(StringDecoder.decode(new byte[] {  }));
		}
		// string format arguments
		else
		{
			rv = "'" + value.replace(" ", "+") + "'"; 
		}
		return rv;
	}

	/**
	 * Build a filter string in OData format from a MailQuery instance
	 * @param mailQuery
	 * @return 
	 */
	protected static String buildFilter(MailQuery mailQuery){
		StringBuilder filterString = new StringBuilder();
		String[] stringTerms;
		String queryString;
		queryString = mailQuery == null ? "" : mailQuery.toString();

		//Return an empty string for an empty query
		if(queryString == null || queryString.isEmpty())
		{
			return "";
		}

		//Split the Mail Query string into individual string terms
		stringTerms = queryString.split("&");
		
		//Iterate over terms and create correctly formatted string for OData 
		for(String term : stringTerms){
			//Remove single quotes and parentheses, split by spaces with limit of 3,
			//so only 3 terms are produced in the resulting array
			String[] splitTerm = term.replace("'", "").replace("(", "").replace(")", "").trim().split(" ", 3);

			//Ignore terms which do not have 3 parts or an unsupported field
			if(splitTerm.length != 3){continue;}
			if(!fieldNames.containsKey(splitTerm[0])){continue;} 

			String fieldName = fieldNames.get(splitTerm[0]);

			//Ignore unsupported operators
			if(!operatorNames.containsKey(splitTerm[1])){continue;}
			String operator = operatorNames.get(splitTerm[1]);

			//Separate from the previous term
			if(filterString.length() > 0){
				filterString.append(StringDecoder.decode(new byte[] {  }));
			}

			//Format the value
			String value = formatValue(fieldName, splitTerm[2]);

			//Handle date tests as a special case
			if(fieldName.contains(StringDecoder.decode(new byte[] {  })) && operator.equals(StringDecoder.decode(new byte[] {  }))) {
				DateTime date = DateTime.parse(value).addDays(1.0);
				filterString.append(fieldName).append(StringDecoder.decode(new byte[] {  })).append(value).append(StringDecoder.decode(new byte[] {  })).append(fieldName).append(StringDecoder.decode(new byte[] {  })).append(date.toString(StringDecoder.decode(new byte[] {  })));
			}
			//Use operator as a function
			else if(operator.endsWith(StringDecoder.decode(new byte[] {  })))
			{
				filterString.append(operator).append("(").append(fieldName).append(",").append(value).append(")");
			}
			else
			{
				filterString.append(fieldName).append(operator).append(value);
			}
		}

		//Prefix a non-empty filter
		if(filterString.length() > 0){
			filterString.insert(0, StringDecoder.decode(new byte[] {  }));
		}
		return filterString.toString();
	}

	/**
	 * Get a formatted query string
	 */
	@Override
	protected String buildQueryString(){
		// construct custom query string including paging params
		int skip = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();
		int top = pageInfo.getItemsPerPage();
		String filter = buildFilter(mailQuery);
		String orderBy = mailQuery == null ? "" : mailQuery.getOrderByString();
		String orderFields = "";
		if (orderBy != null) {
			if (orderBy.contains(StringDecoder.decode(new byte[] {  })))
				orderFields = StringDecoder.decode(new byte[] {  });
			if (orderBy.contains(StringDecoder.decode(new byte[] {  }))) {
				if (orderFields.equals(""))
					orderFields = StringDecoder.decode(new byte[] {  });
				else
					orderFields += StringDecoder.decode(new byte[] {  });
			}
		}
		
		// build url
		return StringDecoder.decode(new byte[] {  }) + skip + StringDecoder.decode(new byte[] {  }) + top + StringDecoder.decode(new byte[] {  }) + filter + orderFields;
	}

	/**
	 * Read and parse the total item count from a json object
	 * @param obj
	 * @return total item count
	 */
	protected int readTotalCount(JsonObject obj){
		int count = 0;
		if(obj.containsKey(StringDecoder.decode(new byte[] {  }))){
			count = obj.getIntValue(StringDecoder.decode(new byte[] {  }));
		}
		return(count);
	}
	
	/**
	 * Get the current page of results read from a parsed json object
	 * @return message page
	 */
	public GraphMessagePageInfo getPage(){
		//Send the request and read the json results
		String content = sendRequest(buildUrl());
		JsonObject obj = new JsonObject(content);
		//Parse json and set new Result value
		parseItem(obj);
		//Construct the completed GraphMessagePageInfo using data parsed from the obj 
		int totalItems;
		totalItems = this.readTotalCount(obj);
		if (totalItems == 0)
			totalItems = pageInfo.getTotalCount();
		boolean isLastPage = this.readOptionalString(obj) == null;
		int requestedItemCount = pageInfo.getItemsPerPage();
		if (!isLastPage && pageInfo.getItemsPerPage() > getResult().size())
			requestedItemCount = getResult().size();
		GraphMessagePageInfo nextPage = new GraphMessagePageInfo(totalItems, requestedItemCount, pageInfo.getPageOffset(), isLastPage); 
		nextPage.setItems(getResult());
		return nextPage;
	}
}
