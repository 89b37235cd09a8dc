package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTimeOffset;

/**
 *  Represents the notebook info.
 */
public class GraphNotebook
{
	static final String entityType = ResourceStringDecoder.decode(new byte[]{});	
	
	static GraphNotebook fromJson(JsonReader json)
	{
		GraphNotebook notebook = new GraphNotebook();
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setCreatedBy(GraphIdentitySet.fromJson(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setCreatedDateTime(DateTimeOffset.parse(json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(""))
		{
			notebook.setId(json.getString(""));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setDefault(json.getBoolean(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setShared(Boolean.valueOf(json.getBoolean(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setLastModifiedBy(GraphIdentitySet.fromJson(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setLastModifiedDateTime(DateTimeOffset.parse(json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setLinks(GraphNotebookLinks.fromJson(json.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setDisplayName(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setSectionGroupsUrl(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setSectionsUrl(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setSelf(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			notebook.setUserRole((int) GraphUserRole.fromString(json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		
		return notebook;
	}
	
	static JsonReader toJson(GraphNotebook notebook)
	{
		JsonReader j = new JsonReader();	
		
		if (notebook.getCreatedBy() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) GraphIdentitySet.toJson(notebook.getCreatedBy()));
		}
		if (notebook.getCreatedDateTime() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getCreatedDateTime().toString(""));
		}
		if (notebook.getId() != null)
		{
			j.put("", (Object) notebook.getId());
		}
		if (notebook.isDefault() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), notebook.isDefault());
		}
		if (notebook.isShared() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), notebook.isShared());
		}
		if (notebook.getLastModifiedBy() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) GraphIdentitySet.toJson(notebook.getLastModifiedBy()));
		}
		if (notebook.getLastModifiedDateTime() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getLastModifiedDateTime().toString(""));
		}
		if (notebook.getLinks() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) GraphNotebookLinks.toJson(notebook.getLinks()));
		}
		if (notebook.getDisplayName() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getDisplayName());
		}
		if (notebook.getSectionGroupsUrl() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getSectionGroupsUrl());
		}
		if (notebook.getSectionsUrl() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getSectionsUrl());
		}
		if (notebook.getSelf() != null)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) notebook.getSelf());
		}
		if (notebook.getUserRole() >= 0)
		{
			j.put(ResourceStringDecoder.decode(new byte[]{}), (Object) GraphUserRole.toString(notebook.getUserRole()));
		}
		
		return j;
	}
	
	public static GraphNotebookCollection fromJsonArray(JsonReader jsonValue, int resource, String resourceId)
	{
		GraphNotebookCollection notebooks = new GraphNotebookCollection();
		if (jsonValue.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable jsonArray = (Iterable) jsonValue.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (java.util.Iterator item = jsonArray.iterator(); item.hasNext(); )
			{
				JsonReader obj = (JsonReader) item.next();
				GraphNotebook notebook = GraphNotebook.fromJson(obj);
				notebook.setId(EntryIdentifier.encodeId(new EntryIdentifier(12, obj.getText(""), null, entityType, resource, resourceId)));
				notebooks.add(notebook);
			}
		}
		
		return notebooks;
	}
	
	private GraphIdentitySet createdBy;
	/**
	 *  Gets identity of the user, device, and application which created the item.
	 *
	 * @return  The notebook ownener info
	 */
	public final GraphIdentitySet getCreatedBy()
	{
		return this.createdBy;
	}
	
	final void setCreatedBy(GraphIdentitySet value)
	{
		this.createdBy = value;
	}
	
	/**
	 *  Gets DateTimeOffset type that indicates the created date and time
	 */
	public final DateTimeOffset getCreatedDateTime()
	{
		return this.createdDateTime.Clone();
	}
	
	final void setCreatedDateTime(DateTimeOffset value)
	{
		this.createdDateTime = value.Clone();
	}
	
	private DateTimeOffset createdDateTime = new DateTimeOffset();
	
	/**
	 *  Gets The unique identifier of an object.
	 */
	public final String getId()
	{
		return this.id;
	}
	
	final void setId(String value)
	{
		this.id = value;
	}
	
	private String id;
	
	/**
	 *  Gets A value indicating whether this object is default.
	 */
	public final Boolean isDefault()
	{
		return this.defaultNotebook;
	}
	
	final void setDefault(boolean value)
	{
		this.defaultNotebook = value;
	}
	
	private Boolean defaultNotebook;
	
	/**
	 *  Gets Indicates whether the notebook is shared with other users
	 */
	public final Boolean isShared()
	{
		return this.shared;
	}
	
	final void setShared(Boolean value)
	{
		this.shared = value;
	}
	private Boolean shared = null;
	
	private GraphIdentitySet lastModifiedBy;
	/**
	 *  Gets identity of the user, device, and application which last modified the item.
	 *
	 * @return  The notebook last mofidied owener info
	 */
	public final GraphIdentitySet getLastModifiedBy()
	{
		return this.lastModifiedBy;
	}
	
	final void setLastModifiedBy(GraphIdentitySet value)
	{
		this.lastModifiedBy = value;
	}
	
	/**
	 *  Gets DateTimeOffset type that indicates the last  modified date and time
	 */
	public final DateTimeOffset getLastModifiedDateTime()
	{
		return this.lastModifiedDateTime.Clone();
	}
	
	final void setLastModifiedDateTime(DateTimeOffset value)
	{
		this.lastModifiedDateTime = value.Clone();
	}
	
	private DateTimeOffset lastModifiedDateTime = new DateTimeOffset();
	
	/**
	 *  Gets Information about the source locations to open this notebook in OneNote client or OneNote WEB.
	 */
	private GraphNotebookLinks links;
	public final GraphNotebookLinks getLinks()
	{
		return this.links;
	}
	
	public final void setLinks(GraphNotebookLinks value)
	{
		this.links = value;
	}
	
	/**
	 *  Gets or sets the display name.
	 */
	private String displayName;
	public final String getDisplayName()
	{
		return this.displayName;
	}
	
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}
	
	/**
	 *  Gets the URL for the section groups in the notebook.
	 *
	 * @return  The notebook section groups base Url
	 */
	
	private String sectionGroupsUrl;
	
	public final String getSectionGroupsUrl()
	{
		return this.sectionGroupsUrl;
	}
	final void setSectionGroupsUrl(String value)
	{
		this.sectionGroupsUrl = value;
	}
	
	/**
	 *  Gets the URL for the sections in the notebook.
	 *
	 * @return  The notebook sections base Url
	 */
	private String sectionsUrl;
	
	public final String getSectionsUrl()
	{
		return this.sectionsUrl;
	}
	
	final void setSectionsUrl(String value)
	{
		this.sectionsUrl = value;
	}
	
	/**
	 *  Gets The endpoint where you can get details about the notebook.
	 *
	 * @return  The notebook self Url
	 */
	
	private String self;
	
	public final String getSelf()
	{
		return this.self;
	}
	
	final void setSelf(String value)
	{
		this.self = value;
	}
	
	/**
	 *  Gets A value that indicates the current user&apos;s role in the notebook.
	 *
	 * @return  The user role in the notebook
	 */
	
	private int userRole;
	public final int getUserRole()
	{
		return this.userRole;
	}
	
	final void setUserRole(int value)
	{
		this.userRole = value;
	}
}
