/*
 * Pairs a selector part with a pseudo part and renders the selector text followed directly by the
 * pseudo text, with specificity 0.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.TableElementBase;

public class SelectorWithPseudo extends Selector {
    private final ISelectorPart selector;
    private final ISelectorText pseudo;

    public SelectorWithPseudo(ISelectorPart selector, ISelectorText pseudo) {
        this.selector = selector;
        this.pseudo = pseudo;
    }

    public ISelectorText getPseudo() {
        return pseudo;
    }

    @Override
    public int getSpecificity() {
        return 0;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(selector.toCssText(), pseudo.toCssText());
    }


    /**
     * The pseudo must be a SelectorBase and the selector a Selector, or the casts throw
     * ClassCastException. The pseudo receives the writer first, then the selector, then this
     * object.
     */
    @Override
    public void setWriter(TableElementBase writer) {
        ((SelectorBase) pseudo).setWriter(writer);
        ((Selector) selector).setWriter(writer);
        super.setWriter(writer);
    }
}
