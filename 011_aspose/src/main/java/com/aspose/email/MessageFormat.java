/*
 * Identifies message formats through three fixed instances, each carrying its own GUID. The
 * constructor is private, so only the static eml, mht and msg values exist. Equality and hashing
 * compare GUIDs, while toString names the known instances by reference and falls back to printing
 * the GUID.
 */
package com.aspose.email;

public final class MessageFormat
{
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();

	private MessageFormat(com.aspose.email.internal.util.Guid guid)
	{
		// Copies the supplied GUID into this instance's own Guid object.
		guid.copyTo(this.guid);
	}

	public final boolean equals(Object obj)
	{
		// Yields null when obj is null or not a MessageFormat, and that case compares as unequal.
		MessageFormat mf = (MessageFormat)com.aspose.email.private_.lang.ObjectCaster.asType(obj,
			new MessageFormat[0].getClass().getComponentType());
		if (mf == null)
			return false;
		else
			return com.aspose.email.internal.util.Guid.areEqual(this.guid, mf.guid);
	}

	public final int hashCode()
	{
		return this.guid.hashCode();
	}

	public String toString()
	{
		// Reference comparison is enough here because the three statics are the only instances
		// that can be created.
		if (this == MessageFormat.msg)
			return "Msg";
		else if (this == MessageFormat.eml)
			return "Eml";
		else if (this == MessageFormat.mht)
			return "Mht";
		else
			return "[MessageFormat: " + this.guid + "]";
	}

	private static MessageFormat eml = new MessageFormat(new com.aspose.email.internal.util.Guid("{7829393E-1DDF-4894-A904-D15EC1290AE0}"));

	public static MessageFormat getEml()
	{
		return eml;
	}

	private static MessageFormat mht = new MessageFormat(new com.aspose.email.internal.util.Guid("{7829393E-1DDF-4894-A904-D15EC1290AE1}"));

	public static MessageFormat getMht()
	{
		return mht;
	}

	private static MessageFormat msg = new MessageFormat(new com.aspose.email.internal.util.Guid("{7829393E-1DDF-4894-A904-D15EC1290AE2}"));

	public static MessageFormat getMsg()
	{
		return msg;
	}
}
