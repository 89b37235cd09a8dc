/*
 * Provides thirteen script functions that wrap a string value in an HTML tag. registerFunctions
 * declares the names. invoke maps each name through tagNames to an index and formats the content,
 * with {0} as the content and {1} as the first argument where an attribute is needed.
 */
package com.aspose.p7cce53cf.htmlwriter;

import com.aspose.formula.JsValue;
import com.aspose.formula.core.FunctionBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class LegacyTagConverter extends FunctionBase {
	/**
	 * The order must match the case numbers in invoke, from index 0 for anchor to 12 for sup.
	 */
	private static final DrawingElementNames tagNames = new DrawingElementNames(
			"anchor", "big", "blink", "bold", "fixed", "fontcolor", "fontsize",
			"italics", "link", "small", "strike", "sub", "sup");

	@Override
	public void registerFunctions() {
		registerFunction("anchor");
		registerFunction("big");
		registerFunction("blink");
		registerFunction("bold");
		registerFunction("fixed");
		registerFunction("fontcolor");
		registerFunction("fontsize");
		registerFunction("italics");
		registerFunction("link");
		registerFunction("small");
		registerFunction("strike");
		registerFunction("sub");
		registerFunction("sup");
	}

	@Override
	protected String getReturnTypeName() {
		return "String";
	}

	@Override
	protected JsValue invoke(String name, JsValue content, JsValue[] args) {
		// A name absent from tagNames matches no case and falls through to super.invoke.
		switch (tagNames.indexOf(name)) {
		case 0: {
			// A missing argument gives an empty attribute. For example, anchor on "x" with no
			// arguments yields <a name="">x</a>.
			String anchor = ArrayUtil2.wrap(args).count() > 0 ? args[0].toString() : StringHelper.EMPTY;
			return toValue(StringHelper.format("<a name=\"{1}\">{0}</a>", content, anchor));
		}
		case 1:
			return toValue(StringHelper.format("<big>{0}</big>", content));
		case 2:
			return toValue(StringHelper.format("<blink>{0}</blink>", content));
		case 3:
			return toValue(StringHelper.format("<b>{0}</b>", content));
		// bold is written as a b element rather than a tag of its own name, and fixed, italics and
		// link likewise map to tt, i and a.
		case 4:
			return toValue(StringHelper.format("<tt>{0}</tt>", content));
		// fontcolor and fontsize both produce a font element and differ only in the attribute. For
		// example, fontcolor on "hi" with "red" gives <font color="red">hi</font>.
		case 5: {
			String color = ArrayUtil2.wrap(args).count() > 0 ? args[0].toString() : StringHelper.EMPTY;
			return toValue(StringHelper.format("<font color=\"{1}\">{0}</font>", content, color));
		}
		case 6: {
			String size = ArrayUtil2.wrap(args).count() > 0 ? args[0].toString() : StringHelper.EMPTY;
			return toValue(StringHelper.format("<font size=\"{1}\">{0}</font>", content, size));
		}
		case 7:
			return toValue(StringHelper.format("<i>{0}</i>", content));
		case 8: {
			String link = ArrayUtil2.wrap(args).count() > 0 ? args[0].toString() : StringHelper.EMPTY;
			return toValue(StringHelper.format("<a href=\"{1}\">{0}</a>", content, link));
		}
		case 9:
			return toValue(StringHelper.format("<small>{0}</small>", content));
		case 10:
			return toValue(StringHelper.format("<strike>{0}</strike>", content));
		case 11:
			return toValue(StringHelper.format("<sub>{0}</sub>", content));
		case 12:
			return toValue(StringHelper.format("<sup>{0}</sup>", content));
		}
		return super.invoke(name, content, args);
	}
}
