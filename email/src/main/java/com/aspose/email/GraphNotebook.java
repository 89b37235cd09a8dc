package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTimeOffset;

/** Class representing notebook item.*/
public class GraphNotebook
{
	/** The name of the entity.*/
	static final String entityName = StringDecoder.decode(new byte[] {});

	static GraphNotebook fromJson(JsonObject json)
	{
		GraphNotebook notebook = new GraphNotebook();

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setCreatedBy(GraphIdentitySet.parse(json.getObject(StringDecoder.decode(new byte[] {}))));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setCreatedDateTime(DateTimeOffset.parse(json.getString(StringDecoder.decode(new byte[] {}))));
		}

		if (json.containsKey(""))
		{
			notebook.setId(json.getString(""));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setDefault(json.getBoolean(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setShared(json.getBoolean(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setLastModifiedBy(GraphIdentitySet.parse(json.getObject(StringDecoder.decode(new byte[] {}))));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setLastModifiedDateTime(DateTimeOffset.parse(json.getString(StringDecoder.decode(new byte[] {}))));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setLinks(GraphNotebookLinks.fromJson(new ContactSourceEntry(json.getObject(StringDecoder.decode(new byte[] {})).toString())));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setDisplayName(json.getString(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setSectionGroupsUrl(json.getString(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setSectionsUrl(json.getString(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setSelf(json.getString(StringDecoder.decode(new byte[] {})));
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			notebook.setUserRole((int) GraphUserRole.fromString(json.getString(StringDecoder.decode(new byte[] {}))));
		}

		return notebook;
	}

	static JsonObject toJson(GraphNotebook notebook)
	{
		JsonObject json = new JsonObject();

		if (notebook.getCreatedBy() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), GraphIdentitySet.serialize(notebook.getCreatedBy()));
		}

		if (notebook.getCreatedDateTime() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getCreatedDateTime().toString(""));
		}

		if (notebook.getId() != null)
		{
			json.add("", (Object) notebook.getId());
		}

		if (notebook.isDefault() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), notebook.isDefault());
		}

		if (notebook.isShared() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), notebook.isShared());
		}

		if (notebook.getLastModifiedBy() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), GraphIdentitySet.serialize(notebook.getLastModifiedBy()));
		}

		if (notebook.getLastModifiedDateTime() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getLastModifiedDateTime().toString(""));
		}

		if (notebook.getLinks() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), GraphNotebookLinks.toJson(notebook.getLinks()));
		}

		if (notebook.getDisplayName() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getDisplayName());
		}

		if (notebook.getSectionGroupsUrl() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getSectionGroupsUrl());
		}

		if (notebook.getSectionsUrl() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getSectionsUrl());
		}

		if (notebook.getSelf() != null)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) notebook.getSelf());
		}

		if (notebook.getUserRole() >= 0)
		{
			json.add(StringDecoder.decode(new byte[] {}), (Object) GraphUserRole.toString(notebook.getUserRole()));
		}

		return json;
	}

	public static GraphNotebookCollection fromJsonArray(JsonObject jsonValue, int resource, String resourceId)
	{
		GraphNotebookCollection collection = new GraphNotebookCollection();

		if (jsonValue.containsKey(StringDecoder.decode(new byte[] {})))
		{
			for (JsonObject json : (Iterable<JsonObject>)(Iterable)jsonValue.getArray(StringDecoder.decode(new byte[] {})))
			{
				GraphNotebook notebook = GraphNotebook.fromJson(json);
				EntryId entryId = new EntryId(12, json.getString(""), null, entityName, resource, resourceId);
				notebook.setId(EntryId.toEncodedString(entryId));
				collection.add(notebook);
			}

		}

		return collection;
	}

	/** Identity for user who created the notebook.*/
	private GraphIdentitySet createdBy;	
	public final GraphIdentitySet getCreatedBy()
	{
		return createdBy;
	}
	final void setCreatedBy(GraphIdentitySet value)
	{
		createdBy = value;
	}	
	/** Date and time when the notebook was created. Read - only.*/
	private DateTimeOffset createdDateTime = new DateTimeOffset();
	public final DateTimeOffset getCreatedDateTime()
	{
		return createdDateTime.Clone();
	}
	final void setCreatedDateTime(DateTimeOffset value)
	{
		createdDateTime = value.Clone();
	}	
	/** The unique identifier of notebook.*/
	private String id;	
	public final String getId()
	{
		return id;
	}
	final void setId(String value)
	{
		id = value;
	}	
	/** Indicates whether this is the user's default notebook.*/
	private Boolean defaultNotebook;
	
	public final Boolean isDefault()
	{
		return defaultNotebook;
	}
	final void setDefault(boolean value)
	{
		defaultNotebook = value;
	}	
	/** Indictes whether the notebook is shared with other users.*/
	private Boolean shared = null;	
	public final Boolean isShared()
	{
		return shared;
	}
	final void setShared(Boolean value)
	{
		shared = value;
	}	
	/** Identity for user who last modified the notebook. Read - only.*/
	private GraphIdentitySet lastModifiedBy;	
	public final GraphIdentitySet getLastModifiedBy()
	{
		return lastModifiedBy;
	}
	final void setLastModifiedBy(GraphIdentitySet value)
	{
		lastModifiedBy = value;
	}	
	/** Date and time when the notebook was last modified.*/
	private DateTimeOffset lastModifiedDateTime = new DateTimeOffset();
	public final DateTimeOffset getLastModifiedDateTime()
	{
		return lastModifiedDateTime.Clone();
	}
	final void setLastModifiedDateTime(DateTimeOffset value)
	{
		lastModifiedDateTime = value.Clone();
	}	
	/** Links for opening the notebook. The oneNoteClientURL link opens the notebook in the OneNote native client if it's installed. The oneNoteWebURL link opens the notebook in OneNote on the web.*/
	private GraphNotebookLinks links;	
	public final GraphNotebookLinks getLinks()
	{
		return links;
	}
	public final void setLinks(GraphNotebookLinks value)
	{
		links = value;
	}	
	/** The name of the notebook.*/
	private String displayName;	
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}	
	/** The sectionGroupsUrl endpoint where you can get details for all the section groups in the notebook. Read - only.*/
	private String sectionGroupsUrl;	
	public final String getSectionGroupsUrl()
	{
		return sectionGroupsUrl;
	}
	final void setSectionGroupsUrl(String value)
	{
		sectionGroupsUrl = value;
	}	
	/** The sectionsUrl endpoint where you can get details for all the sections in the notebook. Read - only.*/
	private String sectionsUrl;	
	public final String getSectionsUrl()
	{
		return sectionsUrl;
	}
	final void setSectionsUrl(String value)
	{
		sectionsUrl = value;
	}	
	/** The endpoint where you can get details about the notebook. Read - only.*/
	private String self;	
	public final String getSelf()
	{
		return self;
	}
	final void setSelf(String value)
	{
		self = value;
	}	
	/** The role of the user for the notebook.*/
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
