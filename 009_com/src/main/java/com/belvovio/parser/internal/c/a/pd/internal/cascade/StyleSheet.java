/*
 * Models one stylesheet: its rule list, media list, owning element, href, title, parent sheet and
 * owner rule, plus the cascade resolver it belongs to. Rules can be read, and deleted by index,
 * while inserting a rule throws. Each sheet has its own flag set, which draws its names from a
 * table built once for the class, and the whole sheet is turned into text by the shared
 * serializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.css.CssMediaList;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssRuleList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.c.a.pd.internal.xml.ItemCollection;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlDocument;

import java.util.concurrent.atomic.AtomicReference;

public class StyleSheet extends EventDispatcher implements CssStyleSheet {
    /**
     * Each sheet gets its own flag set, but every set shares the one name table built in the
     * static block.
     */
    public StyleSheetConstants constants = new StyleSheetConstants();
    private CssRuleList rules = new CssRuleList();
    private CssStyleSheet parentSheet;
    private ICssRule ownerRule;
    private CssMediaList media = new MediaList();
    private CascadeResolver document;
    private HtmlElement ownerNode;
    private String title;
    private String href;
    private ItemCollection mediaList = new ItemCollection();
    /**
     * Field initializers run in declaration order, so mediaList already exists when this view is
     * built over it.
     */
    private XmlDocument rulesView = new XmlDocument(this.mediaList);
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int kind;

    public static class StyleSheetConstants extends StringFlagSet {
        public static final int ALTERNATE;
        public static final int ORIGIN_CLEAN;
        public static final int DISABLED;
        public static final int STYLE_SHEET_READY;
        /**
         * Filled once by the static block and then read by every constructor call.
         */
        protected static AtomicReference<StringFlagSet.StringTable> sharedState = new AtomicReference<>(null);

        static {
            // Each add returns that name's position in the table, so the order of these four calls
            // fixes the constant values.
            StringFlagSet.StringTable table = new StringFlagSet.StringTable();
            ALTERNATE = table.add("ALTERNATE");
            ORIGIN_CLEAN = table.add("ORIGIN_CLEAN");
            DISABLED = table.add("DISABLED");
            STYLE_SHEET_READY = table.add("STYLE_SHEET_READY");
            StyleSheetConstants.sharedState.set(table);
        }

        public StyleSheetConstants() {
            super(StyleSheetConstants.sharedState.get());
        }
    }

    @Override
    public Node getOwnerNode() {
        return this.ownerNode;
    }

    public void setParentSheet(CssStyleSheet value) {
        this.parentSheet = value;
    }

    @Override
    public String getHref() {
        return this.href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    @Override
    public CssMediaList getMedia() {
        return this.media;
    }

    @Override
    public ICssRule getOwnerRule() {
        return this.ownerRule;
    }

    public void setOwnerRule(ICssRule value) {
        this.ownerRule = value;
    }

    @Override
    public ICssRuleList getCssRules() {
        return this.rules;
    }

    public CascadeResolver getDocument() {
        return this.document;
    }

    public XmlDocument getRulesView() {
        return this.rulesView;
    }

    public StyleSheet(CascadeResolver document, HtmlElement element) {
        // Delegates with kind 0.
        this(document, element, 0);
    }

    public StyleSheet(CascadeResolver document, HtmlElement element, int kind) {
        this.document = document;
        this.ownerNode = element;
        this.kind = kind;
    }

    @Override
    public long insertRule(String rule, int index) {
        // Insertion from text always throws.
        throw new NotImplementedException();
    }

    @Override
    public void deleteRule(int index) {
        // Removal goes straight to the rule list, which hands the index to its backing list
        // without a range check.
        this.rules.removeRule(index);
    }

    @Override
    public String toString() {
        return CssSerializer.serialize(this);
    }
}
