/*
 * Builds the TOC item list of a document on first request and caches it. buildToc runs TocVisitor
 * over the whole document. For each paragraph with a TOC level above -1, the visitor asks the
 * LayoutCollector for the paragraph's start page and appends a TocEntry with the level, the
 * paragraph's run text and the zero-based page. The visitor writes straight into the owner's
 * tocItems field, so that list must exist before accept is called.
 */
package com.belvovio.parser;

import com.aspose.words.Document;
import com.aspose.words.DocumentVisitor;
import com.aspose.words.LayoutCollector;
import com.aspose.words.Node;
import com.aspose.words.Paragraph;
import com.aspose.words.Run;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Builds table of contents of a word processing document
 */
final class TocBuilder2 {

    private final WordParser parser;
    private final Document document;
    private final LayoutCollector layoutCollector;
    private IGenericList<TocItem> tocItems;

    public TocBuilder2(WordParser parser, Document document, LayoutCollector layoutCollector) {
        this.parser = parser;
        this.document = document;
        this.layoutCollector = layoutCollector;
    }

    public final IGenericList<TocItem> getTocItems() {
        if (this.tocItems == null) {
            // A null field means the list has not been built yet. An empty result is cached too,
            // so the document is visited once.
            this.tocItems = buildToc();
        }
        return this.tocItems;
    }

    private IGenericList<TocItem> buildToc() {
        try {
            TocVisitor visitor = new TocVisitor(this);
            // The list is assigned before accept because TocVisitor adds to owner.tocItems during
            // traversal; without it, the first add would hit a null field.
            this.tocItems = new GenericList<>();
            this.document.accept(visitor);
            return this.tocItems;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Collects TOC items
     */
    private static final class TocVisitor extends DocumentVisitor {

        private final TocBuilder2 owner;

        public TocVisitor(TocBuilder2 owner) {
            this.owner = owner;
        }

        @Override
        public int visitParagraphStart(Paragraph paragraph) {
            try {
                int level = WordProcessingUtils.getTocLevel(paragraph);
                if (level > -1) {
                    // The layout collector reports one-based page numbers, so subtracting 1 stores
                    // a zero-based page; page 3 becomes 2.
                    int page = this.owner.layoutCollector.getStartPageIndex(paragraph) - 1;
                    this.owner.tocItems.addItem(new TocEntry(this.owner.parser, level, extractParagraphText(paragraph), page));
                }
                return super.visitParagraphStart(paragraph);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static String extractParagraphText(Paragraph paragraph) {
            TextBuilder sb = new TextBuilder();
            // Run texts are concatenated without separators, and any node that is not a Run is
            // skipped.
            for (Node run : paragraph.getRuns()) {
                Run r = TypeCast.asType(run, Run.class);
                if (r == null) {
                    continue;
                }
                sb.append(r.getText());
            }
            return sb.toString();
        }
    }
}
