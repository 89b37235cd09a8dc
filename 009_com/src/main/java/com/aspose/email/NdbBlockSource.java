/*
 * Declares a block source with size, count and offset, a settable NdbRoot, and attach, read and
 * load operations driven by NdbDoer.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.g;

interface NdbBlockSource
{
	int getSize();
	
	int getCount();

	NdbRoot getRoot();

	void setRoot(NdbRoot value);

	int getOffset();

	void attach(NdbDoer doer);

	byte[] readBlock(NdbDoer doer);

	void load(NodeId id, NdbDoer doer, g<DataBlock> reserved);
}
