/*
 * Adapts an exchange task to a deferred stream writer: when the base writer asks for data, the
 * task saves itself into the given stream using the index fixed at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class TaskStreamWriter2 extends DeferredStreamWriter
{
    final ExchangeTask task;
    final int index;

    TaskStreamWriter2(ExchangeTask task, OutputStream stream, int index)
    {
        super(stream);
        this.task = task;
        this.index = index;
    }

    @Override
    public void writeData(Stream stream)
    {
        task.saveWithFormat(stream, index);
    }
}
