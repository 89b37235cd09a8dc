/*
 * Builds a Node2 tree with DomBuilder, either from the stored source string or from a seekable
 * stream, and reports parse failures or a missing root as HtmlLoadException. For streams, a named
 * encoding that resolves fixes the decoding. Otherwise the builder is told to detect the encoding,
 * and an EncodingMismatchException triggers one rewind and a reparse with the encoding it reports.
 * getNamespaces lazily creates a NamespaceManager that maps the empty prefix to the XHTML
 * namespace.
 */
package com.aspose.html.loader;

import com.aspose.css.defaults.HtmlLoadException;
import com.aspose.html.dom.DomBuilder;
import com.aspose.markup.parser.dom.EncodingMismatchException;
import com.aspose.html.dom.Node2;
import com.aspose.markup.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.NameTable;
import com.aspose.slides.runtime.convert.dtd.NamespaceManager;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class DocumentLoader {
	
	private final static String styleSelector = "//style";
	/**
	 * XPath matching head link elements that carry an href and whose rel equals "stylesheet" in
	 * any letter case, the case folding being done by translate.
	 */
	private final static String stylesheetSelector = "//head/link[translate(@rel, 'ABCDEFGHIJKLMNOPQRSTUVWXYZ', 'abcdefghijklmnopqrstuvwxyz')='stylesheet' and @href]";
	private final static String lineFormat = "{0}\n";
	
	/**
	 * Parsed directly by parseHtml and attached to every HtmlLoadException as the source being
	 * loaded.
	 */
	final private String source;
	private DomBuilder parser;
	
	private NamespaceManager namespaces;
	
	private String encoding;
	
	public DocumentLoader (String scheme, String primaryEncoding) {
		source = scheme;
		encoding = primaryEncoding;
		parser = new DomBuilder();
	}
	
	public Node2 parseHtml() {
		Node2 root;
		
		try {
			parser.parse(this.source);
		} catch (ParseException e) {
			throw new HtmlLoadException("Exception occured while loading given html", source, e);
		}		
		
		if (parser.getRootNode() == null) {
			throw new HtmlLoadException("Bad format of input data. Root node could not be found.", source);
		}
		
		root = parser.getRootNode();
		
		return root;
	}
	
	public Node2 parseStream (SeekableStream seekableStream) {
		ProcessStreamReader reader;
		CodePageEncoding primaryEncoding = null;
		
		Preconditions.checkNotNull(seekableStream, "stream");
		
		if (!StringHelper.isNullOrEmpty(encoding)) {
			try {
				primaryEncoding = CodePageEncoding.getEncodingByName(encoding);
			}
			catch (ArgumentException ee) {
				// ignore bad encodings
			}
		}
			
		// An unknown encoding name leaves primaryEncoding null, so an invalid name behaves like no
		// name and falls back to detection.
		if (primaryEncoding != null) {
			reader = new ProcessStreamReader(seekableStream, primaryEncoding);
		}
		else {
			reader = new ProcessStreamReader(seekableStream);
		}

		try {
			// Each stream parse starts with a fresh builder, and detection is enabled only when no
			// explicit encoding was resolved.
			parser = new DomBuilder();
			parser.detectEncoding = (primaryEncoding == null);			
			parser.parse(reader);
		} 
		catch (EncodingMismatchException mismatchEx) {
			// Reparse using found encoding
			parser = new DomBuilder();
			// Rewinds to the start so the second parse rereads the whole stream; a ParseException
			// thrown by this reparse is not wrapped by the catch below.
			seekableStream.seek(0L, 0);
			ProcessStreamReader alternativeReader = new ProcessStreamReader(seekableStream, mismatchEx.getEncoding());
			parser.parse(alternativeReader);
		} 
		catch (ParseException ee) {
			throw new HtmlLoadException("Exception occured while loading given html", source, ee);
		}
		
		Node2 root;
				
		if (parser.getRootNode() == null) {
			throw new HtmlLoadException("Bad format of input data. Root node could not be found.", source);
		}		
		
		root = parser.getRootNode();
		
		return root;
	}
	
	public NamespaceManager getNamespaces() {
		if (namespaces == null) {
			// Built only on the first call and cached, so later calls share one manager.
			NameTable peek = new NameTable();
			namespaces = new NamespaceManager(peek);
			namespaces.addNamespace(StringHelper.EMPTY, XHTML_NAMESPACE);
		}
		return namespaces;
	}
	
	public static final String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";
	
}
