package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/** Links for opening the notebook. The oneNoteClientURL link opens the notebook in the OneNote native client if it's installed. The oneNoteWebURL link opens the notebook in OneNote on the web.*/
public class GraphNotebookLinks
{

	static GraphNotebookLinks fromJson(JsonObject json)
	{
		GraphNotebookLinks links = new GraphNotebookLinks();

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			links.setOneNoteClientUrl(json.getString(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			links.setOneNoteWebUrl(json.getString(StringDecoder.decode(new byte[] {})));
		}

		return links;
	}

	static JsonObject toJson(GraphNotebookLinks links)
	{
		JsonObject json = new JsonObject();

		json.put(StringDecoder.decode(new byte[] {}), links.getOneNoteClientUrl());
		json.put(StringDecoder.decode(new byte[] {}), links.getOneNoteWebUrl());


		return json;
	}


	private String oneNoteClientUrl;	
	public final String getOneNoteClientUrl()
	{
		return oneNoteClientUrl;
	}
	public final void setOneNoteClientUrl(String value)
	{
		oneNoteClientUrl = value;
	}
	private String oneNoteWebUrl;	
	public final String getOneNoteWebUrl()
	{
		return oneNoteWebUrl;
	}
	public final void setOneNoteWebUrl(String value)
	{
		oneNoteWebUrl = value;
	}
}
