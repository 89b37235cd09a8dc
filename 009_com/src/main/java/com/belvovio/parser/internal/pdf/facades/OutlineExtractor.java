/*
 * Collects a PDF document's outline as a list of facade OutlineItem objects. Each top-level raw
 * entry is converted by OutlineItem.fromOutline, which already builds its whole child subtree.
 * Unless only the top level is wanted, collectItems then appends that item's descendants right
 * after it.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet;

import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Provides API for extracting the outline of a PDF document.
 */
public final class OutlineExtractor extends AbstractPdfFacade {
    private static final Logger logger = LoggerFactory.getLogger(OutlineExtractor.class.getName());

    private static final ContentOperatorSet KNOWN_NAMES = new ContentOperatorSet(
            "italic",
            "bold",
            "italic bold",
            "bold italic",
            "GoTo",
            "GoToR",
            "URI",
            "Launch");

    /**
     * Walks the tree depth-first and recurses only into non-empty child collections. For a root A
     * with children B and C, where B has child D, the list gets A, B, D, C, and each item also
     * keeps its own children.
     */
    private static void collectItems(OutlineItemCollection result, OutlineItemCollection items) {
        for (Iterator iterator = items.iterateItems(); iterator.hasNext(); ) {
            OutlineItem item = (OutlineItem) iterator.next();

            result.addItem(item);

            if (item.getChildren().size() != 0) {
                collectItems(result, item.getChildren());
            }
        }
    }

    public OutlineItemCollection getOutline() {
        return getOutlineItems(false);
    }

    public OutlineItemCollection getOutlineItems(boolean topLevelOnly) {
        OutlineItemCollection result = new OutlineItemCollection();

        for (Iterator iterator = getPdfDocument().getResources().iterator(); iterator.hasNext(); ) {
            com.belvovio.parser.internal.pdf.OutlineItem i = (com.belvovio.parser.internal.pdf.OutlineItem) iterator.next();
            LoggerFactory.log(i.getTitle());
            OutlineItem item = OutlineItem.fromOutline(i);
            result.addItem(item);

            // With topLevelOnly true, only the document's top-level entries go into the result.
            if (topLevelOnly == false && item.getChildren().size() != 0) {
                collectItems(result, item.getChildren());
            }
        }

        return result;
    }


    @Override
    public void close() {
        super.close();
    }
}
