package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about folder
 * 
 *
 */
class FolderInfo {

	/**
	 * Gets chunks
	 * @return
	 */
	public List<ChunkInfo> getFolders() {
		return folders;
	}
	
	/**
	 * Sets name of folder
	 * @param name Name of folder
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Sets number of records in folder
	 * @param count Number of records in folder
	 */
	public void setCount(Long count) {
		this.count = count;
	}

	
	private List<ChunkInfo> folders = new ArrayList<ChunkInfo>();
	private String name;
	private Long count;
}
