/*
 * Holds a notebook record and converts it to and from a JSON object of the internal json library,
 * with one private field and accessor pair for each property. fromJson fills a new instance key by
 * key and sets only the properties whose key is present. toJson writes back only the non-null
 * properties, plus the user role when it is zero or more. fromJsonArray walks a JSON array, builds
 * each notebook through fromJson, then replaces its raw id with an encoded ItemIdentifier made
 * from the caller's resource data. Most setters are package-private, so outside code gets
 * notebooks already filled by these methods.
 */
package com.aspose.email;

/**
 * Represents a folder that holds group of sections.
 * 
 */
public class GraphNotebook
{
	/**
	 * Passed as the path argument of every ItemIdentifier that fromJsonArray builds.
	 */
	static final String resourcePath = ResourceStringReader.decodeString(new byte[] {});
	
	/**
	 * A missing key leaves its field at its initial value: null for references and the boxed
	 * flags, a default-constructed DateTimeOffset for the two timestamps, and 0 for userRole. Date
	 * strings go through DateTimeOffset.parse, and nested objects go through
	 * GraphIdentitySet.fromPropertyBag or GraphNotebookLinks.fromJson.
	 */
	static GraphNotebook fromJson(com.aspose.email.internal.json.ContactSourceEntry jsonValue)
	{
		GraphNotebook notebook = new GraphNotebook();
		
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setCreatedBy(GraphIdentitySet.fromPropertyBag(jsonValue.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setCreatedDateTime(com.aspose.email.system.DateTimeOffset.parse(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		if (jsonValue.containsKey(""))
		{
			notebook.setId(jsonValue.getString(""));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setDefault(jsonValue.getBoolean(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setShared(jsonValue.getBoolean(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setLastModifiedBy(GraphIdentitySet.fromPropertyBag(jsonValue.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setLastModifiedDateTime(com.aspose.email.system.DateTimeOffset.parse(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setLinks(GraphNotebookLinks.fromJson(jsonValue.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setDisplayName(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setSectionGroupsUrl(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setSectionsUrl(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			notebook.setSelf(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			// GraphUserRole.fromString maps the role text to its numeric constant, which is
			// narrowed to int for storage.
			notebook.setUserRole((int)GraphUserRole.fromString(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		
		return notebook;
	
	}
	/**
	 * The null checks keep the output sparse: a reference property that is still null, such as one
	 * missing from the JSON given to fromJson, is left out rather than written as null.
	 */
	static com.aspose.email.internal.json.ContactSourceEntry toJson(GraphNotebook notebook)
	{
		com.aspose.email.internal.json.ContactSourceEntry jsonValue = new com.aspose.email.internal.json.ContactSourceEntry();
		if (notebook.getCreatedBy() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) GraphIdentitySet.toPropertyBag(notebook.getCreatedBy()));
		}
		if (notebook.getCreatedDateTime() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getCreatedDateTime().toString(""));
		}
		if (notebook.getId() != null)
		{
			jsonValue.put("", (Object) notebook.getId());
		}
		// isDefault and isShared are boxed Booleans, so null means never set and the key is
		// skipped, while false is still written.
		if (notebook.isDefault() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), notebook.isDefault());
		}
		if (notebook.isShared() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), notebook.isShared());
		}
		if (notebook.getLastModifiedBy() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) GraphIdentitySet.toPropertyBag(notebook.getLastModifiedBy()));
		}
		if (notebook.getLastModifiedDateTime() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getLastModifiedDateTime().toString(""));
		}
		if (notebook.getLinks() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) GraphNotebookLinks.toJson(notebook.getLinks()));
		}
		if (notebook.getDisplayName() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getDisplayName());
		}
		if (notebook.getSectionGroupsUrl() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getSectionGroupsUrl());
		}
		if (notebook.getSectionsUrl() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getSectionsUrl());
		}
		if (notebook.getSelf() != null)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) notebook.getSelf());
		}
		// userRole is a primitive int that starts at 0, so this test passes for a notebook whose
		// role was never set. Only a negative value suppresses the key; a role of 0, for example,
		// is written as GraphUserRole.toString(0).
		if (notebook.getUserRole() >= 0)
		{
			jsonValue.put(ResourceStringReader.decodeString(new byte[] {}), (Object) GraphUserRole.toString(notebook.getUserRole()));
		}
		
		return jsonValue;
	
	}
	/**
	 * resource and resourceId go unchanged into every ItemIdentifier. When the array key is
	 * missing, the empty collection is returned rather than null.
	 */
	public static GraphNotebookCollection fromJsonArray(com.aspose.email.internal.json.ContactSourceEntry jsonValue, int resource, String resourceId)
	{
	    GraphNotebookCollection collection = new GraphNotebookCollection();

	    if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
	    {
	        // The double cast through raw Iterable lets the elements be looped over as JSON
	        // objects; an element of another type throws ClassCastException when the loop variable
	        // is assigned.
	        for (com.aspose.email.internal.json.ContactSourceEntry innerJsonValue : (Iterable<com.aspose.email.internal.json.ContactSourceEntry>) (Iterable) jsonValue.getArray(ResourceStringReader.decodeString(new byte[] {})))
	        {
	            GraphNotebook notebook = GraphNotebook.fromJson(innerJsonValue);
	            // Type 12, the element's raw id value, resourcePath and the caller's resource data
	            // make up the identifier. Its encodeOrNull result overwrites the id that fromJson
	            // stored, so the collection holds encoded ids.
	            String encodedId = ItemIdentifier.encodeOrNull(new ItemIdentifier(12, innerJsonValue.getValue(""), (String)null, GraphNotebook.resourcePath, resource, resourceId));
	            notebook.setId(encodedId);
	            collection.add(notebook);
	        }
	    }
	    return collection;
	}

	private GraphIdentitySet createdBy;
	
	public final GraphIdentitySet getCreatedBy() 
	{
		return createdBy;
	}
	
	final void setCreatedBy(GraphIdentitySet value)
	{
		createdBy = value;
	}
	
	
	/**
	 * Starts as a default-constructed DateTimeOffset; both accessors go through Clone, so the
	 * setter needs a non-null argument.
	 */
	private com.aspose.email.system.DateTimeOffset createdDateTime = new com.aspose.email.system.DateTimeOffset();
	
	public final com.aspose.email.system.DateTimeOffset getCreatedDateTime() 
	{
		return createdDateTime.Clone();
	}
	
	final void setCreatedDateTime(com.aspose.email.system.DateTimeOffset value)
	{
		createdDateTime = value.Clone();
	}
	
	
	private String id;
	
	public final String getId() 
	{
		return id;
	}
	
	final void setId(String value)
	{
		id = value;
	}
	
	
	/**
	 * Boxed so that an unset flag stays null and toJson can skip it. The setter takes a primitive
	 * boolean, so once set the flag can't return to null.
	 */
	private Boolean isDefault;
	
	public final Boolean isDefault() 
	{
		return isDefault;
	}
	
	final void setDefault(boolean value)
	{
		isDefault = value;
	}
	
	
	/**
	 * Unlike isDefault, the setter takes a Boolean, so this flag can be reset to null and then
	 * dropped from toJson output.
	 */
	private Boolean isShared = null;
	
	public final Boolean isShared() 
	{
		return isShared;
	}
	
	final void setShared(Boolean value)
	{
		isShared = value;
	}
	
	
	private GraphIdentitySet lastModifiedBy;
	
	public final GraphIdentitySet getLastModifiedBy() 
	{
		return lastModifiedBy;
	}
	
	final void setLastModifiedBy(GraphIdentitySet value)
	{
		lastModifiedBy = value;
	}
	
	
	/**
	 * Same Clone handling as createdDateTime: the setter calls Clone on its argument, so null is
	 * not accepted.
	 */
	private com.aspose.email.system.DateTimeOffset lastModifiedDateTime = new com.aspose.email.system.DateTimeOffset();
	
	public final com.aspose.email.system.DateTimeOffset getLastModifiedDateTime() 
	{
		return lastModifiedDateTime.Clone();
	}
	
	final void setLastModifiedDateTime(com.aspose.email.system.DateTimeOffset value)
	{
		lastModifiedDateTime = value.Clone();
	}
	
	
	private GraphNotebookLinks links;
	
	public final GraphNotebookLinks getLinks()
	{
		return links;
	}
	
	public final void setLinks(GraphNotebookLinks value)
	{
		links = value;
	}
	
	
	private String displayName;
	
	public final String getDisplayName() 
	{
		return displayName;
	}
	
	public final void setDisplayName(String value) 
	{
		displayName = value;
	}
	
	
	private String sectionGroupsUrl;
	
	public final String getSectionGroupsUrl() 
	{
		return sectionGroupsUrl;
	}
	
	final void setSectionGroupsUrl(String value)
	{
		sectionGroupsUrl = value;
	}
	
	
	private String sectionsUrl;
	
	public final String getSectionsUrl() 
	{
		return sectionsUrl;
	}
	
	final void setSectionsUrl(String value)
	{
		sectionsUrl = value;
	}
	
	
	private String self;
	
	public final String getSelf() 
	{
		return self;
	}
	
	final void setSelf(String value)
	{
		self = value;
	}
	
	
	/**
	 * Holds the int form of a GraphUserRole value; the default 0 counts as set in toJson.
	 */
	private int userRole;
	
	public final int getUserRole() 
	{
		return userRole;
	}
	
	final void setUserRole(int value)
	{
		userRole = value;
	}
	
	
}
