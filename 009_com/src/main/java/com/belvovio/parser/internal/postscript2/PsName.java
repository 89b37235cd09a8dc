/*
 * Holds a string value and an executable flag, both fixed at construction. A null name is
 * rejected, and copy returns a new instance with the same two fields.
 */
package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;

/**
 *	names 
 */
public class PsName extends PsBaseObject
{
	public PsName(String name)
	{
		// Names made this way are not executable.
		this(name, false);
	}
	public PsName(String name, boolean executable)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		this.value = name;
		this.executable = executable;
	}
	
	
	private final String value;
	
	
	public final String getValue()
	{
		return value;
	}
	
	
	private final boolean executable;
	
	
	public final boolean getExecutable()
	{
		return executable;
	}
	
	
	public final PsName copy()
	{
		return new PsName(value, executable);
	}
}
