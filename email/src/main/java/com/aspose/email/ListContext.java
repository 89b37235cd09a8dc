/*
 * Per-list state: widths cached by child count, plus border bits.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ListContext
{
	public final Dictionary lists = new Dictionary();
	public int flags;
}
