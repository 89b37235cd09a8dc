/*
 * Adds a package-settable int index to TransitionRule2 and includes it in toString.
 */
package com.aspose.email;

class IndexedEntry extends TransitionRule2
{
	private int index;

	public final int getIndex()
	{
		return index;
	}

	final void setIndex(int value)
	{
		index = value;
	}

	@Override
	public String toString()
	{
		// Formats the base class text together with the index.
		return com.aspose.ms.System.StringHelper.format(
				StringExtensions.newString(new byte[] {}),
				new Object[] { super.toString(), Integer.valueOf(getIndex()) });
	}
}
