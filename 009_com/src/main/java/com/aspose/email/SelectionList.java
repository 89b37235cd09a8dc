/*
 * Lists checksum blocks and records a selected position, where -1 means none is selected; the
 * setter does no range check.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;

class SelectionList extends GenericList<ChecksumBlock>
{
	private int selectedIndex = -1;

	public final int getSelectedIndex()
	{
		return selectedIndex;
	}

	public final void setSelectedIndex(int value)
	{
		selectedIndex = value;
	}
}
