/*
 * Expands the subset plan's glyph set with every glyph that the font key reports as reachable from
 * a glyph already in the plan, after making sure the notdef glyph is present. New glyphs are
 * gathered into a separate set during the scan and added only afterwards, then the base step runs.
 * Glyphs reachable only from newly added glyphs are not expanded in this pass.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import java.util.Iterator;

class GlyphClosureStep extends SubsettingStep
{

    @Override
    public void addReachableGlyphs()
    {
        SubsetPlan plan = (SubsetPlan)this.plan;

        if (!plan.getGlyphIds().contains(GlyphConstants.getNotdefGlyph()))
        {
            plan.getGlyphIds().add(GlyphConstants.getNotdefGlyph());
        }
        GlyphIdSet reachable = new GlyphIdSet();
        GlyphIdSet newGlyphs = new GlyphIdSet();
        for (Iterator iterator = plan.getGlyphIds().iterator(); iterator.hasNext();)
        {
            GlyphId glyphId = (GlyphId) iterator.next();
            // One reachable set is reused for every glyph, so it is cleared before each
            // collectReachable call.
            reachable.clear();
            ((FontKey) plan.getFontKey()).collectReachable(glyphId, reachable);
            if (reachable.size() == 0)
            {
                continue;
            }
            for (Iterator reachableIterator = reachable.iterator(); reachableIterator.hasNext();)
            {
                GlyphId atom = (GlyphId) reachableIterator.next();
                // Checking newGlyphs as well as the plan keeps each new glyph from being collected
                // twice when several glyphs reach it.
                if (!plan.getGlyphIds().contains(atom) && !newGlyphs.contains(atom))
                {
                    newGlyphs.add(atom);
                }
            }
        }
        // Adding after the scan avoids changing the plan's glyph set while the loop above iterates
        // over it.
        for (Iterator newIterator = newGlyphs.iterator(); newIterator.hasNext();)
        {
            GlyphId atom = (GlyphId) newIterator.next();
            if (!plan.getGlyphIds().contains(atom))
            {
                plan.getGlyphIds().add(atom);
            }
        }
        super.addReachableGlyphs();
    }
}
