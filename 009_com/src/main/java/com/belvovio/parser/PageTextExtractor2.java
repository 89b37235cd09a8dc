/*
 * Returns the text of one table-of-contents section of a document. A section starts at the page-th
 * paragraph whose TOC level is above -1 and ends before the next such paragraph. getPageText runs
 * a fresh visitor over the whole document each time. The visitor counts TOC paragraphs, skips
 * everything before the wanted one, stops traversal at the one after it, and lets the inherited
 * collector gather the rest. Example: for page 1, the first TOC paragraph makes the count 0 and is
 * skipped, the second makes it 1 and collecting starts, and the third makes it 2 and stops the
 * traversal.
 */
package com.belvovio.parser;

import com.aspose.words.Document;
import com.aspose.words.Paragraph;
import com.aspose.words.Table;

/**
 * Extracts the text that belongs to a single table of contents item
 */
final class PageTextExtractor2 {

    private final Document document;

    public PageTextExtractor2(Document document) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }
        this.document = document;
    }

    public final String getPageText(int page) {
        // Negative indexes are rejected. An index past the last TOC paragraph leaves the visitor
        // skipping to the end, so no paragraph or table text is collected.
        if (page < 0) {
            throw new IllegalArgumentException();
        }
        try {
            PageTextVisitor visitor = new PageTextVisitor(page);
            this.document.accept(visitor);
            return visitor.getText();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Collects text between the given table of contents item and the next one
     */
    private static final class PageTextVisitor extends TextCollectingVisitor {

        private final int pageIndex;
        private int currentPage;
        private boolean skipping;

        public PageTextVisitor(int pageIndex) {
            this.pageIndex = pageIndex;
            // Starting at -1 makes the first TOC paragraph count as index 0.
            this.currentPage = -1;
            // Starting true keeps content before the first TOC paragraph out of the result.
            this.skipping = true;
        }

        @Override
        public int visitParagraphStart(Paragraph paragraph) {
            // 1 skips the node, 2 stops the traversal
            if (WordProcessingUtils.getTocLevel(paragraph) > -1) {
                this.currentPage++;
                if (this.currentPage < this.pageIndex) {
                    this.skipping = true;
                    return 1;
                }
                if (this.currentPage > this.pageIndex) {
                    return 2;
                }
                this.skipping = false;
            }
            if (this.skipping) {
                return 1;
            }
            try {
                return super.visitParagraphStart(paragraph);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public int visitTableStart(Table table) {
            try {
                // Tables follow the same skip state as paragraphs, so a table between two TOC
                // paragraphs belongs to the earlier section.
                return this.skipping ? 1 : super.visitTableStart(table);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
