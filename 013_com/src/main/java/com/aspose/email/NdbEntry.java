/*
 * Declares an entry with a size, count and page count that is loaded from a packed key and read or
 * written through an NdbDoer.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface NdbEntry {
	int getPageCount();

	int getSize();

	PstFileHandle getListener();

	void setListener(PstFileHandle value);

	int getCount();

	void write(NdbDoer doer);

	byte[] read(NdbDoer doer);

	void load(PackedKey key, NdbDoer doer, IGenericList<BlockId> externals);
}
