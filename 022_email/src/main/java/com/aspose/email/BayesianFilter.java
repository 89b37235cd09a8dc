/*
 * Classifies text as spam from two word counters: recalculate turns ham and spam counts into a
 * per-token probability map, and calculateProbability tokenizes text with
 * WordFrequencyCounter.tokenPattern, orders known tokens by how far their probability lies from
 * 0.5 and combines up to sixteen of them. save and load write and read the map and both counters
 * as comma-separated lines in three sections. Counts must be updated and recalculate called before
 * probabilities reflect them.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;

/** 
 The Bayesian classification filter.
 
*/
class BayesianFilter
{
	/**
	 * Filled through the getters or by load; recalculate reads both counters.
	 */
	private WordFrequencyCounter hamCounts_ = new WordFrequencyCounter(); // ham counts
	private WordFrequencyCounter spamCounts_ = new WordFrequencyCounter(); // Spam counts  
	/**
	 * Holds only tokens with enough weighted counts; calculateProbability ignores any token
	 * missing here.
	 */
	private SortedDictionary<String, Double> probabilities_ = new SortedDictionary<String, Double>(); // Token probabilities

	private static final String probabilityEndMarker = StringDecoder.decode(new byte[]{});
	private static final String countEndMarker = StringDecoder.decode(new byte[]{});

	public BayesianFilter()
	{
	}

	/** 
	 Gets the Spam counts filter.
	 
	*/
	public final WordFrequencyCounter getSpamCounts()
	{
		return spamCounts_;
	}

	/** 
	 Gets the word frequency counter.
	 
	*/
	public final WordFrequencyCounter getHamCounts()
	{
		return hamCounts_;
	}

	/** 
	 Resets all word frequency counters.
	 
	*/
	public final void reset()
	{
		hamCounts_ = new WordFrequencyCounter();
		spamCounts_ = new WordFrequencyCounter();
		probabilities_ = new SortedDictionary<String, Double>(); // probabilities
	}

	/** 
	 Updates the token probabilities based on the new data.
	 
	*/
	public final void recalculate()
	{
		probabilities_ = new SortedDictionary<String, Double>();

		for (String t : hamCounts_.getCounts().getKeys())
		{
			updateProbability(t);
		}

		// Adds tokens seen only in spam; tokens already given a probability from the ham pass are
		// skipped.
		for (String t : spamCounts_.getCounts().getKeys())
		{
			if (!probabilities_.containsKey(t))
			{
				updateProbability(t);
			}
		}
	}

	/** 
	 Udates a single token probability based on weighted Spam and ham counts.
	 
	 @param token The token to update.
	*/
	private void updateProbability(String token)
	{

		// Ham counts are doubled before weighing, which pulls shared tokens toward ham.
		int hamF = hamCounts_.getCounts().containsKey(token) ? ((Integer) hamCounts_.getCounts().get_Item(token)).intValue() * 2 : 0;
		int spamF = spamCounts_.getCounts().containsKey(token) ? ((Integer) spamCounts_.getCounts().get_Item(token)).intValue() : 0;

		// Tokens whose weighted total is below 5 get no probability.
		if (hamF + spamF >= 5)
		{
			// g and b set the token's count against the number of distinct tokens in each counter,
			// capped at 1; ham 1 (weighted 2) among 100 ham tokens and spam 4 among 50 spam tokens
			// give g 0.02, b 0.08 and probability 0.08 / 0.1 = 0.8, inside the 0.011 to 0.99
			// clamp.
			double g = MathHelper.min(1.0, hamF / (double)hamCounts_.getCounts().size());
			double b = MathHelper.min(1.0, spamF / (double)spamCounts_.getCounts().size());
			double probability = MathHelper.max(0.011, MathHelper.min(0.99, b / (g + b)));
			// Tokens seen only in spam get 0.9998, or 0.9999 above 10 hits; tokens seen only in
			// ham get 0.011.
			if (hamF == 0)
				probability = spamF > 10 ? 0.9999 : 0.9998;
			if (spamF == 0)
				probability = 0.011;
			probabilities_.set_Item(token, probability);
		}

	}

	/** 
	 Saves the filter data to a stream.
	 
	 @param stream The stream to write the data to.
	*/
	public final void save(Stream stream)
	{
		StreamWriter writer = new StreamWriter(stream);

		for (String key : probabilities_.getKeys())
		{
			// Layout is probability lines, end marker, ham count lines, end marker, spam count
			// lines; numbers use the format culture so load parses them back the same way.
			writer.writeLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{key, Formatter.toCultureString(probabilities_.get_Item(key).doubleValue(), CultureInfo.getFormatCulture())}));
		}
		writer.writeLine(probabilityEndMarker);

		for (String key : hamCounts_.getCounts().getKeys())
		{
			writer.writeLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{key, Int32Parser.format(((Integer) hamCounts_.getCounts().get_Item(key)).intValue())}));
		}
		writer.writeLine(countEndMarker);

		for (String key : spamCounts_.getCounts().getKeys())
		{
			writer.writeLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{key, Int32Parser.format(((Integer) spamCounts_.getCounts().get_Item(key)).intValue())}));
		}
		writer.flush();
	}

	/** 
	 Loads the filter data from a stream.
	 
	 @param stream The stream to read the filter data from.
	*/
	public final void load(Stream stream)
	{
		String s;
		// License status 0 stops each section after 3000 entries.
		boolean skipThrottles = LicenseValidator.getLicenseStatus() == 0 ? true : false;
		probabilities_ = new SortedDictionary<String, Double>(); // probabilities
		hamCounts_ = new WordFrequencyCounter();
		spamCounts_ = new WordFrequencyCounter();

		StreamReader reader = new StreamReader(stream);
		try
		{
			while (true)
			{
				s = reader.readLine();
				if (probabilityEndMarker.equals(s))
				{
					break;
				}

				parseProbabilityLine(s);

				if (skipThrottles && probabilities_.size() >= 3000)
				{
					break;
				}
			}

			while (true)
			{
				s = reader.readLine();
				if (countEndMarker.equals(s))
				{
					break;
				}

				parseCountLine(s, hamCounts_);

				if (skipThrottles && hamCounts_.getCounts().size() >= 3000)
				{
					break;
				}
			}

			// The spam section has no end marker and runs to the end of the stream.
			while (true)
			{
				if (reader.getEndOfStream())
				{
					break;
				}

				parseCountLine(reader.readLine(), spamCounts_);

				if (skipThrottles && spamCounts_.getCounts().size() >= 3000)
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

	private void parseProbabilityLine(String s)
	{
		// Lines with fewer than two comma-separated fields are skipped.
		String[] values = StringUtil.split(s, ',');
		if (values.length > 1)
		{
			probabilities_.addItem(values[0], Double.valueOf(Base64.toDouble(values[1], CultureInfo.getFormatCulture())));
		}
	}

	private void parseCountLine(String s, WordFrequencyCounter counter)
	{
		String[] values = StringUtil.split(s, ',');
		if (values.length > 1)
		{
			counter.getCounts().addItem(values[0], Integer.valueOf(Base64.toInt32(values[1])));
		}
	}

	private static class ProbabilityOrder implements Comparator
	{

		public int compareTokens(String token1, String token2)
		{
			// Keys compare first by the number read from a fixed span near the start of the key,
			// then by the text from index 6 onward.
			Integer p1 = Base64.toInt32(StringUtil.substring(token1, 1, 5));
			Integer p2 = Base64.toInt32(StringUtil.substring(token2, 1, 5));

			if (!p1.equals(p2))
			{
				if (p1 > p2)
				{
					return 1;
				}
				else
				{
					return -1;
				}
			}
			return StringUtil.compare(StringUtil.substringFrom(token1, 6), StringUtil.substringFrom(token2, 6));
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareTokens((String)x, (String)y);
		}
	}

	/** 
	 Calculates the probability of a given message being spam.
	 
	 @param text The message text.
	*/
	public final double calculateProbability(String text)
	{
		// Keys join the formatted delta, the token and a running order number, which keeps keys
		// distinct when a token repeats; values are the probabilities.
		SortedList deltas = new SortedList<String, Double>(new ProbabilityOrder());

		Pattern2 wx = new Pattern2(WordFrequencyCounter.tokenPattern, 0);

		double product = 1;
		double rProduct = 1;
		ParseResult pr = wx.match(text);
		double probability;
		int order = 0;

		while (pr.isSuccess())
		{
			String resultS = pr.getGroups().get(1).getValue();
			if (probabilities_.containsKey(resultS))
			{
				probability = probabilities_.get_Item(resultS).doubleValue();
				// delta = 0.5 - |0.5 - p| is small for decisive probabilities: 0.99 gives 0.01 and
				// 0.4 gives 0.4.
				double delta = MathHelper.abs(0.5 - probability);
				delta = 0.5 - delta;
				deltas.addItem(StringUtil.concat(new Object[]{Formatter.toFormattedString(delta, StringDecoder.decode(new byte[]{})), resultS, Integer.valueOf(order++)}), Double.valueOf(probability));
			}
			pr = wx.matchFrom(text, pr.getIndex() + pr.getLength());
		}

		int count = 0;
		for (Double dubDel : (IGenericList<Double>)deltas.getValues())
		{
			// Despite its name, this is a token probability taken from the sorted values.
			double delta = dubDel; /* cast to double */
			product *= delta;
			rProduct *= 1.0 - delta;
			count++;

			// Only the first 16 probabilities in key order are combined.
			if (count > 15)
				break;

					}
		// Product over p divided by that product plus the product over 1 - p; 0.9 and 0.2 give
		// 0.18 / (0.18 + 0.08), about 0.69, and with no known tokens both stay 1 so the result is
		// 0.5.
		return product / (product + rProduct);
	}
}
