/*
 * Holds threshold-strategy state for each thread in ThreadLocals, so threads never see each
 * other's choices. isEnabled rebuilds a 128-slot table for the given seed when needed, chooses a
 * strategy from the catalog's document, and compares the score against it. enforce turns a true
 * result into PdfEncryptionException. clearStrategy makes the next call on the same thread choose
 * again.
 */
package com.belvovio.parser.internal.c.a.pd.internal.strategy;

import com.belvovio.parser.internal.pdf.annotations.PdfDocument3;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.exceptions.PdfEncryptionException;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogSupport;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumericValue;
import com.belvovio.parser.internal.c.a.pd.internal.numeric.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadStrategyState {

    private static final Logger logger = LogSupport.getLogger(ThreadStrategyState.class.getName());
    /**
     * Each ThreadLocal starts empty on every thread, so a thread's first call always takes the
     * rebuild path in initTable.
     */
    private static ThreadLocal<CheckStrategy[]> tables = new ThreadLocal<>();
    private static ThreadLocal<CheckStrategy> strategies = new ThreadLocal<>();
    private static ThreadLocal<Long> seeds = new ThreadLocal<>();
    private static ThreadLocal<Long> keys = new ThreadLocal<>();

    private static void initTable(long seed) {
        // Rebuilds when the seed is new or differs from the stored one, or when no strategy is
        // cached. Resetting strategies to null here forces resolveStrategy to choose again after a
        // seed change.
        if (seeds.get() == null || seed != seeds.get() || strategies.get() == null) {
            strategies.set(null);
            tables.set(new CheckStrategy[128]);
            seeds.set(seed);

            // The cast at the slot test keeps only the low 32 bits of idx; that value is compared
            // against 0 through 127, and keys stores seed XOR idx.
            long idx = ValueConverter.rotate(new NumericValue(Environment.getZero()).toLong(128), 9);
            keys.set(seed ^ idx);
            // One slot of the table gets the special strategy, the rest the fallback
            for (int i = 0; i < 128; i++) {
                if (i == (int) idx) {
                    tables.get()[i] = new SpecialStrategy();
                } else {
                    tables.get()[i] = new FallbackStrategy();
                }
            }
        }
    }

    /**
     * Chooses a strategy only when the thread has none cached; an exception while reaching the
     * document is logged and leads to DefaultStrategy.
     */
    private static CheckStrategy resolveStrategy(PdfCatalog catalog) {
        if (strategies.get() == null) {
            PdfDocument3 document = null;
            if (catalog != null) {
                try {
                    document = catalog.getDocumentHandle().getDocument();
                } catch (Exception e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
            selectStrategy(document);
        }

        return strategies.get();
    }

    private static void selectStrategy(PdfDocument3 document)
    {
        // The same rule as StrategySelector: a non-null disposed document gets ThresholdStrategy,
        // and anything else gets DefaultStrategy.
        if (document != null && InternalBridge.isDisposed(document))
        {
            strategies.set(new ThresholdStrategy());
        }
        else
        {
            strategies.set(new DefaultStrategy());
        }
    }

    public static boolean isEnabled(PdfCatalog catalog, int score, long seed)
    {
        tables.set(new CheckStrategy[128]);
        initTable(seed);
        // The strategy comes from this thread's cached choice, made from this catalog only if none
        // was cached.
        CheckStrategy strategy = resolveStrategy(catalog);
        return strategy.isAboveThreshold(score);
    }

    public static void enforce(PdfCatalog catalog, int score, long seed)
    {
        if (isEnabled(catalog, score, seed))
        {
            // Thrown only when the chosen strategy returns true; for example, under
            // ThresholdStrategy a score of 7 throws and 3 returns normally.
            throw new PdfEncryptionException(PdfValues.getMessage());
        }
    }

    public static void clearStrategy()
    {
        // Clears only the cached strategy. Seed, table and key stay, but a null strategy makes the
        // next initTable rebuild the table even for the same seed.
        strategies.set(null);
    }
}
