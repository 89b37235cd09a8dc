/*
 * Exception for a failed type load whose getMessage, when typeName is set, formats the type name,
 * adding the assembly name when that is non-null and non-empty; otherwise it returns the base
 * message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.ms.System.StringHelper;

public class TypeLoadException extends com.aspose.email.system.exceptions.SystemException
{
	private String typeName;
	private String assemblyName;
	public TypeLoadException()
	{
		super(DirectoryNotFoundException$ExternalException.decrypt(""));
	}

	public TypeLoadException(String message)
	{
		super(message);
	}

	public TypeLoadException(String message, java.lang.Exception innerException)
	{
		super(message, innerException);
	}

	@Override
	public String getMessage()
	{
		String message;
		if ((this.typeName != null))
		{
			// An empty assembly name counts as missing and selects the one-argument format.
			if (((this.assemblyName != null) && !StringHelper.equals(this.assemblyName, StringHelper.Empty)))
			{
				message = StringHelper.format(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""), new Object[] { this.typeName, this.assemblyName });
			}
			else
			{
				message = StringHelper.format(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""), new Object[] { this.typeName });
			}
		}
		else
		{
			message = super.getMessage();
		}
		return message;
	}

	public String getTypeName()
	{
		// Returns the empty string instead of null when no type name is set.
		return this.typeName == null ? StringHelper.Empty : this.typeName;
	}
}
