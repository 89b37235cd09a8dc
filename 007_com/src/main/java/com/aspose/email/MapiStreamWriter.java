package com.aspose.email;

import com.aspose.email.internal.streams.StreamContentWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Writes the indexed part of a MAPI task to a stream.
 */

class MapiStreamWriter extends StreamContentWriter
{
	final MapiTask task;
	final int index;
	
    MapiStreamWriter(MapiTask task
, OutputStream stream
, int index
)
    {
    	super(stream);
		this.task = task;
		this.index = index;
    }

    @Override
    public void writeContent(Stream stream)
    {
        task.saveTo(stream, index);
    }
}
