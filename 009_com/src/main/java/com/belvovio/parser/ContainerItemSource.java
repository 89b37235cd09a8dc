/*
 * Pairs a memory usage tracker with a way to open a binary stream for a single container item.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

interface ContainerItemSource
{
    MemoryUsageTracker getMemoryTracker();

    BinaryStream openItemStream(ContainerItem item);
}
