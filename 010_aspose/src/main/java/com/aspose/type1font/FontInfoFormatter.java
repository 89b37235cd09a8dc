/*
 * Builds a debug text description of a font descriptor: its name and type, then, when the file
 * list is non-null and non-empty, each file entry's name, extension and source kind.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.TextBuilder;

/** 
 * Represents string information from instance of {@link FontDescriptor} in debug format.
*/
class FontInfoFormatter
{
	/** 
	 * Format font description to string format.
	*/
	public static String format(FontDescriptor fd) {
		TextBuilder sb = new TextBuilder();
		sb.appendFormatted("Font Name: {0}", fd.getName());
		sb.appendFormatted("Font Type: {0}", fd.getType());
		if (fd.getFiles() != null && ArrayUtil2.wrap(fd.getFiles()).getLength() > 0) {
			sb.appendFormatted("Font File Definitions:");
			for (FontFileEntry f : fd.getFiles()) {
				sb.appendFormatted("File Name: {0}", f.getFileName());
				sb.appendFormatted("File Extension: {0}", f.getExtension());
				// Any source that is not a FileSource is reported as "byte array".
				sb.appendFormatted("Stream Source Type: {0}", f.getSource() instanceof FileSource ? "file" : "byte array");
			}
		} else {
			sb.appendFormatted("Font File Definitions: not present");
		}
		
		return sb.toString();
	}
}
