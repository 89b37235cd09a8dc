/*
 * Learns per-word spam probabilities from two word-count tables and scores text by combining the
 * probabilities of the words it contains. recalculateProbabilities rebuilds the probability table
 * from the counts. writeTo saves the table and the counts as text in three sections split by two
 * marker lines, and readFrom loads them back in the same order, replacing all state. classify
 * reads only the probability table, so the counts must be turned into probabilities, by
 * recalculation or by loading, before scoring.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

/**
 * Bayesian Filter Utility
 *
 */
class BayesianClassifier {
    private static final String hamMarker = StringDecoder.decode(new byte[]{});
    private static final String spamMarker = StringDecoder.decode(new byte[]{});

    private WordCounter hamCounts = new WordCounter();
    private WordCounter spamCounts = new WordCounter();

    /**
     * Maps each word to its spam probability; only words seen often enough get an entry, and
     * classify ignores all others.
     */
    private SortedDictionary probabilities = new SortedDictionary();

    public BayesianClassifier() {
    }

    public final WordCounter getSpamCounts() {
        return spamCounts;
    }

    public final WordCounter getHamCounts() {
        return hamCounts;
    }

    /**
     * Replaces all three tables, so counters returned earlier by the getters are no longer used by
     * this classifier.
     */
    public final void reset() {
        hamCounts = new WordCounter();
        spamCounts = new WordCounter();
        probabilities = new SortedDictionary();
    }

    public final void recalculateProbabilities() {
        probabilities = new SortedDictionary();
        // Ham words are scored first, and spam words only if the ham pass did not already add
        // them; each score uses both counts.
        for (Object word : hamCounts.getCounts().getKeys())
            updateProbability((String) word);
        for (Object word : spamCounts.getCounts().getKeys())
            if (!probabilities.containsKey(word))
                updateProbability((String) word);
    }

    private void updateProbability(String word) {
        // Ham occurrences count double, which pulls words toward ham.
        int hamCount = hamCounts.getCounts().containsKey(word)
                ? (((int) hamCounts.getCounts().get_Item(word)) << 1)
                : 0;
        double hamWeighted = hamCount;

        int spamCount = spamCounts.getCounts().containsKey(word) ? (((int) spamCounts.getCounts().get_Item(word))) : 0;
        double spamWeighted = spamCount;

        // Words whose weighted total is under 5 get no probability; 2 ham and 3 spam occurrences
        // give 4 + 3 = 7 and are scored.
        if (spamWeighted + hamWeighted >= 5) {
            // Determine the probabilty of this word being in spam.
            hamWeighted = IntMath.min(1, hamWeighted / (double) hamCounts.getCounts().size()); // prob of appearing in ham
            spamWeighted = IntMath.min(
                    1, spamWeighted / (double) spamCounts.getCounts().size()); // prob of appearing in spam
            double hamProb = spamWeighted / (hamWeighted + spamWeighted); // likelihood of this word ending up in spam

            // Clamping keeps the value in [0.011, 0.99], so one word cannot force the product in
            // classify to 0 or 1.
            double c11 = IntMath.min(0.99, hamProb); // truncate very high probabilities
            double wordProb = IntMath.max(0.011, c11); // truncate very low probabilities

            // A word seen only in spam or only in ham gets a fixed extreme probability.
            if (hamCount == 0)
                wordProb = spamCount > 10 ? 0.9999 : .9998;
            if (spamCount == 0)
                wordProb = 0.011;

            probabilities.set_Item(word, wordProb);
        }
    }

    /**
     * Writes probability lines, then the ham marker and ham counts, then the spam marker and spam
     * counts; readFrom depends on this order. Probabilities use the invariant culture, matching
     * the invariant parse in readProbabilityLine.
     */
    public final void writeTo(Stream stream) {
        StreamWriter sw = new StreamWriter(stream);
        try {
            for (Object word : probabilities.getKeys()) {
                sw.writeLine(
                        StringUtils.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{word, DoubleFormatter.toString(
                                        (double) probabilities.get_Item(word), DateFormats.getInvariant())}));
            }
            sw.writeLine(hamMarker);
            for (String word : hamCounts.getCounts().getKeys()) {
                sw.writeLine(
                        StringUtils.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{word, IntFormatter.toString((int) hamCounts.getCounts().get_Item(word))}));
            }
            sw.writeLine(spamMarker);
            for (String word : spamCounts.getCounts().getKeys()) {
                sw.writeLine(
                        StringUtils.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{word, IntFormatter.toString((int) spamCounts.getCounts().get_Item(word))}));
            }
            sw.flush();
            sw.close();
        } finally {
            sw.dispose();
        }
    }

    /**
     * Reads up to the ham marker line, then up to the spam marker line, then to the end of the
     * stream.
     */
    public final void readFrom(Stream stream) {
        // When the license status is 0, each section stops after 3000 entries.
        boolean isEval = LicenseLoader.getLicenseStatus() == 0;

        probabilities = new SortedDictionary();
        hamCounts = new WordCounter();
        spamCounts = new WordCounter();

        StreamReader sr = new StreamReader(stream);
        try {
            String line;
            while (!hamMarker.equals(line = sr.readLine())) {
                readProbabilityLine(line);

                if (isEval && probabilities.size() >= 3000) {
                    break;
                }
            }
            while (!spamMarker.equals(line = sr.readLine())) {
                readCountLine(line, hamCounts);

                if (isEval && hamCounts.getCounts().size() >= 3000) {
                    break;
                }
            }
            while (!sr.getEndOfStream()) {
                readCountLine(sr.readLine(), spamCounts);

                if (isEval && spamCounts.getCounts().size() >= 3000) {
                    break;
                }
            }
            sr.close();
        } finally {
            sr.dispose();
        }
    }

    private void readProbabilityLine(String line) {
        String[] values;
        // A line without a second comma-separated field is skipped, and fields after the second
        // are ignored.
        if ((values = StringUtils.split(line, ',')).length > 1) {
            probabilities.addItem(values[0], BooleanConverter.parseDouble(values[1], DateFormats.getInvariant()));
        }
    }

    private void readCountLine(String line, WordCounter wordCounter) {
        String[] values;
        if ((values = StringUtils.split(line, ',')).length > 1) {
            wordCounter.getCounts().addItem(values[0], BooleanConverter.parseInt(values[1]));
        }
    }

    /**
     * Text with no known words scores 1 / (1 + 1) = 0.5.
     */
    public final double classify(String text) {
        // A Sorted list will decide the token order (so we can limit the total number of tokens)
        SortedList tokens = new SortedList(new TokenComparer());

        // Group 1 of each match is a word, and the next search starts right after the previous
        // match.
        CharsetProbe wordMatches = new CharsetProbe(WordCounter.DELIMITER, 0);
        CharsetMatch wordMatch = wordMatches.match(text);
        int currentIndex = 0;

        // cycle through all of the words within this buffer, if one of those
        // words is in our tokens table, add it to the list sorted by
        // its interest value.
        while (wordMatch.isSuccess()) {
            String word = wordMatch.getGroups().get(1).getValue();
            if (probabilities.containsKey(word)) {
                // This is interesting, add a new Token for it.
                double probability = (double) probabilities.get_Item(word);

                // tokens are sorted by |0.5 - prob| (in descending order), then
                // by the word and the current token index
                String sortKey = StringUtils.concat(new String[]{
                        DoubleFormatter.format(
                                0.5 - IntMath.abs(0.5 - probability), StringDecoder.decode(new byte[]{})),
                        word, IntFormatter.toString(currentIndex++)});

                // The running index makes each key unique, so a word that appears several times
                // adds one token per occurrence. The interest value is 0.5 - |0.5 - p|, so p =
                // 0.99 gives 0.01 and p = 0.6 gives 0.4; smaller values mark more decisive words.
                tokens.addItem(sortKey, probability);
            }

            wordMatch = wordMatches.match(text, wordMatch.getIndex() + wordMatch.getLength());
        }

        final int MaxTokens = 15;
        double multProbs = 1;
        double multInverse = 1;

        int count = 0;

        // Tokens are taken in sorted order; count is checked after multiplying, so up to 16 tokens
        // contribute.
        for (Object prob : tokens.getValues()) {
            multProbs *= (double) prob; // (p1 * p2 * ... * pN)
            multInverse *= 1 - (double) prob; // ((1-p1) *(1-p2) * ... * (1-pN))

            if (++count > MaxTokens)
                break;
        }

        // For tokens 0.9 and 0.8 the score is 0.72 / (0.72 + 0.1 × 0.2) = 0.72 / 0.74 ≈ 0.973.
        return multProbs / (multProbs + multInverse); // abc...n / ( (abc...n) + ((1-a)(1-b)...(1-n)) )
    }
}
