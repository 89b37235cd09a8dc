/*
 * Runs each page node of a list through a fresh PageVisitor that shares this exporter's font
 * table, image and font-record lists and XmlWriter, so images and fonts are numbered across the
 * whole document rather than page by page.
 */
package com.aspose.htmlimport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.geometry.AnnotationNode;

import java.util.Iterator;

public class PageExporter {
	Hashtable fonts = new Hashtable();
	ArrayList images = new ArrayList();
	ArrayList fontRecords = new ArrayList();

	XmlWriter writer;

	public PageExporter(XmlWriter p) {
		writer = p;
	}

	public void exportPages(ArrayList pages) {
		PageVisitor visitor;
		RenderState renderState = new RenderState();
		renderState.setUnderline(true);
		renderState.setHidden(true);
		int pageCnt = 0;
		Iterator pageIterator = pages.iterator();
		while (pageIterator.hasNext()) {
			Object item = pageIterator.next();
			AnnotationNode anPage = (AnnotationNode) item;
			visitor = new PageVisitor(this);
			if (renderState.getUnderline()) {
				// The counter advances only on pages sent through convertWithRetry, so the first
				// converted page gets number 1.
				pageCnt = pageCnt + 1;
				Pdf2XmlDocument.convertWithRetry(anPage, pageCnt, renderState, 2, true).accept(visitor);
			} else {
				anPage.accept(visitor);
			}
		}
	}

}
