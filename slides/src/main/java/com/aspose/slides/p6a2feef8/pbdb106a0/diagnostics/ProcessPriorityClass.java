/*
 * Process priority classes, each with an integer flag value, with lookups by name and by value.
 * Each constant's constructor registers itself in a lazily created static map, so fromValue(0x20)
 * gives Normal and any unregistered value gives null.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import java.util.HashMap;

public enum ProcessPriorityClass
{
	AboveNormal( 0x8000 ), BelowNormal( 0x4000 ), High( 0x80 ), Idle( 0x40 ), Normal( 0x20 ), RealTime( 0x100 );

	public static ProcessPriorityClass[] getValues()
	{
		return values().clone();
	}

	public static ProcessPriorityClass fromName( String name )
	{
		return Enum.valueOf( ProcessPriorityClass.class, name );
	}

	/**
	 * Created lazily because enum constants are built before the static fields' initializers run;
	 * the field has no initializer, so the filled map is not reset afterwards.
	 */
	private synchronized static HashMap<Integer, ProcessPriorityClass> getValueMap()
	{
		if ( valueMap == null )
			valueMap = new HashMap<Integer, ProcessPriorityClass>();

		return valueMap;
	}

	private int value;
	private static HashMap<Integer, ProcessPriorityClass> valueMap;

	ProcessPriorityClass( int value )
	{
		this.value = value;
		getValueMap().put( value, this );
	}

	public int getValue()
	{
		return value;
	}

	public static ProcessPriorityClass fromValue( int value )
	{
		return getValueMap().get( value );
	}
}
