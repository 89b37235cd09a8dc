package com.aspose.email;

/// <summary>
/// Represents a stream node.
/// </summary>
class StreamEntry extends Entry
{
	StreamEntry(PropertyRecord info)
	{
		super(info.copy());
	}
}
