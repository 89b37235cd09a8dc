/*
 * Bundles a CharReader and a TokenReader so callers can pass both as one object. The constructor
 * throws if either is null. Both fields are final, so a pair always returns the same two non-null
 * readers it was built with.
 */
package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenReader;

/**
 *	composite reader 
 */
public class PsReaderPair extends PsBaseObject
{
	public PsReaderPair(CharReader charReader, TokenReader tokenReader)
	{
		super();
		if (charReader == null)
		{
			throw new ArgumentNullException("charReader");
		}
		if (tokenReader == null)
		{
			throw new ArgumentNullException("tokenReader");
		}
		this.charReader = charReader;
		this.tokenReader = tokenReader;
	}
	
	
	private final CharReader charReader;
	
	
	public final CharReader getCharReader()
	{
		return charReader;
	}
	
	
	private final TokenReader tokenReader;
	
	public final TokenReader getTokenReader()
	{
		return tokenReader;
	}
}
