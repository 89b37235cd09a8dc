/*
 * Gives subclasses a single-use XML writer over an in-memory stream. startParsing opens it,
 * subclasses write through getWriter, and endParsing flushes and closes it. After that, getOutput
 * holds the written bytes.
 */
package com.aspose.slides;

abstract class XmlFragmentParserBase
{
	private boolean parsingStarted = false;

	private com.aspose.slides.internal.system.xml.XmlTextWriter writer;

	/**
	 * Returns null until startParsing has run.
	 */
	protected com.aspose.slides.internal.system.xml.XmlWriter getWriter()
	{
		return writer;
	}

	private com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream output;

	public com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream getOutput()
	{
		return output;
	}

	protected void startParsing()
	{
		// A second call throws, so each instance writes at most one fragment.
		if (parsingStarted)
		{
			throw new com.aspose.slides.io.InvalidStateException(com.aspose.slides.internal.system.StringUtil.concat("Parsing must be started once time per instance of XmlFragmentParser. ",
				"One instance of XmlFragmentParser corresponds to one part."));
		}

		parsingStarted = true;

		output = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
		writer = new com.aspose.slides.internal.system.xml.XmlTextWriter(
			getOutput(),
			com.aspose.slides.ms.convert.text.CodePageEncoding.getDefault());

		writer.setIndentation(4);
		writer.setFormatting(1);
	}

	protected void endParsing()
	{
		writer.flush();
		writer.close();
	}
}
