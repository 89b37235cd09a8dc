/*
 * Handles the BDC operator by inspecting its operands at render time. When the first operand is
 * the name OC, each later name operand is looked up in the resources and collected as
 * OptionalContent into an OptionalContentMarker that is dispatched. Otherwise, on a text-aware
 * canvas with a text state, a tag taken from the property dictionary is set on the context, and a
 * plain ContentMarker is dispatched.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.markedcontent;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.lib.pd.internal.markers.ContentMarker;
import com.belvovio.parser.internal.core.lib.pd.internal.markers.OptionalContent;
import com.belvovio.parser.internal.core.lib.pd.internal.markers.OptionalContentMarker;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.lib.pd.internal.shading.TextAwareCanvas;
import com.belvovio.parser.internal.core.lib.pd.operators.BeginMarkedContent;

/**
 * BDC
 */
public class BeginMarkedContentWithProperties extends DrawingContainer {
    public BeginMarkedContentWithProperties() {
        super("BDC", false);
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // With no operands nothing is dispatched at all.
        if (getCount() > 0) {
            // Operand 0 is the tag; the null check below covers an asName result of null, which
            // leads to the else branch.
            FontGlyphInfo name = ((PdfObject) getItem(0).getValue()).asName();

            if (name != null && "OC".equals(name.getValueText())) {
                // One slot per operand after the tag, e.g. operands OC and /oc1 give a one-element
                // array; slots whose operand is not a name or whose lookup does not cast to
                // OptionalContent stay null.
                OptionalContent[] contents = new OptionalContent[getCount() - 1];

                for (int i = 1; i < getCount(); i++) {
                    name = ((PdfObject) getItem(i).getValue()).asName();

                    if (name != null) {
                        // The name text is resolved through the current matrix's lookup, then
                        // converted with ValueConverter.castTo.
                        Object obj = ctx.getMatrix().getLookup().lookup(name.getValueText());
                        OptionalContent content = ValueConverter.castTo(obj, OptionalContent.class);

                        if (content != null) {
                            contents[i - 1] = content;
                        }
                    }
                }

                OptionalContentMarker marker = new OptionalContentMarker(contents);
                ctx.getRenderState().getDispatcher().dispatch(marker, ctx);
            } else {
                // Here name still holds operand 0 because the loop did not run; a tag is set only
                // when the canvas is a TextAwareCanvas whose text state is not null.
                if ((name != null)
                        && (ctx.getCanvas() instanceof TextAwareCanvas)
                        && ((TextAwareCanvas) ctx.getCanvas()).getTextState() != null) {
                    // Operand 1 is taken as the property operand, and only a dictionary there
                    // leads to a tag.
                    PdfObject obj2 = (PdfObject) getItem(1).getValue();
                    if (obj2.isDictionary()) {
                        // With an MCID entry the tag is MCID_ followed by the entry's toString
                        // text; without one it is the name text of operand 0.
                        if (obj2.asDictionary().get("MCID") != null)
                            ctx.setTag("MCID_" + obj2.asDictionary().get("MCID").toString());
                        else
                            ctx.setTag(name.getValueText());
                    }
                }
                // Sent whether or not a tag was set, whenever operand 0 is not the name OC.
                ctx.getRenderState().getDispatcher().dispatch(new ContentMarker(), ctx);
            }
        }
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new BeginMarkedContent(containerId, this);
    }
}
