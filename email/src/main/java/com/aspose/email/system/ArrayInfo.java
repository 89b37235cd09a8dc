/*
 * Describes the shape of a nested Java array: its rank, its leaf element type, each dimension's
 * upper bound and the total element count, all computed in the constructor. The requested rank is
 * checked against how deeply the array type nests, and the bounds are measured by following
 * element 0 down each level.
 */
package com.aspose.email.system;

import com.aspose.email.internal.aq.ArrayAccessor;
import com.aspose.email.system.exceptions.ArgumentException;

final class ArrayInfo
{
    /**
     * The number of dimensions.
     */
    final int rank;

    /**
     * The type of all the elements at leaf arrays.
     */
    final Class<?> elementType;

    /**
     * The upper bounds of all the dimensions.
     */
    final int[] upperBounds;

    /**
     * Whether null arrays are allowed at leaves.
     */
    private final boolean allowNull;

    /**
     * The total number of elements.
     */
    final long totalLength;

    ArrayInfo(Object internalObject, int rank, boolean allowNull)
    {
        int actualRank = 0;
        Class<?> actualElementType = null;
        Class<?> elementCls = internalObject.getClass().getComponentType();
        while (elementCls != null)
        {
            actualElementType = elementCls;
            ++actualRank;
            elementCls = actualElementType.getComponentType();

            // With allowNull the walk stops at the requested rank. For an int[][][] with rank 2,
            // the element type is then int[] rather than int.
            if (allowNull && actualRank == rank)
            {
                break;
            }
        }

        if (actualRank == 0) // 'internalObject' is not an array.
        {
            throw new ArgumentException(Resources$TimeSpan.getString(""));
        }
        if (rank > actualRank)
        {
            throw new ArgumentException(Resources$TimeSpan.getString(""), Resources$TimeSpan.getString(""));
        }

        this.rank = rank;
        this.elementType = actualElementType;
        this.upperBounds = new int[this.rank];
        for (int i = 0; i < rank; ++i)
        {
            // Bounds start at -1, so any dimension that is never reached, because a zero length
            // stopped the measuring, reads as empty.
            this.upperBounds[i] = -1;
        }
        this.allowNull = allowNull;

        // Calculate the bounds.
        Object layer = internalObject;
        int i = 0;
        int totalLength = 1;
        ArrayAccessor arrayHelper = ArrayAccessor.instance();
        ArrayAccessor leafHelper = ArrayAccessor.forType(this.elementType);

        while (true)
        {
            if (layer == null)
            {
                if (!allowNull)
                {
                    throw new ArgumentException(Resources$TimeSpan.getString(""), Resources$TimeSpan.getString(""));
                }
            }

            boolean isDimsDimension = i < rank - 1;
            // Lengths come from the first sub-array at each level, so every sub-array is taken to
            // be that long. For new int[2][3], dimension 0 gives 2 and dimension 1 gives 3, so the
            // total is 6 and the bounds are {1, 2}.
            int length = isDimsDimension ? arrayHelper.lengthOf(layer) : leafHelper.lengthOf(layer);

			totalLength *= length;
            if(totalLength == 0)
			{	
				break;
			}

			this.upperBounds[i] = length - 1;
            if (!isDimsDimension)
            {
                break;
            }

            layer = Array.getElementAt(arrayHelper, layer, 0);
            i++;
        }

        this.totalLength = totalLength;
    }
}
