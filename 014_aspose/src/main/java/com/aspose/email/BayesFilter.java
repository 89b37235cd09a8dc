/*
 * Scores text for spam likelihood with a Bayesian token model. Two TextTokenCounter objects hold
 * training counts for good and bad text. computeAllScores turns those counts into the per-token
 * scores that classify reads, so it must run after training for new counts to take effect. save
 * and load move all three tables through a line-based text stream, with the sections kept apart by
 * two separator lines.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.collections.generic.SortedList;

class BayesFilter
{
	/**
	 * Marks the end of the score section in the saved stream; load reads score lines until it
	 * meets this line.
	 */
	private final static String scoreSeparator = StringDecoder.decodeString(new byte[]{});
	/**
	 * Marks the end of the good-count section; everything after it, up to the end of the stream,
	 * is bad counts.
	 */
	private final static String goodCountSeparator = StringDecoder.decodeString(new byte[]{});
	private com.aspose.email.TextTokenCounter goodCounts;
	private com.aspose.email.TextTokenCounter badCounts;
	/**
	 * Holds scores only for tokens that passed the sample-size threshold in computeScore.
	 */
	private SortedDictionary<String, Double> tokenScores;

	public BayesFilter()
	{
		this.goodCounts = new com.aspose.email.TextTokenCounter();
		this.badCounts = new com.aspose.email.TextTokenCounter();
		this.tokenScores = new SortedDictionary<>();
	}

	public final com.aspose.email.TextTokenCounter getBadCounts()
	{
		return badCounts;
	}

	public final com.aspose.email.TextTokenCounter getGoodCounts()
	{
		return goodCounts;
	}

	public final void reset()
	{
		goodCounts = new com.aspose.email.TextTokenCounter();
		badCounts = new com.aspose.email.TextTokenCounter();
		tokenScores = new SortedDictionary<>();
	}

	/**
	 * Rebuilds the score table from scratch; a token in both counters is normally scored once,
	 * during the good-counter pass.
	 */
	public final void computeAllScores()
	{
		tokenScores = new SortedDictionary<>();

		for (Object key : goodCounts.getCounts().getKeys())
		{
			computeScore((String) key);
		}

		for (Object key : badCounts.getCounts().getKeys())
		{
			String token = (String) key;
			if (!tokenScores.containsKey(token))
			{
				computeScore(token);
			}
		}
	}

	private void computeScore(String token)
	{
		// Good occurrences are counted twice, so a token seen 2 times in good text and 1 time in
		// bad text totals 5 and gets scored.
		int goodCount = goodCounts.getCounts().containsKey(token) ? ((Integer) goodCounts.getCounts().get_Item(token)).intValue() * 2 : 0;
		int badCount = badCounts.getCounts().containsKey(token) ? ((Integer) badCounts.getCounts().get_Item(token)).intValue() : 0;
		if (goodCount + badCount >= 5)
		{
			// Each count is divided by the number of distinct tokens in its counter, not by the
			// total number of occurrences. For example, good 4 of 100 gives 0.04 and bad 6 of 50
			// gives 0.12, so the score is 0.12/0.16 = 0.75.
			double ngood = Alignment.min(1.0, (double) goodCount / goodCounts.getCounts().size());
			double nbad = Alignment.min(1.0, (double) badCount / badCounts.getCounts().size());
			double score = Alignment.max(0.011, Alignment.min(0.99, nbad / (ngood + nbad)));
			// A token never seen in good text gets a near-certain spam score, which is slightly
			// higher when it was seen more than 10 times in bad text.
			if (goodCount == 0)
			{
				score = badCount > 10 ? 0.9999 : 0.9998;
			}
			// A token never seen in bad text gets the floor score of 0.011.
			if (badCount == 0)
			{
				score = 0.011;
			}
			tokenScores.set_Item(token, score);
		}

	}

	public final void save(com.aspose.email.system.io.Stream stream)
	{
		com.aspose.email.system.io.StreamWriter writer = new com.aspose.email.system.io.StreamWriter(stream);

		for (Object key : tokenScores.getKeys())
		{
			String token = (String) key;
			writer.writeLine(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{token, ByteFormatter.formatDouble(tokenScores.get_Item(token).doubleValue(), CodePageRecordInfo.getFormatProvider())}));

		}

		writer.writeLine(scoreSeparator);
		for (Object key : goodCounts.getCounts().getKeys())
		{
			String token = (String) key;
			writer.writeLine(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{token, Formatter.formatInt(((Integer) goodCounts.getCounts().get_Item(token)).intValue())}));

		}

		writer.writeLine(goodCountSeparator);
		for (Object key : badCounts.getCounts().getKeys())
		{
			String token = (String) key;
			writer.writeLine(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{token, Formatter.formatInt(((Integer) badCounts.getCounts().get_Item(token)).intValue())}));
		}

		writer.flush();
	}

	/**
	 * Discards all current data before reading. When the license status is 0, each section is cut
	 * off after 3000 entries.
	 */
	public final void load(com.aspose.email.system.io.Stream stream)
	{
		boolean isRestricted = LicenseVerifier.getStatus() == 0;
		tokenScores = new SortedDictionary<>();
		goodCounts = new com.aspose.email.TextTokenCounter();
		badCounts = new com.aspose.email.TextTokenCounter();

		com.aspose.email.system.io.StreamReader reader = new com.aspose.email.system.io.StreamReader(stream);
		try
		{

			String current;
			while (!(scoreSeparator.equals(current = reader.readLine())))
			{
				parseScoreLine(current);

				if (isRestricted && tokenScores.size() >= 3000)
				{
					break;
				}
			}

			while (!(goodCountSeparator.equals(current = reader.readLine())))
			{
				parseCountLine(current, goodCounts);

				if (isRestricted && goodCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}

			// Bad counts run to the end of the stream because no separator follows them.
			while (!reader.getEndOfStream())
			{
				parseCountLine(reader.readLine(), badCounts);

				if (isRestricted && badCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}

			reader.close();
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * Splits on commas and uses only the first two fields; a line with no comma is skipped.
	 */
	private void parseScoreLine(String line)
	{
		String[] parts = StringHelper.split(line, ',');
		if (parts.length > 1)
		{
			tokenScores.addItem(parts[0], Double.valueOf(HexParser.parseDouble(parts[1], CodePageRecordInfo.getFormatProvider())));
		}
	}

	private void parseCountLine(String line, com.aspose.email.TextTokenCounter counter)
	{
		String[] parts = StringHelper.split(line, ',');
		if (parts.length > 1)
		{
			counter.getCounts().addItem(parts[0], Integer.valueOf(HexParser.parseInt(parts[1])));
		}
	}

	/**
	 * Finds tokens using the TextTokenCounter.PREFIX pattern and collects the score of each one
	 * that has one. It then combines the first 16 scores in comparer order as product(s) /
	 * (product(s) + product(1-s)). With no scored tokens both products stay 1.0, so the result is
	 * 0.5. Scores 0.99 and 0.011 give 0.01089 / (0.01089 + 0.00989), about 0.524.
	 */
	public final double classify(String text)
	{
		SortedList probs = new SortedList<>(new TokenComparer());
		com.aspose.email.internal.regex.PatternMatcher matcher = new com.aspose.email.internal.regex.PatternMatcher(com.aspose.email.TextTokenCounter.PREFIX, 0);
		com.aspose.email.internal.regex.PatternMatch match = matcher.firstMatch(text);
		int tno = 0;
		while (match.isSuccess())
		{
			String token = match.getGroups().get(1).getValue();
			if (tokenScores.containsKey(token))
			{
				double score = tokenScores.get_Item(token).doubleValue();
				// The key starts with the formatted value 0.5 - |0.5 - score|, which is 0 at
				// either extreme. The running number tno keeps keys unique when the same token
				// repeats.
				probs.addItem(StringHelper.join(new Object[]{ByteFormatter.formatDouble(0.5 - Alignment.abs(0.5 - score), StringDecoder.decodeString(new byte[]{})), token, Integer.valueOf(tno++)}), Double.valueOf(score));
			}

			match = matcher.nextMatch(text, match.getIndex() + match.getLength());
		}

		double hspam = 1.0;
		double hham = 1.0;
		int count = 0;

		for (Object value : probs.getValues())
		{
			double score = (Double) value;
			hspam *= score;
			hham *= 1.0 - score;
			// count is incremented before the test, so the loop breaks after the 16th value.
			if (++count > 15)
			{
				break;
			}
		}

		return hspam / (hspam + hham);
	}

	private static class TokenComparer implements java.util.Comparator
	{
		public int compareTokens(String o1, String o2)
		{
			// Orders keys first by the integer parsed from the fixed field near the start of the
			// key, then ordinally by the rest of the key from index 6.
			Integer i1 = HexParser.parseInt(StringHelper.substring(o1, 1, 5));
			Integer i2 = HexParser.parseInt(StringHelper.substring(o2, 1, 5));
			if (!i1.equals(i2))
			{
				return i1 > i2 ? 1 : -1;
			}

			// ascending by token
			return StringHelper.compareOrdinal(StringHelper.substringFrom(o1, 6), StringHelper.substringFrom(o2, 6));
		}


		@Override
		public int compare(Object o1, Object o2) {
			return TokenComparer.this.compareTokens((String)o1, (String)o2);
		}
	}
}
