/*
 * Wraps a required StylesContext and forwards style lookups to it, so code holding an animation
 * context can reach the paragraph and character style dictionaries without keeping the styles
 * context itself.
 */
package com.belvovio.parser.internal.chart.render;

class AnimContext
{
    private final StylesContext stylesContext;
    
    public AnimContext(final StylesContext stylesContext)
    {
        // A null styles context is rejected here, so the getters below never dereference null.
        if (stylesContext == null)
        {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("stylesContext");
        }
        this.stylesContext = stylesContext;
    }
    
    public final StylesContext getStylesContext()
    {
        return this.stylesContext;
    }
    
    public final com.belvovio.parser.internal.core.api.slides.Collections.Generic.Dictionary<String, ShapeContext> getParagraphStyles()
    {
        return this.stylesContext.getParagraphStyles();
    }
    
    public final com.belvovio.parser.internal.core.api.slides.Collections.Generic.Dictionary<String, FillContainer> getCharacterStyles()
    {
        return this.stylesContext.getCharacterStyles();
    }
}
