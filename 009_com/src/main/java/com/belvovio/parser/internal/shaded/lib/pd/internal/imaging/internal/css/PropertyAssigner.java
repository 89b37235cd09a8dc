/*
 * Applies descriptor values to a PropertyHandler. setProperty lowercases the name, finds its index
 * in a five-name table and checks the Group's code before handing its name to the handler. type
 * must match an entry in systemValues and fails if it does not. fallback uses the matched entry's
 * label when one exists and otherwise the raw name. glyphs walks the chain of groups through
 * next(). An unknown name is reported to the host logger's sink instead of being thrown, so
 * processing goes on.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;

class PropertyAssigner implements CellsProduct {
    private final com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.rules.PropertyHandler handler;

    // Keyword values looked up by the type and fallback descriptors
    private static final com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.maps.LookupTable<com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken> systemValues =
            new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.maps.LookupTable<>();

    static {
        systemValues.put("repeating", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.REPEATING);
        systemValues.put("numeric", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.NUMERIC);
        systemValues.put("alphabetic", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.ALPHABETIC);
        systemValues.put("symbolic", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.SYMBOLIC);
        systemValues.put("additive", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.ADDITIVE);
        systemValues.put("non-repeating", com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.CounterStyleValues.Systems.NON_REPEATING);
    }

    /**
     * The order of these names sets the case numbers in setProperty: 0 is type, 1 suffix, 2
     * prefix, 3 glyphs and 4 fallback. Reordering the list without changing the switch would send
     * values to the wrong setter.
     */
    private static final com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.keywords.KeywordTable propertyNames =
            new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.keywords.KeywordTable("type", "suffix", "prefix", "glyphs", "fallback");

    public PropertyAssigner(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.rules.PropertyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setProperty(String name, Group group, boolean negated) {
        com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken token;
        // Because the name is lowercased first, "Suffix" and "suffix" reach the same case.
        switch (propertyNames.indexOf(Strings.toLowerCase(name))) {
            case 0:
                // type accepts only code 35, while suffix, prefix, glyphs and fallback accept only
                // code 36.
                if (group.getCode() != 35)
                    throw ParseErrors.unexpectedToken(group.getCode());

                token = systemValues.get(group.getName());
                if (token == null)
                    throw ParseErrors.unknownName(group.getName());

                // The cast requires every value stored in systemValues to be a KeyedValue; the
                // handler gets its label, not the token itself.
                handler.setType(((com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.KeyedValue) token).label());
                break;
            case 1:
                if (group.getCode() != 36)
                    throw ParseErrors.unexpectedToken(group.getCode());

                handler.setSuffix(group.getName());
                break;
            case 2:
                if (group.getCode() != 36)
                    throw ParseErrors.unexpectedToken(group.getCode());

                handler.setPrefix(group.getName());
                break;
            case 3:
                // A do-while always checks at least the first group. If a group partway along has
                // the wrong code, the exception comes after earlier glyphs have already been added
                // to the handler.
                do {
                    if (group.getCode() != 36)
                        throw ParseErrors.unexpectedToken(group.getCode());

                    handler.getGlyphs().addItem(group.getName());
                    group = group.next();
                } while (group != null);
                break;
            case 4:
                if (group.getCode() != 36)
                    throw ParseErrors.unexpectedToken(group.getCode());

                token = systemValues.get(group.getName());
                // An unmatched fallback name is kept as given, unlike type, which throws.
                handler.setFallback(token == null ? group.getName() : ((com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.KeyedValue) token).label());
                break;
            default:
                // Reporting instead of throwing lets later descriptors still be applied.
                handler.getHost().getLogger().getSink().report(
                        new TiffRgbFrame(Strings.format("Invalid property name '{0}'.", name)));
                break;
        }
    }
}
