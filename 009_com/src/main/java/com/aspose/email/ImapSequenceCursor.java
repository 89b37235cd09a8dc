/*
 * Offers a count, a settable offset and copy(), which returns another cursor.
 */
package com.aspose.email;

interface ImapSequenceCursor
{

	public int getCount();

	public long getOffset();

	public void setOffset(long value);
    /// <summary>
    /// コピーを返します。
    /// </summary>

	public ImapSequenceCursor copy();
}
