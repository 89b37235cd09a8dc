/*
 * Turns text-layer data held as nested string-keyed dictionaries into paragraph parameters, style
 * sheets, font descriptions, run lengths and box sizes. Most values are found by dotted paths
 * through ObjectPath under two roots, EngineDict and ResourceDict. A paragraph or style run is
 * resolved by merging that run's DefaultRunData with its RunArray entry at the given index. Its
 * sheet is then parsed on top of the first sheet of the matching ResourceDict set, so keys a run
 * leaves out keep the default sheet's values. A runtime failure while reading one key is rethrown
 * as a QueryException that names the key and the section, and every enumerator is disposed in a
 * finally block when it implements Disposable.
 */
package com.belvovio.parser.internal.psd.text;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.shared.platform.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.platform.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.shared.platform.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * Keeps no state besides the root dictionary and caches nothing, so each call walks the paths
 * again and sees the current contents of the dictionary.
 */
public class TextDictionaryReader
{
	
	/**
	 * Root that every path in the class starts from; its EngineDict and ResourceDict entries are
	 * the first segments of all the dotted paths used below.
	 */
	private Dictionary<String, Object> dictionary;
	public String getEditorText()
	{
		// The path segment is spelled Text$ exactly, and the string is returned as
		// ObjectPath.getString yields it, with no trimming or decoding here.
		return ObjectPath.getString(dictionary, "EngineDict.Editor.Text$");
	}

	public int getParagraphRunCount()
	{
		// The count comes from RunLengthArray, while getParagraphRun indexes RunArray, so an index
		// below this count is valid in getParagraphRun only when both lists have the same length.
		return ObjectPath.getList(dictionary, "EngineDict.ParagraphRun.RunLengthArray").size();
	}
	
	public double getSuperscriptSize()
	{
		// Each of these four getters selects one number under ResourceDict and converts it to a
		// primitive double through TypeHelper.toValue.
		return TypeHelper.toValue(ObjectPath.select(dictionary, "ResourceDict.SuperscriptSize"), double.class);
	}
	
	public double getSuperscriptPosition()
	{
		return TypeHelper.toValue(ObjectPath.select(dictionary, "ResourceDict.SuperscriptPosition"), double.class);
	}
	
	public double getSubscriptSize()
	{
		return TypeHelper.toValue(ObjectPath.select(dictionary, "ResourceDict.SubscriptSize"), double.class);
	}
	
	public double getSmallCapSize()
	{
		return TypeHelper.toValue(ObjectPath.select(dictionary, "ResourceDict.SmallCapSize"), double.class);
	}
	
	public Dictionary<String, Object> getParagraphRun(int index)
	{
		// Returns the merge of EngineDict.ParagraphRun.DefaultRunData with RunArray[index], built
		// by getRunData.
		return this.getRunData("EngineDict.ParagraphRun", index);
	}
	
	public Dictionary<String, Object> getStyleRun(int index)
	{
		return this.getRunData("EngineDict.StyleRun", index);
	}
	
	public RenderParams readParagraphSheet(int index)
	{
		// Starts from a bare RenderParams, so a run without a ParagraphSheet key still returns an
		// object, but one without the default sheet's values.
		RenderParams result = new RenderParams();
		Dictionary<String, Object> paragraphRun = this.getParagraphRun(index);
		Iterator enumerator = paragraphRun.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
				if (StringHelper.equalsSafe((String) entry.getKey(), "ParagraphSheet"))
				{
					// Replaces result wholesale with the sheet parsed over
					// ResourceDict.ParagraphSheetSet[0], so Adjustments survive only if
					// enumeration reaches them after ParagraphSheet.
					result = parseParagraphSheet((Dictionary<String, Object>) entry.getValue(), true);
				}

				if (StringHelper.equalsSafe((String) entry.getKey(), "Adjustments"))
				{
					Dictionary<String, Object> adjustments = (Dictionary<String, Object>) entry.getValue();
					Iterator enumerator2 = adjustments.getEnumerator();
					try
					{
						while (enumerator2.hasNext())
						{
							DictionaryEntry adjustment = (DictionaryEntry) enumerator2.next();
							try
							{
								// Only Axis and XY are read here and other adjustment keys are
								// skipped; each list is turned into a double array in element
								// order, Axis going to the dashes and XY to the matrix.
								if (StringHelper.equalsSafe((String) adjustment.getKey(), "Axis")
										|| StringHelper.equalsSafe((String) adjustment.getKey(), "XY"))
								{
									double[] array = toDoubleArray(adjustment.toEntry());
									if (StringHelper.equalsSafe((String) adjustment.getKey(), "Axis"))
									{
										result.setDashes(array);
									}

									if (StringHelper.equalsSafe((String) adjustment.getKey(), "XY"))
									{
										result.setMatrix(array);
									}

								}

							}
							catch (RuntimeException exc)
							{
								// Wraps any runtime failure, such as a value that is not a list,
								// with the failing key and keeps the original exception as the
								// cause.
								throw new QueryException(StringHelper.concatAll(new String[] {"An error has occured when parsing key= [", 
										(String) adjustment.getKey(), "] for ParagraphSheet/Adjustments"}), exc);
							}

						} 

					}
					finally
					{
						// The enumerator is disposed only when it implements Disposable, and this
						// runs even when the QueryException above is thrown.
						if (TypeHelper.IsInstance(enumerator2, Disposable.class)) ((Disposable) enumerator2).dispose();
					}

				} 

			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return result;
	}
	
	public StyleSheet readStyleSheet(int index)
	{
		// Stays null when the style run has no StyleSheet entry or that entry has no
		// StyleSheetData, so callers must handle a null result.
		StyleSheet result = null;
		Dictionary<String, Object> styleRun = this.getStyleRun(index);
		Iterator enumerator = styleRun.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
				if (StringHelper.equalsSafe((String) entry.getKey(), "StyleSheet"))
				{
					Dictionary<String, Object> stylesheetData = (Dictionary<String, Object>) entry.getValue();
					Iterator enumerator2 = stylesheetData.getEnumerator();
					try
					{
						while (enumerator2.hasNext())
						{
							DictionaryEntry stylesheet = (DictionaryEntry) enumerator2.next();
							if (StringHelper.equalsSafe((String) stylesheet.getKey(), "StyleSheetData"))
							{
								// With initWithDefault true, ResourceDict.StyleSheetSet[0] is
								// parsed first and the run's own keys overwrite its fields.
								result = parseStyleSheet((Dictionary<String, Object>) stylesheet.getValue(), true);
							} 

						} 

					}
					finally
					{
						if (TypeHelper.IsInstance(enumerator2, Disposable.class)) ((Disposable) enumerator2).dispose();
					}

				} 

			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return result;
	}
	
	public ItemList<Integer> getStyleRunIndices()
	{
		// Values are the raw RunLengthArray entries converted to int, one per run, not cumulative
		// offsets.
		return readRunLengthArray("EngineDict.StyleRun");
	}

	public ItemList<Integer> getParagraphRunIndices()
	{
		return readRunLengthArray("EngineDict.ParagraphRun");
	}
	
	public ItemList<LayoutOptions> readFontSet()
	{
		ItemList<LayoutOptions> list = new ItemList<LayoutOptions>();
		// One LayoutOptions is built per FontSet element and added in list order; keys not handled
		// below are ignored and fields for absent keys keep the LayoutOptions defaults.
		ItemList<Object> elements = ObjectPath.getList(dictionary, "ResourceDict.FontSet");
		
		// Read all fonts from the "FontSet" list.
		int iLen = elements.size();
		for (int i = 0; i < iLen; i++)
		{
			// Create a new font object and fill it in with data.
			LayoutOptions font = new LayoutOptions();
			
			// A non-dictionary element fails on this cast outside the per-key try block, so it
			// surfaces as is rather than as a QueryException.
			Dictionary<String, Object> dict = (Dictionary<String, Object>) elements.get_Item(i);
			Iterator enumerator = dict.getEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
					try
					{
						// Store the Name of the font.
						if (StringHelper.equalsSafe((String) entry.getKey(), "Name"))
						{
							// The Name value is stored as raw bytes and decoded with the encoding
							// from EncodingProvider.getDefault.
							byte[] fontNameBytes = TypeHelper.CastToArray(entry.getValue(), byte[].class);
								
							// Decode the byte array into a string, filling in the Name property.
							font.setName(EncodingProvider.getDefault().decode (fontNameBytes, 0, fontNameBytes.length));
								

							// Remove the byte order mark, if it exists.
							if (CharUtil.areEqual(font.getName().charAt(0), (char)0xFEFF))
							{
								// Drops a leading U+FEFF: a decoded name of six chars, U+FEFF
								// followed by Arial, becomes Arial through charRangeToString(arr,
								// 1, 5); an empty decoded name makes charAt(0) throw, which is
								// reported as a QueryException for key Name.
								char[] arr = StringHelper.toCharArray(font.getName());
								font.setName( StringHelper.charRangeToString(arr, 1, arr.length - 1));
							} 

						} 

						// Store the FontType.
						if (StringHelper.equalsSafe((String) entry.getKey(), "FontType"))
						{
							// FontType is converted to int and stored in X.
							font.setX(ValueConverter.toInt32(entry.getValue()));
						} 

						// Store the FontType.
						if (StringHelper.equalsSafe((String) entry.getKey(), "FontType"))
						{
							font.setX(ValueConverter.toInt32(entry.getValue()));
						} 

						// Store the Script.
						if (StringHelper.equalsSafe((String) entry.getKey(), "Script"))
						{
							// Script is converted to int and stored in Y.
							font.setY(ValueConverter.toInt32(entry.getValue()));
						} 

						// Determine if the font is synthetic.
						if (StringHelper.equalsSafe((String) entry.getKey(), "Synthetic"))
						{
							// Enabled becomes true only when Synthetic converts to exactly 1; 0 or
							// any other number gives false.
							font.setEnabled((ValueConverter.toInt32(entry.getValue()) == 1));
						} 

					}
					catch (RuntimeException exc)
					{
						// Reports the failing FontSet key and keeps the cause; the font being
						// built is not added to the list.
						throw new QueryException(StringHelper.concatAll(new String[] {"An error has occured when parsing key= [", 
								(String) entry.getKey(), "] for FontSet"}), exc);
					}

				} 

			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
			}

			// Add the newly filled font entry to the fontset.
			list.addItem(font);

		} 

		return list;
	}
	
	/**
	 * Only the first rendered shape child is examined; Size2.getEmpty is returned when the
	 * Children list is null or empty, the child has no Cookie, or Photoshop has no BoxBounds.
	 */
	public Size2 getBoxBounds(float scale)
	{
		ItemList<Object> shapeChildren = ObjectPath.getList(dictionary, "EngineDict.Rendered.Shapes.Children");
		Size2 result = Size2.getEmpty();
		
		if (shapeChildren != null && shapeChildren.size() > 0)
		{
			Dictionary<String, Object> child = TypeHelper.CastTo(shapeChildren.get_Item(0), Dictionary.class);
			if (child.containsKey("Cookie"))
			{
				Dictionary<String, Object> cookieDict = TypeHelper.CastTo(child.get_Item("Cookie"), Dictionary.class);
				Dictionary<String, Object> photoshop = TypeHelper.CastTo(cookieDict.get_Item("Photoshop"), Dictionary.class);
				if (photoshop.containsKey("BoxBounds"))
				{
					ItemList<Object> boxBounds = TypeHelper.CastTo(photoshop.get_Item("BoxBounds"), ItemList.class);
					// Uses BoxBounds elements 2 and 3 scaled before int conversion, e.g. bounds 0,
					// 0, 200.0, 50.0 with scale 1.5 give a Size2 of 300 by 75.
					result = new Size2(ValueConverter.toInt32(TypeHelper.toValue(boxBounds.get_Item(2), Double.class) * scale), ValueConverter.toInt32(TypeHelper.toValue(boxBounds.get_Item(3), Double.class) * scale));
				} 

			} 

		} 

		return result;
	}
	
	protected ItemList<Integer> readRunLengthArray(String runName)
	{
		// Builds the path by appending .RunLengthArray, e.g. EngineDict.StyleRun becomes
		// EngineDict.StyleRun.RunLengthArray.
		ItemList<Object> list = ObjectPath.getList(dictionary, StringHelper.concatAll(new String[] {runName, ".RunLengthArray"}));
		ItemList<Integer> runLengths = new ItemList<Integer>();
		Iterator enumerator = list.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				Object item = (Object) enumerator.next();
				// Every element is converted to int through TypeHelper.toValue and added to a new
				// list, so changing the result leaves the source list as it was.
				runLengths.addItem(TypeHelper.toValue(item, int.class));
			} 
		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return runLengths;
	}
	
	protected Dictionary<String, Object> getRunData(String runName, int index)
	{
			// The default run data is passed first and the indexed entry second to
			// mergeDictionaries, which produces the effective data for one run.
			Dictionary<String, Object> defaultStyle = ObjectPath.getDictionary(dictionary, StringHelper.concatAll(new String[] {runName, ".DefaultRunData"}));
			ItemList<Object> runArray = ObjectPath.getList(dictionary, StringHelper.concatAll(new String[] {runName, ".RunArray"}));
			Dictionary<String, Object> indexedStyle = (Dictionary<String, Object>) runArray.get_Item(index);
			return ObjectPath.mergeDictionaries(defaultStyle, indexedStyle);
	}
	
	private RenderParams getDefaultParagraphSheet()
	{
		// The default paragraph sheet is element 0 of ParagraphSheetSet; parsing it with
		// initWithDefault false stops parseParagraphSheet from calling back here without end.
		Dictionary<String, Object> defaultSheet = (Dictionary<String, Object>) ObjectPath.getList(dictionary, "ResourceDict.ParagraphSheetSet").get_Item(0);
		return parseParagraphSheet(defaultSheet, false);
	}
	
	private RenderParams parseParagraphSheet(Dictionary<String, Object> sheet, boolean initWithDefault)
	{
		RenderParams result;
		if (initWithDefault)
		{
			result = getDefaultParagraphSheet();
		}
		else
		{
			result = new RenderParams();
		}
		// Only the Properties entry of the sheet is read; each known property key calls one
		// RenderParams setter, and the setter names differ from the keys, so the trailing comments
		// give the source key.
		Iterator enumerator = sheet.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
				if (StringHelper.equalsSafe((String) entry.getKey(), "Properties"))
				{
					Dictionary<String, Object> properties = (Dictionary<String, Object>) entry.getValue();
					Iterator enumerator2 = properties.getEnumerator();
					try
					{
						while (enumerator2.hasNext())
						{
							DictionaryEntry property = (DictionaryEntry) enumerator2.next();
							try
							{
								if (StringHelper.equalsSafe((String) property.getKey(), "Justification")) result.setKind ( ValueConverter.toInt32(property.getValue())); // Justification
								if (StringHelper.equalsSafe((String) property.getKey(), "FirstLineIndent")) result.setLeft ( ValueConverter.toDouble(property.getValue())); // FirstLineIndent
								if (StringHelper.equalsSafe((String) property.getKey(), "StartIndent")) result.setTop ( ValueConverter.toDouble(property.getValue())); // StartIndent
								if (StringHelper.equalsSafe((String) property.getKey(), "EndIndent")) result.setRight ( ValueConverter.toDouble(property.getValue())); // EndIndent
								if (StringHelper.equalsSafe((String) property.getKey(), "SpaceBefore")) result.setBottom ( ValueConverter.toDouble(property.getValue())); // Space Before
								if (StringHelper.equalsSafe((String) property.getKey(), "SpaceAfter")) result.setWeight ( ValueConverter.toDouble( property.getValue())); // Space After
								// This and the other flag keys compare the value with the String
								// true through equals, so a value of any other type, such as a
								// Boolean, sets the flag to false.
								if (StringHelper.equalsSafe((String) property.getKey(), "AutoHyphenate")) result.setFilled ( property.getValue().equals("true")); // Auto-Hyphenation
								if (StringHelper.equalsSafe((String) property.getKey(), "HyphenatedWordSize")) result.setMode ( ValueConverter.toInt32(property.getValue())); // Hyphenated Word Minimum
								if (StringHelper.equalsSafe((String) property.getKey(), "PreHyphen")) result.setColorIndex ( ValueConverter.toInt32(property.getValue())); // Nb Prehyphenation Characters
								if (StringHelper.equalsSafe((String) property.getKey(), "PostHyphen")) result.setFillIndex ( ValueConverter.toInt32(property.getValue())); // Nb Posthyphenation Characters
								if (StringHelper.equalsSafe((String) property.getKey(), "ConsecutiveHyphens")) result.setStrokeIndex( ValueConverter.toInt32(property.getValue())); // Max Nb of Consecutive Hyphens
								if (StringHelper.equalsSafe((String) property.getKey(), "Zone")) result.setScale(ValueConverter.toDouble(property.getValue())); // Hyphenation Zone
								// The three spacing keys hold lists turned into double arrays:
								// WordSpacing goes to XPoints, LetterSpacing to YPoints and
								// GlyphSpacing to Values.
								if (StringHelper.equalsSafe((String) property.getKey(), "WordSpacing")
										|| StringHelper.equalsSafe((String) property.getKey(), "LetterSpacing")
										|| StringHelper.equalsSafe((String) property.getKey(), "GlyphSpacing"))
								{
									double[] rSpacing = toDoubleArray(property.toEntry());
									if (StringHelper.equalsSafe((String) property.getKey(), "WordSpacing"))
									{
										result.setXPoints(rSpacing);
									}

									if (StringHelper.equalsSafe((String) property.getKey(), "LetterSpacing"))
									{
										result.setYPoints(rSpacing);
									}

									if (StringHelper.equalsSafe((String) property.getKey(), "GlyphSpacing"))
									{
										result.setValues(rSpacing);
									}

								}

								if (StringHelper.equalsSafe((String) property.getKey(), "AutoLeading")) result.setOffset ( ValueConverter.toDouble(property.getValue())); // Auto Leading Percentage
								if (StringHelper.equalsSafe((String) property.getKey(), "LeadingType")) result.setAlign ( ValueConverter.toInt32( property.getValue())); // Leading Type
								if (StringHelper.equalsSafe((String) property.getKey(), "Hanging")) result.setBold ( property.getValue().equals("true")); // Hanging Punctuation
								if (StringHelper.equalsSafe((String) property.getKey(), "Burasagari")) result.setItalic ( property.getValue().equals("true")); // Burasagari
								if (StringHelper.equalsSafe((String) property.getKey(), "KinsokuOrder")) result.setDecoration ( ValueConverter.toInt32(property.getValue())); // Kinsoku Order
								if (StringHelper.equalsSafe((String) property.getKey(), "EveryLineComposer")) result.setUnderline ( property.getValue().equals("true")); // Every Line Composer
							}
							catch (RuntimeException exc)
							{
								// Reports the failing property key for ParagraphSheet and keeps
								// the original exception as the cause.
								throw new QueryException(StringHelper.concatAll(new String[] {"An error has occured when parsing key= [", 
										(String) property.getKey(), "] for ParagraphSheet"}), exc);
							}

						} 

					}
					finally
					{
						if (TypeHelper.IsInstance(enumerator2, Disposable.class)) ((Disposable) enumerator2).dispose();
					}

				} 

			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return result;
	}
	
	private StyleSheet getDefaultStyleSheet()
	{
		// Returns an empty StyleSheet when the first StyleSheetSet entry has no StyleSheetData
		// key.
		StyleSheet result = new StyleSheet();
		Dictionary<String, Object> defaultSheet = (Dictionary<String, Object>) ObjectPath.getList(dictionary, "ResourceDict.StyleSheetSet").get_Item(0);
		Iterator enumerator = defaultSheet.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
				if (StringHelper.equalsSafe((String) entry.getKey(), "StyleSheetData"))
				{
					// Parsed with initWithDefault false so that parseStyleSheet does not call back
					// here without end.
					result = parseStyleSheet((Dictionary<String, Object>) entry.getValue(), false);
				} 

			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return result;
	}
	
	private StyleSheet parseStyleSheet(Dictionary<String, Object> sheet, boolean initWithDefault)
	{
		StyleSheet result;
		if (initWithDefault)
		{
			result = getDefaultStyleSheet();
		}
		else
		{
			result = new StyleSheet();
		}
		// Reads keys directly from the StyleSheetData dictionary; FontCaps is handled twice, once
		// as the int FontCaps value and once as the SmallCaps flag, which is true only for the
		// value 1.
		Iterator enumerator = sheet.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				DictionaryEntry entry = (DictionaryEntry) (Object) enumerator.next();
				try
				{
					if (StringHelper.equalsSafe((String) entry.getKey(), "Font")) result.setFont ( ValueConverter.toInt32(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FontSize")) result.setFontSize ( ValueConverter.toDouble( entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "AutoLeading")) result.setAutoLeading ( TypeHelper.toValue(entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "BaselineShift")) result.setBaselineShift ( ValueConverter.toDouble(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "Leading")) result.setLeading ( ValueConverter.toDouble(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "Tracking")) result.setTracking ( ValueConverter.toInt32(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "AutoKerning")) result.setAutoKerning ( TypeHelper.toValue(entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FauxBold")) result.setFauxBold ( TypeHelper.toValue (entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FauxItalic")) result.setFauxItalic ( TypeHelper.toValue(entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "Underline")) result.setUnderline ( TypeHelper.toValue(entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "Strikethrough")) result.setStrikethrough ( TypeHelper.toValue(entry.getValue(),boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "Kerning")) result.setKerning ( ValueConverter.toInt32(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FontCaps")) result.setFontCaps ( ValueConverter.toInt32(entry.getValue()));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FillColor"))
					{
						Dictionary<String, Object> fillColor = (Dictionary<String, Object>) entry.getValue();
						// The Type number is stored as the fill colour type and also passed to
						// createColor as the colour mode that decides how Values is read.
						result.setFillColorType( ValueConverter.toInt32(fillColor.get_Item("Type")));
						ItemList<Object> values = (ItemList<Object>) fillColor.get_Item("Values");
						// The fill colour type is passed as the colour mode, and the Values
						// list supplies the components.
						result.setFillColor(createColor(ValueConverter.toInt32(fillColor.get_Item("Type")), values));
					} 

					if (StringHelper.equalsSafe((String) entry.getKey(), "HindiNumbers")) result.setHindiNumbers ( TypeHelper.toValue(entry.getValue(), Boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "NoBreak")) result.setNoBreak ( TypeHelper.toValue(entry.getValue(), Boolean.class));
					if (StringHelper.equalsSafe((String) entry.getKey(), "FontBaseline"))
					{
						// Value 1 sets Superscript and 2 sets Subscript; neither case clears the
						// other flag, and any other value leaves both as they were, including
						// flags taken from the default sheet.
						switch (TypeHelper.toValue(entry.getValue(), int.class))
						{
							case 1:
								result.setSuperscript(true);
								break;
							case 2:
								result.setSubscript(true);
								break;
						}
					}

					if (StringHelper.equalsSafe((String) entry.getKey(), "FontCaps")) result.setSmallCaps(TypeHelper.toValue(entry.getValue(), int.class) == 1);
				}
				catch (RuntimeException exc)
				{
					throw new QueryException(StringHelper.concatAll(new String[] {"An error has occured when parsing key= [", 
							(String) entry.getKey(), "] for StyleSheet"}), exc);
				}

			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return result;
	}
	
	/**
	 * Values are read in order as alpha, then three RGB components, or when colorMode is 2 cyan,
	 * magenta, yellow and black; entries past the fifth are ignored and missing ones stay 0.
	 */
	private Color2 createColor(int colorMode, ItemList<Object> values)
	{
		int a = 0;
		int r = 0; int g = 0; int b = 0;
		int c = 0; int m = 0; int y = 0;
		int k = 0;
		int index = 0;
		Iterator enumerator = values.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				// Each fractional component is scaled by 255 before int conversion, so 0 maps to 0
				// and 1 maps to 255.
				int value = TypeHelper.CastToInt32(ValueConverter.toDouble((Object) enumerator.next()) * 255.0);
				if (index == 0)
				{
					a = value;
				}
				else if (index == 1)
				{
					if (colorMode != 2)
						r = value;
					// CMYK cyan
					else
						c = value;
				}
				else if (index == 2)
				{
					if (colorMode != 2)
						g = value;
					// CMYK magenta
					else
						m = value;

				}
				else if (index == 3)
				{
					if (colorMode != 2)
						b = value;
					// CMYK yellow
					else
						y = value;
				}
				// CMYK black
				else if (index == 4)
				{
					k = value;
				}

				// The index advances for every element, including ignored ones, so component
				// positions always follow list order.
				index++;
			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		// Mode 2 holds CMYK components, which are converted to RGB here.
		if (colorMode == 2)
		{
			// Integer CMYK to RGB conversion: Values 1, 0, 1, 1, 0 give alpha 255, c 0, m 255, y
			// 255, k 0, and so red 255, green 0, blue 0.
			return Color2.fromArgbComponents(a, (255 - c) * (255 - k) / 255, (255 - m) * (255 - k) / 255,
					(255 - y) * (255 - k) / 255);
		}

		return Color2.fromArgbComponents(a, r, g, b);
	}

	private double[] toDoubleArray(DictionaryEntry<String, Object> entry)
	{
		ItemList<Object> list = (ItemList<Object>) entry.getValue();
		// The array is sized from the list and filled in element order; a value that is not a list
		// fails on the cast above, and callers wrap that failure as a QueryException.
		double[] res = new double[list.size()];
		int index = 0;
		Iterator enumerator = list.getEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				Object item = (Object) enumerator.next();
				res[index++] =  ValueConverter.toDouble(item);
			} 

		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) ((Disposable) enumerator).dispose();
		}

		return res;
	}
}
