/*
 * Keeps a document's style sheets in insertion order and hands each one out only after it has
 * finished loading. Reads through item, get_Item and the enumerator block the calling thread by
 * polling the sheet's ready flag. addRule and removeRule change the backing list without waiting.
 * hasPendingItem lets a caller check for unfinished sheets without blocking. Every stored entry is
 * cast to StyleSheet when read, so only StyleSheet instances can be added without a
 * ClassCastException later.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetLink;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.threading.ThreadUtils;

import java.util.Iterator;

public class CssRuleList extends EventDispatcher implements CssStyleSheetList {

    private HtmlDocument owner;
    private Future2<CssStyleSheet> rules;

    // Blocks until the style sheet reports that it has finished loading.
    private static void waitForReady(StyleSheet styleSheet) {
        // Checks the flag and then sleeps 10 ms between checks; if the flag is already set, the
        // method returns without sleeping at all.
        while (styleSheet.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY) == false) {
            ThreadUtils.sleep(10);
        }
    }

    public CssRuleList(HtmlDocument document) {
        this.rules = new Future2<CssStyleSheet>();
        this.owner = document;
    }

    @Override
    public int getLength() {
        return this.rules.size();
    }

    @Override
    public Enumerator<CssStyleSheetLink> enumerate() {
        return new RuleIterator(this.rules);
    }

    @Override
    public CssStyleSheet item(int index) {
        // The entry is cast to StyleSheet to reach its constants, and the wait happens before the
        // sheet is returned, so a caller never receives a sheet that is still loading.
        StyleSheet elemTmp = (StyleSheet) this.rules.get_Item(index);
        StyleSheet elem = elemTmp;
        if (elem.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY) == false) {
            waitForReady((StyleSheet) elemTmp);
            return this.rules.get_Item(index);
        }
        return this.rules.get_Item(index);
    }

    public void removeRule(CssStyleSheet rule) {
        this.rules.removeItem(rule);
    }

    public void addRule(CssStyleSheet rule) {
        this.rules.addItem(rule);
    }

    // True if at least one style sheet has not finished loading yet.
    public boolean hasPendingItem() {
        // Stops at the first sheet without the ready flag; an empty list yields false.
        Iterator iterator = this.rules.createIterator();
        try {
            while (iterator.hasNext()) {
                StyleSheet element = (StyleSheet) iterator.next();

                if (!element.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY)) {
                    return true;
                }
            }
        } finally {
            // Runs on the early return too, so the iterator is disposed however the loop ends.
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return false;
    }

    /**
     * getEnumerable and iterator both return the waiting enumerator, and get_Item goes through
     * item, so every access path waits for loading.
     */
    @Override
    public FieldEnumerator getEnumerable(){
        return enumerate();
    }
    @Override
    public Iterator iterator(){
        return enumerate();
    }
    @Override
    public java.lang.Object get_Item(int index){
        return this.item(index);
    }

    /**
     * Enumerator over the backing list that calls waitForReady from hasNext when the sheet it
     * takes from the inner enumerator is not yet ready.
     */
    private static class RuleIterator implements Enumerator {

        private Enumerator<CssStyleSheet> inner;

        public RuleIterator(List2<CssStyleSheet> styleSheets) {
            this.inner = styleSheets.enumerate();
        }

        @Override
        public void dispose() {
            // After this, hasNext, reset and next dereference a null field, so a disposed iterator
            // cannot be reused.
            this.inner = null;
        }

        @Override
        public boolean hasNext() {
            if (this.inner.hasNext()) {
                StyleSheet styleSheet = (StyleSheet) this.nextRule();
                if (styleSheet.constants.isSet(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY) == false) {
                    waitForReady(styleSheet);
                }

                return true;
            }

            return false;
        }

        @Override
        public void reset() {
            this.inner.reset();
        }

        public CssStyleSheet nextRule() {
            return this.inner.next();
        }

        @Override
        public void remove() {
            // Removal through the enumerator is not supported; use removeRule instead.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextRule();
        }
    }
}
