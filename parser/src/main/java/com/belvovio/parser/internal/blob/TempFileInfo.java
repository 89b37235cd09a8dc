/*
 * Describes where temporary folders live and how their names begin.
 */
package com.belvovio.parser.internal.blob;

public interface TempFileInfo
{
	String getRootPath();
	
	String getFilePrefix();
	
	String getTempPath();
}
