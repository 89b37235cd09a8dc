package com.aspose.email.internal.crypto3;

/**
 * The key (or block) sizes in bits that a cipher takes: from a least to a greatest size, in steps of
 * a fixed size (a step of 0 allows the least size only).
 */
public final class KeySizes
{
    private final int minSize;
    private final int maxSize;
    private final int skipSize;

    public KeySizes(int minSize, int maxSize, int skipSize)
    {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.skipSize = skipSize;
    }

    /** @return whether {@code size} is one of the sizes of this range. */
    private boolean contains(int size)
    {
        if (size < this.minSize || size > this.maxSize)
            return false;
        if (this.skipSize == 0)
            return size == this.minSize;
        return (size - this.minSize) % this.skipSize == 0;
    }

    /** @return whether {@code size} is in one of the ranges. */
    public static boolean isLegalKeySize(KeySizes[] legalSizes, int size)
    {
        if (legalSizes == null)
            return false;
        for (KeySizes range : legalSizes)
        {
            if (range != null && range.contains(size))
                return true;
        }
        return false;
    }
}
