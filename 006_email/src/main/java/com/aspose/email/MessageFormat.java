/*
 * Represents a mail message format as a value keyed by a Guid. Six shared instances are built
 * during class initialization and handed out by the static getters. Equality and hashing compare
 * only the Guid. toString instead matches by identity against the shared instances and falls back
 * to a form built from the Guid.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;

/**
 * Represents the mail message format. This class cannot be inherited.
 */
public final class MessageFormat
{
	/**
	 * Each instance owns this Guid; the constructor copies the argument into it instead of keeping
	 * the caller's object.
	 */
	private final Guid options = new Guid();
	private static MessageFormat mhtFormat;
	/**
	 * Assigned at its declaration, which runs before the static block because static initializers
	 * execute in source order.
	 */
	private static MessageFormat emlFormat = new MessageFormat(new Guid(zbfa.a(new byte[]{})));

	private static MessageFormat msgFormat;
	private static MessageFormat emlxFormat;
	private static MessageFormat htmlFormat;
	private static MessageFormat tnefFormat;
	
	static
	{
		mhtFormat = new MessageFormat(new Guid(zbfa.a(new byte[]{})));
		msgFormat = new MessageFormat(new Guid(zbfa.a(new byte[]{})));
		htmlFormat = new MessageFormat(new Guid(zbfa.a(new byte[]{})));
		tnefFormat = new MessageFormat(new Guid(zbfa.a(new byte[]{})));
		emlxFormat = new MessageFormat(Guid.EMPTY.copy());
	}
	
	private MessageFormat(Guid options)
	{
		options.copyTo(this.options);
	}
	
	/**
	 * Gets the TNEF message format.
	 */
	public static MessageFormat getTnef()
	{
		return tnefFormat;
	}
	
	/**
	 * Gets the HTML message format.
	 */
	public static MessageFormat getHtml()
	{
		return htmlFormat;
	}
	
	/**
	 * Gets the EML message format.
	 */
	public static MessageFormat getEml()
	{
		return emlFormat;
	}
	
	/**
	 * Gets the EMLX message format.
	 */
	public static MessageFormat getEmlx()
	{
		return emlxFormat;
	}
	
	/**
	 * Gets the MHT message format.
	 */
	public static MessageFormat getMht()
	{
		return mhtFormat;
	}
	
	/**
	 * Gets the MSG message format.
	 */
	public static MessageFormat getMsg()
	{
		return msgFormat;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		// A null from tryCast means obj could not be used as a MessageFormat, and equals then
		// returns false.
		MessageFormat mf = (MessageFormat)TypeCast.tryCast(obj, MessageFormat.class);
		
		if (mf == null)
		{
			return false;
		}
		
		return Guid.areEqual(options, mf.options);
	}
	
	@Override
	public final int hashCode()
	{
		// Hashes the same Guid that equals compares, so formats that are equal give equal hash
		// codes.
		return options.hashCode();
	}
	
	@Override
	public final String toString()
	{
		// Compares references with the shared instances, not equals, to choose the name.
		if (this == msgFormat)
		{
			return zbfa.a(new byte[]{});
		}
		if (this == emlFormat)
		{
			return zbfa.a(new byte[]{});
		}
		if (this == mhtFormat)
		{
			return zbfa.a(new byte[]{});
		}
		if (this == emlxFormat)
		{
			return zbfa.a(new byte[]{});
		}
		if (this == htmlFormat)
		{
			return zbfa.a(new byte[]{});
		}
		if (this == tnefFormat)
		{
			return zbfa.a(new byte[]{});
		}
		// Fallback for an instance that is none of the six shared ones: the Guid between a prefix
		// and a closing bracket.
		return StringUtils.concat(new Object[]{zbfa.a(new byte[]{}), options, "]"});
	}
}
