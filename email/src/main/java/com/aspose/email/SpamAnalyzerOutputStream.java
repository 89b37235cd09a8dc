/*
 * Adapts a java.io.OutputStream to the library's stream type; writeTo passes its target stream to
 * the analyzer's saveToStream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class SpamAnalyzerOutputStream extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final SpamAnalyzer analyzer;
	SpamAnalyzerOutputStream(SpamAnalyzer analyzer, OutputStream stream)
	{
		super(stream);
		this.analyzer = analyzer;
	}
	@Override
	public void writeTo(Stream stream)
	{
		analyzer.saveToStream(stream);
	}
}
