/*
 * Splits a font shorthand value into the longhand font properties and writes each one.
 * writeProperties borrows keyword tables from the longhand readers held by the resolver. It sorts
 * each token of the detached sibling chain into per-longhand lists, by token type and, for words,
 * by the first table that knows them. It then writes style, variant, weight, stretch, size, family
 * and line-height in that order. A weight of normal is supplied when a size and a family appear
 * without one.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.FontSpec;

public class FontShorthandProperty extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "font";
	}
	
	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT;
	}
	
	@Override
	public boolean isOptional()
	{
		return true;
	}
	
	@Override
	public void writeProperties(StyleResolver resolver, StyleWriter writer, Token state, boolean important)
	{
		// Each lookup casts the registered reader, so the resolver must hold a NullableReader or
		// ObjectValueReader under each key as cast here, or a ClassCastException follows.
		KeywordMap<StyleValue> styles = ((NullableReader) resolver.itemByKey(JavaToken.FONT_STYLE)).newReader();
		KeywordMap<StyleValue> variantCaps = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_CAPS)).newReader();
		KeywordMap<StyleValue> variantNumeric = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_NUMERIC)).newReader();
		KeywordMap<StyleValue> variantTabular = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_TABULAR)).newReader();
		KeywordMap<StyleValue> variantFraction = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_FRACTION)).newReader();
		KeywordMap<StyleValue> variantSlashZero = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_SLASHED_ZERO)).newReader();
		KeywordMap<StyleValue> variantAsian = ((NullableReader) resolver.itemByKey(JavaToken.FONT_VARIANT_EAST_ASIAN)).newReader();
		KeywordMap<StyleValue> weights = ((ObjectValueReader) resolver.itemByKey(JavaToken.FONT_WEIGHT)).newReader();
		KeywordMap<StyleValue> stretches = ((NullableReader) resolver.itemByKey(JavaToken.FONT_STRETCH)).newReader();
		KeywordMap<StyleValue> sizes = ((ObjectValueReader) resolver.itemByKey(JavaToken.FONT_SIZE)).newReader();
		KeywordMap<StyleValue> heights = ((ObjectValueReader) resolver.itemByKey(JavaToken.LINE_HEIGHT)).newReader();
		List<Token> style = new List<Token>();
		List<Token> variant = new List<Token>();
		List<Token> weightList = new List<Token>();
		List<Token> stretchList = new List<Token>();
		List<Token> sizeList = new List<Token>();
		List<Token> face = new List<Token>();
		List<Token> height = new List<Token>();
		
		IGenericEnumerator enumerator = LexicalUnit.detachSiblings(state).iterator();
		while (enumerator.hasNext())
		{
			Token token = (Token) enumerator.next();
			switch (token.getType())
			{
				// Token types 0 and 36 always go to the family list, in the order they appear.
				case 0:
				case 36:
					face.addItem(token);
					break;
				
				case 4:
					// the token after this separator is the line height
					if (!enumerator.hasNext())
					{
						throw createErrorForCode(token.getType());
					}
					
					token = (Token) enumerator.next();
					// Kept only for types 12 and 14 to 23, or for a word found in the line-height
					// table; an unknown word raises an error, and other types are passed over.
					switch (token.getType())
					{
						case 12:
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
							height.addItem(token);
							break;
						case 35:
						{
							String text = StringHelper.normalize(token.getText());
							if (heights.get(text) != null)
							{
								height.addItem(token);
							}
							else
							{
								throw createErrorForCode(token.getType());
							}
						}
						break;
						default:
							break;
					}
					break;
				
				// Type 12 is copied into five lists (style, variant, weight, stretch and size) but
				// not into family or line height.
				case 12:
					style.addItem(token);
					variant.addItem(token);
					weightList.addItem(token);
					stretchList.addItem(token);
					sizeList.addItem(token);
					break;
				
				case 13:
				{
					// Only the nine values 100, 200 up to 900 count as weights; an integer such as
					// 450 is added to no list.
					int nw = token.getIntValue();
					switch (nw)
					{
						case 100:
						case 200:
						case 300:
						case 400:
						case 500:
						case 600:
						case 700:
						case 800:
						case 900:
							weightList.addItem(token);
							break;
						default:
							break;
					}
				}
				break;
				
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
					sizeList.addItem(token);
					break;
				
				case 35:
				{
					// Words are matched against the tables in a fixed order and the first match
					// wins, so a word known to both the variant and weight tables becomes a
					// variant.
					String text = StringHelper.normalize(token.getText());
					// Only the first style keyword is taken as style; a second one is tried
					// against the later tables and, if none matches, lands in the family list.
					if (style.size() == 0 && styles.get(text) != null)
					{
						style.addItem(token);
					}
					else if (variantCaps.get(text) != null ||
							variantNumeric.get(text) != null ||
							variantTabular.get(text) != null ||
							variantFraction.get(text) != null ||
							variantSlashZero.get(text) != null ||
							variantAsian.get(text) != null)
					{
						variant.addItem(token);
					}
					else if (weights.get(text) != null)
					{
						weightList.addItem(token);
					}
					else if (stretches.get(text) != null)
					{
						stretchList.addItem(token);
					}
					else if (sizes.get(text) != null)
					{
						sizeList.addItem(token);
					}
					else if (resolver.getPlaceholders().contains(text))
					{
						// a named placeholder expands to its font family and size
						FontSpec originalFont = resolver.getPlaceholders().get(text);
						face.addItem(LexicalUnit.createString(null, originalFont.getFamily().toValue()));
						// The size comes from the placeholder's fixed unit ratio as a dimension
						// with unit code 21, so one placeholder fills both size and family.
						sizeList.addItem(LexicalUnit.createDimension(null, (short) 21, originalFont.getUnitRatioFixed()));
					}
					else
					{
						// Any word no table or placeholder knows is taken as a family name.
						face.addItem(token);
					}
				}
				break;
				
				default:
					throw createErrorForCode(token.getType());
			}
		}
		
		writeList(writer, "font-style", style, important);
		writeList(writer, "font-variant", variant, important);
		// For example, a size plus a family with no weight writes font-weight as normal; without
		// both a size and a family, the weight list stays as collected.
		if (sizeList.size() != 0 && face.size() != 0 && weightList.size() == 0)
		{
			weightList.addItem(LexicalUnit.createIdentifier(null, "normal"));
		}
		writeList(writer, "font-weight", weightList, important);
		writeList(writer, "font-stretch", stretchList, important);
		writeList(writer, "font-size", sizeList, important);
		writeList(writer, "font-family", face, important);
		// Unlike the other longhands, line-height is written only when a value followed the
		// separator.
		if (height.size() != 0)
		{
			writeList(writer, "line-height", height, important);
		}
	}
}
