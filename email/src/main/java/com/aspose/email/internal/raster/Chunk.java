package com.aspose.email.internal.raster;

/**
 * The result of reading one chunk of image data: status 0 when data was read, 1 when nothing is
 * left, 2 when the source gave no data; message says why for 1 and 2; data holds length bytes.
 */
public class Chunk
{
	public int status;
	public String message;
	public byte[] data;
	public int length;
}
