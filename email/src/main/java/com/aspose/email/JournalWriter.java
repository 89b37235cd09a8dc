package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class JournalWriter extends DeferredStreamWriter
{
    final MapiJournal journal;

    /**
    * <p>Creates a deferred writer for the given journal.</p>
    */
    JournalWriter(final MapiJournal journal, final OutputStream stream)
    {
        super(stream);
        this.journal = journal;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        journal.writeToStream(stream);
    }
}
