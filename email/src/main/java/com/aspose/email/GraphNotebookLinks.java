/*
 * Holds a notebook's client and web URLs and converts them to and from the JSON object that
 * GraphNotebook reads and writes. fromJson sets each URL only when its key is present, while
 * toJson always writes both.
 */
package com.aspose.email;

/**
* Describes the links associated with a notebook.
* 
*/
public class GraphNotebookLinks 
{
	static GraphNotebookLinks fromJson(com.aspose.email.internal.json.ContactSourceEntry jsonValue)
	 {
	GraphNotebookLinks links = new GraphNotebookLinks();

	 if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
    {
        links.setOneNoteClientUrl(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
    }
    
	 if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
    {
        links.setOneNoteWebUrl(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
    }

   return links;
}

/**
 * There is no presence check here: both values go to add even when null, so the JSON object itself
 * decides how a null URL is stored.
 */
static com.aspose.email.internal.json.ContactSourceEntry toJson(GraphNotebookLinks link)
{
	com.aspose.email.internal.json.ContactSourceEntry jsonValue = new com.aspose.email.internal.json.ContactSourceEntry();

    jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), link.getOneNoteClientUrl());
    jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), link.getOneNoteWebUrl());

    return jsonValue;
}

    private String oneNoteClientUrl;
    
	public final String getOneNoteClientUrl()
    {
        return oneNoteClientUrl;
    }

    public final void setOneNoteClientUrl(String value)
    {
        this.oneNoteClientUrl = value;
    }
    
    private String oneNoteWebUrl;

	public final String getOneNoteWebUrl()
    {
        return oneNoteWebUrl;
    }

    public final void setOneNoteWebUrl(String value)
    {
        this.oneNoteWebUrl = value;
    }
}
