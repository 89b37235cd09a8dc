/*
 * Writes resources as files next to an output document, using a ResourcePaths built from the
 * output file name. Files go into a folder under the HTML file's directory that is named after the
 * file plus _files, and the reference returned is relative to the HTML file. Stream inputs are
 * copied in 1024-byte chunks through copyStreamToFile.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.html.writer.HtmlResourceUtils;
import com.aspose.defaultstyles.validation.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class FileResourceWriter implements ResourceWriter
{

	private final String outputFileName;

	private final ResourcePaths resourcePaths;

	/// <summary>
	/// Initializes a new instance of the <see cref="FileResourceWriter"/> class.
	/// </summary>
	/// <param name="outputFileName">
	/// Name of the output file.
	/// </param>
	public FileResourceWriter(String outputFileName) {
		Preconditions.checkNotNull(outputFileName, "outputFileName");
		this.outputFileName = outputFileName;
		// ResourcePaths rejects an empty or whitespace-only name with ArgumentException.
		this.resourcePaths = new ResourcePaths(this.outputFileName);
	}

	@Override
	public ResourcePaths copyResourcePaths() {
		// Returns a deep clone, so callers can change folders on the copy without affecting where
		// this writer stores files.
		return (ResourcePaths)this.resourcePaths.deepClone();
	}

	@Override
	public String writeResource(byte[] data, int type, String name) {
		// For output out/page.html and name img.png, the file is written to out/page_files/img.png
		// and the method returns page_files/img.png with forward slashes.
		String fileName = this.resourcePaths.resolveInHtmlDirectory(name);
		HtmlResourceUtils.ensureFolderExists(fileName);
		FileStream fs = new FileStream(fileName, 2, 2);
		try {
			fs.write(data, 0, ArrayUtil2.box(data).getLength());
		}
		finally {
			if (fs != null) {
				fs.dispose();
			}
		}
		return this.resourcePaths.resolveInDefaultFolder(name);
	}

	@Override
	public String writeResourceUrl(byte[] data, int resourceType, String targetFileName) {
		return PathUtils.toUrl(this.writeResource(data, resourceType, targetFileName));
	}

	@Override
	public boolean canWriteResource(String resourceName, String[] attributesString) {
		return false;
	}

	@Override
	public void registerResourceName(String resourceName, String fontName) {
	}

	@Override
	public String writeStreamResource(SeekableStream stream, String name) {
		FileResourceWriter.copyStreamToFile(stream, this.resourcePaths.resolveInHtmlDirectory(name));
		// Returns the name unchanged, unlike writeResource, which prefixes the resources folder.
		return name;
	}

	@Override
	public void saveStream(SeekableStream stream, String targetFileName) {
		FileResourceWriter.copyStreamToFile(stream, this.resourcePaths.resolveInHtmlDirectory(targetFileName));
	}

	@Override
	public String getStyleFileName(int index, int documentIndex) {
		// For example, index 2 and documentIndex 0 give style2p0.css.
		return StringHelper.format("style{0}p{1}.css", (Object)index, (Object)documentIndex);
	}

	@Override
	public String writeStreamToFolder(SeekableStream imageStream, String fileSavePath) {
		// Combined with the HTML directory alone, so this file lands outside the resources folder.
		String imgPath = PathUtils.combine(this.resourcePaths.getHtmlDirectory(), fileSavePath);
		FileResourceWriter.copyStreamToFile(imageStream, imgPath);
		return fileSavePath;
	}

	@Override
	public String getBaseFolder() {
		return null;
	}

	private static void copyStreamToFile(SeekableStream inputStream, String outputName) {
		HtmlResourceUtils.ensureFolderExists(outputName);
		FileStream os = new FileStream(outputName, 2, 2);
		try {
			byte[] buf = new byte[1024];
			int bufferSize = 0;
			// Reads until the stream returns zero or a negative count; each pass writes only the
			// bytes actually read.
			while ((bufferSize = inputStream.read(buf, 0, ArrayUtil2.box(buf).getLength())) > 0) {
				os.write(buf, 0, bufferSize);
			}
		}
		finally {
			if (os != null) {
				os.dispose();
			}
		}
	}
}
