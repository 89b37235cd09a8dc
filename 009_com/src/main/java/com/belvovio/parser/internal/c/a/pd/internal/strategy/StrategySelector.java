/*
 * Chooses a CheckStrategy lazily for each selector object and answers threshold questions with it.
 * On the first isEnabled call, the choice is ThresholdStrategy when a non-null document is
 * reported disposed by InternalBridge, and DefaultStrategy otherwise. The choice is cached in a
 * field, so later calls reuse it whatever catalog or document they pass.
 */
package com.belvovio.parser.internal.c.a.pd.internal.strategy;

import com.belvovio.parser.internal.pdf.annotations.PdfDocument3;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogSupport;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

import java.util.logging.Level;
import java.util.logging.Logger;

public class StrategySelector {

    /**
     * Named after ThreadStrategyState, so records from this class are logged under that name.
     */
    private static final Logger logger = LogSupport.getLogger(ThreadStrategyState.class.getName());

    /**
     * Null until the first isEnabled call; after that it is never reset within this object.
     */
    private CheckStrategy strategy = null;

    private CheckStrategy resolveStrategy(PdfCatalog catalog) {
        if (this.strategy == null) {
            PdfDocument3 document = null;
            if (catalog != null) {
                try {
                    // Any exception while reaching the document through the catalog is logged, and
                    // the document stays null, which leads to DefaultStrategy.
                    document = catalog.getDocumentHandle().getDocument();
                } catch (Exception e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
            initStrategy(document);
        }

        return this.strategy;
    }

    private CheckStrategy resolveStrategy(PdfDocument3 document)
    {
        if (this.strategy == null)
        {
            initStrategy(document);
        }

        return this.strategy;
    }

    private void initStrategy(PdfDocument3 document)
    {
        // A null document, whether passed in or from a failed lookup, always selects
        // DefaultStrategy.
        if (document != null && InternalBridge.isDisposed(document))
        {
            strategy = new ThresholdStrategy();
        }
        else
        {
            strategy = new DefaultStrategy();
        }
    }

    public boolean isEnabled(PdfCatalog catalog, int score)
    {
        CheckStrategy strategy = resolveStrategy(catalog);
        // With ThresholdStrategy, a score of 5 returns true and 4 returns false.
        return strategy.isAboveThreshold(score);
    }

    public boolean isEnabled(PdfDocument3 document, int score) {
        CheckStrategy strategy = resolveStrategy(document);
        return strategy.isAboveThreshold(score);
    }
}
