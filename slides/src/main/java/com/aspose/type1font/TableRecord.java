/*
 * Holds one table's bytes, length and checksum; present marks whether the table exists.
 */
package com.aspose.type1font;

class TableRecord
{
	public boolean present = false;
	public byte[] data = null;
	public long checksum = 0;
	public long length = 0;
	public String tag = null;
}
