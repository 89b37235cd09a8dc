/*
 * Builds a Type 1 font from the files listed in a FontDescriptor. load first sorts the files by
 * extension, then creates either a full font (when a PFB, PFA or lone unnamed file is present) or
 * a metrics-only font (AFM/PFM only), and then runs parsers over the file bytes. Each parser is
 * given this loader as its visitor, and visit routes its output to an apply method that copies
 * dictionary entries into the font. The parsers all share one ByteSource2, so the font program has
 * to be read before its encrypted part, and the metrics file is read last.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.BooleanHelper;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.compat.convert.FormatException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.compat.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

import java.util.Iterator;

/**
 * One instance holds the faces and font of the load in progress. Its fields are not cleared
 * between calls to load, so a second load on the same instance keeps any face that the new
 * descriptor does not replace.
 */
class Type1FontLoader extends FontCreatorBase implements ParserVisitor
{
	/**
	 * Holds the file with the PFB extension, or the only file when the descriptor has a single
	 * file with no extension; italicFace holds the PFA file, boldFace the AFM file and
	 * boldItalicFace the PFM file.
	 */
	private FontFileEntry regularFace;
	private FontFileEntry italicFace;
	private FontFileEntry boldFace;
	private FontFileEntry boldItalicFace;
	/**
	 * Built in load as a Type1Font or Type1MetricFont; every apply method writes into it.
	 */
	private Type1Font font;
	/**
	 * Shared by every parser created in parseFontPrograms. It carries the plain-text flag set in
	 * selectFaces, the bytes currently being parsed, and the lenIV value copied in by applyEntry.
	 */
	private ByteSource2 parserState = new ByteSource2();

	public Type1FontLoader()
	{

	}

	/**
	 * Order matters: selectFaces fills the face fields, the font type is chosen from them, and
	 * only then are the files parsed. If no file has a known extension, font stays null, and the
	 * family-name check at the end of parseFontPrograms throws a NullPointerException, which the
	 * RuntimeException branch wraps.
	 */
	@Override
	public FontBase load(FontDescriptor descriptor)
	{
		try
		{
			selectFaces(descriptor);

			// A program file (PFA or PFB) wins over metrics files. A descriptor holding a PFB and
			// an AFM therefore gets a full Type1Font, and the AFM is still applied later to its
			// glyph table.
			if (italicFace != null || regularFace != null)
				font = new Type1Font(descriptor);
			else if (boldItalicFace != null || boldFace != null)
				font = new Type1MetricFont(descriptor);

			parseFontPrograms();

			return font;

		}
		catch (FontParseException ex)
		{
			// Rethrown unchanged so that callers see the parser's own error instead of the generic
			// wrapper below.
			throw ex;
		}
		catch (RuntimeException e)
		{
			// Any other runtime failure, including UnsupportedOperationException from an unknown
			// Encoding name, reaches the caller as a FontLoadingException.
			throw new FontLoadingException("Unexpected font parsing exception", e);
		}
	}

	private void selectFaces(FontDescriptor descriptor)
	{
		if (descriptor == null)
			throw new FontNotFoundException("Font creation error. Could not find the font.");

		// A single file with a null extension is treated as a binary program, the same as a PFB.
		if (ArrayUtil2.boxArray(descriptor.getFontFiles()).getLength() == 1 && descriptor.getFontFiles()[0].getExtension() == null)
		{
			regularFace = descriptor.getFontFiles()[0];
			parserState.setPlainText(false);
		}
		else
		{
			// The scan runs from the last file to the first, so when two files share an extension,
			// the one with the lower index is assigned last and wins. The plain-text flag also
			// ends up set by the lowest-index PFB or PFA: for [x.pfa, y.pfb], i=1 sets false and
			// then i=0 sets true.
			for (int i = ArrayUtil2.boxArray(descriptor.getFontFiles()).getLength() - 1; i >= 0; i--)
			{
				if (StringHelper.areEqual(descriptor.getFontFiles()[i].getExtension(), Type1FileTypes.getPfbExtension()))
				{
					regularFace = descriptor.getFontFiles()[i];
					parserState.setPlainText(false);
				}
				if (StringHelper.areEqual(descriptor.getFontFiles()[i].getExtension(), Type1FileTypes.getPfaExtension()))
				{
					italicFace = descriptor.getFontFiles()[i];
					parserState.setPlainText(true);
				}
				else if (StringHelper.areEqual(descriptor.getFontFiles()[i].getExtension(), Type1FileTypes.getAfmExtension()))
				{
					boldFace = descriptor.getFontFiles()[i];
				}
				else if (StringHelper.areEqual(descriptor.getFontFiles()[i].getExtension(), Type1FileTypes.getPfmExtension()))
				{
					boldItalicFace = descriptor.getFontFiles()[i];
				}
			}
		}
	}

	private void parseFontPrograms()
	{
		// Type1MetricFont is a subtype of Type1Font (load assigns it to the same field), so this
		// excludes metrics-only fonts, which have no program to read.
		if (font instanceof Type1Font && !(font instanceof Type1MetricFont))
		{
			// Reads the PFA stream when the plain-text flag is set and the PFB stream otherwise.
			// The flag comes from selectFaces, so its face field is non-null here.
			StreamSource source = parserState.isPlainText() ? italicFace.getStreamSource() : regularFace.getStreamSource();

			SeekableStream stream = source.openStream();
			try
			{
				stream.setPosition(0);
				// The whole file is loaded into one array, because the parsers work on
				// parserState's byte data and not on the stream.
				byte[] buffer = new byte[(int) stream.getLength()];
				stream.read(buffer, 0, (int) stream.getLength());
				parserState.setData(buffer);

				{
					// First pass over the raw file bytes. The visitor is registered before reading
					// so that visit can route the reader's entries, and it is cleared in finally
					// so the reader keeps no reference to this loader, even on failure.
					CharStringsReader charStringsReader = new CharStringsReader(parserState);
					charStringsReader.setVisitor(this);
					try
					{
						charStringsReader.readCharStrings();
					}
					finally
					{
						charStringsReader.setVisitor(null);
					}
				}
				{
					int position = 0;
					// Second pass over the encrypted section that applyCharStringsDictionary
					// stored in the font during the first pass. The first pass must therefore have
					// run, or this data would be whatever the font held before.
					parserState.setData(font.getFontData().getEncryptedData());
					SubrsParser subrsReader = new SubrsParser(parserState);
					subrsReader.setVisitor(this);
					try
					{
						// The one-element array lets readEntries hand back a position, starting
						// from offset 0.
						int[] positionRef = new int[]{position};
						subrsReader.readEntries(0, positionRef);
						position = positionRef[0];
					}
					finally
					{
						subrsReader.setVisitor(null);
					}
				}
			}
			finally
			{
				if (source != null)
				{
					// A stream is closed only when its source owns it; a stream supplied from
					// outside is left open for its owner.
					if (source.isOwned())
						stream.close();
				}
			}
		}

		{
			// A PFM file is preferred over an AFM file when both are present; both are read with
			// AfmFontParser.
			StreamSource source = boldItalicFace != null
				? boldItalicFace.getStreamSource()
				: boldFace != null
					? boldFace.getStreamSource()
					: null;

			if (source != null)
			{
				SeekableStream stream = source.openStream();
				try
				{
					stream.setPosition(0);
					byte[] buffer = new byte[(int) stream.getLength()];
					stream.read(buffer, 0, (int) stream.getLength());
					parserState.setData(buffer);

					AfmFontParser afmParser = new AfmFontParser(parserState);
					afmParser.setVisitor(this);
					try
					{
						afmParser.readHeaderEntries();
					}
					finally
					{
						afmParser.setVisitor(null);
					}
				}
				finally
				{
					if (source.isOwned())
						stream.close();
				}
			}
		}

		// This runs after every file has been applied, so the ZapfDingbats table replaces any
		// encoding that the files set.
		if ("ZapfDingbats".equals(font.getFamilyName()))
		{
			((EncodingMap)font.getEncoding()).setEncodingTable(StandardEncodings.getZapfDingbatsEncoding());
		}
	}

	/**
	 * Dispatches on the runtime type of the parser that calls back; an object of any other type is
	 * ignored.
	 */
	@Override
	public void visit(Object parser)
	{
		if (parser instanceof AfmFontParser)
		{
			applyTopLevelDictionary(parser);
		}
		else if (parser instanceof SubrsParser)
		{
			applyPrivateDictionary(parser);
		}
		else if (parser instanceof CharStringsReader)
		{
			applyCharStringsDictionary(parser);
		}
	}

	/**
	 * The group numbers refer to charMetricsPattern, where each alternative has an outer group and
	 * an inner capture at the even numbers. For "WX 250 ; N space ; B 0 -10 500 700", group 4
	 * holds "250", group 6 holds "space", and group 8 holds "0 -10 500 700".
	 */
	private static final int CODE_GROUP = 2;
	private static final int WIDTH_GROUP = 4;
	private static final int NAME_GROUP = 6;
	private static final int BBOX_GROUP = 8;
	private static Regex charMetricsPattern = new Regex(
		"(^\\W*(-?[0-9a-fA-F]*))|(WX\\W+(-?[\\d]+))|(N\\W+([^;\\W\r\n]+))|(B\\W+([^;\r\n]+))",
		70);
	/**
	 * Group numbers for kerningPairPattern: the first two word captures are glyph names and the
	 * third is a signed digit run. For the line "A V 15", they yield "A", "V" and "15".
	 */
	private static final int GLYPH1_GROUP = 1;
	private static final int GLYPH2_GROUP = 2;
	private static final int VALUE_GROUP = 3;
	private static Regex kerningPairPattern = new Regex("^\\W*([^\\W\r\n]*)\\W*([^\\W\r\n]*)\\W*(-?[\\d]*)",
		70);


	/**
	 * Applies parsed metrics-file entries to the font's glyph table, which is cast to
	 * FontMetrics2. The position of the entry's key in topLevelKeywords selects the case, and a
	 * key with no case here is skipped.
	 */
	private void applyTopLevelDictionary(Object parser)
	{
		for (TokenInfo entry : ((AfmFontParser) parser).getMetrics().getItems())
		{
			switch (topLevelKeywords.indexOf(entry.getType()))
			{
				case 1: // FontName
					((FontMetrics2) font.getGlyphTable()).setFontFamily((String) entry.getValue());
					break;
				case 2: // FamilyName
					((FontMetrics2) font.getGlyphTable()).setPostScriptName((String) entry.getValue());
					break;
				case 3: // Weight
					((FontMetrics2) font.getGlyphTable()).setFullName((String) entry.getValue());
					break;
				case 4: // ItalicAngle
					((FontMetrics2) font.getGlyphTable()).setItalicAngle(getRealValue(entry));
					break;
				case 5: // UnderlinePosition
					((FontMetrics2) font.getGlyphTable()).setAscender(getRealValue(entry));
					break;
				case 6: // UnderlineThickness
					((FontMetrics2) font.getGlyphTable()).setDescender(getRealValue(entry));
					break;
				case 7: // CapHeight
					((FontMetrics2) font.getGlyphTable()).setCapHeight(getRealValue(entry));
					break;
				case 8: // XHeight
					((FontMetrics2) font.getGlyphTable()).setXHeight(getRealValue(entry));
					break;
				case 9: // Ascender
					((FontMetrics2) font.getGlyphTable()).cachedXMin = getRealValue(entry);
					break;
				case 10: // Descender
					((FontMetrics2) font.getGlyphTable()).cachedYMin = getRealValue(entry);
					break;
				case 11: // StdHW
					((FontMetrics2) font.getGlyphTable()).setStemV(getRealValue(entry));
					break;
				case 12: // StdVW
					((FontMetrics2) font.getGlyphTable()).setLeading(getRealValue(entry));
					break;
				case 13: // IsFixedPitch
					((FontMetrics2) font.getGlyphTable()).setFixedPitch(getBooleanValue(entry));
					break;
				case 14: // FontBBox
					{
						// A bounding box is set only when the value splits into exactly four
						// parts. For "-50 -200 1000 900", that gives a box from (-50,-200) to
						// (1000,900). If any part fails to parse, the previous box is kept.
						String[] ss = StringHelper.split((String) entry.getValue(), new char[] {' ', '\t'});

						if (ArrayUtil2.boxArray(ss).getLength() == 4)
						{

							try
							{
								((FontMetrics2) font.getGlyphTable()).setBoundingBox(
									new TextEncodingSettings(
										NumberUtil.parseDouble(ss[0]),
										NumberUtil.parseDouble(ss[1]),
										NumberUtil.parseDouble(ss[2]),
										NumberUtil.parseDouble(ss[3])
									)
								);
							}
							catch (FormatException ex)
							{
								//ignore value
							}
						}
					}
					break;
				case 15: // StartCharMetrics
					{
						for (TokenInfo token : ((KernPairList) entry.getValue()).getItems())
						{
							// Only kind-0 tokens, which carry a text line, are parsed; other
							// tokens in the list are skipped.
							if (token.getKind() == 0)
							{
								String value = (String) token.getValue();
								Iterable<RegexMatch> matches = charMetricsPattern.matches(value);

								// Each field stays empty unless its alternative matches. Later
								// matches overwrite earlier ones, so if WX appears twice on a
								// line, the last width is used.
								String widthString = StringHelper.EMPTY;
								String glyphName = StringHelper.EMPTY;
								String bboxString = StringHelper.EMPTY;

								// Stays null unless the B field splits into four numbers that
								// parse, so a glyph can be added without a box.
								TextEncodingSettings boundingBox = null;

								for (RegexMatch match : matches)
								{
									if (match.getGroups().get(WIDTH_GROUP).isSuccess())
										widthString = match.getGroups().get(WIDTH_GROUP).getValue();

									if (match.getGroups().get(NAME_GROUP).isSuccess())
										glyphName = match.getGroups().get(NAME_GROUP).getValue();

									if (match.getGroups().get(BBOX_GROUP).isSuccess())
										bboxString = StringHelper.trim(match.getGroups().get(BBOX_GROUP).getValue());
								}
								if (!StringHelper.areEqual(bboxString, StringHelper.EMPTY))
								{
									String[] ss = StringHelper.split(bboxString, new char[] {' ', '\t'});
									if (ArrayUtil2.boxArray(ss).getLength() == 4)
									{
										try
										{
											boundingBox = new TextEncodingSettings(
												NumberUtil.parseDouble(ss[0]),
												NumberUtil.parseDouble(ss[1]),
												NumberUtil.parseDouble(ss[2]),
												NumberUtil.parseDouble(ss[3])
											);
										}
										catch (FormatException ex)
										{
											// ignore
										}
									}
								}
								// A width that IntConverter cannot parse as an integer only logs a
								// warning and drops that glyph's metric.
								try
								{
									((FontMetrics2) font.getGlyphTable())
										.addCharMetric(new GlyphNameRef(glyphName), IntConverter.parse(widthString), boundingBox);
								}
								catch (FormatException ex)
								{
									FontLog.warn(StringHelper.format("Error happened during parsing glyph {0} metrics", glyphName));
								}
							}
						}
					}
					break;

				case 17: // StartKernPairs
					{
						for (TokenInfo token : ((KernPairList) entry.getValue()).getItems())
						{
							if (token.getKind() == 0)
							{
								String value = (String) token.getValue();
								// match is anchored at the start of the line, so each line gives
								// at most one pair; a line that does not match is skipped
								// silently.
								RegexMatch match = kerningPairPattern.match(value);
								if (match.succeeded())
								{
									String glyph1Name = match.getGroups().get(GLYPH1_GROUP).getValue();
									String glyph2Name = match.getGroups().get(GLYPH2_GROUP).getValue();
									String xOffsetString = match.getGroups().get(VALUE_GROUP).getValue();

									try
									{

										((FontMetrics2) font.getGlyphTable())
											.addKerningPair(new GlyphNameRef(glyph1Name), new GlyphNameRef(glyph2Name),
												NumberUtil.parseDouble(xOffsetString));

									}
									catch (FormatException ex)
									{
										FontLog.warn(
											StringHelper.format("Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}",
												glyph1Name, glyph2Name));
									}
								}
							}
						}
					}
					break;
				// Applies only to metrics-only fonts. The scheme name is looked up in the same
				// keyword list: index 19 resets to the standard map, index 20 copies a registered
				// map, and any other name leaves the encoding as it is.
				case 0: // EncodingScheme
					if (font instanceof Type1MetricFont)
					{
						String encoding = (String) entry.getValue();
						switch (topLevelKeywords.indexOf(encoding))
						{
							case 19: // AdobeStandardEncoding
								((EncodingMap)font.getEncoding()).getCharMap().resetToStandard();
								break;
							case 20: // FontSpecific
								{
									((EncodingMap)font.getEncoding()).getCharMap().clear();
									// The map was cleared above, so if the registry has no entry
									// for this family, the font is left with an empty char map.
									GroupShapeRecord stdEncoding =
										FontRegistry.getInstance().getStandardFonts().find(font.getFamilyName());

									if (stdEncoding != null)
									{
										Iterator iterator = stdEncoding.getKeys().iterator();
										while (iterator.hasNext())
										{
											int key = (Integer) iterator.next();
											((EncodingMap)font.getEncoding()).getCharMap().put(key, stdEncoding.getGlyphName(key));
										}
									}
								}
								break;
						}
					}
					break;
			}
		}
	}

	/**
	 * Copies every entry read after the encrypted section into the font through the shared
	 * applyEntry switch.
	 */
	private void applyPrivateDictionary(Object parser)
	{
		for (TokenInfo entry : ((SubrsParser) parser).getEntries())
		{
			applyEntry(font, entry);
		}
	}

	/**
	 * Copies the entries and then stores the reader's encrypted data in the font.
	 * parseFontPrograms reads that data back for the SubrsParser pass, so this step must complete
	 * before that pass.
	 */
	private void applyCharStringsDictionary(Object parser)
	{
		CharStringsReader charStringsDictionary = (CharStringsReader) parser;
		for (TokenInfo entry : charStringsDictionary.getEntries())
			applyEntry(font, entry);

		font.getFontData().setEncryptedData((charStringsDictionary).getEncryptedData());
	}

	/**
	 * Replaces the char-string table with one entry per item, in item order, and records each
	 * name's array index in indexByName. Only kind-8 items carry byte data; any other item gets an
	 * entry with its name but no data.
	 */
	private void applyEncoding(Type1Font font, KernPairList array)
	{
		font.getFontData().getCharStrings().entries = new CharStringEntry[array.getItems().size()];
		font.getFontData().getCharStrings().indexByName = new Hashtable();
		for (int i = 0; i < array.getItems().size(); i++)
		{
			TokenInfo entry = array.getItems().getAt(i);

			CharStringEntry chrstringEntry = new CharStringEntry();
			chrstringEntry.setName(entry.getType());
			if (entry.getKind() == 8)
				chrstringEntry.setData((byte[]) entry.getValue());
			font.getFontData().getCharStrings().entries[i] = chrstringEntry;
			font.getFontData().getCharStrings().indexByName.set_Item(chrstringEntry.getName(), i);
		}
	}

	/**
	 * Replaces the Subrs table with one entry per item, keeping positions so subroutine numbers
	 * match array indexes. An item without byte data leaves its entry empty. If the Subrs entry
	 * was not kind 4, getBinaryValue returns null and the size call below throws, which load
	 * wraps.
	 */
	private void applySubrs(Type1Font font, BinaryTokenList array)
	{
		font.getFontData().getPrivateDict().setSubrs(new SubrsTable());
		font.getFontData().getPrivateDict().getSubrs().entries = new SubrEntry[array.getItems().size()];

		for (int i = 0; i < array.getItems().size(); i++)
		{
			BinaryToken entry = array.getItems().getAt(i);

			SubrEntry subrEntry = new SubrEntry();

			byte[] byteValue;
			if ((entry).getData() != null && (entry).getData() instanceof byte[])
			{
				byteValue = (byte[]) (entry).getData();
				subrEntry.setData(byteValue);
			}
			font.getFontData().getPrivateDict().getSubrs().entries[i] = subrEntry;
		}
	}

	/**
	 * A kind-3 entry is a nested dictionary. CharStrings builds the glyph table, and any other
	 * nested dictionary is applied recursively, so keys inside FontInfo and Private land in this
	 * same switch. Any other kind is a single key/value matched by its keyword index.
	 */
	private void applyEntry(Type1Font font, TokenInfo entry)
	{
		if (entry.getKind() == 3)
			switch (topLevelKeywords.indexOf(entry.getType()))
			{
				case 22: // CharStrings
					applyEncoding(font, ((KernPairList) entry.getValue()));
					break;
				default:
					applyEntries(font, (KernPairList) entry.getValue());
					break;
			}
		else
		{
			switch (topLevelKeywords.indexOf(entry.getType()))
			{
				case 1: // FontName
					font.getFontData().setFontName(getStringValue(entry));
					break;

				//FontInfo
				case 2: // FamilyName
					font.getFontData().getFontInfo().setFamilyName(getStringValue(entry));
					break;
				case 3: // Weight
					font.getFontData().getFontInfo().setWeight(getStringValue(entry));
					break;
				case 23: // version
					font.getFontData().getFontInfo().setVersion(getStringValue(entry));
					break;
				case 24: // Notice
					font.getFontData().getFontInfo().setNotice(getStringValue(entry));
					break;
				case 25: // FullName
					font.getFontData().getFontInfo().setFullName(getStringValue(entry));
					break;
				case 26: // isFixedPitch
					font.getFontData().getFontInfo().setFixedPitch(getBooleanValue(entry));
					break;
				case 4: // ItalicAngle
					font.getFontData().getFontInfo().setItalicAngle(getRealValueOrMin(entry));
					break;
				case 5: // UnderlinePosition
					font.getFontData().getFontInfo().setUnderlinePosition(getRealValueOrMin(entry));
					break;
				case 6: // UnderlineThickness
					font.getFontData().getFontInfo().setUnderlineThickness(getRealValueOrMin(entry));
					break;

				case 14: // FontBBox
					font.getFontData().getFontBBox().setValues(getDoubleArray(entry));
					break;
				case 27: // Encoding
					// A kind-0 value is an encoding name, and only StandardEncoding is accepted. A
					// kind-4 value is a list of range items and code-to-name items.
					if (entry.getKind() == 0)
					{
						String standardEncodingName = getStringValue(entry);
						if ("StandardEncoding".equals(standardEncodingName))
						{
							((EncodingMap)font.getEncoding()).getCharMap().resetToStandard();
							break;
						}
						// A RuntimeException, so load reports it to the caller as a
						// FontLoadingException.
						throw new UnsupportedOperationException(StringHelper.format("The encoding named '{0}' is not supporded", standardEncodingName));
					}
					else if (entry.getKind() == 4)
					{
						for (BinaryToken notdefEntry : ((BinaryTokenList) entry.getValue()).getItems())
						{
							if (notdefEntry.getKind() == 1)
							{
								// These are the regex group numbers for the three numbers in a
								// range item: the first code, the step and the last code.
								int nullPos = 1;
								int entryPos = 2;
								int stateSize = 3;
								Regex regex = new Regex("(\\d+)\\s(\\d+)\\s(\\d+)");
								RegexMatch match = regex.match(CodePageEncoding.getAsciiEncoding().getString((byte[]) notdefEntry.getData()));
								if (match.getGroups().get(nullPos).isSuccess() && match.getGroups().get(entryPos).isSuccess() && match.getGroups().get(stateSize).isSuccess())
								{
									int from = IntConverter.parse(match.getGroups().get(nullPos).getValue());
									int step = IntConverter.parse(match.getGroups().get(entryPos).getValue());
									int to = IntConverter.parse(match.getGroups().get(stateSize).getValue());

									// A step that is not positive is skipped, because the loop
									// would never advance. The end is capped at 255, and the long
									// counter keeps a large step from wrapping around. For "32 2
									// 40", codes 32, 34, 36, 38 and 40 become .notdef; for "0 1
									// 300", only codes 0 to 255 are set.
									if (step > 0)
									{
										int last = Math.min(to, 255);
										for (long ch = from; ch <= last; ch += step)
										{
											((EncodingMap)font.getEncoding()).getCharMap().put((int) ch, ".notdef");
										}
									}
								}
							}
							else if (notdefEntry.getKind() == 2)
							{
								((EncodingMap)font.getEncoding()).getCharMap()
									.put(
										notdefEntry.getCode(),
										CodePageEncoding.getAsciiEncoding().getString((byte[]) notdefEntry.getData()));
							}
						}
					}
					break;
				case 28: //PaintType
					font.getFontData().setPaintType(getIntValue(entry));
					break;
				case 29: //FontType
					font.getFontData().setFontType(getIntValue(entry));
					break;
				case 30: // FontMatrix
					font.getFontData().getFontMatrix().setValues(getDoubleArray(entry));
					break;
				case 31: // UniqueID
					font.getFontData().setUniqueId(getIntValue(entry));
					break;
				case 32: // Metrics
					font.getFontData().getMetrics().setValue(getStringValue(entry));
					break;
				case 33: // StrokeWidth
					font.getFontData().setStrokeWidth(getIntValue(entry));
					break;
				case 11: // StdHW
					font.getFontData().getPrivateDict().setStdHW(getStringValue(entry));
					break;
				case 12: // StdVW
					font.getFontData().getPrivateDict().setStdVW(getStringValue(entry));
					break;
				case 34: // RD
					font.getFontData().getPrivateDict().setRD(getStringValue(entry));
					break;
				case 35: // ND
					font.getFontData().getPrivateDict().setND(getStringValue(entry));
					break;
				case 50: // password
					font.getFontData().getPrivateDict().setPassword(getIntValue(entry));
					break;
				case 36: // NP
					font.getFontData().getPrivateDict().setNP(getStringValue(entry));
					break;
				case 37: // Subrs
					applySubrs(font, getBinaryValue(entry));
					break;
				case 38: // OtherSubrs
					font.getFontData().getPrivateDict().setNP(entry.getValue().toString());
					break;
				case 39: //BlueValues
					font.getFontData().getPrivateDict().setBlueValues(getDoubleArray(entry));
					break;
				case 40: //OtherBlues
					font.getFontData().getPrivateDict().setOtherBlues(getDoubleArray(entry));
					break;
				case 41: //FamilyBlues
					font.getFontData().getPrivateDict().setFamilyBlues(getDoubleArray(entry));
					break;
				case 42: //FamilyOtherBlues
					font.getFontData().getPrivateDict().setFamilyOtherBlues(getDoubleArray(entry));
					break;
				case 43: //BlueScale
					font.getFontData().getPrivateDict().setBlueScale(getRealValueOrMin(entry));
					break;
				case 44: //BlueShift
					font.getFontData().getPrivateDict().setBlueShift(getIntValue(entry));
					break;
				case 45: //BlueFuzz
					font.getFontData().getPrivateDict().setBlueFuzz(getIntValue(entry));
					break;
				case 46: //StemSnapH
					font.getFontData().getPrivateDict().setStemSnapH(getStringValue(entry));
					break;
				case 47: //StemSnapV
					font.getFontData().getPrivateDict().setStemSnapV(getStringValue(entry));
					break;
				case 48: //ForceBold
					font.getFontData().getPrivateDict().setForceBold(getBooleanValue(entry));
					break;
				case 49: //LanguageGroup
					font.getFontData().getPrivateDict().setLanguageGroup(getIntValue(entry));
					break;
				case 51: //lenIV
					font.getFontData().getPrivateDict().setLenIV(getIntValue(entry));
					// The value is also copied into the shared parserState that each parser was
					// constructed with, so it is held there as well as in the font.
					parserState.setLenIV(font.getFontData().getPrivateDict().getLenIV());
					break;
				case 52: // MinFeature
					font.getFontData().getPrivateDict().setMinFeature(getStringValue(entry));
					break;
				case 53: // RndStemUp
					font.getFontData().getPrivateDict().setForceBold(getBooleanValue(entry));
					break;
			}
		}
	}

	/**
	 * Parses a kind-5 text value into numbers, splitting on spaces and tabs and skipping empty
	 * parts. For "0 -10  500 700", the doubled space gives an empty part, and the result is {0,
	 * -10, 500, 700}. Any part that fails discards the whole array after a warning. An empty value
	 * or any other kind gives an empty array.
	 */
	private double[] getDoubleArray(TokenInfo entry)
	{
		try
		{
			if (entry.getKind() == 5)
			{
				String value = (String) entry.getValue();
				if (value.length() > 0)
				{
					String[] parts = StringHelper.split(StringHelper.trim(value), new char[] {' ', '\t'});

					int notEmptyCount = 0;
					for (String part : parts)
					{
						if (!StringHelper.areEqual(part, StringHelper.EMPTY))
							notEmptyCount++;
					}

					double[] doubleArray = new double[notEmptyCount];

					int i = 0;
					for (String part : parts)
					{
						if (!StringHelper.areEqual(part, StringHelper.EMPTY))
							doubleArray[i++] = NumberUtil.parseDouble(part);
					}

					return doubleArray;
				}
			}
		}
		catch (FormatException ex)
		{
			FontLog.warn(StringHelper.format("Error happened during parsing array: {0}", (String) entry.getValue()));
		}

		return new double[0];
	}

	private String getStringValue(TokenInfo entry)
	{
		if (entry.getKind() == 0)
			return (String) entry.getValue();
		return StringHelper.EMPTY;
	}

	/**
	 * Accepts kinds 1 and 2. A Double is truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
	 * Integer.MIN_VALUE marks a missing or non-numeric value, and setters receive that sentinel as
	 * is.
	 */
	private int getIntValue(TokenInfo entry)
	{
		if ((entry.getKind() == 2 || entry.getKind() == 1))
		{
			if (entry.getValue() instanceof Double)
				return (int) ((Double) entry.getValue()).doubleValue();
			if (entry.getValue() instanceof Integer)
				return ((Integer) entry.getValue()).intValue();
		}
		return Integer.MIN_VALUE; //No value
	}

	/**
	 * Unlike getRealValue, this accepts only a kind-2 Double and never parses text;
	 * -Double.MAX_VALUE marks the absence of a value.
	 */
	private double getRealValueOrMin(TokenInfo entry)
	{
		if (entry.getKind() == 2 && entry.getValue() instanceof Double)
			return ((Double) entry.getValue()).doubleValue();
		return -Double.MAX_VALUE; //No value
	}

	/**
	 * Also accepts kind-0 text, which is normalized and then parsed with the invariant culture, so
	 * the decimal separator is always a dot. The value starts at -Double.MAX_VALUE, the same
	 * sentinel used for other kinds.
	 */
	private double getRealValue(TokenInfo entry)
	{
		if (entry.getKind() == 2 && entry.getValue() instanceof Double)
			return ((Double) entry.getValue()).doubleValue();

		if (entry.getKind() == 0 && entry.getValue() instanceof String)
		{
			double[] value = new double[] {-Double.MAX_VALUE};
			DoubleUtils.tryParse(
				NumberUtil.normalize((String) entry.getValue()),
				167,
				CultureInfo.getInvariantCulture(),
				value
			);

			return value[0];
		}

		return -Double.MAX_VALUE; //No value
	}

	/**
	 * Returns false both for text that is not a boolean and for non-text kinds, so false cannot be
	 * told apart from a missing value.
	 */
	private boolean getBooleanValue(TokenInfo entry)
	{
		if (entry.getKind() == 0 && entry.getValue() instanceof String)
		{
			try
			{
				return BooleanHelper.parse((String) entry.getValue());
			}
			catch (FormatException ex)
			{
				return false;
			}
		}

		return false;
	}

	/**
	 * Returns null for anything but a kind-4 list; applySubrs does not check for null.
	 */
	private BinaryTokenList getBinaryValue(TokenInfo entry)
	{
		if (entry.getKind() == 4)
		{
			return (BinaryTokenList) entry.getValue();
		}

		return null;
	}

	/**
	 * Recurses through applyEntry, so nested dictionaries are flattened into the font at any
	 * depth.
	 */
	private void applyEntries(Type1Font font, KernPairList dictionary)
	{
		for (TokenInfo entry : dictionary.getItems())
		{
			applyEntry(font, entry);
		}
	}

	/**
	 * Every case number in both switches, and the EncodingScheme value lookup, is a position in
	 * this list. Inserting or reordering a keyword shifts every later index and silently breaks
	 * those cases.
	 */
	private static final DrawingElementNames topLevelKeywords = new DrawingElementNames(
		//AFM-------------------------------------------------------------
		"EncodingScheme", //0
		"FontName", //1
		"FamilyName", //2
		"Weight", //3
		"ItalicAngle", //4
		"UnderlinePosition", //5
		"UnderlineThickness", //6
		"CapHeight", //7
		"XHeight", //8
		"Ascender", //9
		"Descender", //10
		"StdHW", //11
		"StdVW", //12
		"IsFixedPitch", //13
		"FontBBox", //14
		"StartCharMetrics", //15
		"StartComposites", //16
		"StartKernPairs", //17
		"StartTrackKern", //18
		"AdobeStandardEncoding", //19
		"FontSpecific", //20
		"JIS12-88-CFEncoding", //21
		"CharStrings", //22
		//PFB------------------------------------------------------------
		"version", //23
		"Notice", //24
		"FullName", //25
		"isFixedPitch", //26
		"Encoding", //27
		"PaintType", //28
		"FontType", //29
		"FontMatrix", //30
		"UniqueID", //31
		"Metrics", //32
		"StrokeWidth", //33
		"RD", //34
		"ND", //35
		"NP", //36
		"Subrs", //37
		"OtherSubrs", //38
		//Private
		"BlueValues", //39
		"OtherBlues", //40
		"FamilyBlues", //41
		"FamilyOtherBlues", //42
		"BlueScale", //43
		"BlueShift", //44
		"BlueFuzz", //45
		"StemSnapH", //46
		"StemSnapV", //47
		"ForceBold", //48
		"LanguageGroup", //49
		"password", //50
		"lenIV", //51
		"MinFeature", //52
		"RndStemUp"); //53

}
