/*
 * Holds the state that the single- and multi-dimensional array wrappers share: the wrapped Java
 * array, its shape description and the element accessor. All three are fixed at construction and
 * handed to Array through the overridden getters.
 */
package com.aspose.email.system;

import com.aspose.email.internal.arrays.ArrayHelper;

abstract class ArrayBase extends Array
{
    private final Object internalObject;
    private final ArrayInfo arrayInfo;
    private final ArrayHelper arrayHelper;

    ArrayBase(Object internalObject, ArrayInfo arrayInfo)
    {
        this.internalObject = internalObject;
        this.arrayInfo = arrayInfo;
        // The accessor is picked once, from the leaf element type that ArrayInfo found.
        this.arrayHelper = ArrayHelper.forType(arrayInfo.elementType);
    }

    ArrayBase(Object internalObject, int rank, boolean allowNullLeaf)
    {
        this(internalObject, new ArrayInfo(internalObject, rank, allowNullLeaf));
    }

    @Override
    protected Object getInternalObject()
    {
        return this.internalObject;
    }

    @Override
    protected ArrayInfo getArrayInfo()
    {
        return this.arrayInfo;
    }

    @Override
    protected ArrayHelper getArrayHelper()
    {
        return this.arrayHelper;
    }
}
