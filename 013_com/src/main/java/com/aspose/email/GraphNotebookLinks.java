package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

/**
 *  Links for opening a notebook in the OneNote client or web app.
 */
public class GraphNotebookLinks
{
	static GraphNotebookLinks fromJson(JsonReader j)
	{
		GraphNotebookLinks query = new GraphNotebookLinks();
		
		if (j.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			query.setOneNoteClientUrl(j.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (j.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			query.setOneNoteWebUrl(j.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		
		return query;
	}
	
	static JsonReader toJson(GraphNotebookLinks config)
	{
		JsonReader j = new JsonReader();
		j.add(ResourceStringDecoder.decode(new byte[]{}), config.getOneNoteClientUrl());
		j.add(ResourceStringDecoder.decode(new byte[]{}), config.getOneNoteWebUrl());
		
		return j;
	}
	
	/**
	 *  Gets the Url that opens this notebook in the OneNote client app.
	 */
	private String oneNoteClientUrl;
	public final String getOneNoteClientUrl()
	{
		return this.oneNoteClientUrl;
	}
	
	public final void setOneNoteClientUrl(String value)
	{
		this.oneNoteClientUrl = value;
	}
	
	/**
	 * Gets the Url that opens this notebook in the OneNote web app.
	 */
	private String oneNoteWebUrl;
	public final String getOneNoteWebUrl()
	{
		return this.oneNoteWebUrl;
	}
	
	public final void setOneNoteWebUrl(String value)
	{
		this.oneNoteWebUrl = value;
	}
}
