/*
 * Registers with EnumBase, on class initialization, a descriptor whose value type is Integer,
 * holding two named signature constants. Both long literals fit within the int range, and no
 * instances can be created.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.metafile;

import com.belvovio.parser.internal.common.imaging.core.ms.System.EnumBase;

public final class MetafileSignature extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(MetafileSignature.class, Integer.class) {
            {
                addConstant("ENHMETA_SIGNATURE", 1179469088L);
                addConstant("EPS_SIGNATURE", 1179865157L);
            }
        });
    }
    
    private MetafileSignature()
    {
    }
}
