/*
 * Mutable pair of int bounds with getters and setters; nothing checks that lower does not exceed
 * upper.
 */
package com.aspose.email;

final class IntRange {
	private int lower;
	private int upper;
	
	public int getLower() {
		return lower;
	}
	
	public void setLower(int value) {
		lower = value;
	}
	
	public int getUpper() {
		return upper;
	}
	
	public void setUpper(int value) {
		upper = value;
	}
}
