package com.aspose.email;

import com.aspose.email.internal.io.OutputStreamWrapper;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class TaskStreamWriter2 extends OutputStreamWrapper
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
    public void writeContent(Stream stream)
    {
        task.writeToStreamWithSequence(stream, index);
    }
}
