/*
 * Represents a length as a TextRun size and unit token, plus flags for the auto and none keywords.
 * The factories build every instance: parse resolves keyword properties and hands any other node
 * to fromFormat, which maps a dimension's type code to a unit token. toString prints a keyword
 * when its flag is set and otherwise defers to TextRun.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.TextRun;
import com.aspose.css.handlers.values.DimensionValue;

public class Length extends TextRun {
	
 	public Length(float size, ReservedWordSet20 style) {
		super(size, style);
	}

	public boolean isAuto() {
		return auto;
	}
	
	public boolean isNone() {
		return none;
	}
	
	/**
	 * Keyword lengths share one size and the NONE_TOKEN unit, so only the flags tell them apart
	 * when printed.
	 */
	@Override
	public String toString() {
		if (isAuto()) {
			return "auto";
		}

		if (isNone()) {
			return "none";
		}

		return super.toString();
	}
	
	public static Length auto() {
		// The size comes from ValueConverter.toFloat(0, 9), the same value none() uses; only the
		// auto flag differs.
		Length result = new Length(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9), ReservedWordSet20.NONE_TOKEN);
		result.auto = true;
		return result;
	}
	
	public static Length none() {
		Length result = new Length(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9), ReservedWordSet20.NONE_TOKEN);
		result.none = true;
		return result;
	}
	
	public static Length copyOf(TextRun in) {
		// Copies only size and style, so the auto and none flags of a Length argument are not
		// carried over.
		return new Length(in.getSize(), in.getStyle());
	}
	
	/**
	 * Codes 2 to 10 read the number with their own code, codes 11 to 17 and 26 to 28 read it with
	 * code 10, and any other code reads it with code 1 and NONE_TOKEN; for example, type 4 gives
	 * getNumber(4) with BYTE_TOKEN.
	 */
	public static Length fromFormat(DimensionValue in) {
		// the dimension's type code selects the unit
		switch(in.getType()) {
		case 2:
			ReservedWordSet20 code = ReservedWordSet20.FOR_TOKEN;
			return new Length(in.getNumber((short)2), code);
		case 3:
			code = ReservedWordSet20.NEW_TOKEN;
			return new Length(in.getNumber((short)3), code);
		case 4:
			code = ReservedWordSet20.BYTE_TOKEN;
			return new Length(in.getNumber((short)4), code);
		case 5:
			code = ReservedWordSet20.CHAR_TOKEN;
			return new Length(in.getNumber((short)5), code);
		case 6:
			code = ReservedWordSet20.GOTO_TOKEN;
			return new Length(in.getNumber((short)6), code);
		case 7:
			code = ReservedWordSet20.THIS_TOKEN;
			return new Length(in.getNumber((short)7), code);
		case 8:
			code = ReservedWordSet20.BREAK_TOKEN;
			return new Length(in.getNumber((short)8), code);
		case 9:
			code = ReservedWordSet20.CLASS_TOKEN;
			return new Length(in.getNumber((short)9), code);
		case 10:
			code = ReservedWordSet20.FINAL_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 11:
			code = ReservedWordSet20.SHORT_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 12:
			code = ReservedWordSet20.THROW_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 13:
			code = ReservedWordSet20.DOUBLE_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 14:
			code = ReservedWordSet20.NATIVE_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 15:
			code = ReservedWordSet20.RETURN_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 16:
			code = ReservedWordSet20.SWITCH_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 17:
			code = ReservedWordSet20.BOOLEAN_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 26:
			code = ReservedWordSet20.EXTENDS_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 27:
			code = ReservedWordSet20.PACKAGE_TOKEN;
			return new Length(in.getNumber((short)10), code);
		case 28:
			code = ReservedWordSet20.ABSTRACT_TOKEN;
			return new Length(in.getNumber((short)10), code);
		default:
			return new Length(in.getNumber((short)1), ReservedWordSet20.NONE_TOKEN);
		}
	}
	
	/**
	 * The cast comes first, so any node passed in must be a StyleProperty. Only default code 21 is
	 * compared by identity with the auto, infinite and none keywords; any other node, or a code 21
	 * node with no match, goes to fromFormat as a DimensionValue.
	 */
	public static Length parse(com.aspose.css.StyleValue node) {
		com.aspose.css.StyleProperty property = (com.aspose.css.StyleProperty)node;

		switch(property.getDefaultCode()) {
		case 21:
			if(com.aspose.css.CssKeywords.autoValue == property) {
				return auto();
			}

			if(com.aspose.css.CssKeywords.infinite == property) {
				return new Length(Float.POSITIVE_INFINITY, ReservedWordSet20.NONE_TOKEN);
			}

			if(com.aspose.css.CssKeywords.noneValue == property) {
				return none();
			}
			break;
		default:
			break;
		}

		return fromFormat((DimensionValue)node);
	}
	
	private boolean auto, none;
}
