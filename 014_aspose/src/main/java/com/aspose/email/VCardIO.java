/*
 * Reads vCard data from files or streams into MapiPropertyList objects, one per card, and writes a
 * card back out after adjusting it. Loading pulls lines from a QuotedPrintableLineReader through
 * readLine and turns each into a MapiPropertyEntry with readEntry. A card ends at an entry whose
 * name and value match fixed strings. Saving validates its arguments, re-encodes entries, sets the
 * product id, first, last and version entries on the card itself, and hands it to a writer chosen
 * by version. The file overloads open a FileStream, always dispose it, and delegate to the stream
 * overloads.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardIO
{
	/**
	 * Delegates with loadFirstCard set to true, so reading stops after the first completed card,
	 * and that card is returned.
	 */
	public static MapiPropertyList loadCard(String fileName, VCardLoadOptions options)
	{
		return loadCards(fileName, options, true).get_Item(0);
	}

	public static MapiPropertyList loadCard(Stream stream, VCardLoadOptions options)
	{
		return loadCards(stream, options, true).get_Item(0);
	}

	public static List<MapiPropertyList> loadCards(String fileName, VCardLoadOptions options, boolean loadFirstCard)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		// Disposed in the finally block, so the file is released even when parsing throws.
		FileStream stream = new FileStream(fileName, 3, 1);
		try
		{
			return loadCards(stream, options, loadFirstCard);
		}
		finally
		{
			if (stream != null) 
				stream.dispose();
		}
	}

	public static List<MapiPropertyList> loadCards(Stream stream, VCardLoadOptions options,
	                                               boolean loadFirstCard)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}
		if (stream.getLength() == 0)
		{
			throw new AsposeException(StringDecoder.decodeString(new byte[]{}));
		}

		// UTF-8 is used unless the options name an encoding; readEntry passes it to each entry to
		// decode its value.
		Encoding fallbackEncoding = Encoding.getUTF8();
		if (options.getEncoding() != null)
		{
			fallbackEncoding = options.getEncoding();
		}

		List<MapiPropertyList> cards = new List<MapiPropertyList>();

		MapiPropertyList currentCard = new MapiPropertyList();
		QuotedPrintableLineReader lineReader = new QuotedPrintableLineReader(stream);

		// Holds the reader position after the last line attempt; because it starts at 0, a failed
		// read at the very start of the stream also counts as no progress.
		int initialPosition = 0;
		while (!lineReader.isAtEnd())
		{
			String[] lineHolder = { null };
			boolean flag = !readLine(lineReader, lineHolder);
			String line = lineHolder[0];
			if (flag)
			{
				// A failed read that leaves the reader where it was would repeat forever, so it
				// becomes an exception; a failed read that consumed input just records the new
				// position and continues.
				if (lineReader.getPosition() == initialPosition)
				{
					throw new AsposeException(StringDecoder.decodeString(new byte[]{}));
				}
				initialPosition = lineReader.getPosition();
			}
			else
			{
				initialPosition = lineReader.getPosition();
				MapiPropertyEntry entry = readEntry(fallbackEncoding, lineReader, line);
				currentCard.addItem(entry);

				// A card is complete when an entry's name matches a fixed name (compared with mode
				// 3) and its normalized decoded value contains a fixed text; entries after the
				// last such entry never reach the result.
				if (StringHelper.equalsWithMode(entry.getName(), StringDecoder.decodeString(new byte[]{}), (short)3)
					&& !StringHelper.isNullOrEmpty(entry.getDecodedValue())
					&& StringHelper.containsText(StringHelper.normalize(entry.getDecodedValue()), 
					StringDecoder.decodeString(new byte[]{})))
				{
					cards.addItem(currentCard);
					if (loadFirstCard)
					{
						break;
					}

					// Checked only when the count is exactly 10: the list is returned early when
					// extractPayload yields 1, or yields 0 while the license status is 0 (&& binds
					// before ||); otherwise loading goes on with no further check.
					if (cards.size() == 10)
					{
						byte[][] blockHolder = { null };
						int key = SignedPayload.extractPayload(options.getSettings(), blockHolder);
						if (key == 1 || key == 0 && LicenseLoader.getLicenseStatus() == 0)
						{
							return cards;
						}
					}

					// Each completed card gets a fresh list, so later entries do not join it.
					currentCard = new MapiPropertyList();
				}
			}
		}
		return cards;
	}

	/**
	 Reads an initial line and attempts to find continuations if it's not valid. Returns a Boolean value
	 specifying whether line is correct.
	 
	 @param lineReader The underlying reader.
	 @param line Receives the line read from lineReader in its first element.
	 
	 */
	private static boolean readLine(QuotedPrintableLineReader lineReader, String[] line)
	{
		line[0] = lineReader.initialize();
		// A non-empty line counts only when more input follows; a non-empty line read right at the
		// end falls into the loop, which exits at once and returns false, so loadCards drops it.
		if (!lineReader.isAtEnd() && !StringHelper.isNullOrEmpty(line[0]))
		{
			return true;
		}

		// While the value from isFollowedByColon, read unsigned, is 10, 13 or 32 (LF, CR or
		// space), the reader advances and reads again, returning true at the first non-empty line.
		while (!lineReader.isAtEnd()
			&& ((lineReader.isFollowedByColon() & 0xff) == 10 || (lineReader.isFollowedByColon() & 0xff) == 13
			|| (lineReader.isFollowedByColon() & 0xff) == 32))
		{
			lineReader.advance();
			line[0] = lineReader.initialize();
			if (!StringHelper.isNullOrEmpty(line[0]))
			{
				return true;
			}
		}
		return false;
	}

	private static MapiPropertyEntry readEntry(Encoding fallbackEncoding,
	                                           QuotedPrintableLineReader lineReader, String line)
	{
		// The entry's fields come from the line text, while its value bytes are then taken from
		// the reader: skipUtf8Bom when the encoding type is 0, readRemaining otherwise, decoded
		// with the fallback encoding.
		MapiPropertyEntry entry = MapiPropertyEntry.parseFields(line);

		byte[] valueBytes = null;
		if (entry.getEncodingType() == 0)
		{
			valueBytes = lineReader.skipUtf8Bom();
		}
		else
		{
			valueBytes = lineReader.readRemaining();
		}
		entry.setValueWithEncoding(valueBytes, fallbackEncoding);
		return entry;
	}

	public static void saveCard(String fileName, MapiPropertyList card, int version)
	{
		// Wraps the version in a new VCardSaveOptions and uses the options overload.
		saveCard(fileName, card, new VCardSaveOptions(version));
	}

	public static void saveCard(String fileName, MapiPropertyList card, VCardSaveOptions options)
	{
		// Arguments are checked before the FileStream is created, so invalid input opens no file.
		if (card == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		if (options == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			saveCard(stream, card, options);
			// Usage is reported only when licensed, after the card is written and before the
			// stream is disposed.
			if (LicenseManager.isLicensed())
				Metered.reportStreamUsage(stream);
		}
		finally
		{
			if (stream != null) 
				stream.dispose();
		}
	}

	public static void saveCard(Stream stream, MapiPropertyList card,
		VCardSaveOptions options)
	{
		if (card == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}

		// The caller's card is changed in place here and below. For each entry in a different
		// encoding, the decoded text is captured before the switch; entries of encoding type 0 get
		// that text back so it is stored in the new encoding, while other entries only have the
		// encoding set.
		if (options.getEncoding() != null)
		{
			for (MapiPropertyEntry entry : card)
			{
				if (!StringHelper.areEqual(entry.getEncoding().getBodyName(),
					options.getEncoding().getBodyName()))
				{
					String decodedValue = entry.getDecodedValue();
					entry.setEncoding(options.getEncoding());
					if (entry.getEncodingType() == 0)
					{
						entry.setDecodedValue(decodedValue);
					}
				}
			}
		}

		// A product id in the options wins over one stored in the card; with neither, no product
		// entry is touched.
		String productId = null;
		if (!StringHelper.isNullOrEmpty(options.getProductId()))
		{
			productId = options.getProductId();
		}
		else if (card.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			productId = card.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
		}

		if (!StringHelper.isNullOrEmpty(productId))
		{
			// Version 0 uses one property name for the product id and every other version another;
			// an existing property is updated, otherwise a new entry is added through setProperty.
			String productName = options.getVersion() == 0 ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{});

			if (card.containsProperty(productName))
			{
				card.getProperty(productName).setDecodedValue(productId);
			}
			else
			{
				MapiPropertyEntry productEntry = new MapiPropertyEntry();
				productEntry.setName(productName);
				productEntry.setDecodedValue(productId);
				card.setProperty(productName, productEntry);
			}
		}

		if (options.getVersion() == 0 && card.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			card.getProperty(StringDecoder.decodeString(new byte[]{})).setName(StringDecoder.decodeString(new byte[]{}));
		}

		// If the first entry's name does not match a fixed name, a new entry is inserted at index
		// 0; otherwise the existing one gets its value overwritten. The last entry is handled the
		// same way below.
		if (!StringHelper.equalsWithMode(card.get_Item(0).getName(), StringDecoder.decodeString(new byte[]{}), (short)5))
		{
			MapiPropertyEntry beginEntry = new MapiPropertyEntry();
			beginEntry.setName(StringDecoder.decodeString(new byte[]{}));
			beginEntry.setDecodedValue(StringDecoder.decodeString(new byte[]{}));
			card.insertItem(0, beginEntry);
		}
		else
		{
			card.get_Item(0).setDecodedValue(StringDecoder.decodeString(new byte[]{}));
		}

		if (!StringHelper.equalsWithMode(card.get_Item(card.size() - 1).getName(),
			StringDecoder.decodeString(new byte[]{}), (short)5))
		{
			MapiPropertyEntry endEntry = new MapiPropertyEntry();
			endEntry.setName(StringDecoder.decodeString(new byte[]{}));
			endEntry.setDecodedValue(StringDecoder.decodeString(new byte[]{}));
			card.addItem(endEntry);
		}
		else
		{
			card.get_Item(card.size() - 1).setDecodedValue(StringDecoder.decodeString(new byte[]{}));
		}

		// Every entry with a fixed name is removed before a new entry is inserted at index 1,
		// right after the first entry; its value is set for version 0, 1 or 2, and any other
		// version leaves it unset.
		card.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		MapiPropertyEntry versionEntry = new MapiPropertyEntry();
		versionEntry.setName(StringDecoder.decodeString(new byte[]{}));
		switch (options.getVersion())
		{
			case 0:
				versionEntry.setDecodedValue(StringDecoder.decodeString(new byte[]{}));
				break;
			case 1:
				versionEntry.setDecodedValue(StringDecoder.decodeString(new byte[]{}));
				break;
			case 2:
				versionEntry.setDecodedValue(StringDecoder.decodeString(new byte[]{}));
				break;
			default:
				break;
		}

		card.insertItem(1, versionEntry);

		// Writing happens last, on the adjusted card.
		createWriter(options).writeTo(stream, card);
	}

	/**
	 * Version 1 selects VCard30Writer, 2 selects VCardStreamWriter, and 0 or any other value falls
	 * back to VCard21Writer.
	 */
	private static CardWriter createWriter(VCardSaveOptions options)
	{
		switch (options.getVersion())
		{
			case 1 :
				return new VCard30Writer(options);
			case 2 :
				return new VCardStreamWriter(options);
			default :
				return new VCard21Writer(options);
		}
	}
}
