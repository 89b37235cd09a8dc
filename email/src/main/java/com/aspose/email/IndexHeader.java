package com.aspose.email;

/**
 * The header at the start of a node's data block (SmallIndexHeader, LargeIndexPage, NodeHeader):
 * the length it records and how many bytes it takes before the items.
 */
interface IndexHeader
{
	int getLength();

	void setLength(int value);

	int getHeaderSize();
}
