/*
 * Keeps ham and spam word counts, turns them into a per-word spam probability table, and scores
 * text by combining the most decisive word probabilities found in it. Training code fills the
 * counters through the getters, and recalculate then rebuilds the table from both, so scoring sees
 * only counts as of the last recalculate or load. save writes the table and both counters as
 * comma-separated lines in three sections split by two marker lines, and load reads them back in
 * that same order, replacing all three collections. getProbability tokenizes input with the
 * counter's token pattern, orders matches with the nested comparator and merges up to sixteen of
 * them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Represents the statistical model for probability analysis.
 *
 */
class ProbabilityModel {

    /**
     * Marks the end of the probabilities section of the model.
     *
     */
    private static final String scoreEndMarker = StringDecoder.decode(new byte[] {});
    /**
     * Marks the end of the ham counts section of the model.
     *
     */
    private static final String countsEndMarker = StringDecoder.decode(new byte[] {});

    /**
     * Word counts of the ham training set.
     *
     */
    private WordFrequencyCounter hamCounts;

    /**
     * Word counts of the spam training set.
     *
     */
    private WordFrequencyCounter spamCounts;

    /**
     * Spam probability for each word.
     *
     */
    private SortedDictionary<String, Double> probabilities;

    /**
     * Initializes a new instance of the ProbabilityModel class.
     *
     */
    public ProbabilityModel() {
        // All three collections start empty, so getProbability returns 0.5 until recalculate or
        // load fills the table.
        hamCounts = new WordFrequencyCounter();
        spamCounts = new WordFrequencyCounter();
        probabilities = new SortedDictionary<String, Double>();
    }

    /**
     * Gets the word counts of the spam training set.
     *
     * @return The spam word counts.
     */
    public final WordFrequencyCounter getSpamCounts() {
        return spamCounts;
    }

    /**
     * Gets the word counts of the ham training set.
     *
     * @return The ham word counts.
     */
    public final WordFrequencyCounter getHamCounts() {
        return hamCounts;
    }

    /**
     * Resets the Bayesian filter.
     *
     */
    public final void reset() {
        // Fresh instances replace the old ones, so counters obtained earlier through the getters
        // are no longer part of the model.
        hamCounts = new WordFrequencyCounter();
        spamCounts = new WordFrequencyCounter();
        probabilities = new SortedDictionary<String, Double>();
    }

    /**
     * Recalculate probabilities.
     *
     */
    public final void recalculate() {
        // The table is rebuilt from scratch, so words that no longer reach the count threshold
        // drop out. Spam keys already scored through the ham loop are skipped.
        probabilities = new SortedDictionary<String, Double>();

        for (String key : hamCounts.getCounts().getKeys()) {
            updateProbability(key);
        }

        for (String key : spamCounts.getCounts().getKeys()) {
            if (!probabilities.containsKey(key)) {
                updateProbability(key);
            }
        }
    }

    /**
     * Updates the probability.
     *
     * @param key The key.
     */
    private void updateProbability(String key) {
        // Ham occurrences are doubled before use, and a word missing from a counter counts as
        // zero.
        int ham = (hamCounts.getCounts().containsKey(key) ? hamCounts.getCounts().get_Item(key) : 0) * 2;
        int spam = spamCounts.getCounts().containsKey(key) ? spamCounts.getCounts().get_Item(key) : 0;

        // Only words seen often enough get a probability; for example 1 ham occurrence (doubled to
        // 2) plus 4 spam gives 6, which passes, while 2 spam alone does not.
        if (ham + spam >= 5) {
            // Each side divides by the number of entries in its counter and is capped at 1, and
            // the ratio is clamped to 0.011..0.99; with ham 2 over 100 entries and spam 4 over 50
            // entries, good is 0.02, bad is 0.08 and the probability is 0.8.
            double good = MathHelper.min(1.0, (double) ham / hamCounts.getCounts().size());
            double bad = MathHelper.min(1.0, (double) spam / spamCounts.getCounts().size());
            double probability = MathHelper.max(0.011, MathHelper.min(0.99, bad / (good + bad)));
            // One-sided words bypass the ratio: spam-only words get 0.9999 above 10 occurrences
            // and 0.9998 otherwise, ham-only words get 0.011. The threshold rules out both being
            // zero.
            if (ham == 0) {
                probability = spam > 10 ? 0.9999 : 0.9998;
            }
            if (spam == 0) {
                probability = 0.011;
            }
            probabilities.set_Item(key, probability);
        }
    }

    /**
     * Saves the model into stream.
     *
     * @param s The stream.
     */
    public final void save(Stream s) {
        // Section order must match load: probabilities, marker, ham counts, marker, spam counts.
        // Probabilities use the invariant culture so they parse back the same way.
        StreamWriter sw = new StreamWriter(s);
        try {
            for (String key : probabilities.getKeys()) {
                sw.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { key, DoubleFormatter.format(probabilities.get_Item(key), CultureInfoProvider.getInvariantCulture()) }));
            }

            sw.writeLine(scoreEndMarker);
            for (String key : hamCounts.getCounts().getKeys()) {
                sw.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { key, IntFormatter.toText(hamCounts.getCounts().get_Item(key)) }));
            }

            sw.writeLine(countsEndMarker);
            for (String key : spamCounts.getCounts().getKeys()) {
                sw.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { key, IntFormatter.toText(spamCounts.getCounts().get_Item(key)) }));
            }
            sw.flush();
            sw.close();
        } finally {
            if (sw != null)
                sw.dispose();
        }
    }

    public final void load(Stream s) {
        // When the license status is 0, each section stops being read once its collection holds
        // 3000 entries; otherwise there is no cap.
        int maxItemsCount = LicenseLoader.getLicenseStatus() == 0 ? 3000 : Integer.MAX_VALUE;
        probabilities = new SortedDictionary<String, Double>();
        hamCounts = new WordFrequencyCounter();
        spamCounts = new WordFrequencyCounter();
        StreamReader sr = new StreamReader(s);
        try {
            String line;
            // load probabilities score
            while (!scoreEndMarker.equals((line = sr.readLine()))) {
                parseProbability(line);
                if (maxItemsCount < Integer.MAX_VALUE && probabilities.size() >= maxItemsCount) {
                    break;
                }
            }

            // load ham scores
            while (!countsEndMarker.equals((line = sr.readLine()))) {
                parseCount(line, hamCounts);
                if (maxItemsCount < Integer.MAX_VALUE && hamCounts.getCounts().size() >= maxItemsCount) {
                    break;
                }
            }

            // load spam scores
            while (!sr.getEndOfStream()) {
                parseCount(sr.readLine(), spamCounts);
                if (maxItemsCount < Integer.MAX_VALUE && spamCounts.getCounts().size() >= maxItemsCount) {
                    break;
                }
            }

            sr.close();
        } finally {
            if (sr != null)
                sr.dispose();
        }
    }

    /**
     * Parses the probability string.
     *
     * @param text The string.
     */
    private void parseProbability(String text) {
        // Lines with fewer than two comma-separated parts are ignored; the value is read with the
        // invariant culture to match save.
        String[] parts = StringHelper.split(text, ',');
        if (parts.length > 1) {
            probabilities.addItem(parts[0], Base64Codec.parseDouble(parts[1], CultureInfoProvider.getInvariantCulture()));
        }
    }

    /**
     * Parses a word count line.
     *
     * @param text The string.
     * @param model The counter to add the count to.
     */
    private void parseCount(String text, WordFrequencyCounter model) {
        String[] parts = StringHelper.split(text, ',');
        if (parts.length > 1) {
            model.getCounts().addItem(parts[0], Base64Codec.parseInt(parts[1]));
        }
    }

    /**
     * Gets the probability.
     *
     * @param input The input string.
     * @return The score of the probability.
     */
    public final double getProbability(String input) {
        // The comparator decides which words come first and therefore which ones are combined
        // below.
        SortedList loose = new SortedList(new ProbabilityComparator());

        PatternMatcher p = new PatternMatcher(WordFrequencyCounter.TOKEN_PATTERN, 0);
        PatternMatch m = p.match(input);
        int i = 0;
        while (m.isSuccess()) {
            String key = m.getGroups().get(1).getValue();
            if (probabilities.containsKey(key)) {
                double probability = probabilities.get_Item(key);
                // The key starts with 0.5 minus the word's distance from 0.5 and ends with a
                // running index, so repeated words each get a distinct entry; the comparator
                // orders by the leading number.
                loose.addItem(StringHelper.concat(new String[] { DoubleFormatter.format(0.50 - MathHelper.abs(0.50 - probability), StringDecoder.decode(new byte[] {})), key, IntFormatter.toText(i++) }), probability);
            }
            // Searching resumes at the end of the current match, so matches never overlap.
            m = p.matchFrom(input, m.getIndex() + m.getLength());
        }

        // The score is the product of the probabilities divided by that product plus the product
        // of their complements; for 0.9 and 0.2 this gives 0.18 / (0.18 + 0.08), about 0.69.
        double product = 1d, loosers = 1d;
        int lineCounter = 0;
        Iterator iterator = loose.getValues().iterator();
        while (iterator.hasNext()) {
            double value = (Double) iterator.next();
            product *= value;
            loosers *= 1d - value;
            lineCounter += 1;
            // The counter is checked after incrementing, so at most sixteen values are combined.
            if (lineCounter > 15)
                break;
        }

        // With no known words both products stay 1 and the result is 0.5.
        return product / (product + loosers);
    }

    private static class ProbabilityComparator implements Comparator {

        @Override
        public int compare(Object l, Object r) {
            // Both sides are expected to be the sort keys built in getProbability.
            String left = TypeCaster.tryCast(l, String.class);
            String right = TypeCaster.tryCast(r, String.class);

            // Characters 1 to 4 are parsed as an integer, and smaller values sort first; ties fall
            // back to comparing the rest of the key as text.
            Integer lv = Base64Codec.parseInt(StringHelper.substring(left, 1, 5));
            Integer rv = Base64Codec.parseInt(StringHelper.substring(right, 1, 5));
            if (!lv.equals(rv)) {
                return lv.intValue() > rv.intValue() ? 1 : -1;
            } else {
                return StringHelper.compare(StringHelper.substringFrom(left, 1 + 5), StringHelper.substringFrom(right, 1 + 5));
            }
        }
    }
}
