package com.aspose.email.internal.d;

/**
 * An equality comparer for dictionary keys; see {@link EqualityComparerBase}.
 */
public abstract class ComparerBase extends EqualityComparerBase
{
	/**
	 * Compares by equals and hashCode; null equals only null and hashes to 0.
	 */
	public static class Default<T> extends ComparerBase
	{
		@Override
		public boolean equalsT(Object x, Object y)
		{
			return java.util.Objects.equals(x, y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return obj == null ? 0 : obj.hashCode();
		}
	}
}
