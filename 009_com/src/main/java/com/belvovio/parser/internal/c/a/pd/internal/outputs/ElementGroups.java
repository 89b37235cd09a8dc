/*
 * Holds two fixed public tag arrays: the formatting tags B, I, U, S, Sub and Sup, and the block
 * tags Div, P and Section.
 */
package com.belvovio.parser.internal.c.a.pd.internal.outputs;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;

public class ElementGroups {

    public static class Groups {
        public static final TagName[] formatTags = {HtmlTags.TagNames.B, HtmlTags.TagNames.I,
                HtmlTags.TagNames.U, HtmlTags.TagNames.S, HtmlTags.TagNames.Sub, HtmlTags.TagNames.Sup};
        public static final TagName[] blockTags = {HtmlTags.TagNames.Div, HtmlTags.TagNames.P,
                HtmlTags.TagNames.Section};
    }
}
