package com.aspose.email.internal.d;

/**
 * An equality comparer for dictionary keys; see {@link EqualityComparerBase}.
 */
public abstract class EqualityComparer extends EqualityComparerBase
{
}
