package com.aspose.email;

import com.aspose.email.internal.streams.DeferredStreamWriter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>A small wrapper to defer writing operation.</p>
*/
class DistributionListWriter extends DeferredStreamWriter
{
    final MapiDistributionList list;

    /**
    * <p>Creates a deferred writer for the given list.</p>
    */
    DistributionListWriter(final MapiDistributionList list, final OutputStream stream)
    {
        super(stream);
        this.list = list;
    }

    /**
    * <p>Initiates writing data to stream.</p>
    */
    @Override
    public void writeData(final Stream stream)
    {
        list.writeToStream(stream);
    }
}
