/*
 * Turns a media-query parse tree of GrammarToken nodes into media DOM objects. parseMediaQueryList
 * walks the children in order and folds each media type or feature into one MediaQuery with
 * combine. parseMediaFeature reads a feature name plus zero, one or three values. Each value goes
 * through parseFeatureValue, which builds a LexicalUnit from the token and then maps that unit's
 * type to a value object. The class has no fields, so calls share no state and need no order.
 */
package com.aspose.css.mediaquery;

import com.aspose.css.StyleValue;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class PathRange {
	/**
	 * A query goes through the list walker and a single feature is parsed directly. Any other
	 * kind throws MediaQueryException.
	 */
	public com.aspose.css.dom.media.MediaExpression parseMediaQuery(com.aspose.grammar.recognizer.tree.GrammarToken parseTree) {
		if (parseTree.getType() == 66) {
			return parseMediaQueryList(parseTree);
		}
		else if (parseTree.getType() == 39) {
			return parseMediaFeature(parseTree);
		}
		else
			throw new MediaQueryException(StringHelper.format("Token type '{0}' is not valid.", parseTree.getType()));
	}
	
	/**
	 * Builds the result left to right: the first recognized child becomes the query and each later
	 * one is merged in with query.combine. For example, children [44 "screen", 6, feature] give
	 * MediaType("screen") combined with the parsed feature. Returns null when no child has type
	 * 44, 6 or 39, for instance on a token with no children.
	 */
	public com.aspose.css.dom.media.MediaQuery parseMediaQueryList(com.aspose.grammar.recognizer.tree.GrammarToken token) {
		com.aspose.css.dom.media.MediaQuery query = null;
		for (int i = 0; i < token.getChildCount(); i++) {
			com.aspose.grammar.recognizer.tree.GrammarToken childToken = token.getChild(i);
			if (childToken.getType() == 44) {
				if (query == null) {
					query = new com.aspose.css.dom.media.MediaType(childToken.getText());
				} else {
					query = query.combine(new com.aspose.css.dom.media.MediaType(childToken.getText()));
				}
			} else if (childToken.getType() == 6) {
				// the media feature follows this token as the next child
				i++;
				// Because i is advanced here, the loop's own i++ then steps past the consumed
				// feature, so that feature is not visited again as a child of its own.
				com.aspose.grammar.recognizer.tree.GrammarToken mediaQueryToken = token.getChild(i);
				if (query == null) {
					// In this branch a null feature is rejected with a MediaQueryException quoting
					// the feature's source text.
					query = parseMediaFeature(mediaQueryToken);
					if (query == null)
						throw new MediaQueryException(StringHelper.format("Invalid media query '{0}' is not valid.", mediaQueryToken.getSource()));
				} else {
					com.aspose.css.dom.media.MediaQuery mediaFeatureQuery = parseMediaFeature(mediaQueryToken);
					if (mediaFeatureQuery == null)
						throw new MediaQueryException(StringHelper.format("Invalid media query '{0}' is not valid.", mediaQueryToken.getSource()));
					query = query.combine(mediaFeatureQuery);
				}
			} else if (childToken.getType() == 39) {
				// Same parsing as the type 6 branch, but applied to this child itself rather than
				// to the one after it.
				if (query == null) {
					query = parseMediaFeature(childToken);
				} else {
					query = query.combine(parseMediaFeature(childToken));
				}
			} else {
				// other tokens are skipped
				childToken.getType();
			}
		}
		return query;
	}
	
	/**
	 * Child 0 is the feature name in every returning branch, and the child count decides the
	 * shape. A count of 1 gives a name-only feature, 2 a single value from child 1, and 4 a
	 * ValueList of children 1 to 3 in order. Any other count throws a MediaQueryException whose
	 * message quotes child 2's text.
	 */
	private com.aspose.css.dom.media.MediaQuery parseMediaFeature(com.aspose.grammar.recognizer.tree.GrammarToken token) {
		if (token.getChildCount() ==  1) {
			return com.aspose.css.dom.media.MediaFeature.of(token.getChild(0).getText());
		}
		else if (token.getChildCount() ==  2) {
			com.aspose.css.StyleValue sv = parseFeatureValue(token.getChild(1));
			return com.aspose.css.dom.media.MediaFeature.withValue(token.getChild(0).getText(), sv);
		}
		else if (token.getChildCount() ==  4) {
			com.aspose.css.ValueList vl = new com.aspose.css.ValueList();
			vl.add(parseFeatureValue(token.getChild(1)));
			vl.add(parseFeatureValue(token.getChild(2)));
			vl.add(parseFeatureValue(token.getChild(3)));
			return com.aspose.css.dom.media.MediaFeature.withValue(token.getChild(0).getText(), vl);
		}
		else
			throw new MediaQueryException(StringHelper.format("Token '{0}' is not valid.", token.getChild(2).getText()));
	}
	
	/**
	 * Works in two stages: the grammar token type picks a LexicalUnits factory, then the unit's
	 * own type picks the value class and unit code. A token type outside 44, 31, 77, 101 and 103
	 * leaves unit null. A unit type outside the listed cases leaves value null. In both cases the
	 * method returns null.
	 */
	private com.aspose.css.StyleValue parseFeatureValue(com.aspose.grammar.recognizer.tree.GrammarToken token) {
        LexicalUnit unit = null;
        switch (token.getType()) {
            case 44:
                unit = LexicalUnits.createIdentifier(null, token.getText());
                break;

            case 31:
            case 77:
                // Both numeric token types pass the whole token to createNumeric, so the unit
                // type, and with it the unit code chosen below, is decided by that factory.
                unit = LexicalUnits.createNumeric(null, token);
                break;

            case 101:
                // The unit is created with type 4, which the second switch turns into a
                // FunctionValue.
                unit = LexicalUnits.createFunction(null, (short) 4, token.getText());
                break;

            case 103:
                unit = LexicalUnits.createString(null, token.getText());
                break;
        }
        // map the lexical unit type onto a value object and its unit code
        StyleValue value = null;
        if (unit != null) {
            switch (unit.getType()) {
                case 4:
                    value = new com.aspose.css.dom.values.FunctionValue(unit);
                    break;

                case 13:
                    // Type 13 is the only case read through getIntValue. It is converted to float
                    // and stored with unit code 1, the same code as the type 14 case.
                    value = new com.aspose.css.dom.values.NumericValue(ValueConverter.toFloat(unit.getIntValue(),9), (short) 1);
                    break;

                case 14:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 1);
                    break;

                case 15:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 3);
                    break;

                case 16:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 4);
                    break;

                case 17:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 5);
                    break;

                case 18:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 8);
                    break;

                case 19:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 6);
                    break;

                case 20:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 7);
                    break;

                case 21:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 9);
                    break;

                case 22:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 10);
                    break;

                case 23:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 2);
                    break;

                case 28:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 11);
                    break;

                case 29:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 13);
                    break;

                case 30:
                    value = new com.aspose.css.dom.values.NumericValue(unit.getFloatValue(), (short) 12);
                    break;

                case 35:
                    value = com.aspose.css.dom.values.TextValue.fromText(unit.getText());
                    break;

                case 36:
                    value = com.aspose.css.dom.values.TextValue.fromIdentifier(unit.getText());
                    break;

                case 44:
                    // This is the only case that yields a ResolutionValue, and it passes "dpi"
                    // whatever the lexical unit holds.
                    value = new com.aspose.css.dom.values.ResolutionValue(unit.getFloatValue(), "dpi");
                    break;
            }
        }
        return value;
    }
}
