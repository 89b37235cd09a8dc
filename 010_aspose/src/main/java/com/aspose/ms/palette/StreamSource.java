package com.aspose.ms.palette;

/**
 Abstract stream source.
*/
public abstract class StreamSource
{
/**
 Creates a new stream.
 
 @return Created stream.
*/
	public abstract SubStream createStream();
}
