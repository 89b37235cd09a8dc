/*
 * Converts a JSON bag holding up to three nested identity objects (application, device and user)
 * to and from a GraphIdentitySet. The work for each nested object goes to
 * GraphIdentity.fromPropertyBag and GraphIdentity.toPropertyBag. The three fields are independent:
 * each one is read or written on its own, and any of them can be null.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

/** 
 Represents identities collection resource.
*/
public class GraphIdentitySet
{
	/**
	 * A key missing from the bag leaves its field null, so an empty bag gives an object with all
	 * three fields null.
	 */
	static GraphIdentitySet fromPropertyBag(ContactSourceEntry pb)
	{
		GraphIdentitySet i = new GraphIdentitySet();

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			i.setApplication(GraphIdentity.fromPropertyBag(pb.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			i.setDevice(GraphIdentity.fromPropertyBag(pb.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			i.setUser(GraphIdentity.fromPropertyBag(pb.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}

		return i;
	}

	/**
	 * Null fields are skipped rather than written as null, so a set with only a user yields a bag
	 * with a single entry.
	 */
	static ContactSourceEntry toPropertyBag(GraphIdentitySet i)
	{
		ContactSourceEntry pb = new ContactSourceEntry();

		if (i.getApplication() != null)
		{
			pb.put(ResourceStringReader.decodeString(new byte[] {}), GraphIdentity.toPropertyBag(i.getApplication()));
		}

		if (i.getDevice() != null)
		{
			pb.put(ResourceStringReader.decodeString(new byte[] {}), GraphIdentity.toPropertyBag(i.getDevice()));
		}

		if (i.getUser() != null)
		{
			pb.put(ResourceStringReader.decodeString(new byte[] {}), GraphIdentity.toPropertyBag(i.getUser()));
		}

		return pb;
	}

	private GraphIdentity application;

	/** 
	 Gets the application identity.
	*/
	public final GraphIdentity getApplication()
	{
		return application;
	}

	/** 
	 Sets the application identity.
	*/
	public final void setApplication(GraphIdentity value)
	{
		application = value;
	}

	private GraphIdentity device;

	/** 
	 Gets the device identity.
	*/
	public final GraphIdentity getDevice()
	{
		return device;
	}

	/** 
	 Sets the device identity.
	*/
	public final void setDevice(GraphIdentity value)
	{
		device = value;
	}

	private GraphIdentity user;

	/** 
	 Gets the user identity.
	*/
	public final GraphIdentity getUser()
	{
		return user;
	}

	/** 
	 Sets the user identity.
	*/
	public final void setUser(GraphIdentity value)
	{
		user = value;
	}
}
