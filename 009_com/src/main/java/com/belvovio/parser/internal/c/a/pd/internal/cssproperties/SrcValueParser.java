/*
 * Parses the "src" property into a list whose entries are either a url() group or a local()
 * function. parse walks the lexical chain through getPreviousSibling and keeps at most one open
 * group, current. A type-24 url opens the group, format() may append to it, and a type-0 separator
 * moves it into result. local() entries go straight into result and consume their own separator.
 * Any group still open at the end is flushed, and the initial value is a new empty list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.values.CssFunction;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class SrcValueParser extends PropertyParser {
    @Override
    public String getName() {
        return "src";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.SRC;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        // Outer list of entries in input order; each entry is either a CssValueList group or a
        // CssFunction.
        CssValueList result = new CssValueList(true);
        // The group being built, or null between entries.
        CssValueList current = null;

        while (value != null) {
            switch (value.getType()) {
                case 24:
                    if (current != null) {
                        // A second url before a separator is rejected, so each group holds a
                        // single url.
                        throw CssErrors.unsupportedLexicalUnit(value.getType());
                    }
                    current = new CssValueList();
                    current.add(new UrlValue(value.getName()));
                    break;
                case 41:
                    String name = value.getText();
                    if ("format".equals(name)) {
                        // format() may only follow a single url()
                        if (current != null && current.getLength() == 1) {
                            CssValue arg = value.getFirstChild();
                            if (arg == null) {
                                throw invalidValueOf(value);
                            }

                            Future2<CssValueBase> functionArgs = new Future2<>();
                            while (arg != null) {
                                switch (arg.getType()) {
                                    case 36:
                                        // An argument with no next sibling is the last one.
                                        // Otherwise the next link must be type 0: the assignment
                                        // below steps onto it, and the advance after the switch
                                        // steps past it.
                                        if (arg.getPreviousSibling() == null) {
                                            functionArgs.addItem(IdentifierValue.ofIdentifier(arg.getName()));
                                        } else {
                                            if (arg.getPreviousSibling().getType() != 0) {
                                                throw CssErrors.unsupportedLexicalUnit(arg.getPreviousSibling().getType());
                                            }

                                            functionArgs.addItem(IdentifierValue.ofIdentifier(arg.getName()));
                                            arg = arg.getPreviousSibling();
                                        }
                                        break;
                                    default:
                                        throw CssErrors.unsupportedLexicalUnit(arg.getType());
                                }

                                arg = arg.getPreviousSibling();
                            }

                            // Example: url(a) format(woff) yields the group [url(a),
                            // format(woff)].
                            current.add(new CssFunction(name, (CssValueBase[]) functionArgs.toArray(new CssValueBase[0])));
                            break;
                        }

                        // Reached when no group is open or the group already has a format();
                        // either way format() is out of place.
                        throw CssErrors.unsupportedLexicalUnit(value.getType());
                    }

                    if ("local".equals(name)) {
                        // local() must stand alone and cannot share a group with a url.
                        if (current != null) {
                            throw CssErrors.unsupportedLexicalUnit(value.getType());
                        }

                        CssValue part = value.getFirstChild();
                        if (part == null) {
                            throw invalidValueOf(value);
                        }

                        TextBuilder builder = new TextBuilder();
                        while (part != null) {
                            switch (part.getType()) {
                                case 36:
                                    // A type-36 part is only allowed as the first part of the
                                    // name.
                                    if (builder.getLength() != 0) {
                                        throw CssErrors.unsupportedLexicalUnit(value.getType());
                                    }

                                    builder.append(part.getName());
                                    break;
                                case 35:
                                    if (builder.getLength() != 0) {
                                        // Type-35 parts are joined by single spaces: the parts
                                        // Open and Sans give "Open Sans".
                                        builder.appendChar(' ');
                                    }

                                    builder.append(part.getName());
                                    break;
                                default:
                                    throw CssErrors.unsupportedLexicalUnit(value.getType());
                            }

                            part = part.getPreviousSibling();
                        }

                        // With nothing after local(), the entry is added and the outer advance
                        // sets value to null, ending the loop.
                        if (value.getPreviousSibling() == null) {
                            result.add(new CssFunction(name, IdentifierValue.ofIdentifier(builder.toString())));
                            break;
                        }

                        // A following type-0 separator is consumed here so that the outer advance
                        // lands on the next entry.
                        if (value.getPreviousSibling().getType() == 0) {
                            result.add(new CssFunction(name, IdentifierValue.ofIdentifier(builder.toString())));
                            value = value.getPreviousSibling();
                            break;
                        }

                        throw CssErrors.unsupportedLexicalUnit(value.getPreviousSibling().getType());
                    }

                    // Any function name other than format or local ends the parse.
                    throw invalidValueOf(value);
                case 0:
                    // A separator needs an open group before it and another link after it, so a
                    // leading, doubled or trailing separator is rejected.
                    if (current == null || value.getPreviousSibling() == null) {
                        throw CssErrors.unsupportedLexicalUnit(value.getType());
                    }

                    result.add(current);
                    current = null;
                    break;
                default:
                    throw CssErrors.unsupportedLexicalUnit(value.getType());
            }

            value = value.getPreviousSibling();
        }

        // A final url group has no trailing separator, so it is added here.
        if (current != null) {
            result.add(current);
        }

        return result;
    }

    @Override
    public CssValueBase getInitialValue() {
        // A new empty list is built per call, so callers never share the initial value.
        return new CssValueList(true);
    }
}
