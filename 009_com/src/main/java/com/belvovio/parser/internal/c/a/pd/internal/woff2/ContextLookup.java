/*
 * Builds one context lookup applier per subtable of the lookup and stores them in appliers. A
 * subtable is rejected if its format is not 2 or it is not a ContextTable. Every applier shares
 * the lookup list passed at construction, which it uses to run nested lookups.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;

class ContextLookup extends LookupBuilder {

    private LookupList lookupList;

    ContextLookup(LookupSet set, int lookupType, LookupList lookupList) {
        super(set, lookupType);
        this.lookupList = lookupList;
    }

    @Override
    protected void createSubtables() {
        // The array is sized to the subtable count, so slot i always holds the applier for
        // subtable i.
        appliers = new LookupApplier[lookup.getSubtables().size()];
        for (int i = 0; i < lookup.getSubtables().size(); i++) {
            // Format is checked before the cast, so a subtable of another format fails with
            // UnsupportedFormatException rather than LookupFormatException.
            if (lookup.getSubtables().get_Item(i).getFormat() != 2) {
                throw new UnsupportedFormatException(
                        StringUtils.format("Unsupported format {1} for lookup type: {0}", ValueConverter.box(lookup.getLookupIndex()), ValueConverter.box(lookup.getSubtables().get_Item(i).getFormat())));
            }

            ContextTable table = ValueConverter.safeCast(lookup.getSubtables().get_Item(i), ContextTable.class);
            if (table == null) {
                throw new LookupFormatException(StringUtils.format("Incorrect table passed for lookup {0}", (ValueConverter.box(lookup.getLookupIndex()))));
            }

            appliers[i] = new ContextLookupApplier(table, lookup, lookupType, lookupList);
        }
    }

}
