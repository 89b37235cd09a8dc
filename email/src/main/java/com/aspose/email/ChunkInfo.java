package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about chunk
 * 
 *
 */
class ChunkInfo {
	
	/**
	 * Gets items
	 * @return
	 */
	public List<KeyValueEntry> getItems() {
		return items;
	}
	
	/**
	 * Sets name of chunk
	 * @param name Name of chunk
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gets offset
	 * @return
	 */
	public Long getOffset() {
		return offset;
	}
	
	/**
	 * Sets offset
	 * @param offset Offset
	 */
	public void setOffset(Long offset) {
		this.offset = offset;
	}
	
	/**
	 * Gets length
	 * @return
	 */
	public long getLength() {
		return length;
	}
	
	/**
	 * Sets length
	 * @param length Length
	 */
	public void setLength(long length) {
		this.length = length;
	}
	
	private List<KeyValueEntry> items = new ArrayList<KeyValueEntry>();
	private String name;
	private Long offset;
	private long length;
}
