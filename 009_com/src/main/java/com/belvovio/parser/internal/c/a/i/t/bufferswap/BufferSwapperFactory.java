/*
 * Picks the swapper for a cache's swap mode after resolving the element type through TypeResolver.
 * Only mode 0 is handled, and it gives a BoundedBufferSwapper. Any other mode raises
 * NotSupportedException2 with the mode formatted through SwapMode.
 */
package com.belvovio.parser.internal.c.a.i.t.bufferswap;

import com.belvovio.parser.internal.core.common.impl.memory.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.core.common.impl.memory.platform.TypeResolver;
import com.belvovio.parser.internal.core.common.impl.memory.settings.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.memory.settings.SwapMode;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class BufferSwapperFactory
{
    public static BufferSwapperBase create(Class<?> elementType, CacheSettings stream, Page2[] buffers, int blockCount)
    {
        // The swapper sizes elements and builds its arrays with the resolved type, not the type
        // the caller passed in.
        elementType = (new TypeResolver()).resolve(elementType);

        switch (stream.getSwapMode())
        {
            case 0:
                return new BoundedBufferSwapper(elementType, stream, buffers, blockCount);

            default:
                throw new NotSupportedException2(
                    StringHelper.formatWithArgs(
                        "Specified swapping strategy type is not supported: {0}",
                        new Object[]{EnumFormatter.toString(SwapMode.class, stream.getSwapMode())}));
        }
    }
}
