/*
 * Parses the inherited voice-family property into a list of voice entries. parse detaches the
 * values, then walks them: type 0 entries are skipped, and type 35 or 36 entries become the mapped
 * keyword (male, female, child) or else an IdentifierValue of their name. A type 12 entry discards
 * everything gathered so far and returns a list holding only NamedColors.NONE. Any other type
 * raises the base class's unknownType error. The default is an empty list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValueUtils;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;

import java.util.Iterator;

public class VoiceFamilyProperty extends ValueResolver {
    private static KeywordMap<CssValueBase> keywords;

    public VoiceFamilyProperty() {
    }

    @Override
    public String getName() {
        return "voice-family";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.FAMILY;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver context) {
        GenericEnumerable values = CssValueUtils.detachAll(value);
        GenericList<CssValueBase> properties = new GenericList<CssValueBase>();

        Iterator iterator = values.getEnumerator();
        // The try/finally disposes the enumerator when it is Disposable, including on the early
        // return for type 12 and when an error is thrown.
        try {
            while (iterator.hasNext()) {
                CssValue entry = (CssValue) iterator.next();

                switch (entry.getType()) {
                case 0:
                    continue;
                case 12: {
                    // Clearing first drops anything gathered before a type 12 entry, so male
                    // followed by that entry yields just [NONE]. Entries after it are never read.
                    if (properties.size() != 0) {
                        properties.clear();
                    }

                    properties.addItem(NamedColors.NONE);

                    return new CssValueList(properties);
                }
                case 35:
                case 36: {
                    // Names in the keyword map become their shared NamedColors object. Any other
                    // name is kept as an identifier rather than rejected.
                    CssValueBase inherit = (CssValueBase) getKeywords().get(entry.getName());

                    if (inherit == null) {
                        inherit = IdentifierValue.ofIdentifier(entry.getName());
                    }

                    properties.addItem(inherit);

                    break;
                }
                default: {
                    throw unknownType(entry.getType());
                }
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return new CssValueList(properties);
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase getDefaultValue() {
        // A new empty list is returned on each call, so callers never share one default instance.
        return new CssValueList();
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("male", NamedColors.MALE);
        keywords.put("female", NamedColors.FEMALE);
        keywords.put("child", NamedColors.CHILD);
    }
}
