/*
 * Exception recording a message with start and end indexes. Only the four-argument constructor
 * sets errorCode; the three-argument form leaves it at Java's default of 0.
 */
package com.aspose.email;

class IndexRangeException extends AsposeException
{
	private final int startIndex;
	private final int endIndex;
	private int errorCode;

    public IndexRangeException(String message, int startIndex, int endIndex)
    {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

	public IndexRangeException(String message, int startIndex, int endIndex, int errorCode)
    {
        super(message);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.errorCode = errorCode;
    }
}
