/*
 * Positioning surface shared by readers and writers: position, length, end test, seek by offset
 * and origin, ownership, close, serialization context and tokenizer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.streams;

import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerialStack;

public interface SeekableStream
{
	/**
	 * Gets context.
	 * 
	 */
	SerialStack getContext();
	/**
	 * Gets tokenizer.
	 */
	TokenSource getTokenizer();
	boolean isEndOfStream();
	/**
	 * Gets position.
	 */
	long getPosition();
	/**
	 * Gets length.
	 */
	long getLength();
	
	boolean isOwned();
	
	void seek(long offset, int origin);
	
	void close();
}
