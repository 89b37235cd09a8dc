/*
 * Expands the flex-flow shorthand into the flex-direction and flex-wrap longhands. apply
 * classifies each identifier by looking it up in the keyword tables of those two longhand
 * resolvers, so the two parts may come in either order. Each part may appear at most once, and a
 * global keyword must stand alone. A part that is not given falls back to initialValue(). Both
 * longhands are then added with the same important flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.parser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.parser.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import java.util.Iterator;

public class FlexFlowProperty extends ShorthandResolver
{

    public FlexFlowProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "flex-flow";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.flexFlow;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public void apply(CascadeResolver resolver, ValueVisitor visitor, CssValue _value, boolean important)
    {
        // The keyword sets are taken from the longhand resolvers registered in the cascade
        // resolver, so this shorthand accepts exactly what those longhands list. Both lookups
        // assume the registered resolvers are ValueResolver instances; otherwise the cast throws.
        KeywordMap<CssValueBase> flexDirection =  ((ValueResolver)resolver.getResolver(CssValueType.flexDirection)).getKeywords();
        KeywordMap<CssValueBase> flexWrap = ((ValueResolver)resolver.getResolver(CssValueType.flexWrap)).getKeywords();

        CssValue direction = null, wrap = null;
        // The input is split into its separate values. A single value becomes one iteration.
        Iterator<CssValue> enu = CssValueList.detachAll(_value).iterator();
        try
        {
            while (enu.hasNext())
            {
                CssValue value = enu.next();

                switch (value.getType())
                {
                    // a global keyword sets both parts and must stand alone
                    case 12:
                    case 51:
                    {
                        // For example, "row inherit" fails here, because direction was already set
                        // when the global keyword arrived.
                        if (direction != null || wrap != null)
                        {
                            throw CssErrors.invalidPropertyValue(value.getName());
                        }

                        // The global keyword fills both slots, so any later value hits a duplicate
                        // check and throws.
                        direction = value;
                        wrap = value;
                    }
                    break;

                    case 35:
                    {
                        // The key is lower-cased with invariant rules, so "ROW" matches the
                        // lower-case table keys.
                        String key = StringUtils.toLowerInvariant(value.getName());
                        // The direction table is consulted first, so a keyword present in both
                        // tables would always count as a direction.
                        if (flexDirection.get(key) != null)
                        {
                            if (direction != null)
                            {
                                // A second direction keyword, as in "row column", is rejected.
                                throw CssErrors.invalidPropertyValue(value.getName());
                            }

                            direction = value;
                        }
                        else
                        {
                            if (flexWrap.get(key) != null)
                            {
                                if (wrap != null)
                                {
                                    throw CssErrors.invalidPropertyValue(value.getName());
                                }

                                wrap = value;
                            }
                            else
                            {
                                // An identifier found in neither table, such as "left", fails
                                // here.
                                throw CssErrors.invalidPropertyValue(value.getName());
                            }
                        }
                    }
                    break;

                    default:
                        // Every non-identifier unit type, such as a number, is rejected.
                        throw CssErrors.invalidPropertyValue(value.getName());
                }
            }
        }
        finally
        {
            // The iterator is disposed even when one of the checks above throws, but only if it
            // implements Disposable.
            if (ValueConverter.isInstance(enu, Disposable.class))
            {
                ((Disposable)enu).dispose();
            }
        }

        if (direction == null)
        {
            // For example, "wrap" alone leaves direction null, so it falls back to initialValue().
            direction = initialValue();
        }

        if (wrap == null)
        {
            wrap = initialValue();
        }

        // Both longhands are added on every path that reaches this point. A part that was omitted
        // is still emitted explicitly.
        addLonghand(visitor, "flex-direction", direction, important);
        addLonghand(visitor, "flex-wrap", wrap, important);
    }
}
