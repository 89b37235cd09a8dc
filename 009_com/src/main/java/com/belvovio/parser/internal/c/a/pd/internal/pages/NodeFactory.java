/*
 * Acts as the default factory for document loaders, serializers, output sinks and link resolvers;
 * each create method returns a new instance and keeps no state between calls.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.TiffFrameBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.DocumentLoader;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSinkImpl;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.filter.MarkupSerializer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializer;

/// <summary>
/// The default factory for many actions.
/// </summary>
public class NodeFactory extends ServiceBase implements TiffFrameBase
{
	@Override
	public RenderContext createLoader(HtmlDocument document, int error, String extra)
	{
		// Only the low 16 bits of error count, so 0x10002 masks to 2 and is refused just as 2 is,
		// while 0x10003 masks to 3 and goes on to load.
		if ((error & 0xffff) == 2)
		{
			throw DomExceptions.createNotSupportedError();
		}

		// Every other value builds a DocumentLoader with the fixed first argument 1; error itself
		// is not passed to the loader, only document and extra.
		return new DocumentLoader(1, document, extra);
	}

	@Override
	public MarkupSerializer createSerializer()
	{
		return new DomSerializer();
	}

	@Override
	public OutputSink createOutputSink()
	{
		return new OutputSinkImpl();
	}

	@Override
	public LinkResolver createLinkResolver(HtmlDocument document)
	{
		return new LinkResolver(document);
	}
}
