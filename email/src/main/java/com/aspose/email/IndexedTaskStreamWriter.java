/*
 * Adapts a Task to an output stream: when the adapter calls writeTo, the task is saved with the
 * format index fixed at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class IndexedTaskStreamWriter extends OutputStreamAdapter
 {
	final Task task;
	final int index;
	
	IndexedTaskStreamWriter(Task task, OutputStream stream, int index)	 	{
		super(stream);
		this.task = task;
		this.index = index;
	}
	
	@Override
	public void writeTo(Stream stream)	 	{
		this.task.saveWithFormat(stream, this.index);
	}
}
