/*
 * Turns a nested key/value dictionary of text-engine and resource data into typed text-layout
 * values: editor text, run lengths, font lists, rendered bounds, and paragraph and style sheets.
 * Run lookups merge one entry of a run array with that run's default data. The sheet parsers then
 * start from the first sheet of the matching resource sheet set and override it key by key with
 * the run's own settings. A RuntimeException raised while reading a key is rethrown as a
 * DictionaryParseException that names the key and section. Every iterator is disposed in a finally
 * block when it is Disposable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.textengine;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.collections.List;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.ValueConversions;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;

import java.util.Iterator;

public class EngineDictionary
{
	/**
	 * Source dictionary that every getter and parser reads through DiagramProduct, keyed by dotted
	 * strings such as "EngineDict.StyleRun.RunArray".
	 */
	private Dictionary<String, Object> dict;

	
	public String getEditorText()
	{
		return DiagramProduct.getString(dict, "EngineDict.Editor.Text$");
	}

	
	/**
	 * Counts paragraph runs as the number of entries in the paragraph run-length array, not the
	 * number of RunArray entries.
	 */
	public int getParagraphRunCount()
	{
		return DiagramProduct.getList(dict, "EngineDict.ParagraphRun.RunLengthArray").size();
	}

	
	public double getSuperscriptSize()
	{
		// The unbox to double assumes the stored value converts to a double. The three size and
		// position getters below follow the same pattern.
		return ImageHelper.unbox(DiagramProduct.getValue(dict, "ResourceDict.SuperscriptSize"), double.class);
	}

	
	public double getSuperscriptPosition()
	{
		return ImageHelper.unbox(DiagramProduct.getValue(dict, "ResourceDict.SuperscriptPosition"), double.class);
	}

	
	public double getSubscriptSize()
	{
		return ImageHelper.unbox(DiagramProduct.getValue(dict, "ResourceDict.SubscriptSize"), double.class);
	}

	
	public double getSmallCapSize()
	{
		return ImageHelper.unbox(DiagramProduct.getValue(dict, "ResourceDict.SmallCapSize"), double.class);
	}

	
	/**
	 * Returns the merged run data (defaults plus the run at this index) that getParagraphSheet
	 * scans.
	 */
	public Dictionary<String, Object> getParagraphRun(int paragraph)
	{
		return getRunData("EngineDict.ParagraphRun", paragraph);
	}

	
	public Dictionary<String, Object> getStyleRun(int style)
	{
		return getRunData("EngineDict.StyleRun", style);
	}

	
	/**
	 * If no "ParagraphSheet" key is present, the result is a bare ParagraphSheet rather than the
	 * resource default.
	 */
	public ParagraphSheet getParagraphSheet(int paragraph)
	{
		ParagraphSheet sheet = new ParagraphSheet();
		// Keys are handled in iteration order, and a later "ParagraphSheet" key replaces the sheet
		// object. "Adjustments" values land on whichever sheet is current when that key is
		// reached, so they are kept only if "ParagraphSheet" was met earlier.
		Iterator it = getParagraphRun(paragraph).entryIterator();
		try
		{
            while(it.hasNext())
			{
                KeyValuePair entry = (KeyValuePair)it.next();
				if (Strings.areEqual((String)entry.getKey(), "ParagraphSheet"))
				{
					sheet = parseParagraphSheet((Dictionary<String, Object>)entry.getValue(), true);
				}
				if (Strings.areEqual((String)entry.getKey(), "Adjustments"))
				{
					Iterator it2 = ((Dictionary<String, Object>)entry.getValue()).entryIterator();
					try
					{
                        while(it2.hasNext())
						{
                            KeyValuePair entry2 = (KeyValuePair)it2.next();
							try
							{
								if (Strings.areEqual((String)entry2.getKey(), "Axis") || Strings.areEqual((String)entry2.getKey(), "XY"))
								{
									// The pair is copied before parsing, and the same number array
									// then goes to either the axis or the XY setter depending on
									// the key.
									double[] arr = parseNumbers(entry2.copy());
									if (Strings.areEqual((String)entry2.getKey(), "Axis"))
									{
										sheet.setAxis(arr);
									}
									if (Strings.areEqual((String)entry2.getKey(), "XY"))
									{
										sheet.setXY(arr);
									}
								}
							}
							catch (RuntimeException e)
							{
								// Wrapping stops the whole paragraph-sheet read at the first bad
								// adjustment, with the failing key named in the message.
								throw new DictionaryParseException(Strings.concat("An error has occured when parsing key= [", (String)entry2.getKey(), "] for ParagraphSheet/Adjustments"), e);
							}
						}
					}
					finally
					{
						if(ImageHelper.isInstance(it2, Disposable.class))((Disposable)it2).dispose();
					}
				}
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return sheet;
	}

	
	/**
	 * Returns null when the merged run has no "StyleSheet" entry, or that entry has no
	 * "StyleSheetData". When several match, the last one parsed wins.
	 */
	public StyleSheet getStyleSheet(int style)
	{
		StyleSheet sheet = null;
		Iterator it = getStyleRun(style).entryIterator();
		try
		{
            while(it.hasNext())
			{
                KeyValuePair entry = (KeyValuePair)it.next();
				if (Strings.areEqual((String)entry.getKey(), "StyleSheet"))
				{
					Iterator it2 = ((Dictionary<String, Object>)entry.getValue()).entryIterator();
					try
					{
                        while(it2.hasNext())
						{
                            KeyValuePair entry2 = (KeyValuePair)it2.next();
							if (Strings.areEqual((String)entry2.getKey(), "StyleSheetData"))
							{
								// Passing true makes the parse start from the resource default
								// style sheet, so keys missing from this run keep their default
								// values.
								sheet = parseStyleSheet((Dictionary<String, Object>)entry2.getValue(), true);
							}
						}
					}
					finally
					{
						if(ImageHelper.isInstance(it2, Disposable.class))((Disposable)it2).dispose();
					}
				}
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return sheet;
	}

	
	/**
	 * Each element of the style run-length array is unboxed to an int by getRunLengths.
	 */
	public List<Integer> getStyleRunLengths()
	{
		return getRunLengths("EngineDict.StyleRun");
	}

	
	/**
	 * Builds one FontSet per entry of the resource font list, in list order, so a style sheet's
	 * integer Font value can be used as an index into this list.
	 */
	public List<FontSet> getFontSet()
	{
		List<FontSet> fonts = new List<FontSet>();
		List<Object> fontSet = DiagramProduct.getList(dict, "ResourceDict.FontSet");
		int size = fontSet.size();
		for (int i = 0; i < size; i++)
		{
			Dictionary<String, Object> font = (Dictionary<String, Object>)fontSet.get_Item(i);
			FontSet s = new FontSet();
			Iterator it = font.entryIterator();
			try
			{
                while(it.hasNext())
				{
                    KeyValuePair entry = (KeyValuePair)it.next();
					try
					{
						if (Strings.areEqual((String)entry.getKey(), "Name"))
						{
							// The name must hold at least two bytes because the first two are read
							// directly. A shorter array throws, and the catch below rethrows that
							// as a DictionaryParseException for key Name.
							byte[] bytes = (byte[]) ImageHelper.cast(entry.getValue(), byte[].class);
							// Drop a leading UTF-16 byte order mark or "??" prefix before decoding
							if (((bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff) || ((bytes[0] & 0xff) == 0x3f && (bytes[1] & 0xff) == 0x3f))
							{
								byte[] newBytes = new byte[bytes.length - 2];
								System.arraycopy(bytes, 2, newBytes, 0, newBytes.length);
								bytes = newBytes;
							}
							// Worked example: bytes FE FF 00 41 lose their first two bytes, and
							// the remaining 00 41 decode as UTF-16BE to "A".
							s.setName(CcittReader.getEncoding("utf-16BE").getString(bytes, 0, bytes.length));
						}
						if (Strings.areEqual((String)entry.getKey(), "FontType"))
						{
							s.setFontType(ValueConversions.toInt32(entry.getValue()));
						}
						if (Strings.areEqual((String)entry.getKey(), "FontType"))
						{
							s.setFontType(ValueConversions.toInt32(entry.getValue()));
						}
						if (Strings.areEqual((String)entry.getKey(), "Script"))
						{
							s.setScript(ValueConversions.toInt32(entry.getValue()));
						}
						if (Strings.areEqual((String)entry.getKey(), "Synthetic"))
						{
							// Only the integer 1 marks a font as synthetic. Zero or any other
							// value gives false.
							s.setSynthetic(ValueConversions.toInt32(entry.getValue()) == 1);
						}
					}
					catch (RuntimeException e)
					{
						throw new DictionaryParseException(Strings.concat("An error has occured when parsing key= [", (String)entry.getKey(), "] for FontSet"), e);
					}
				}
			}
			finally
			{
				if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
			}
			fonts.addItem(s);
		}
		return fonts;
	}

	
	/**
	 * Uses only the first rendered shape. When there are no shapes or no BoxBounds, the result is
	 * an empty rectangle.
	 */
	public final RectangleF getRenderedBounds(float scale)
	{
		List<Object> shapes = DiagramProduct.getList(dict, "EngineDict.Rendered.Shapes.Children");
		RectangleF bounds = RectangleF.createEmpty();
		if (shapes != null && shapes.size() > 0)
		{
			Dictionary<String, Object> cookie = DiagramProduct.getDictionary(shapes.get_Item(0), "Cookie.Photoshop");
			if (cookie.containsKey("BoxBounds"))
			{
				// BoxBounds holds left, top, right and bottom in that order. Width and height come
				// from the scaled differences.
				List<Object> rect = (List<Object>)cookie.get_Item("BoxBounds");
				double left = ImageHelper.unbox(rect.get_Item(0), double.class) * scale;
				double top = ImageHelper.unbox(rect.get_Item(1), double.class) * scale;
				double right = ImageHelper.unbox(rect.get_Item(2), double.class) * scale;
				double bottom = ImageHelper.unbox(rect.get_Item(3), double.class) * scale;
				// Worked example: [10, 20, 110, 70] at scale 2 gives x 20, y 40, width 200 and
				// height 100.
				bounds = new RectangleF((float)left, (float)top, (float)(right - left), (float)(bottom - top));
			}
		}
		return bounds;
	}

	/**
	 * The base key gets ".RunLengthArray" appended, for example
	 * "EngineDict.StyleRun.RunLengthArray". Each element is unboxed to an int in list order.
	 */
	protected List<Integer> getRunLengths(String baseKey)
	{
		List<Object> runLengths = DiagramProduct.getList(dict, Strings.concat(baseKey, ".RunLengthArray"));
		List<Integer> result = new List<Integer>();
		Iterator it = runLengths.itemIterator();
		try
		{
            while(it.hasNext())
			{
                int i = (int)ImageHelper.unbox(it.next(), int.class);
                result.addItem(i);
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return result;
	}

	/**
	 * Reads "<baseKey>.DefaultRunData" and the entry at runIndex of "<baseKey>.RunArray", then
	 * returns the result of merging the two. The index is passed straight to get_Item, so it is
	 * not range-checked here.
	 */
	protected Dictionary<String, Object> getRunData(String baseKey, int runIndex)
	{
		Dictionary<String, Object> defaultRunData = DiagramProduct.getDictionary(dict, Strings.concat(baseKey, ".DefaultRunData"));
		List<Object> run = DiagramProduct.getList(dict, Strings.concat(baseKey, ".RunArray"));
		Dictionary<String, Object> runData = (Dictionary<String, Object>)DiagramProduct.mergeDictionaries(defaultRunData, run.get_Item(runIndex));
		return runData;
	}

	/**
	 * The default paragraph sheet is always the first entry of the resource paragraph sheet set.
	 * It is parsed with compare false so the default lookup does not recurse.
	 */
	private ParagraphSheet getDefaultParagraphSheet()
	{
		Dictionary<String, Object> dict = (Dictionary<String, Object>)DiagramProduct.getList(this.dict, "ResourceDict.ParagraphSheetSet").get_Item(0);
		return parseParagraphSheet(dict, false);
	}
	/**
	 * When compare is true, parsing starts from the default sheet. When false, it starts from an
	 * empty one. Only keys inside "Properties" are read, and each present key overwrites one
	 * field.
	 */
	private ParagraphSheet parseParagraphSheet(Dictionary<String, Object> entryDict, boolean compare)
	{
		ParagraphSheet sheet;
		if (compare)
		{
			sheet = getDefaultParagraphSheet();
		}
		else
		{
			sheet = new ParagraphSheet();
		}
		Iterator it = entryDict.entryIterator();
		try
		{
            while(it.hasNext())
			{
                KeyValuePair entry = (KeyValuePair)it.next();
				if (Strings.areEqual((String)entry.getKey(), "Properties"))
				{
					Iterator it2 = ((Dictionary<String, Object>)entry.getValue()).entryIterator();
					try
					{
                        while(it2.hasNext())
						{
                            KeyValuePair entry2 = (KeyValuePair)it2.next();
							try
							{
								if (Strings.areEqual((String)entry2.getKey(), "Justification"))
								{
									sheet.setJustification(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "FirstLineIndent"))
								{
									sheet.setFirstLineIndent(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "StartIndent"))
								{
									sheet.setStartIndent(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "EndIndent"))
								{
									sheet.setEndIndent(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "SpaceBefore"))
								{
									sheet.setSpaceBefore(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "SpaceAfter"))
								{
									sheet.setSpaceAfter(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "AutoHyphenate"))
								{
									// This flag is set true only when the stored value equals the
									// string "true". Any other value, including a non-string true,
									// gives false. Hanging, Burasagari and EveryLineComposer below
									// follow the same rule.
									sheet.setAutoHyphenate(entry2.getValue().equals("true"));
								}
								if (Strings.areEqual((String)entry2.getKey(), "HyphenatedWordSize"))
								{
									sheet.setHyphenatedWordSize(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "PreHyphen"))
								{
									sheet.setPreHyphen(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "PostHyphen"))
								{
									sheet.setPostHyphen(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "ConsecutiveHyphens"))
								{
									sheet.setConsecutiveHyphens(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "Zone"))
								{
									sheet.setZone(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "WordSpacing") || Strings.areEqual((String)entry2.getKey(), "LetterSpacing") || Strings.areEqual((String)entry2.getKey(), "GlyphSpacing"))
								{
									// All three spacing keys hold numeric lists. Each is converted
									// to a double array whose length matches the stored list.
									double[] arr = parseNumbers(entry2.copy());
									if (Strings.areEqual((String)entry2.getKey(), "WordSpacing"))
									{
										sheet.setWordSpacing(arr);
									}
									if (Strings.areEqual((String)entry2.getKey(), "LetterSpacing"))
									{
										sheet.setLetterSpacing(arr);
									}
									if (Strings.areEqual((String)entry2.getKey(), "GlyphSpacing"))
									{
										sheet.setGlyphSpacing(arr);
									}
								}
								if (Strings.areEqual((String)entry2.getKey(), "AutoLeading"))
								{
									sheet.setAutoLeading(ValueConversions.toDouble(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "LeadingType"))
								{
									sheet.setLeadingType(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "Hanging"))
								{
									sheet.setHanging(entry2.getValue().equals("true"));
								}
								if (Strings.areEqual((String)entry2.getKey(), "Burasagari"))
								{
									sheet.setBurasagari(entry2.getValue().equals("true"));
								}
								if (Strings.areEqual((String)entry2.getKey(), "KinsokuOrder"))
								{
									sheet.setKinsokuOrder(ValueConversions.toInt32(entry2.getValue()));
								}
								if (Strings.areEqual((String)entry2.getKey(), "EveryLineComposer"))
								{
									sheet.setEveryLineComposer(entry2.getValue().equals("true"));
								}
							}
							catch (RuntimeException e)
							{
								// The first failing property aborts the whole sheet, and the
								// message names the key and the ParagraphSheet section.
								throw new DictionaryParseException(Strings.concat("An error has occured when parsing key= [", (String)entry2.getKey(), "] for ParagraphSheet"), e);
							}
						}
					}
					finally
					{
						if(ImageHelper.isInstance(it2, Disposable.class))((Disposable)it2).dispose();
					}
				}
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return sheet;
	}

	/**
	 * Returns a bare StyleSheet if the first entry of the resource style sheet set has no
	 * "StyleSheetData". Otherwise it returns that data parsed without a base.
	 */
	private StyleSheet getDefaultStyleSheet()
	{
		List<Object> sheets = DiagramProduct.getList(dict, "ResourceDict.StyleSheetSet");
		Dictionary<String, Object> sheet = (Dictionary<String, Object>)sheets.get_Item(0);
		StyleSheet defaults = new StyleSheet();
		Iterator it = sheet.entryIterator();
		try
		{
            while(it.hasNext())
			{
                KeyValuePair entry = (KeyValuePair)it.next();
				if (Strings.areEqual((String)entry.getKey(), "StyleSheetData"))
				{
					defaults = parseStyleSheet((Dictionary<String, Object>)entry.getValue(), false);
				}
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return defaults;
	}
	/**
	 * Same base-then-override scheme as parseParagraphSheet. Keys are read directly from the
	 * StyleSheetData dictionary, not from a nested "Properties" entry.
	 */
	private StyleSheet parseStyleSheet(Dictionary<String, Object> entryDict, boolean compare)
	{
		StyleSheet sheet;
		if (compare)
		{
			sheet = getDefaultStyleSheet();
		}
		else
		{
			sheet = new StyleSheet();
		}
		Iterator it = entryDict.entryIterator();
		try
		{
            while(it.hasNext())
			{
                KeyValuePair entry = (KeyValuePair)it.next();
				try
				{
					if (Strings.areEqual((String)entry.getKey(), "Font"))
					{
						sheet.setFont(ValueConversions.toInt32(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "FontSize"))
					{
						sheet.setFontSize(ValueConversions.toDouble(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "AutoLeading"))
					{
						// This entry and the other boolean style keys are unboxed directly as
						// booleans, unlike the string comparison used for paragraph flags.
						sheet.setAutoLeading(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "BaselineShift"))
					{
						sheet.setBaselineShift(ValueConversions.toDouble(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "Leading"))
					{
						sheet.setLeading(ValueConversions.toDouble(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "Tracking"))
					{
						sheet.setTracking(ValueConversions.toInt32(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "AutoKerning"))
					{
						sheet.setAutoKerning(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "FauxBold"))
					{
						sheet.setFauxBold(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "FauxItalic"))
					{
						sheet.setFauxItalic(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "Underline"))
					{
						sheet.setUnderline(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "Strikethrough"))
					{
						sheet.setStrikethrough(ImageHelper.unbox(entry.getValue(), boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "Kerning"))
					{
						sheet.setKerning(ValueConversions.toInt32(entry.getValue()));
					}
					if (Strings.areEqual((String)entry.getKey(), "FontCaps"))
					{
						sheet.setFontCaps(ValueConversions.toInt32(entry.getValue()));
					}
					// An empty paint dictionary is skipped, so the base sheet's fill is kept.
					// Otherwise Type is stored first, because the colour lookup reads it back from
					// the sheet.
					if (Strings.areEqual((String)entry.getKey(), "FillColor"))
					{
						Dictionary<String, Object> paint = (Dictionary<String, Object>)entry.getValue();
						if (paint.size() > 0)
						{
							sheet.setFillColorType(ValueConversions.toInt32(paint.get_Item("Type")));
							List<Object> values = (List<Object>)paint.get_Item("Values");
							sheet.setFillColor(lookupResource(sheet.getFillColorType(), values));
						}
					}
					if (Strings.areEqual((String)entry.getKey(), "HindiNumbers"))
					{
						sheet.setHindiNumbers((boolean) ImageHelper.unbox(entry.getValue(), Boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "NoBreak"))
					{
						sheet.setNoBreak((boolean) ImageHelper.unbox(entry.getValue(), Boolean.class));
					}
					if (Strings.areEqual((String)entry.getKey(), "FontBaseline"))
					{
						// A value of 1 sets superscript and 2 sets subscript. Other values change
						// nothing, and neither flag is cleared here, so a flag already set on the
						// default sheet carries into the result.
						switch ((int) ImageHelper.unbox(entry.getValue(), int.class))
						{
							case 1:
								sheet.setSuperscript(true);
								break;
							case 2:
								sheet.setSubscript(true);
								break;
						}
					}
					// The same FontCaps key is read twice: once above as the raw caps value, and
					// here to set small caps only when that value equals 1.
					if (Strings.areEqual((String)entry.getKey(), "FontCaps"))
					{
						sheet.setSmallCaps(ImageHelper.unbox(entry.getValue(), int.class) == 1);
					}
				}
				catch (RuntimeException e)
				{
					// Any conversion or cast failure on a style key is rethrown with that key
					// named and the section given as StyleSheet.
					throw new DictionaryParseException(Strings.concat("An error has occured when parsing key= [", (String)entry.getKey(), "] for StyleSheet"), e);
				}
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return sheet;
	}

	/**
	 * Passes the colour type and its component values straight to DiagramProduct.createColor.
	 */
	private static Color lookupResource(int resourcePath, List<Object> key)
	{
		return DiagramProduct.createColor(resourcePath, key);
	}

	private static double[] parseNumbers(KeyValuePair<String, Object> entry2)
	{
		List<Object> l = (List<Object>)entry2.getValue();
		double[] arr = new double[l.size()];
		Iterator it = l.itemIterator();
		int i = 0;
		try
		{
            while(it.hasNext())
			{
                Object o = it.next();
				arr[i++] = ValueConversions.toDouble(o);
			}
		}
		finally
		{
			if(ImageHelper.isInstance(it, Disposable.class))((Disposable)it).dispose();
		}
		return arr;
	}
}
