/*
 * Parse node carrying message text. GroupFlattener closes an open group when this text matches the
 * group's name.
 */
package com.aspose.email;

class MessageNode extends Node2
{
	private final String message;

	public MessageNode(int startPosition, int endPosition, String message)
	{
		super(startPosition, endPosition);

		this.message = message;
	}

	public final String getMessage()
	{
		return this.message;
	}
}
