package com.aspose.email;

/**
 * Information about single table entry
 * 
 *
 */
class KeyValueEntry {
	
	/**
	 * Gets key of table entry
	 * @return
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * Sets key of table entry
	 * @param key 	Key of table entry
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Gets value of the table entry
	 * @return
	 */
	public Long getValue() {
		return value;
	}
	
	/**
	 * Sets value of the table entry
	 * @param value Value of the table entry
	 */
	public void setValue(Long value) {
		this.value = value;
	}
	
	private String key;
	private Long value;


}
