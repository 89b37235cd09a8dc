/*
 * Renders precalculated AnnotationNode lists into output documents. createDocumentOfType picks the
 * RenderedDocument implementation from the settings' document type. The export methods then copy
 * the nodes into an ArrayList and hand them to Pdf2XmlDocument, which writes the pages into the
 * document; the document is disposed in a finally block even if writing fails. The shorter
 * overloads fill in defaults: an empty document id, null options, and a FileResourceWriter built
 * from the output file name. The list exports take no settings and append pages to an
 * AppendableDocument instead.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.defaultstyles.conversion.html.render.AppendableDocument;
import com.aspose.defaultstyles.conversion.html.render.HtmlDocument;
import com.aspose.defaultstyles.conversion.html.render.RenderSettings;
import com.aspose.defaultstyles.conversion.html.render.RenderedDocument;
import com.aspose.defaultstyles.conversion.html.render.XpsDocument;
import com.aspose.htmlimport.Pdf2XmlDocument;
import com.aspose.htmlimport.RenderState;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.TypeF;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class DocumentExporter
{

	/**
	 * Resources go through a FileResourceWriter for the same file name, so they land in a folder
	 * beside it named after the file with a _files suffix.
	 */
	public static RenderedDocument createDocument(RenderSettings settings, String fileName) {
		return DocumentExporter.createDocumentOfType(settings, fileName, StringHelper.EMPTY, new FileResourceWriter(fileName), (TypeF)null);
	}

	public static RenderedDocument createDocumentWithResources(RenderSettings settings, String fileName, String documentID, ResourceWriter resourceWriter) {
		return DocumentExporter.createDocumentOfType(settings, fileName, documentID, resourceWriter, (TypeF)null);
	}

	public static RenderedDocument createDocumentOfType(RenderSettings settings, String fileName, String documentId, ResourceWriter resourceWriter, TypeF options) {
		// Type 0 gives an HtmlDocument and 1 an XpsDocument; any other value, such as 2, throws
		// NotOverriddenException naming that type.
		switch (settings.getDocumentType()) {
			case 0:
				return new HtmlDocument(settings, fileName, documentId, resourceWriter, options);
			case 1:
				return new XpsDocument(settings, fileName, documentId, resourceWriter, options);
			default:
				throw new NotOverriddenException(StringHelper.format("Document type '{0}' is not supported.", (Object)settings.getDocumentType()));
		}
	}

	public static void exportWithWriter(String fileName, RenderSettings settings, IGenericList<AnnotationNode> precalculatedDocument, ResourceWriter writer) {
		DocumentExporter.exportWithWriterOptions(fileName, settings, precalculatedDocument, writer, (TypeF)null);
	}

	public static void exportWithWriterOptions(String fileName, RenderSettings settings, IGenericList<AnnotationNode> precalculatedDocument, ResourceWriter writer, TypeF options) {
		// Created outside the try block, so if construction throws there is nothing to dispose.
		final RenderedDocument document = DocumentExporter.createDocumentOfType(settings, fileName, StringHelper.EMPTY, writer, options);
		try {
			final Pdf2XmlDocument pdf2Xml = new Pdf2XmlDocument();
			final RenderState state = new RenderState();
			// The indent level is 1 unless the settings ask for compact output, in which case it
			// is 0.
			state.setIndent(!settings.isCompact() ? 1 : 0);
			state.setHidden(true);
			state.setAlign(1);
			state.setWrap(settings.getWrap());
			// The nodes are copied into a non-generic ArrayList because that is the list type
			// handed to savePages.
			final ArrayList targetList = new ArrayList();
			for (AnnotationNode item : precalculatedDocument) {
				targetList.add(item);
			}
			pdf2Xml.savePages(targetList, document, state);
		}
		finally {
			if (document != null) {
				document.dispose();
			}
		}
	}

	public static void exportList(String fileName, IGenericList<AnnotationNode> precalculatedDocument, ResourceWriter writer) {
		DocumentExporter.exportListWithOptions(fileName, precalculatedDocument, writer, (TypeF)null);
	}

	public static void exportListWithOptions(String fileName, IGenericList<AnnotationNode> precalculatedDocument, ResourceWriter writer, TypeF options) {
		// No RenderSettings are involved here; pages are appended through appendPages rather than
		// saved with a RenderState.
		final AppendableDocument result = new AppendableDocument(fileName, StringHelper.EMPTY, writer, options);
		try {
			final Pdf2XmlDocument pdf2Xml = new Pdf2XmlDocument();
			final ArrayList targetList = new ArrayList(precalculatedDocument.size());
			for (AnnotationNode item : precalculatedDocument) {
				targetList.addItem(item);
			}
			pdf2Xml.appendPages(targetList, result);
		}
		finally {
			if (result != null) {
				result.dispose();
			}
		}
	}

	public static void exportWithDefaultWriter(String outputFileName, RenderSettings settings, IGenericList<AnnotationNode> precalculatedDocument) {
		DocumentExporter.exportWithWriter(outputFileName, settings, precalculatedDocument, new FileResourceWriter(outputFileName));
	}

	public static void exportWithOptions(String outputFileName, RenderSettings settings, IGenericList<AnnotationNode> precalculatedDocument, TypeF options) {
		DocumentExporter.exportWithWriterOptions(outputFileName, settings, precalculatedDocument, new FileResourceWriter(outputFileName), options);
	}

}
