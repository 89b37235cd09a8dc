/*
 * Scores text as spam with a naive Bayes model. Good and bad word counters feed
 * recomputeProbabilities, which stores a clamped spam probability for each sufficiently frequent
 * word. computeSpamProbability tokenizes text with the counter's token pattern, orders the known
 * words by how far their probability lies from 0.5, and combines the most decisive ones. save
 * writes probabilities, good counts and bad counts as three sections, the first two closed by end
 * markers, and load reads them back in that order. reset and load each replace all three tables.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexMatcher;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.DoubleConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;

class BayesFilter {
    /**
     * save writes this line after the probabilities; load stops reading probabilities at the first
     * line equal to it.
     */
    private static final String wordsEndMarker = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Closes the good-count section; the bad counts after it run to the end of the stream.
     */
    private static final String countsEndMarker = ResourceStringDecoder.decode(new byte[] {});

    private WordFrequencyCounter goodWords = new WordFrequencyCounter();
    private WordFrequencyCounter badWords = new WordFrequencyCounter();
    private SortedDictionary<String, Double> wordProbabilities = new SortedDictionary<String, Double>();

    public BayesFilter() {
    }

    public final WordFrequencyCounter getBadWords() {
        return badWords;
    }

    public final WordFrequencyCounter getGoodWords() {
        return goodWords;
    }

    public final void reset() {
        goodWords = new WordFrequencyCounter();
        badWords = new WordFrequencyCounter();
        wordProbabilities = new SortedDictionary<String, Double>();
    }

    /**
     * Good words are handled first, then bad words not yet computed, so each word is computed
     * once. Words below the frequency threshold get no entry.
     */
    public final void recomputeProbabilities() {
        wordProbabilities = new SortedDictionary<String, Double>();
        for (Object word : goodWords.getCounts().getKeys()) {
            computeWordProbability((String) word);
        }

        for (Object word : badWords.getCounts().getKeys()) {
            if (!wordProbabilities.containsKey((String) word)) {
                computeWordProbability((String) word);
            }
        }
    }

    private void computeWordProbability(String word) {
        final int minFreq = 5;

        // Good counts are doubled. A word seen 2 times in good mail and once in bad mail gives
        // good=4 and bad=1; their sum of 5 reaches minFreq.
        int good = (goodWords.getCounts().containsKey(word) ? goodWords.getCounts().get_Item(word).intValue() * 2 : 0);
        int bad = (badWords.getCounts().containsKey(word) ? badWords.getCounts().get_Item(word).intValue() : 0);
        if (good + bad >= minFreq) {
            final double min = 0.011;
            final double max = 0.99;

            // Each count is divided by the number of distinct words in its counter and capped at
            // 1. With 100 good words and 50 bad words: pg=0.04, pb=0.02, and ps=0.02/0.06≈0.333,
            // which lies within [0.011, 0.99].
            double pg = MathHelper.min(1d, good / (double) goodWords.getCounts().size());
            double pb = MathHelper.min(1d, bad / (double) badWords.getCounts().size());

            double ps = MathHelper.max(min, MathHelper.min(max, pb / (pg + pb)));

            // These override the ratio. A word never seen in good mail gets 0.9999 when bad>10,
            // otherwise 0.9998. A word never seen in bad mail gets min. Both counts cannot be
            // zero, since their sum is at least 5.
            if (good == 0) {
                ps = (bad > 10) ? 0.9999 : 0.9998;
            }
            if (bad == 0) {
                ps = min;
            }
            wordProbabilities.set_Item(word, ps);
        }
    }

    public final void save(Stream destination) {
        StreamWriter writer = new StreamWriter(destination);

        for (String word : wordProbabilities.getKeys()) {
            // loadProbability splits lines on commas and uses the first two fields, so this format
            // and that parsing must agree. Values are written and parsed in the culture from
            // CultureInfoProvider.
            writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { word, DoubleConverter.convert(wordProbabilities.get_Item(word), CultureInfoProvider.getCulture()) }));
        }
        writer.writeLine(wordsEndMarker);

        for (Object word : goodWords.getCounts().getKeys()) {
            writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { word, NumberFormatter.format(goodWords.getCounts().get_Item((String) word)) }));
        }
        writer.writeLine(countsEndMarker);
        for (Object word : badWords.getCounts().getKeys()) {
            writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { word, NumberFormatter.format(badWords.getCounts().get_Item((String) word)) }));
        }
        writer.flush();
    }

    public final void load(Stream data) {
        // License status 0 caps each of the three sections at 3000 entries while loading.
        boolean trialMode = (LicenseLoader.getLicenseStatus() == 0);
        final int trialModeWordCount = 3000;

        wordProbabilities = new SortedDictionary<String, Double>();
        goodWords = new WordFrequencyCounter();
        badWords = new WordFrequencyCounter();

        StreamReader reader = new StreamReader(data);

        try {
            String line;
            while (!wordsEndMarker.equals(line = reader.readLine())) {
                loadProbability(line);

                if (trialMode && wordProbabilities.size() >= trialModeWordCount) {
                    break;
                }
            }

            while (!countsEndMarker.equals(line = reader.readLine())) {
                loadWordCount(line, goodWords);

                if (trialMode && goodWords.getCounts().size() >= trialModeWordCount) {
                    break;
                }
            }

            // The last section has no end marker and is read until the end of the stream.
            while (!reader.getEndOfStream()) {
                loadWordCount(reader.readLine(), badWords);

                if (trialMode && badWords.getCounts().size() >= trialModeWordCount) {
                    break;
                }
            }
            // dispose in the finally block runs even when parsing throws.
            reader.close();
        } finally {
            reader.dispose();
        }
    }

    private void loadProbability(String line) {
        String[] values = StringHelper.split(line, ',');
        // Lines with fewer than two comma-separated fields are skipped.
        if (values.length > 1) {
            wordProbabilities.addItem(values[0], ByteStringConverter.parseDouble(values[1], CultureInfoProvider.getCulture()));
        }
    }

    private void loadWordCount(String line, WordFrequencyCounter wordCounts) {
        String[] values = StringHelper.split(line, ',');
        if (values.length > 1) {
            wordCounts.getCounts().addItem(values[0], Integer.valueOf(ByteStringConverter.parseInt(values[1])));
        }
    }

    public final double computeSpamProbability(String text) {
        final int ProbabilityThreshold = 15;

        // Keys start with a formatted decisiveness value, and WordComparator orders by it, so
        // values come out most decisive first.
        SortedList<String, Double> wordEntries = new SortedList<String, Double>(new WordComparator());

        RegexMatcher match = new RegexMatcher(WordFrequencyCounter.TOKEN_PATTERN, 0);
        int cnt = 0;
        RegexMatch matcher = match.match(text);

        while (matcher.isSuccess()) {
            String word = matcher.getGroups().get(1).getValue();

            if (wordProbabilities.containsKey(word)) {
                double probability = wordProbabilities.get_Item(word);

                // v measures closeness to 0.5: p=0.99 gives v=0.01 and p=0.4 gives v=0.4, so
                // smaller keys mean more decisive words.
                double v = 0.5 - MathHelper.abs(0.5 - probability);
                String k = DoubleConverter.format(v, ResourceStringDecoder.decode(new byte[] {}));

                // The running counter makes keys unique, so a word that repeats in the text is
                // counted each time it occurs.
                wordEntries.addItem(StringHelper.concat(new Object[] { k, word, cnt++ }), probability);
            }
            // The next search starts right after the current match.
            matcher = match.match(text, matcher.getIndex() + matcher.getLength());
        }

        double s = 1;
        double d = 1;

        int j = 0;
        // The loop breaks once j exceeds 15, so at most 16 probabilities are combined. With 0.9
        // and 0.8, s=0.72 and d=0.02, giving ≈0.973. Text with no known words leaves s=d=1 and
        // returns 0.5.
        for (Double value : wordEntries.getValues()) {
            double probability = value;

            s *= probability;
            d *= (1 - probability);

            if (++j > ProbabilityThreshold) {
                break;
            }
        }

        return s / (s + d);
    }

    private static class WordComparator implements Comparator<String> {
		public int compareWords(String wordA, String wordB) {
			// Parses the integer from the characters selected by substring(1, 5) of the key, so
			// the ordering depends on the layout of the decoded format used in
			// computeSpamProbability. Ties fall back to comparing the rest of the key from
			// position 6, which holds the word and the counter.
			Integer indexA = ByteStringConverter.parseInt(StringHelper.substring(wordA, 1, 5));
			Integer indexB = ByteStringConverter.parseInt(StringHelper.substring(wordB, 1, 5));

			if (!indexA.equals(indexB)) {
				return (indexA.intValue() > indexB.intValue() ? 1 : -1);
			}

			return StringHelper.compare(StringHelper.substringFrom(wordA, 6), StringHelper.substringFrom(wordB, 6));
		}

		@Override
		public int compare(String wordA, String wordB) {
			return compareWords(wordA, wordB);
		}
	}
}
