/*
 * Holds the wrapped Java array, its ArrayInfo and an ArrayHelper for the component type, and hands
 * all three to subclasses through the overridden accessors. The three-argument constructor builds
 * the ArrayInfo from the array itself, which measures and validates it before the helper is
 * chosen.
 */
package com.aspose.email.system;

import com.aspose.email.internal.binary.ArrayHelper;

/*package*/ abstract class ArrayBase extends Array
{
    private final Object internalObject;
    private final ArrayInfo arrayInfo;

    // Cached helpers
    private final ArrayHelper arrayHelper;

    /*package*/ ArrayBase(Object internalObject, ArrayInfo arrayInfo)
    {
        this.internalObject = internalObject;
        this.arrayInfo = arrayInfo;
        // The helper is picked once from the component type found by ArrayInfo, so element reads
        // and writes reuse it instead of looking it up per access.
        this.arrayHelper = ArrayHelper.forType(arrayInfo.componentType);
    }

    /*package*/ ArrayBase(Object array, int rank, boolean acceptsBox)
    {
        this(array, new ArrayInfo(array, rank, acceptsBox));
    }

    @Override
    protected Object getInternalObject()
    {
        return internalObject;
    }

    @Override
    protected ArrayInfo getArrayInfo()
    {
        return arrayInfo;
    }

    @Override
    protected ArrayHelper getArrayHelper()
    {
        return arrayHelper;
    }
}
