/*
 * Abstract base for block items that stores an owning BlockTrailer and a numeric uid behind the
 * ImapFolderSource accessors. Subclasses supply id resolution, size computation and block
 * creation, each given the NdbDoer to work with.
 */
package com.aspose.email;

abstract class NdbItem implements ImapFolderSource 
{
	private BlockTrailer ref;
	private int id;

	abstract BlockId resolveId (int id, NdbDoer doer);
	abstract int computeSize (NdbDoer doer);
	abstract BlockRef createSimpleBlock (PackedKey key, byte[] value, NdbDoer doer);
	abstract BlockRef createBlock (PackedKey key, BlockId toid, byte[] value, NdbDoer doer);
	
	@Override
	public final BlockTrailer getOwner()
	{
		return ref;
	}

	@Override
	public final void setRecord (BlockTrailer value)
	{
		ref = value;
	}
	
	@Override
	public final int getUid()
	{
		return id;
	}

	public final void setId (int value)
	{
		id = value;
	}
}
