/*
 * Applies a class-based context rule at the glyph found at indices[0]. That glyph must be in
 * coverage, its class selects a rule set, and the first rule whose input sequence matches the
 * following glyphs is used. For each lookup record of that rule, a nested lookup from the lookup
 * list runs at the record's position, bounded by the end of the match. On success indices[0] is
 * moved forward, so the array acts as an in/out cursor shared with the caller.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;

import java.util.Iterator;

class ContextLookupApplier implements LookupApplier
{
    private ContextTable contextTable;
    private SubtableReader lookupHeader;
    private LookupList lookupSet;
    private int lookupIndex;

    ContextLookupApplier(ContextTable contextTable, SubtableReader lookupHeader, int lookupIndex, LookupList lookupSet)
    {
        this.contextTable = contextTable;
        this.lookupHeader = lookupHeader;
        this.lookupSet = lookupSet;
        this.lookupIndex = lookupIndex;
    }

    @Override
    public boolean apply(GlyphBuffer glyphs, int[] indices)
    {
        // An uncovered first glyph returns false and leaves indices unchanged.
        if (!contextTable.getCoverage().contains(glyphs.getGlyph(indices[0]).getId()))
        {
            return false;
        }

        // The first glyph's class picks the rule set; for example class 3 makes findMatchingRule
        // search rule set 3.
        int classIndex = contextTable.getClassDefinition().classOf(glyphs.getGlyph(indices[0]).getId());
        ContextRule rule = findMatchingRule(glyphs, indices[0], classIndex);
        if (rule == null)
        {
            return false;
        }
        boolean reversed = false;
        for (int recordIndex = 0; recordIndex < rule.getRecordCount(); recordIndex++)
        {
            int sequenceIndex;
            if (reversed)
            {
                sequenceIndex = indices[0] - ValueConverter.castToInt(rule.getRecord(recordIndex).getSequenceIndex(), 8);
                if (sequenceIndex < 0)
                {
                    throw new LookupFormatException(StringUtils.format("Incorrect sequence index in Lookup record #{0} in lookup {1}", ValueConverter.box(recordIndex), contextTable.describeFormat()));
                }
            }
            else
            {
                // The record's sequence index is relative to the first input glyph: with
                // indices[0] = 5 and sequence index 2 the nested lookup starts at 7, and a result
                // past the buffer length throws.
                sequenceIndex = indices[0] + ValueConverter.castToInt(rule.getRecord(recordIndex).getSequenceIndex(), 8);
                if (sequenceIndex > glyphs.getLength())
                {
                    throw new LookupFormatException(StringUtils.format("Incorrect sequence index in Lookup record #{0} in lookup {1}", ValueConverter.box(recordIndex), contextTable.describeFormat()));
                }
            }
            // A separate one-element array lets the nested lookup move its own cursor without
            // changing indices.
            int[] nestedIndices = new int[] {sequenceIndex};
            // The nested lookup is bounded by indices[0] + glyphCount, the position just after the
            // matched input; for example 5 + 3 = 8 for a three-glyph rule.
            lookupSet.getLookup(lookupIndex, ValueConverter.castToInt(rule.getRecord(recordIndex).getLookupListIndex(), 8))
                    .applyUntil(glyphs, nestedIndices, indices[0] + rule.getGlyphCount());
            int adjusted = nestedIndices[0];
        }
        // The cursor moves to the last matched glyph: with indices[0] = 5 and glyphCount 3 it
        // becomes 7.
        if (!reversed)
            indices[0] += (rule.getGlyphCount() - 1);

        return true;
    }

    private ContextRule findMatchingRule(GlyphBuffer glyphs, int glyphIndex, int ruleSetIndex)
    {
        // A missing rule set for this class yields null, which apply turns into false.
        RuleSet ruleSet = contextTable.getRuleSet(ruleSetIndex);
        if (ruleSet == null)
            return null;

        boolean reversed = false;
        Iterator iterator = ruleSet.getRules().getEnumerator();
        while (iterator.hasNext())
        {
            ContextRule rule = (ContextRule) iterator.next();
            // Matching starts at glyphIndex + 1 because the input sequence holds only the glyphs
            // after the first one. Rules are tried in stored order, and the first match wins.
            if (ContextMatcher.match(glyphs, glyphIndex + 1, rule.getInputSequence(),
                    contextTable.getClassDefinition(), reversed == false))
            {
                return rule;
            }

        }

        return null;
    }
}
