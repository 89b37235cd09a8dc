package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;

final class CellBorderResolver
{
	private final BorderCharSet borderSet;
	private final TableCharSet charSet;
	private final JunctionCharSet junctionSet;
	private final RenderFlags flags;

	public CellBorderResolver()
	{
		this(null, null, null, null);
	}

	public CellBorderResolver(
			BorderCharSet borderSet,
			TableCharSet charSet,
			JunctionCharSet junctionSet,
			RenderFlags flags)
	{
		this.borderSet = (borderSet == null) ? BorderCharSet.ASCII : borderSet;
		this.charSet = (charSet == null) ? TableCharSet.DEFAULT : charSet;
		this.junctionSet = (junctionSet == null) ? JunctionCharSet.DEFAULT : junctionSet;
		this.flags = (flags == null) ? RenderFlags.DEFAULT : flags;
	}

	public final TableCharSet getCharSet()
	{
		return this.charSet;
	}

	public final RenderFlags getFlags()
	{
		return this.flags;
	}

	public static boolean isSameCell(TableCell left, TableCell right)
	{
		boolean isSameRow;
		boolean isSameColumn;
		if (Objects2.referenceEquals(left, right))
		{
			return true;
		}

		if ((left == null) || (right == null))
		{
			return false;
		}

		isSameRow =
				(left.getRowIndex() == right.getRowIndex())
						&& (left.getRowSpan() == right.getRowSpan());
		isSameColumn =
				(left.getColumnIndex() == right.getColumnIndex())
						&& (left.getColumnSpan() == right.getColumnSpan());
		return isSameRow && isSameColumn;
	}

	public final char getVerticalBorderChar(TableCell left, TableCell right)
	{
		if (isSameCell(left, right))
		{
			return '\u0000';
		}

		return
				this.hasVerticalBorder(left, right)
						? this.charSet.getVerticalChar()
						: ' ';
	}

	public final String buildCellContent(TableCell left, TableCell right, int length)
	{
		if (isSameCell(left, right))
		{
			return Strings.EMPTY;
		}

		return
				(length > 0)
						? Strings.repeat(
						(this.hasHorizontalBorder(left, right))
								? this.charSet.getHorizontalChar()
								: ' ', length)
						: Strings.EMPTY;
	}

	public final char getJunctionChar(TableCell topLeftCell, TableCell bottomLeftCell, TableCell topRightCell, TableCell bottomRightCell)
	{
		char result;

		// top border.
		boolean top = !isSameCell(topLeftCell, topRightCell) && this.hasHorizontalBorder(topLeftCell, topRightCell);
		// bottom border.
		boolean bottom = !isSameCell(bottomLeftCell, bottomRightCell) && this.hasHorizontalBorder(bottomLeftCell, bottomRightCell);
		// left border.
		boolean left = !isSameCell(topLeftCell, bottomLeftCell) && this.hasVerticalBorder(topLeftCell, bottomLeftCell);
		// right border.
		boolean right = !isSameCell(topRightCell, bottomRightCell) && this.hasVerticalBorder(topRightCell, bottomRightCell);
		// using the junction character set first.
		result = this.junctionSet.getJunction(top, left, bottom, right);
		// then the corner characters.
		if (result == '\u0000')
			result = this.borderSet.selectJunction(top, left, bottom, right);
		// then the table character set.
		if (result == '\u0000')
			result = this.charSet.getCrossing(top, left, bottom, right);
		return (result != '\u0000') ? result : ' ';
	}

	private boolean hasVerticalBorder(TableCell left, TableCell right)
	{
		boolean leadingBorder;
		boolean trailingBorder;
		boolean interior;
		leadingBorder = ((left != null) && (left.getBorders().hasRight()));
		trailingBorder = ((right != null) && (right.getBorders().hasLeft()));
		interior = (left != null || right != null);
		return
				(this.getFlags().getStrictBorders())
						? (leadingBorder || trailingBorder)
						: interior;
	}

	private boolean hasHorizontalBorder(TableCell top, TableCell bottom)
	{
		boolean topBorder;
		boolean bottomBorder;
		boolean interior;
		topBorder = (top != null) && (top.getBorders().hasBottom());
		bottomBorder =
				(bottom != null)
						&& (bottom.getBorders().hasTop());
		interior = top != null || bottom != null;
		return this.getFlags().getStrictBorders()
				? (topBorder || bottomBorder)
				: interior;
	}
}
