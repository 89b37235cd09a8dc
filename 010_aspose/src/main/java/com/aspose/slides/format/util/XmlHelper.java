/*
 * Static helpers that create, load, save and query XML documents without keeping any state between
 * calls. Each method that builds or loads a document sets its resolver to null before any content
 * is read. Namespace prefixes come in as a Hashtable of prefix-to-URI strings, which may be null.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.compat.core.dtd.NameTable;
import com.aspose.slides.compat.core.dtd.NamespaceManager;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ResolverContext;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class XmlHelper {
	
	private XmlHelper() {
	}
	
	public static LineSource openLines(SeekableStream stream, CodePageEncoding encoding) {
		LineReader lr = new LineReader(stream, encoding);
		// Lines are split on CR LF.
		lr.setNewLine("\r\n");
		return new LineSource(lr);
	}
	
	public static XmlDocument2 openDocument(SeekableStream stream) {
		XmlDocument2 document = new XmlDocument2(stream);
		document.setResolver(null);
		return document;
	}
	
	/**
	 * Every entry of namespaces is registered in a fresh NamespaceManager that the document's
	 * ResolverContext shares; null namespaces registers nothing.
	 */
	public static XmlDocument2 openDocumentWithNamespaces(String uri, Hashtable namespaces) {
		NameTable nameTable = new NameTable();
		NamespaceManager namespaceManager = new NamespaceManager(nameTable);
		if (namespaces != null) {
			for (DictionaryEntry de : (Iterable<DictionaryEntry>) namespaces) {
				namespaceManager.addNamespace((String) de.getKey(), (String) de.getValue());
			}
		}
		ResolverContext resolver = new ResolverContext(nameTable, namespaceManager, null, 1);
		XmlDocument2 document = new XmlDocument2(uri, 9, resolver);
		document.setResolver(null);
		return document;
	}
	
	public static XmlDocument parseXml(String xml, boolean preserveWhiteSpace) {
		XmlDocument document = new XmlDocument();
		// The flag is set before loadXml so that it applies to this parse.
		document.setPreserveWhitespace(preserveWhiteSpace);
		document.setXmlResolver(null);
		document.loadXml(xml);
		return document;
	}
	
	public static XmlDocument loadXmlStream(SeekableStream stream) {
		XmlDocument document = new XmlDocument();
		// Unlike parseXml, this method always preserves whitespace.
		document.setPreserveWhitespace(true);
		document.setXmlResolver(null);
		document.load(stream);
		return document; 
	}
	
	public static void loadXmlSafe(String uri) {
		XmlDocument document = new XmlDocument();
		document.setXmlResolver(null);
		document.load(uri);
	}
	
	public static void saveXml(XmlDocument document, SeekableStream stream) {
		document.save(stream);
	}
	
	public static String toOuterXml(XmlDocument document) {
		return document.getOuterXml();
	}
	
	public static IGenericList<XmlNode> selectNodes(XmlElement xmlElement, String xpath, Hashtable namespaces) {
		List list = new List();
		Iterable iterable;
		if (namespaces != null) {
			// A new NameTable and manager are built on each call and hold only the given prefixes.
			NamespaceManager namespaceManager = new NamespaceManager(new NameTable());
			for (DictionaryEntry de : (Iterable<DictionaryEntry>) namespaces) {
				namespaceManager.addNamespace((String) de.getKey(), (String) de.getValue());
			}
			iterable = xmlElement.selectNodes(xpath, namespaceManager);
		} else {
			iterable = xmlElement.selectNodes(xpath);
		}
		// Matches are copied into a new List, in the order selectNodes yields them, so the caller
		// gets an empty list when nothing matches.
		for (XmlNode node : (Iterable<XmlNode>) iterable) {
			list.addItem(node);
		}
		return list;
	}
}
