/*
 * Stream writer built over the given output stream; write saves its fixed task to the stream as
 * ICS.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriterBase;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class TaskWriter extends StreamWriterBase
{
    final Task task;

    TaskWriter(Task task, OutputStream file)
    {
        super(file);
        this.task = task;
    }

    @Override
    public void write(Stream stream)
    {
        task.saveAsIcs(stream);
    }
}
