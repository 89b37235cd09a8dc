package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 <p>Base class for buffered stream transforms.</p>
 <p>Receives buffer events through the value sink.</p>
 
*/
abstract class BufferedTransform implements ValueSink
{
	int windowSize = 65536;
	int bufferSize = 4096;
	
	boolean finished;
	
	/**
	 Transforms data from sourceStream to destinationStream.
	 
	 @param sourceStream Producer stream.
	 @param destinationStream Sink stream.
	*/
	public final void transform(Stream sourceStream, Stream destinationStream)
	{
		if (destinationStream == null)
		{
			throw new ArgumentNullException("destinationStream");
		}
		
		ByteBufferStream2 buffer = new ByteBufferStream2(sourceStream, this);
		StreamCopier.copy(buffer, destinationStream);
		destinationStream.flush();
	}
	
	/**
	 Creates the worker task bound to the buffer.
	 
	 @param sourceStream Source stream.
	 @param buffer Buffered source view.
	 
	 @return Worker task.
	*/
	abstract AbstractTask createWorker(Stream sourceStream, ByteBufferStream2 buffer);
	
	/**
	 Receives events from the buffer.
	 
	 @param type Event type.
	 @param payload Event payload.
	*/
	@Override
	public final void put(int type, Object payload)
	{
		onEvent(type, payload);
	}
	
	void onEvent(int type, Object payload)
	{
	}
	
	final int getBufferSize()
	{
		return bufferSize;
	}
	
	final int getWindowSize()
	{
		return windowSize;
	}
}
