/*
 * Derives rank, component type, per-dimension upper bounds and the total element count of a nested
 * Java array. It first walks the class's component-type chain to learn the nesting depth and
 * element type. It then measures each level by following element 0 downward, so the lengths are
 * those of the first sub-array at every level.
 */
package com.aspose.email.system;

import com.aspose.email.internal.binary.ArrayHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/*package*/ final class ArrayInfo
{
    final int rank;
    final Class<?> componentType;
    final int[] upperBounds;
    private final boolean allowNull;
    final long totalLength;

    ArrayInfo(Object array, int rank, boolean allowNull)
    {
        // Discover array base type
        Class componentType = null;
        int arrayDims = 0;
        // With allowNull the walk stops at the requested rank, so for Object[][][] and rank 2
        // componentType is Object[]. Without it the walk reaches the innermost type, so int[][]
        // gives int with depth 2.
        Class baseType = array.getClass().getComponentType();
        while (baseType != null)
        {
            componentType = baseType;
            ++arrayDims;
            baseType = baseType.getComponentType();

            // If true array rank could be greater than what requested matches, thus breaks on
            //required rank.
            if (allowNull && arrayDims == rank)
            {
                break;
            }
        }

        // A non-array object has no component type, so it leaves the depth at zero.
        if (arrayDims == 0)
            throw new ArgumentException(ResolveEventHandler$Enum$FlaggedEnum.decode(""));

        if (rank > arrayDims)
            throw new ArgumentException(ResolveEventHandler$Enum$FlaggedEnum.decode(""), ResolveEventHandler$Enum$FlaggedEnum.decode(""));

        this.rank = rank;
        this.componentType = componentType;

        this.upperBounds = new int[this.rank];
        for (int dim = 0; dim < rank; dim++)
        {
            // An upper bound of -1 marks a dimension never measured, which happens to every
            // dimension after the first zero length.
            upperBounds[dim] = -1;
        }
        this.allowNull = allowNull;

        Object currentArray = array;
        int dim = 0;
        int totalLength = 1;

        ArrayHelper objectArrayHelper = ArrayHelper.forObjects();
        ArrayHelper elemArrayHelper = ArrayHelper.forType(this.componentType);

        while (true)
        {
            if (currentArray == null && !allowNull)
                throw new ArgumentException(ResolveEventHandler$Enum$FlaggedEnum.decode(""), ResolveEventHandler$Enum$FlaggedEnum.decode(""));

            // Intermediate levels hold sub-arrays, so they are measured as object arrays; only the
            // last level uses the component-type helper, which handles primitive arrays.
            boolean inProgress = dim < rank - 1; // non-leaf
            int length = inProgress
                    ? objectArrayHelper.getLength(currentArray)
                    : elemArrayHelper.getLength(currentArray);

            totalLength *= length;

            // Stops as soon as the product is zero. For int[3][0], dim 0 gives bound 2 and product
            // 3, dim 1 gives product 0, and bound 1 stays -1.
            if (totalLength == 0)
                break;

            upperBounds[dim] = length - 1;

            if (!inProgress)
                break;

            // Descends through element 0 only, so later sub-arrays of a jagged array are not
            // measured.
            currentArray = Array.getElement(objectArrayHelper, currentArray, 0);
            dim++;
        }

        this.totalLength = totalLength;
    }
}
