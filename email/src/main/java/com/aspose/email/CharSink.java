package com.aspose.email;

/**
 * Internal representation of an abstract symbol sequence.
 * 
 */
interface CharSink
{
	/**
	* Writes a single char of data.
	* @param c The char data to write.
	*/
	void writeByte(int c);
	
	/**
	* Writes character data to the sink.
	* @param buffer The character buffer to read from.
	* @param start An offset within the buffer to start reading
	* @param count The number of character to read.
	*/
	void write(char[] buffer, int start, int count);
	
	/**
	* Gets a value indicating whether the char sink is closed.
	*/
	boolean isClosed();
}
