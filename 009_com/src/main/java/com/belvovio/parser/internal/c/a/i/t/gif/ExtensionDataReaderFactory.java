/*
 * Maps an integer selector to a new StreamDataHandler: 0 gives the default handler, 1 gives the
 * sub-block handler, and any other value returns null, so callers must pass one of the two.
 */
package com.belvovio.parser.internal.c.a.i.t.gif;

import com.belvovio.parser.internal.streams.DefaultStreamDataHandler;
import com.belvovio.parser.internal.streams.StreamDataHandler;
import com.belvovio.parser.internal.lib.graphics.imaging.core.streams.SubBlockStreamDataHandler;

public final class ExtensionDataReaderFactory
{
    public static StreamDataHandler create(int reader)
    {
        StreamDataHandler streamReader = null;
        switch (reader)
        {
            case 0:
                streamReader = new DefaultStreamDataHandler();
                break;
            case 1:
                streamReader = new SubBlockStreamDataHandler();
                break;
        }

        return streamReader;
    }
}
