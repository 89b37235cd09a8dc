package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Stream;

/**
 * Base class for export options
 */
public abstract class ExportOptions
{
	OutputFormat format;
	int pageWidth;
	String inputPath;
	String outputPath;
	String fileName;
	int pageIndex;
	String tempDir;
	boolean enabled;

	/**
	 * Defaults: pageWidth 25, pageIndex 0, and enabled true. The format and all paths stay null
	 * until they are assigned.
	 */
	public ExportOptions()
	{
		pageWidth = 25;
		pageIndex = 0;

		enabled = true;
	}


	/** 
	Gets the export format. 
	*/
	public OutputFormat getFormat()
	{
		return format;
	}


	/**
	 * Resource loader
	 */
	public interface ResourceLoader
	{
		Resource loadResource(String url);
	}

	/**
	 * Represents resource object
	 */
	public static class Resource
	{
		private byte[] data;
		private Stream stream;
		private String name;
		private boolean compressed;

		/**
		 * Gets resource raw data as a byte array
		 */
		public byte[] getData()
		{
			return data;
		}

		/**
		 * Gets resource raw data as a stream
		 */
		public Stream getStream()
		{
			return stream;
		}

		/**
		 * Gets resource name
		 */
		public String getName()
		{
			return name;
		}

		/**
		 * Gets a value determining if resource stream is compressed
		 */
		public boolean isCompressed()
		{
			return compressed;
		}
	}

}
