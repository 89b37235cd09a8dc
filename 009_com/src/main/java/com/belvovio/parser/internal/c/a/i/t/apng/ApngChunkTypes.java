/*
 * Registers the three animation chunk names with their type codes, so that EnumFormatter can name
 * a chunk type, as ChunkReader does in its CRC error message.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class ApngChunkTypes extends EnumHelper
{
    static
    {
        register(new ApngChunkTypes.ChunkTypeTable());
    }
    
    private ApngChunkTypes()
    {
    }
    
    private static final class ChunkTypeTable extends ValueEnumInfo
    {
        ChunkTypeTable()
        {
            super(ApngChunkTypes.class, Integer.class);
            
            addConstant("acTL", 1633899596L);
            addConstant("fcTL", 1717785676L);
            addConstant("fdAT", 1717846356L);
        }
    }
}
