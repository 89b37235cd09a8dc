/*
 * Store contract exposing a count, flags, a replaceable root IndexEntry and raw bytes. Entries and
 * ranges are created or appended through a BlockAllocator, which visit also takes.
 */
package com.aspose.email;

interface IPropertyStore
{
	int getCount();
	int getFlags();
	IndexEntry getRoot();
	void setRoot(IndexEntry value);
	byte[] getBytes();

	BlockPointer createEntry(NodeId name, PageReference ref, byte[] value, BlockAllocator allocator);
	BlockPointer createEntry(NodeId name, byte[] value, BlockAllocator allocator);
	BlockPointer appendEntry(NodeId name, byte[] value, BlockAllocator allocator);
	BlockPointer createRange(int offset, int count, BlockAllocator allocator);

	void visit(BlockAllocator visitor);
}
