package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;

/** 
 Represents a keyed collection of <a href="https://docs.microsoft.com/en-us/graph/api/resources/identityset">identity</a> resources.
 
 <p>Do not use the collection indexer to add IdentitySet objects into the collection, use corresponding properties: Device, User, Application.</p>
 
*/
public class GraphIdentitySet
{
	static GraphIdentitySet parse(JsonObject node)
	{
		GraphIdentitySet set = new GraphIdentitySet();

		if (node.containsKey(StringDecoder.decode(new byte[]{})))
		{
			set.setApplication(GraphIdentity.fromJson(new JsonReader(node.getObject(StringDecoder.decode(new byte[]{})).toString())));
		}

		if (node.containsKey(StringDecoder.decode(new byte[]{})))
		{
			set.setDevice(GraphIdentity.fromJson(new JsonReader(node.getObject(StringDecoder.decode(new byte[]{})).toString())));
		}

		if (node.containsKey(StringDecoder.decode(new byte[]{})))
		{
			set.setUser(GraphIdentity.fromJson(new JsonReader(node.getObject(StringDecoder.decode(new byte[]{})).toString())));
		}

		return set;
	}

	static JsonObject serialize(GraphIdentitySet set)
	{
		JsonObject jsonObject = new JsonObject();

		if (set.getApplication() != null)
		{
			jsonObject.set(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(set.getApplication()));
		}

		if (set.getDevice() != null)
		{
			jsonObject.set(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(set.getDevice()));
		}

		if (set.getUser() != null)
		{
			jsonObject.set(StringDecoder.decode(new byte[]{}), GraphIdentity.toJson(set.getUser()));
		}

		return jsonObject;
	}

	/**
	 The application associated with this action.
	*/
	/**
	 Gets the application associated with this action.
	*/
	
	public final GraphIdentity getApplication()
	{
		return this.application;
	}
	
	public final void setApplication(GraphIdentity value)
	{
		this.application = value;
	}
	private GraphIdentity application;

	/**
	 The device associated with this action.
	*/
	/**
	 Gets the device associated with this action.
	*/
	
	public final GraphIdentity getDevice()
	{
		return this.device;
	}
	
	public final void setDevice(GraphIdentity value)
	{
		this.device = value;
	}
	private GraphIdentity device;

	/**
	 The user associated with this action.
	*/
	/**
	 Gets the user associated with this action.
	*/
	
	public final GraphIdentity getUser()
	{
		return this.user;
	}
	
	public final void setUser(GraphIdentity value)
	{
		this.user = value;
	}
	private GraphIdentity user;
}
