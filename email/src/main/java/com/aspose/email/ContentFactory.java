package com.aspose.email;

/**
 Factory for creating content objects from a type identifier.
 
*/
interface ContentFactory
{
	/**
	 * Each create method builds a BlockRef for the given key from raw bytes, read through the
	 * PstReader.
	 */
	EntityInfo getProcessor();
	
	short getKind();
	
	BlockRef createWithFlags(PropertyKey key, LongFlagPair flagValue, byte[] data, PstStorage reader);
	
	BlockRef createFromBytes(PropertyKey key, byte[] data, PstStorage reader);
	
	BlockRef createAlternate(PropertyKey key, byte[] data, PstStorage reader);
	
}
