/*
 * Bit flags recording whether redirected output and error are read synchronously or
 * asynchronously. The values are powers of two so they can be OR-ed into one int; fromValue maps
 * only 0 or a single flag back to a constant and returns null for a mix such as 3.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import java.util.HashMap;

enum StreamState
{
	NoneYet( 0 ), SyncOutput( 1 ), SyncError( 2 ), AsyncOutput( 4 ), AsyncError( 8 );

	public static StreamState[] getValues()
	{
		return values().clone();
	}

	public static StreamState fromName( String name )
	{
		return Enum.valueOf( StreamState.class, name );
	}

	/**
	 * Lazy creation lets the constructors register entries before static initialization would
	 * otherwise run.
	 */
	private synchronized static HashMap<Integer, StreamState> getValueMap()
	{
		if ( valueMap == null )
			valueMap = new HashMap<Integer, StreamState>();

		return valueMap;
	}

	int value;
	private static HashMap<Integer, StreamState> valueMap;

	StreamState( int value )
	{
		this.value = value;
		getValueMap().put( value, this );
	}

	public int getValue()
	{
		return value;
	}

	public static StreamState fromValue( int value )
	{
		return getValueMap().get( value );
	}
}
