/*
 * Pseudo-class whose argument is a list of language strings, rendered comma-separated between
 * lang( and ')'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class LangPseudoClass extends PseudoClass {
    private final GenericList<String> languages;

    public LangPseudoClass(GenericList<String> languages) {
        super("lang(");
        this.languages = languages;
    }

    @Override
    public String toCssText() {
        TextBuffer buf = new TextBuffer();
        int cnt = languages.size();
        // An empty list leaves the buffer empty. For [en, fr] the buffer receives en, then ", "
        // and fr, which gives the argument between lang( and ')'.
        if (cnt != 0) {
            buf.appendString(languages.get_Item(0));
            for (int i = 1; i < cnt; i++) {
                buf.appendString(", ").appendString(languages.get_Item(i));
            }
        }

        return StringHelper.concatObjects(':', getName(), buf.toString(), ')');
    }
}
