/*
 * Writes a chart's background through one shared writer. It copies the fill format of the chart
 * background, and when the chart has effects it applies the timeline render target's effect unless
 * the first effect is already applied, then writes that first effect. hasFillOrEffects checks the
 * same effect, fill and render target.
 */
package com.belvovio.parser.internal.chart.render;

class BackgroundWriter extends CellBorderBase<ChartSource, BackgroundWriter> implements Resource {
    BackgroundWriter (ChartSource owner) {
        super (owner);
    }

    private static BackgroundWriter createInstance () {
        // The owner is left null here because writeContent receives the owner on each call.
        BackgroundWriter instance = new BackgroundWriter ((ChartSource) null);
        CellBorderBase.init (instance);
        return instance;
    }

    private final static BackgroundWriter instance = createInstance ();

    // One shared writer serves every owner; the argument is not used.
    static BackgroundWriter getInstance (ChartSource owner) {
        return instance;
    }

    @Override
    void writeContent (Marker2 parent, final ChartSource owner) {
        prepare (parent);
        getFormat ().copyFrom ((FillFormat) owner.getChart ().getBackground ().getFillFormat ());
        SlideEffects effects = owner.getChart ().getEffects ();
        if (effects != null) {
            if (!isApplied (effects.getEffect1 ())) {
                applyEffect ((RenderContext) getOwnerContext (), getFormat (), effects.getTimeline ().getRenderTarget ());
            }
            writeEffect (effects.getEffect1 ());
        }
    }

    static boolean hasFillOrEffects (ChartSource owner) {
        SlideEffects so = owner.getChart ().getEffects ();
        if (so != null) {
            boolean preSlide = hasEffect (owner, so.getEffect1 ()) || hasFill (owner, so.getTimeline ().getRenderTarget ());
            boolean postSlide = hasFill (owner, so.getEffect1 ());
            return preSlide || postSlide;
        }

        // With no effects the answer is false, even when the background itself has a fill.
        return false;
    }
}
