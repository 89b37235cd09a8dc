/*
 * Scores text from per-word spam and ham counts. Two WordFrequencyCounter instances hold the
 * counts, recalculate turns them into a per-word score table, and classify combines the table
 * entries for the words found in a text into one value. save writes the table and both count maps
 * as text in three sections, and load reads them back in the same order, so the section order of
 * the two methods must stay in step. The table changes only through recalculate, load or reset, so
 * counts added through the getters do not affect classify until recalculate runs.
 */
package com.aspose.email;

import com.aspose.email.internal.base.ConvertHelper;
import com.aspose.email.internal.base.DoubleHelper;
import com.aspose.email.internal.base.IntHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

class BayesianFilter {
    private WordFrequencyCounter spamCounts;
    private WordFrequencyCounter hamCounts;
    /**
     * Maps a word to a score between 0 and 1. classify reads only this map, never the counters.
     */
    private SortedDictionary<String, Double> probabilities;
    /**
     * Marker lines that close the first two sections written by save; the third section, the ham
     * counts, has no marker and runs to the end of the stream.
     */
    private static final String PROBABILITIES_END = XorStringDecoder.decode(new byte[]{});
    private static final String SPAM_COUNTS_END = XorStringDecoder.decode(new byte[]{});

    public BayesianFilter() {
        spamCounts = new WordFrequencyCounter();
        hamCounts = new WordFrequencyCounter();
        probabilities = new SortedDictionary<String, Double>();
    }

    /**
     * Returns the live counter, so callers that add to it change this filter's counts in place.
     */
    public final WordFrequencyCounter getHamCounts() {
        return hamCounts;
    }

    public final WordFrequencyCounter getSpamCounts() {
        return spamCounts;
    }

    public final void reset() {
        spamCounts = new WordFrequencyCounter();
        hamCounts = new WordFrequencyCounter();
        probabilities = new SortedDictionary<String, Double>();
    }

    /**
     * Rebuilds the table from scratch. Spam words are scored first, then any ham word not yet in
     * the table, so every word of either counter is scored; words under the threshold in
     * updateProbability get no entry.
     */
    public final void recalculate() {
        probabilities = new SortedDictionary<String, Double>();
        Iterator iterator = spamCounts.getCounts().getKeys().iterator();
        while (iterator.hasNext())
            updateProbability((String) iterator.next());
        for (String str : hamCounts.getCounts().getKeys())
            if (!(probabilities.containsKey(str)))
                updateProbability(str);
    }

    /**
     * Spam occurrences count double, and a word needs a weighted total of at least 5 to be scored.
     * Each ratio divides a count by the number of distinct words in that counter, capped at 1. The
     * score is the ham share of the two ratios, clamped to [0.011, 0.99]. Example: spam 3
     * (weighted 6) and ham 4, with 100 and 50 distinct words, gives 0.06 and 0.08, so 0.08 / 0.14
     * ≈ 0.571.
     */
    private void updateProbability(String str) {
        int spamCount = (spamCounts.getCounts().containsKey(str)) ? ((Integer) spamCounts.getCounts().get_Item(str)).intValue() * 2 : 0;
        int hamCount = (hamCounts.getCounts().containsKey(str)) ? ((Integer) hamCounts.getCounts().get_Item(str)).intValue() : 0;
        if (spamCount + hamCount >= 5) {
            double spamRatio = MathHelper.min(1.0, ((double) spamCount / spamCounts.getCounts().size()));
            double hamRatio = MathHelper.min(1.0, ((double) hamCount / hamCounts.getCounts().size()));
            double probability = MathHelper.max(0.011, MathHelper.min(0.99, hamRatio / (spamRatio + hamRatio)));
            // One-sided words override the ratio: no spam gives 0.9999 or 0.9998, and no ham gives
            // 0.011. This also replaces the NaN that a 0/0 ratio gives when a counter is empty,
            // because that side's count is then zero.
            if (spamCount == 0)
                probability = (hamCount > 10) ? 0.9999 : 0.9998;
            if (hamCount == 0)
                probability = 0.011;
            this.probabilities.set_Item(str, probability);
        }
    }

    /**
     * Each section is written in the dictionaries' key order. Scores are formatted with the
     * invariant culture, so parseProbability can read them back whatever the current locale.
     */
    public final void save(Stream stream) {
        StreamWriter streamWriter = new StreamWriter(stream);
        try {
            for (String str : probabilities.getKeys())
                streamWriter.writeLine(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{str, DoubleHelper.toText(probabilities.get_Item(str).doubleValue(), CodePageSpec.getInvariant())}));
            streamWriter.writeLine(PROBABILITIES_END);
            for (String str : spamCounts.getCounts().getKeys())
                streamWriter.writeLine(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{str, IntHelper.format(((Integer) spamCounts.getCounts().get_Item(str)).intValue())}));
            streamWriter.writeLine(SPAM_COUNTS_END);
            for (String str : hamCounts.getCounts().getKeys())
                streamWriter.writeLine(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{str, IntHelper.format(((Integer) hamCounts.getCounts().get_Item(str)).intValue())}));
            streamWriter.flush();
            streamWriter.close();
        } finally {
            if (streamWriter != null)
                streamWriter.dispose();
        }
    }

    /**
     * The current table and counters are discarded before reading, so a stream that fails part-way
     * leaves only what was parsed. In restricted license mode (getMode() == 0), each loop stops
     * once its map holds 3000 entries.
     */
    public final void load(Stream stream) {
        boolean restricted = LicenseState.getMode() == 0;
        probabilities = new SortedDictionary<String, Double>();
        spamCounts = new WordFrequencyCounter();
        hamCounts = new WordFrequencyCounter();
        StreamReader streamReader = new StreamReader(stream);
        try {
            String str;
            while (!PROBABILITIES_END.equals(str = streamReader.readLine())) {
                parseProbability(str);
                if (restricted && probabilities.size() >= 3000)
                    break;
            }
            while (!SPAM_COUNTS_END.equals(str = streamReader.readLine())) {
                parseCount(str, spamCounts);
                if (restricted && spamCounts.getCounts().size() >= 3000)
                    break;
            }
            while (!streamReader.getEndOfStream()) {
                parseCount(streamReader.readLine(), hamCounts);
                if (restricted && hamCounts.getCounts().size() >= 3000)
                    break;
            }
            streamReader.close();
        } finally {
            if (streamReader != null)
                streamReader.dispose();
        }
    }

    /**
     * Splits the line on commas and takes the first field as the word and the second as the score,
     * parsed with the invariant culture. Lines with fewer than two fields are ignored.
     */
    private void parseProbability(String str) {
        String[] strArr = StringHelper.split(str, ',');
        if (strArr.length > 1)
            probabilities.addItem(strArr[0], Double.valueOf(ConvertHelper.toDouble(strArr[1], CodePageSpec.getInvariant())));
    }

    /**
     * Uses the same line layout as parseProbability, but the value is a 32-bit integer added to
     * the given counter.
     */
    private void parseCount(String str, WordFrequencyCounter wordFrequencyCounter) {
        String[] strArr = StringHelper.split(str, ',');
        if (strArr.length > 1)
            wordFrequencyCounter.getCounts().addItem(strArr[0], Integer.valueOf(ConvertHelper.toInt32(strArr[1])));
    }

    /**
     * Tokens are capture group 1 of WordFrequencyCounter.TOKEN_PATTERN, and each scan resumes
     * after the previous match. Only words present in the table take part, and at most 16 are
     * combined as P / (P + Q), where P is the product of the scores and Q the product of their
     * complements. Example: 0.9 and 0.8 give 0.72 / (0.72 + 0.02) ≈ 0.973. Text with no known
     * words returns 1 / (1 + 1) = 0.5.
     */
    public final double classify(String str) {
        SortedList sortedList = new SortedList(new ScoreKeyComparator());
        CharsetConverter charsetConverter = new CharsetConverter(WordFrequencyCounter.TOKEN_PATTERN, 0);
        TextMatch match = charsetConverter.match(str);
        int i = 0;
        while (match.isSuccess()) {
            String word = match.getGroups().get(1).getValue();
            if (probabilities.containsKey(word)) {
                double doubleValue = probabilities.get_Item(word).doubleValue();
                // The key orders tokens by their distance from a neutral 0.5
                String key = StringHelper.concat(new String[]{
                        DoubleHelper.format(0.5 - MathHelper.abs(0.5 - doubleValue), XorStringDecoder.decode(new byte[]{})),
                        word, IntHelper.format(i++)});
                // Smaller distance values, meaning scores further from 0.5, sort first, so the
                // loop below takes the most decisive words.
                sortedList.addItem(key, Double.valueOf(doubleValue));
            }
            match = charsetConverter.match(str, match.getIndex() + match.getLength());
        }
        double product = 1.0;
        double inverseProduct = 1.0;
        int count = 0;
        Iterator iterator = sortedList.getValues().iterator();
        while (iterator.hasNext()) {
            double doubleValue = (Double) iterator.next();
            product *= doubleValue;
            inverseProduct *= (1 - doubleValue);
            // count reaches 16 on the sixteenth value, so no more than 16 tokens contribute.
            if (++count > 15)
                break;
        }
        return product / (product + inverseProduct);
    }

    /**
     * Orders keys in ascending order by an integer parsed from a fixed substring near the start of
     * the key. Ties fall back to the rest of the key from index 6 on, which holds the word and its
     * occurrence index.
     */
    private static class ScoreKeyComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            String first = TypeHelper.castTo(obj, String.class);
            String second = TypeHelper.castTo(obj2, String.class);
            Integer firstScore = ConvertHelper.toInt32(StringHelper.substring(first, 1, 5));
            Integer secondScore = ConvertHelper.toInt32(StringHelper.substring(second, 1, 5));
            if (!firstScore.equals(secondScore)) {
                return firstScore.intValue() > secondScore.intValue() ? 1 : -1;
            }
            return StringHelper.compare(StringHelper.substring(first, 6), StringHelper.substring(second, 6));
        }
    }
}
