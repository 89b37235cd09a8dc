/*
 * Scores text with word probabilities derived from two word-count tables. recompute fills
 * probabilities from every key in either table through updateProbability. classify matches words
 * in the text, ranks the known ones by how far their probability lies from 0.5, and combines up to
 * sixteen of them. save writes the probabilities, then "HAM" and spamCounts, then "SPAM" and
 * hamCounts, as comma-separated lines; load reads them back in the same order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Converter;
import com.aspose.email.internal.core.DoubleHelper;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;

import java.util.Comparator;
import java.util.Iterator;

class BayesianFilter
{
	private SortedDictionary<String, Double> probabilities;
	private WordFrequencyCounter hamCounts;
	private WordFrequencyCounter spamCounts;

	public BayesianFilter()
	{
		this.spamCounts = new WordFrequencyCounter();
		this.hamCounts = new WordFrequencyCounter();
		this.probabilities = new SortedDictionary<String, Double>();
	}

	/**
	 * Returns hamCounts, and getHamCounts returns spamCounts.
	 */
	public final WordFrequencyCounter getSpamCounts()
	{
		return this.hamCounts;
	}

	public final WordFrequencyCounter getHamCounts()
	{
		return this.spamCounts;
	}

	public final void clear()
	{
		this.spamCounts = new WordFrequencyCounter();
		this.hamCounts = new WordFrequencyCounter();
		this.probabilities = new SortedDictionary<String, Double>();
	}

	public final void recompute()
	{
		this.probabilities = new SortedDictionary<String, Double>();
		for (final String k : this.spamCounts.getCounts().getKeys())
		{
			this.updateProbability(k);
		}
		for (final String k : this.hamCounts.getCounts().getKeys())
		{
			if (!this.probabilities.containsKey(k))
			{
				this.updateProbability(k);
			}
		}
	}

	/**
	 * A word is scored only when 2 × its spamCounts count plus its hamCounts count reaches 5. Each
	 * count is divided by the number of distinct words in its table, capped at 1, and the ratio is
	 * clamped to [0.011, 0.99]. For example, with table sizes 100 and 50 and counts 5 and 5, both
	 * factors are 0.1 and the result is 0.5. A word absent from spamCounts gets 0.9999 if its
	 * other count exceeds 10, and 0.9998 otherwise.
	 */
	private void updateProbability(String key)
	{
		int hammy = 0;
		int spammy = 0;
		if (this.spamCounts.getCounts().containsKey(key))
		{
			hammy = 2 * this.spamCounts.getCounts().get_Item(key);
		}
		if (this.hamCounts.getCounts().containsKey(key))
		{
			spammy = this.hamCounts.getCounts().get_Item(key);
		}
		if (hammy + spammy >= 5)
		{
			double hamFactor = MathHelper.min(1, ((double) (hammy) / this.spamCounts.getCounts().size()));
			double spamFactor = MathHelper.min(1, ((double) (spammy) / this.hamCounts.getCounts().size()));
			double probability = MathHelper.max(0.011, MathHelper.min(0.99, (spamFactor / (hamFactor + spamFactor))));
			if (hammy == 0)
			{
				probability = (spammy > 10) ? 0.9999 : 0.9998;
			}
			this.probabilities.set_Item(key, probability);
		}
	}

	public final void save(Stream stream)
	{
		StreamWriter writer = new StreamWriter(stream);
		try
		{
			for (final String key : this.probabilities.getKeys())
			{
				// Probabilities use the invariant culture so that load, which parses with the same
				// culture, reads them back unchanged.
				writer.writeLine(StringHelper.format("{0},{1}", new Object[] {key, DoubleHelper.toString(this.probabilities.get_Item(key), CultureInfo.getInvariantCulture())}));
			}
			writer.writeLine("HAM");
			for (final String key : this.spamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringHelper.format("{0},{1}", new Object[] {key, IntegerHelper.toString(this.spamCounts.getCounts().get_Item(key))}));
			}
			writer.writeLine("SPAM");
			for (final String key : this.hamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringHelper.format("{0},{1}", new Object[] {key, IntegerHelper.toString(this.hamCounts.getCounts().get_Item(key))}));
			}
			writer.flush();
			writer.close();
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	public final void load(Stream stream)
	{
		// Evaluation mode caps each loaded section at 3000 entries.
		boolean trial = LicenseLoader.getLicenseStatus() == 0;
		this.probabilities = new SortedDictionary<String, Double>();
		this.spamCounts = new WordFrequencyCounter();
		this.hamCounts = new WordFrequencyCounter();
		String empty = StringHelper.EMPTY;
		StreamReader reader = new StreamReader(stream);
		try
		{
			String line;
			// Lines are routed by the marker lines: those before "HAM" go to probabilities, those
			// up to "SPAM" go to spamCounts, and the rest go to hamCounts, mirroring the order
			// used by save.
			while (!"HAM".equals(line = reader.readLine()))
			{
				this.parseProbability(line);
				if (trial && this.probabilities.size() >= 3000)
				{
					break;
				}
			}
			String line2;
			while (!"SPAM".equals(line2 = reader.readLine()))
			{
				this.parseCount(line2, this.spamCounts);
				if (trial && this.spamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}
			while (!reader.isEndOfStream())
			{
				this.parseCount(reader.readLine(), this.hamCounts);
				if (trial && this.hamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}
			reader.close();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	private void parseProbability(String text)
	{
		// Lines with no comma are ignored; only the first two comma-separated fields are used.
		String[] parts = StringHelper.split(text, ',');
		if (Array.boxing(parts).getLength() > 1)
		{
			this.probabilities.addItem(parts[0], com.aspose.email.internal.base.ConvertHelper.toDouble(parts[1], CultureInfo.getInvariantCulture()));
		}
	}

	private void parseCount(String text, WordFrequencyCounter dictionary)
	{
		String[] parts = StringHelper.split(text, ',');
		if (Array.boxing(parts).getLength() > 1)
		{
			dictionary.getCounts().addItem(parts[0], Converter.toInt(parts[1]));
		}
	}

	public final double classify(String text)
	{
		// Keys start with the distance from 0.5, so the most telling words sort first.
		SortedList rankedProbabilities = new SortedList(new RankComparator());
		// Matches words that start with a letter and have at least two characters; non-word
		// characters after them are consumed.
		Regex r = new Regex("([a-zA-Z]\\w+)\\W*", 0);
		int index = 0;
		Match match = r.match(text);
		while (match.isSuccess())
		{
			String word = match.getGroups().get(1).getValue();
			if (this.probabilities.containsKey(word))
			{
				double probability = this.probabilities.get_Item(word);
				// The trailing index keeps keys distinct when the same word appears more than
				// once.
				rankedProbabilities.addItem(StringHelper.concat(new String[] {DoubleHelper.toString(0.5 - MathHelper.abs(0.5 - probability), ".00000"), word, IntegerHelper.toString(index++)}), probability);
			}
			match = r.match(text, match.getIndex() + match.getLength());
		}
		// Combines p values as Πp / (Πp + Π(1−p)). The loop stops after the sixteenth value, and
		// text with no known words returns 1 / 2 = 0.5.
		double h = 1;
		double s = 1;
		int count = 0;
		Iterator iterator = rankedProbabilities.getValues().iterator();
		while (iterator.hasNext())
		{
			double probability = (Double) iterator.next();
			h *= probability;
			s *= 1 - probability;
			count++;
			if (count > 15)
			{
				break;
			}
		}
		return h / (h + s);
	}

	/**
	 * Orders keys by the integer parsed from characters 1 to 4, then by the text from position 6
	 * onward.
	 */
	private static class RankComparator implements Comparator
	{
		@Override
		public final int compare(Object x, Object y)
		{
			String left = Operators.cast(x, String.class);
			String right = Operators.cast(y, String.class);
			Integer leftRank = Converter.toInt(StringHelper.substring(left, 1, 5));
			Integer rightRank = Converter.toInt(StringHelper.substring(right, 1, 5));
			if (leftRank.intValue() != rightRank.intValue())
			{
				return leftRank > rightRank ? 1 : -1;
			}
			return StringHelper.compare(StringHelper.substring(left, 6), StringHelper.substring(right, 6));
		}
	}
}
