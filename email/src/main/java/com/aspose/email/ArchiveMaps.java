/*
 * Builds an archive header and two lookup maps from the same byte buffer. The forward map takes
 * four key/value pairs from the extended header, each with its key at offset n and its value at n
 * + 4, from 554 through 582. The reverse map takes two pairs with the key read from the higher
 * offset and the value from the lower one. Both maps are filled once in the constructor and
 * returned directly, so changes made by a caller are seen by every holder.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Archive header with its forward and reverse maps.
 
*/
class ArchiveMaps
{
	private final ArchiveHeader3 _header;
	private final Dictionary<Long, Long> _forwardMap;
	private final Dictionary<Long, Long> _reverseMap;
	
	public ArchiveMaps(byte[] data) 
	{
		_header = new ArchiveHeader3(data);		
		ExtendedHeader extendedHeader = new ExtendedHeader(data);
		this._forwardMap = new Dictionary<Long, Long>();
		_forwardMap.addItem(extendedHeader.getUInt32At554(), extendedHeader.getUInt32At558());
		_forwardMap.addItem(extendedHeader.getUInt32At562(), extendedHeader.getUInt32At566());
		_forwardMap.addItem(extendedHeader.getUInt32At570(), extendedHeader.getUInt32At574());
		_forwardMap.addItem(extendedHeader.getUInt32At578(), extendedHeader.getUInt32At582());
		this._reverseMap = new Dictionary<Long, Long>();
		// Reversed order: the key comes from 622 and the value from 618, then the key from 630 and
		// the value from 626.
		_reverseMap.addItem(extendedHeader.getUInt32At622(), extendedHeader.getUInt32At618());
		_reverseMap.addItem(extendedHeader.getUInt32At630(), extendedHeader.getUInt32At626());
	}
	
	/** 
	 Gets archive header.
	 
	*/	
	final ArchiveHeader3 getHeader()
	{
		return _header;
	}
	
	/** 
	 Gets forward map.
	 
	*/	
	public final Dictionary<Long, Long> getForwardMap()
	{
		return _forwardMap;
	}
	
	/** 
	 Gets reverse map.
	 
	*/	
	public final Dictionary<Long, Long> getReverseMap()
	{
		return _reverseMap;
	}
}
