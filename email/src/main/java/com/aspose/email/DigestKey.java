/*
 * Wraps a DateTime together with a name. Equality and hashing use only the DateTime, and toString
 * formats the DateTime with the name as the format string.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;

abstract class DigestKey
{
	//
	//- Constructor
	//
	public DigestKey(com.aspose.email.system.DateTime stream, String name)
	{
		// The digest field initializer runs before this body, so copyTo has a fresh DateTime to
		// fill.
		stream.copyTo(this.digest);
		this.name = name;
	}

	//
	//- Fields
	//
	private String name;
	private com.aspose.email.system.DateTime digest = new com.aspose.email.system.DateTime();

	//
	//- Properties
	//
	public final com.aspose.email.system.DateTime getDigest()
	{
		return this.digest;
	}

	//
	//- Methods
	//
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		DigestKey other = ObjectCaster.cast(obj,(DigestKey.class));
		if (other != null)
		{
			return com.aspose.email.system.DateTime.areEqual(other.digest, this.digest);
		}
		return false;
	}

	//
	//- Methods
	//
	public int hashCode()
	{
		return this.digest.hashCode();
	}

	//
	//- Methods
	//
	@Override
	public String toString()
	{
		return this.digest.format(this.name);
	}
}
