/*
 * Stream writer that, when write is called, saves its fixed task to the given stream in the format
 * chosen by the index set at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriterBase;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class IndexedTaskWriter extends StreamWriterBase
{
    final Task task;
    final int index;

    IndexedTaskWriter(Task task, OutputStream file, int index)
    {
        super(file);
        this.task = task;
        this.index = index;
    }

    @Override
    public void write(Stream stream)
    {
        task.saveWithFormat(stream, index);
    }
}
