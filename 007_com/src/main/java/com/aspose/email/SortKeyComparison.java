/*
 * Orders SortKeys by the tertiary property reached through each key's primary and secondary
 * properties. A null key or a key with a null primary property sorts before any other key, and two
 * such keys compare equal.
 */
package com.aspose.email;

import com.aspose.email.system.Comparison;

final class SortKeyComparison extends Comparison
{
	public final int compare(SortKey left, SortKey right)
	{
		if (left == null || left.getPrimaryProperty() == null)
		{
			return (right != null && right.getPrimaryProperty() != null) ? -1 : 0;
		}

		// When both primaries are present, the result is compareTo of the two tertiary values,
		// with a Clone of the right one as the argument.
		return (right == null || right.getPrimaryProperty() == null) ? 1 : left
				.getPrimaryProperty()
				.getSecondaryProperty()
				.getTertiaryProperty()
				.compareTo(right.getPrimaryProperty().getSecondaryProperty().getTertiaryProperty().Clone());
	}

	@Override
	public final int invoke(Object left, Object right)
	{
		return compare((SortKey)left, (SortKey)right);
	}
}
