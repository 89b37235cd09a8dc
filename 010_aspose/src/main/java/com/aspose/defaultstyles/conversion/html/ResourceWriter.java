/*
 * Contract through which rendered documents store images, streams and style files and get the
 * paths used to reference them; FileResourceWriter implements it by writing files next to the
 * output document.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public abstract interface ResourceWriter
{

	ResourcePaths copyResourcePaths();

	String writeResource(byte[] data, int type, String name);

	String writeResourceUrl(byte[] data, int type, String name);

	boolean canWriteResource(String resourceName, String[] attributes);

	void registerResourceName(String resourceName, String fontName);

	String writeStreamResource(SeekableStream stream, String name);

	void saveStream(SeekableStream stream, String targetFileName);

	String getStyleFileName(int index, int documentIndex);

	String writeStreamToFolder(SeekableStream stream, String fileSavePath);

	String getBaseFolder();
}
