/*
 * Parses a content value into either a single keyword or a list of generated-content items.
 * parseValue first checks the leading value alone: type 12 yields the default instance, and the
 * none or normal keyword is returned as is. Otherwise it walks the chain through getNext, turning
 * each value into a text, keyword, URL, attr, counter or counters item. It throws on any unknown
 * keyword, function, argument shape or value type.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssCounter;
import com.belvovio.parser.internal.css.value.CssCounters;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.value.CssUrl;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * Represents the "content" property.
 */
public class Content extends CalcValueParser {
    
    /**
     * Shared static dictionary of the six accepted keywords, used both for the leading none/normal
     * check and for keywords inside the list.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    /**
     * The switch below reads the index as 0 for attr(, 1 for counter( and 2 for counters(, so
     * reordering these strings changes which branch handles each function.
     */
    private static final KeywordIndex functionMatcher = new KeywordIndex("attr(",
            "counter(", "counters(");
    
    @Override
    public String getName() {
        return "content";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.CONTENT;
    }
    
    @Override 
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
    
    @Override
    public Node2 parseValue(CssValue value, StyleContext styleContext)
    {
        switch (value.getType())
        {
            // Only the first value is examined here; a type 12 first value returns the default
            // instance even when more values follow.
            case 12:
                return CssValues.Keywords.defaultInstance;
            case 35:
                String stringValue = StringHelper.toLowerInvariant(value.getText());
                Node2 keyword = keywords.get(stringValue);
                // Only none and normal stand alone. Any other first identifier, such as
                // open-quote, falls through to the default branch and is parsed again in the loop
                // as a list item.
                if (keyword == CssValues.Keywords.keywordNone || keyword == CssValues.Keywords.keywordNormal)
                {
                    return keyword;
                }
            default:
                break;
        }

        // Accepted values are appended in source order, so open-quote followed by a string gives a
        // two-item list: the keyword, then the text.
        NodeList2 values = new NodeList2();

        while (value != null)
        {
            switch (value.getType())
            {
                case 36:
                    values.add(new CssText(value.getText()));
                    break;
                case 35:
                    // A later none or normal is found in the dictionary and added as an ordinary
                    // item, while any unknown identifier aborts the whole value.
                    Node2 keyword = keywords.get(StringHelper.toLowerInvariant(value.getText()));
                    if (keyword == null) {
                        throw invalidValue(value.getText());
                    }
                    values.add(keyword);
                    break;
                case 24:
                    values.add(new CssUrl(value.getText()));
                    break;
                case 41:
                    // Functions
                    switch (functionMatcher.indexOf(StringHelper.toLowerInvariant(value.getStringValue())))
                    {
                        // attr accepts exactly one argument and throws on a second; the single
                        // argument's text becomes a CssText created with the extra short value.
                        case 0: // attr
                            if (value.getUnit().getNext() != null) {
                                throw invalidString(value.getStringValue());
                            }
                            values.add(new CssText(value.getUnit().getText(), (short) 24));
                            break;
                        // counter expects an identifier, then optionally a type 0 node and a
                        // second identifier. For counter(item, upper-roman) the chain is item,
                        // type 0 node, upper-roman, null, giving CssCounter(item, upper-roman);
                        // counter(item) leaves the style null.
                        case 1: // counter
                            // read first argument
                            CssValue argNode = value.getUnit();
                            if (argNode == null) {
                                throw invalidString(value.getStringValue());
                            }
                            if (argNode.getType() != 35) {
                                throw invalidString(value.getStringValue());
                            }

                            CssText nameArgument = CssText.string(argNode.getText());
                            CssText styleArgument = null;

                            // Read optional style argument (comma, identifier)
                            argNode = argNode.getNext();
                            if (argNode != null)
                            {
                                if (argNode.getType() != 0) {
                                    throw invalidString(value.getStringValue());
                                }
                                argNode = argNode.getNext();

                                if (argNode == null || argNode.getType() != 35) {
                                    throw invalidString(value.getStringValue());
                                }

                                styleArgument = CssText.string(argNode.getText());

                                // No more parameters
                                argNode = argNode.getNext();
                                // A fourth node always throws: invalidType when it is neither type
                                // 35 nor 36, otherwise invalidValue with its text.
                                if (argNode != null)
                                {
                                    if (argNode.getType() != 35 && argNode.getType() != 36) {
                                        throw invalidType(value.getType());
                                    }
                                    throw invalidValue(argNode.getText());
                                }
                            }
                            values.add(new CssCounter(nameArgument, styleArgument));
                            break;
                        // counters needs an identifier, a type 0 node and a type 36 string, then
                        // optionally another type 0 node and a style identifier; counters(item,
                        // ".", decimal) yields name item, separator "." and style decimal.
                        case 2: // counters
                            // read first argument
                            argNode = value.getUnit();
                            if (argNode == null) {
                                throw invalidString(value.getStringValue());
                            }
                            if (argNode.getType() != 35) {
                                throw invalidString(value.getStringValue());
                            }

                            CssText nameArgument2 = CssText.string(argNode.getText());
                            CssText separatorArgument = null;
                            CssText styleArgument2 = null;

                            // comma - separator
                            argNode = argNode.getNext();
                            if (argNode.getType() != 0) {
                                throw invalidString(value.getStringValue());
                            }
                            // string - separator
                            argNode = argNode.getNext();
                            if (argNode == null || argNode.getType() != 36) {
                                throw invalidString(value.getStringValue());
                            }
                            separatorArgument = CssText.string(argNode.getText());

                            // Read optional style argument (comma, identifier)
                            argNode = argNode.getNext();
                            if (argNode != null)
                            {
                                // comma
                                if (argNode.getType() != 0) {
                                    throw invalidString(value.getStringValue());
                                }

                                // Get style argument
                                argNode = argNode.getNext();

                                // Check identifier
                                if (argNode == null || argNode.getType() != 35) {
                                    throw invalidString(value.getStringValue());
                                }

                                styleArgument2 = CssText.string(argNode.getText());

                                // No more parameters
                                argNode = argNode.getNext();
                                if (argNode != null)
                                {
                                    if (argNode.getType() != 35 && argNode.getType() != 36) {
                                        throw invalidType(value.getType());
                                    }

                                    throw invalidValue(argNode.getText());
                                }
                            }
                            // The constructor takes name, style, separator, which differs from the
                            // source order of name, separator, style; the style is null when
                            // omitted.
                            values.add(new CssCounters(nameArgument2, styleArgument2, separatorArgument));
                            break;
                        // Any function other than the three listed throws.
                        default:
                            throw invalidType(value.getType());
                    }
                    break;
                // Value types other than 36, 35, 24 and 41 are rejected here, so one bad item
                // fails the whole value.
                default:
                    throw ErrorFactory.unsupportedUnit(value.getType());
            }
            value = value.getNext();
        }
        return values;
    }
    
    static {
        // Keys are stored in lowercase, and both lookups above lowercase the text first.
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("open-quote", CssValues.Keywords.keywordOpenQuote);
        keywords.put("close-quote", CssValues.Keywords.keywordCloseQuote);
        keywords.put("no-open-quote", CssValues.Keywords.keywordNoOpenQuote);
        keywords.put("no-close-quote", CssValues.Keywords.keywordNoCloseQuote);
    }

}
