/*
 * Adapts a Task to an output stream, writing it in ICS form through saveAsIcs whenever the adapter
 * calls writeTo.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class TaskStreamWriter extends OutputStreamAdapter
 {
	final Task task;
	
	TaskStreamWriter(Task task, OutputStream stream)
	{
		super(stream);
		this.task = task;
	}
	
	@Override
	public void writeTo(Stream stream)	 	{
		this.task.saveAsIcs(stream);
	}
}
