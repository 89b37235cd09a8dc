/*
 * Resolves CSS property values for styled DOM elements and for the style sheet as a whole, and
 * builds the parsers that turn text, nodes and streams into rule trees. The handler list from
 * HandlerRegistry becomes a set of lookup tables keyed by position, name and value-type token.
 * resolveRuleSet cascades the matching rules from two extra roots, inline styles, the document's
 * sheets, element defaults and context overrides into one PageRuleBlock per element and pseudo.
 * resolveValue then turns each entry into a final value on demand, inheriting from the nearest
 * styled ancestor and caching the result. setStyleSheet registers counter style rules, then walks
 * the element tree and writes the values at the caption and column indexes through each element's
 * RuleWriter.
 */
package com.aspose.css.handlers;

import com.aspose.css.CacheEntry;
import com.aspose.css.Context;
import com.aspose.css.CssKeywords;
import com.aspose.css.CssNode;
import com.aspose.css.PaintCache;
import com.aspose.css.RuleBase;
import com.aspose.css.RuleOwner;
import com.aspose.css.ScaledAreaRecord;
import com.aspose.css.StyleBlock;
import com.aspose.css.StyleDeclaration;
import com.aspose.css.StyleElement;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleSheetItem;
import com.aspose.css.StyleValue;
import com.aspose.css.StyledElement;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.accessors.RuleCache;
import com.aspose.css.accessors.RuleLookup;
import com.aspose.css.accessors.StyleCache;
import com.aspose.css.collections.IndexedValues;
import com.aspose.css.collections.KeyedValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.handlers.readers.ReaderBase;
import com.aspose.handlers.css.css.Selector;
import com.aspose.css.handlers.selectors.SelectorItem;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.CssParser;
import com.aspose.pf4dd765c.css.ErrorListener;
import com.aspose.pf4dd765c.css.NullErrorListener;
import com.aspose.pf4dd765c.css.StyleBuilder;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

import java.util.Iterator;

/**
 * Owns the handler tables, the error listener, the dispatcher and the two extra root sheets;
 * element caches live on the elements and the global cache on the style sheet.
 */
public class StyleResolver implements StyleSheetModel {
    private Context owner;
    private final RuleInfo host;
    /**
     * Starts as a NullErrorListener so warnings from failed handler resolution always have a
     * receiver, even if setImportRule is never called.
     */
    private ErrorListener scope = NullErrorListener.create();
    private StyleBuilder parentScope;
    /**
     * Holds the visitors added by acceptVisitor and removed by visitRules; the resolution paths
     * shown never read it.
     */
    private List<RuleVisitor> listeners = new List<RuleVisitor>();
    /**
     * Passed to the RuleCache built in the constructor, so the dispatcher and this field share one
     * StyleCache.
     */
    private StyleCache sequence = new StyleCache();
    private HtmlStyleConverter walker;
    private RuleCache dispatcher;
    private FontDescriptor defaults;
    /**
     * This and the five tables after it are filled in step from the handler list, so a handler's
     * position is the property index used by every PageRuleBlock and by resolveValue.
     */
    private KeywordMap<Integer> indexByName;
    private IndexedValues<ReaderBase> itemsByIndex;
    private KeyedValues<JavaToken, ReaderBase> itemsByKey;
    private KeyedValues<JavaToken, Integer> indexByKey;
    private KeyedValues<Integer, JavaToken> keyByIndex;
    private IndexedValues<Boolean> flagByIndex;
    /**
     * Rule trees parsed from text by setPrimaryRoot and setSecondaryRoot; resolveRuleSet applies
     * the primary root's normal declarations first and its important ones last.
     */
    private RuleOwner primaryRoot;
    private RuleOwner secondaryRoot;

    public static final CultureInfo DEFAULT_LOCALE = new CultureInfo("en-US");

    /**
     * Builds the lookup tables before the dispatcher, the FontDescriptor and the
     * HtmlStyleConverter, and the converter receives this half-built resolver.
     */
    public StyleResolver(Context owner, RuleInfo host) {
        this.owner = owner;
        this.host = host;
        IGenericList<ReaderBase> handlers = (new HandlerRegistry()).getHandlers();
        // The -1 default makes a name lookup for an unknown property give -1 instead of null,
        // which itemNamed relies on.
        indexByName = new KeywordMap<Integer>(-1);
        itemsByIndex = new IndexedValues<ReaderBase>();
        itemsByKey = new KeyedValues<JavaToken, ReaderBase>();
        indexByKey = new KeyedValues<JavaToken, Integer>(-1);
        keyByIndex = new KeyedValues<Integer, JavaToken>();
        flagByIndex = new IndexedValues<Boolean>();

        // Index i of each table refers to handler i. For example, if handler 3 has value type T,
        // then keyAt(3) is T and indexOfKey(T) is 3.
        for (int index = 0; index < handlers.size(); ++index) {
            itemsByIndex.put(index, handlers.get_Item(index));
            indexByName.put(handlers.get_Item(index).getName(), index);
            itemsByKey.put(handlers.get_Item(index).getValueType(), handlers.get_Item(index));
            indexByKey.put(handlers.get_Item(index).getValueType(), index);
            keyByIndex.put(index, handlers.get_Item(index).getValueType());
            // Records whether handler i is a PropertyWriter; isFlagged reads this without a type
            // check at call time.
            flagByIndex.put(index, ValueConverter.isInstanceOf(handlers.get_Item(index), PropertyWriter.class));
        }

        dispatcher = new RuleCache(sequence);
        defaults = new FontDescriptor();
        walker = new HtmlStyleConverter(this);
    }

    @Override
    public Context getStyleSheet() {
        // Casts the owner passed to the constructor; setStyleSheet's argument is not stored here.
        return ValueConverter.cast(owner, Context.class);
    }

    public RuleInfo getContext() {
        return host;
    }

    public StyleContext getTypedContext() {
        // Throws ClassCastException when the host given to the constructor is not a StyleContext.
        // findNodeInScope, collectMatches and getRuleInfo all go through this cast.
        return (StyleContext) host;
    }

    @Override
    public void acceptVisitor(RuleVisitor visitor) {
        // The visitor is appended to listeners with no duplicate check.
        listeners.addItem(visitor);
    }

    @Override
    public void visitRules(RuleVisitor visitor) {
        // Removes the visitor from listeners; despite the name, no rules are visited here.
        listeners.removeItem(visitor);
    }

    @Override
    public ErrorListener getImportRule() {
        // Receives the warnings that resolveValue and resolveGlobal report when a handler throws.
        return scope;
    }

    @Override
    public void setImportRule(ErrorListener listener) {
        scope = listener;
    }

    @Override
    public StyleBuilder getFontRule() {
        return parentScope;
    }

    @Override
    public void setFontRule(StyleBuilder builder) {
        parentScope = builder;
    }

    @Override
    public RuleOwner findNode(String text) {
        // Each call builds a new CssParser bound to this resolver, so parsed sheets can reach the
        // handler tables.
        return (new CssParser(this)).createNode(text);
    }

    @Override
    public RuleOwner findNodeByKey(Node2 node) {
        // Parses the node's text content, and the node is also handed to the parser.
        return (new CssParser(this, node)).createNode(node.getTextContent());
    }

    @Override
    public RuleOwner findNodeByItem(SeekableStream stream) {
        return (new CssParser(this)).createNodeFrom(stream);
    }

    @Override
    public RuleOwner findNodeInScope(String url, Node2 node) {
        // Loads the resource for the URL through the owner of the typed context; null or
        // zero-length content gives null rather than an empty sheet.
        CacheEntry entry = this.getTypedContext().getOwner().lookup(this, new PaintCache(url));
        if (entry.getValue() != null && ArrayUtil2.wrap(entry.getValue()).length() != 0) {
            CodePageEncoding encoding = entry.getEncoding();
            // Falls back to the platform's default code page when the entry reports no encoding.
            if (encoding == null) {
                encoding = CodePageEncoding.getDefaultEncoding();
            }

            String text = encoding.getString(entry.getValue());
            RuleOwner sheet = (new CssParser(this, node)).createNode(text);
            ((StyleSheet) sheet).setCharset(url);
            return sheet;
        } else {
            return null;
        }
    }

    @Override
    public StyleDeclaration parseDeclaration(String text, Node2 node) {
        // Null or empty text skips the parser and gives an empty InlineDeclaration over a new
        // PageRuleBlock.
        if (StringHelper.isNullOrEmpty(text)) {
            return new InlineDeclaration(new PageRuleBlock(this), node, this);
        }
        return (new CssParser(this, node)).createDeclaration(text);
    }

    @Override
    public StyleDeclaration createRuleSet(StyledElement element) {
        // The element is ignored; every call returns a new, empty RuleSet.
        return new RuleSet(this);
    }

    public String nameAt(int index) {
        return itemsByIndex.get(index).getName();
    }

    public String nameOf(JavaToken key) {
        return itemsByKey.get(key).getName();
    }

    public int indexOf(String name) {
        // Unknown names give -1 through the map's default. A negative result must not reach nameAt
        // or itemAt.
        return indexByName.get(name).intValue();
    }

    public int indexOfKey(JavaToken key) {
        // Gives -1 for a token that no handler registered, because of the default set in the
        // constructor.
        return indexByKey.get(key).intValue();
    }

    public JavaToken keyAt(int index) {
        return keyByIndex.get(index);
    }

    public int count() {
        return itemsByIndex.size();
    }

    public ReaderBase itemAt(int index) {
        return itemsByIndex.get(index);
    }

    public ReaderBase itemNamed(String name) {
        // Checks for the -1 default so an unknown name yields null instead of an index lookup.
        int index = indexByName.get(name).intValue();
        return index == -1 ? null : itemsByIndex.get(index);
    }

    public ReaderBase itemByKey(JavaToken key) {
        return itemsByKey.get(key);
    }

    public boolean isFlagged(int index) {
        // True when the handler at this index is a PropertyWriter, as recorded in the constructor.
        return flagByIndex.get(index).booleanValue();
    }

    /**
     * Builds the cascaded, not yet resolved values for one element and pseudo. Every step writes
     * into the same block with setValue, so a later step overwrites an earlier one for the same
     * property index.
     */
    public PageRuleBlock resolveRuleSet(ElementImpl element, String pseudo) {
        PageRuleBlock block = new PageRuleBlock(this);
        Context context = (Context) element.getStyleContext();
        StyledElement styled = (StyledElement) element;
        RuleEntryList primaryEntries = null;
        RuleEntryList secondaryEntries = null;
        RuleEntryList sheetEntries = null;
        // An extra root that is null or has no children adds nothing and its entry list stays
        // null.
        if (primaryRoot != null && primaryRoot.getChildren().getLength() != 0L) {
            primaryEntries = collectMatches(primaryRoot, element, pseudo);
        }

        if (secondaryRoot != null && secondaryRoot.getChildren().getLength() != 0L) {
            secondaryEntries = collectMatches(secondaryRoot, element, pseudo);
        }

        // An element with no style context contributes neither sheet rules nor overrides.
        if (context != null) {
            sheetEntries = collectFromList(context.getRootRules(), element, pseudo);
        }

        // Only the important entries of these overrides are used, near the end of the cascade.
        AbstractStyleCollection overrides = context != null ? (AbstractStyleCollection) context.collectStyles(element, pseudo) : null;
        // These default values are copied with their own important flags and replace whatever the
        // normal rules set before them.
        AbstractStyleCollection declared = (AbstractStyleCollection) styled.getDefaultValues();
        int count;
        // Normal declarations first, then important ones in reverse order of origin
        if (primaryEntries != null && primaryEntries.count() != 0) {
            applyFlags(block, primaryEntries, false);
        }

        if (secondaryEntries != null && secondaryEntries.count() != 0) {
            applyFlags(block, secondaryEntries, false);
        }

        // Inline styles from the walker apply only to the element itself, never when a pseudo is
        // asked for.
        if (pseudo == null) {
            AbstractStyleCollection inline = walker.buildStyle(element);
            count = inline.count();

            for (int index = 0; index < count; ++index) {
                block.setValue(inline.getPropertyIndex(index), inline.getValue(index));
            }
        }

        if (sheetEntries != null && sheetEntries.count() != 0) {
            applyFlags(block, sheetEntries, false);
        }

        // Runs after the normal sheet pass and before all important passes, so an important sheet
        // rule still wins over a default value.
        if (declared.count() != 0) {
            count = declared.count();

            for (int index = 0; index < count; ++index) {
                int propertyIndex = declared.getPropertyIndex(index);
                block.setValue(propertyIndex, declared.getValue(index));
                block.setImportant(propertyIndex, declared.isImportant(index));
            }
        }

        // The null check is in the loop condition, so a missing override collection simply skips
        // the loop.
        for (int index = 0; overrides != null && index < overrides.count(); ++index) {
            if (overrides.isImportant(index)) {
                int propertyIndex = overrides.getPropertyIndex(index);
                block.setValue(propertyIndex, overrides.getValue(index));
                block.setImportant(propertyIndex, true);
            }
        }

        // Important passes run sheet, secondary, primary, so the primary root's important values
        // are written last and win.
        if (sheetEntries != null && sheetEntries.count() != 0) {
            applyFlags(block, sheetEntries, true);
        }

        if (secondaryEntries != null && secondaryEntries.count() != 0) {
            applyFlags(block, secondaryEntries, true);
        }

        if (primaryEntries != null && primaryEntries.count() != 0) {
            applyFlags(block, primaryEntries, true);
        }

        return block;
    }

    /**
     * Returns the final value of one property. A null element falls back to the style sheet's
     * global cache. Otherwise the element's block for this pseudo is built once and cached on the
     * element.
     */
    public StyleValue resolveValue(StyledElement element, String pseudo, int index) {
        if (element == null) {
            return resolveGlobal(pseudo, index);
        } else {
            PageRuleBlock block = element.getCachedRules(pseudo);
            if (block == null) {
                block = resolveRuleSet((ElementImpl) element, pseudo);
                element.setCachedRules(pseudo, block);
            }

            StyleValue value = block.getValue(index);
            // A resolved entry is final and is returned unchanged, so each property runs through
            // its handler at most once per cached block.
            if (block.isResolved(index)) {
                return value;
            } else {
                ReaderBase handler = itemAt(index);
                StyledElement parent = findParent((ElementImpl) element);
                // A property with no cascaded value inherits from the nearest styled ancestor only
                // when its handler is optional. With no ancestor, or for a handler that is not
                // optional, the handler's default is used.
                if (value == null) {
                    if (handler.isOptional() && parent != null) {
                        block.setPending(index, true);
                        value = resolveValue(parent, pseudo, index);
                    } else {
                        value = handler.getDefault();
                    }
                } else if (parent != null && value == CssKeywords.handler) {
                    block.setPending(index, true);
                    value = resolveValue(parent, pseudo, index);
                }

                StyleValue resolved;
                try {
                    // The handler gets the element, this resolver, the block and the chosen value,
                    // and can read other properties through them.
                    resolved = handler.resolveValue(element, this, pseudo, block, value, index);
                } catch (RuntimeException e) {
                    this.getImportRule().onWarning(CssErrors.wrapException(e));
                    resolved = handler.resolveValue(element, this, pseudo, block, handler.getDefault(), index);
                }

                // The resolved value replaces the cascaded one and the entry is marked resolved,
                // so later calls take the early return.
                block.setValue(index, resolved);
                block.setResolved(index, true);
                return resolved;
            }
        }
    }

    /**
     * Concatenates the matches of each root sheet in the list's order, which is the order
     * applyFlags later sorts.
     */
    private RuleEntryList collectFromList(ScaledAreaRecord sheets, ElementImpl element, String pseudo) {
        RuleEntryList entries = new RuleEntryList();

        for (StyleSheetItem item : sheets) {
            RuleEntryList matches = collectMatches((RuleOwner) item, element, pseudo);
            if (matches.count() != 0) {
                entries.addAll(matches);
            }
        }

        return entries;
    }

    /**
     * Walks the direct children of one sheet. Style rules are matched selector by selector, and
     * import and media rules are entered when their conditions match. Each matching selector adds
     * its own entry, so one rule can appear more than once.
     */
    private RuleEntryList collectMatches(RuleOwner sheet, ElementImpl element, String pseudo) {
        RuleEntryList entries = new RuleEntryList();
        Iterator iterator = sheet.getChildren().iterator();

        while (iterator.hasNext()) {
            CssNode node = (CssNode) iterator.next();
            switch (node.getNodeType()) {
                // The nested check repeats the switch case and is always true here.
                case 1:
                    if (node.getNodeType() == 1) {
                        StyleRule rule = ValueConverter.cast(node, StyleRule.class);

                        for (SelectorItem item : rule.getRules()) {
                            Selector selector = (Selector) item;
                            // With pseudo null, only selectors that are not pseudo-element
                            // selectors are tried. With "before" or "after", only pseudo-element
                            // selectors are tried. Any other pseudo value lets every selector
                            // through to matches.
                            if ((pseudo != null || !selector.isPseudoElement()) && (pseudo == null || !StringHelper.equalsText(pseudo, "before") && !StringHelper.equalsText(pseudo, "after") || selector.isPseudoElement()) && selector.matches(element, pseudo)) {
                                entries.add(new RuleEntry(selector, rule));
                            }
                        }
                    }
                    break;
                case 3:
                    // An import with no getMediaList is skipped. An empty getImportedSheetList
                    // counts as matching; otherwise it is tested against the resolver's current
                    // context, and the nested sheet is then searched recursively.
                    ImportRule importRule = (ImportRule) node;
                    if (importRule.getMediaList() != null) {
                        boolean applies = true;
                        if (importRule.getImportedSheetList().getLength() != 0L) {
                            applies = importRule.getImportedSheetList().matchesContext(this.getTypedContext().getResolver().getCurrentContext());
                        }

                        if (applies) {
                            RuleEntryList imported = collectMatches(importRule.getMediaList(), element, pseudo);
                            if (imported.count() != 0) {
                                entries.addAll(imported);
                            }
                        }
                    }
                    break;
                case 4:
                    MediaRule mediaRule = (MediaRule) node;
                    // A media rule whose rule list does not match the current context is skipped
                    // whole, including its nested rules.
                    if (!mediaRule.getRuleList().matchesContext(this.getTypedContext().getResolver().getCurrentContext())) {
                        break;
                    }

                    for (CssNode child : mediaRule.getRules()) {
                        if (child.getNodeType() == 1) {
                            StyleRule rule = (StyleRule) child;

                            for (SelectorItem item : rule.getRules()) {
                                Selector selector = (Selector) item;
                                // Inside a matching media rule a selector is tried when pseudo is
                                // null or the selector is a pseudo-element selector; matches then
                                // decides.
                                if ((pseudo == null || selector.isPseudoElement()) && selector.matches(element, pseudo)) {
                                    entries.add(new RuleEntry(selector, rule));
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return entries;
    }

    /**
     * Like collectMatches, but it gathers page rules for the sheet-wide block used by buildGlobal,
     * with no element to match against.
     */
    private RuleEntryList collectEntries(RuleOwner sheet, String pseudo) {
        RuleEntryList entries = new RuleEntryList();
        Iterator iterator = sheet.getChildren().iterator();

        while (iterator.hasNext()) {
            CssNode node = (CssNode) iterator.next();
            switch (node.getNodeType()) {
                case 3:
                    ImportRule importRule = (ImportRule) node;
                    if (importRule.getMediaList() != null) {
                        boolean applies = true;
                        if (importRule.getImportedSheetList().getLength() != 0L) {
                            applies = importRule.getImportedSheetList().matchesContext(this.getTypedContext().getResolver().getCurrentContext());
                        }

                        if (applies) {
                            RuleEntryList imported = collectEntries(importRule.getMediaList(), pseudo);
                            if (imported.count() != 0) {
                                entries.addAll(imported);
                            }
                        }
                    }
                    break;
                case 4:
                    MediaRule mediaRule = (MediaRule) node;
                    if (!mediaRule.getRuleList().matchesContext(this.getTypedContext().getResolver().getCurrentContext())) {
                        break;
                    }

                    for (CssNode child : mediaRule.getRules()) {
                        // Page rules inside a matching media rule are added without a selector and
                        // are not tested against pseudo.
                        if (child.getNodeType() == 6) {
                            entries.add(new RuleEntry(child));
                        }
                    }
                    break;
                // Each page selector is matched with a null element, so only the pseudo argument
                // can affect the result.
                case 6:
                    PageRule pageRule = (PageRule) node;
                    // A page rule without selectors applies unconditionally
                    if (pageRule.getPageRules().size() == 0) {
                        entries.add(new RuleEntry(node));
                    }

                    for (SelectorItem item : pageRule.getPageRules()) {
                        Selector selector = (Selector) item;
                        if (selector.matches(null, pseudo)) {
                            entries.add(new RuleEntry(selector, pageRule));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return entries;
    }

    /**
     * Copies declarations from the entries into the block, keeping only those whose important flag
     * equals the argument. Entries later in sorted order overwrite earlier ones.
     */
    private void applyFlags(PageRuleBlock block, RuleEntryList entries, boolean important) {
        // Sorts the list in place, so the second call on the same list sees it already sorted.
        entries.sort();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            RuleEntry entry = (RuleEntry) iterator.next();
            AbstractStyleCollection values = null;
            // Style rules (node type 1) and page rules (node type 6) provide their values through
            // different interfaces.
            if (entry.getContext().getNodeType() == 1) {
                values = (AbstractStyleCollection) ((StyleElement) entry.getContext()).getValues();
            } else if (entry.getContext().getNodeType() == 6) {
                values = (AbstractStyleCollection) ((StyleBlock) entry.getContext()).getValues();
            }

            for (int index = 0; index < values.count(); ++index) {
                int propertyIndex = values.getPropertyIndex(index);
                // For example, with important false a rule holding "a: x !important; b: y" writes
                // only b. The later call with true writes only a.
                if (important == values.isImportant(index)) {
                    block.setValue(propertyIndex, values.getValue(index));
                    block.setImportant(propertyIndex, values.isImportant(index));
                }
            }
        }

    }

    /**
     * Builds the sheet-wide block from page rules in every root sheet, running the normal pass
     * before the important pass over one combined list.
     */
    private PageRuleBlock buildGlobal(String pseudo) {
        PageRuleBlock block = new PageRuleBlock(this);
        RuleEntryList entries = new RuleEntryList();

        for (StyleSheetItem item : this.getStyleSheet().getRootRules()) {
            RuleEntryList sheetEntries = collectEntries((RuleOwner) item, pseudo);
            if (sheetEntries.count() != 0) {
                entries.addAll(sheetEntries);
            }
        }

        applyFlags(block, entries, false);
        applyFlags(block, entries, true);
        return block;
    }

    public StyleValue resolveGlobal(String pseudo, int index) {
        // The block is cached on the style sheet per pseudo, so buildGlobal runs once per pseudo
        // until that cache is replaced.
        PageRuleBlock block = this.getStyleSheet().getCachedRules(pseudo);
        if (block == null) {
            block = this.buildGlobal(pseudo);
            this.getStyleSheet().setCachedRules(pseudo, block);
        }

        // There is no parent here, so no inheritance or default substitution happens before the
        // handler; a missing value reaches it as null.
        StyleValue value = block.getValue(index);
        if (block.isResolved(index)) {
            return value;
        } else {
            ReaderBase handler = itemAt(index);

            StyleValue resolved;
            try {
                // Passes a null element, so the handler must work without one; an exception is
                // handled as in resolveValue.
                resolved = handler.resolveValue(null, this, pseudo, block, value, index);
            } catch (RuntimeException e) {
                this.getImportRule().onWarning(CssErrors.wrapException(e));
                resolved = handler.resolveValue(null, this, pseudo, block, handler.getDefault(), index);
            }

            block.setValue(index, resolved);
            block.setResolved(index, true);
            return resolved;
        }
    }

    /**
     * Skips ancestors that are not StyledElement and returns the nearest one that is, or null when
     * it reaches the top of the tree.
     */
    public static StyledElement findParent(ElementImpl element) {
        Node2 node = element.getParentNode();

        while (node != null) {
            StyledElement styled = ValueConverter.cast(node, StyledElement.class);
            if (styled != null) {
                return styled;
            }

            node = node.getParentNode();
        }

        return null;
    }

    @Override
    public void setStyleSheet(Context sheet) {
        // Does nothing for a context that is not a DocumentImpl or has no document element.
        DocumentImpl document = ValueConverter.cast(sheet, DocumentImpl.class);
        if (document == null) {
            return;
        }

        if (document.getDocumentElement() == null) {
            return;
        }

        // Counter style rules are registered with the dispatcher before the tree walk writes any
        // values.
        collectAll(sheet);
        applyTree(document.getDocumentElement());
    }

    @Override
    public RuleBase createRuleBase(StyledElement element) {
        // Each call wraps the element in a new StyleScope.
        return new StyleScope((ElementImpl) element);
    }

    @Override
    public RuleLookup getStyleResolver() {
        return dispatcher;
    }

    @Override
    public void setPrimaryRoot(String text) {
        // Replaces the primary root with a newly parsed sheet; blocks already cached on elements
        // keep their earlier cascade.
        primaryRoot = this.findNode(text);
    }

    @Override
    public void setSecondaryRoot(String text) {
        secondaryRoot = this.findNode(text);
    }

    public FontDescriptor getPlaceholders() {
        return defaults;
    }

    /**
     * Pre-order walk: an element's own blocks are built and cached before its children are
     * visited. A child's parentBlock lookup therefore normally finds the parent's block already
     * cached.
     */
    private void applyTree(ElementImpl element) {
        StyledElement styled = ValueConverter.cast(element, StyledElement.class);
        if (styled != null) {
            // Each block reuses the element's cache for its pseudo when present, so a later
            // resolveValue call sees the same block.
            PageRuleBlock block = styled.getCachedRules((String) null);
            if (block == null) {
                block = resolveRuleSet(element, null);
                styled.setCachedRules((String) null, block);
            }

            // Property indexes come from the handler value-type tokens. An unregistered token
            // gives -1.
            int captionIndex = indexOfKey(JavaToken.TABLE_CAPTION);
            int columnIndex = indexOfKey(JavaToken.TABLE_COLUMN);
            int rowIndex = indexOfKey(JavaToken.TABLE_ROW);
            StyleValue captionValue = block.getValue(captionIndex);
            if (captionValue != null) {
                applyAlpha(styled, captionValue, (String) null);
            }

            StyleValue columnValue = block.getValue(columnIndex);
            if (columnValue != null) {
                applyBeta(styled, columnValue, (String) null);
            }

            // Before and after blocks are always built and cached, but their values are applied
            // only when the block has a value at the TABLE_ROW index.
            PageRuleBlock beforeBlock = styled.getCachedRules("before");
            if (beforeBlock == null) {
                beforeBlock = resolveRuleSet(element, "before");
                styled.setCachedRules("before", beforeBlock);
            }

            if (beforeBlock.getValue(rowIndex) != null) {
                StyleValue beforeCaption = beforeBlock.getValue(captionIndex);
                if (beforeCaption != null) {
                    applyAlpha(styled, beforeCaption, "before");
                }

                StyleValue beforeColumn = beforeBlock.getValue(columnIndex);
                if (beforeColumn != null) {
                    applyBeta(styled, beforeColumn, "before");
                }
            }

            PageRuleBlock afterBlock = styled.getCachedRules("after");
            if (afterBlock == null) {
                afterBlock = resolveRuleSet(element, "after");
                styled.setCachedRules("after", afterBlock);
            }

            if (afterBlock.getValue(rowIndex) != null) {
                StyleValue afterCaption = afterBlock.getValue(captionIndex);
                if (afterCaption != null) {
                    applyAlpha(styled, afterCaption, "after");
                }

                StyleValue afterColumn = afterBlock.getValue(columnIndex);
                if (afterColumn != null) {
                    applyBeta(styled, afterColumn, "after");
                }
            }

            // For optional properties that have a value on the parent, resolveValue runs so the
            // inherited value is computed and stored during the walk.
            StyledElement parent = StyleResolver.findParent(element);
            if (parent != null) {
                PageRuleBlock parentBlock = parent.getCachedRules((String) null);
                if (parentBlock != null) {
                    int count = count();

                    for (int index = 0; index < count; ++index) {
                        StyleValue parentValue = parentBlock.getValue(index);
                        StyleValue ownValue = afterBlock.getValue(index);
                        // The own value is read from the after block.
                        if (parentValue != null && ownValue == null && itemAt(index).isOptional()) {
                            resolveValue(styled, null, index);
                        }
                    }
                }
            }
        }

        // Only element nodes, DOM node type 1, are visited; text and other children are skipped.
        Node2 child = element.getFirstChild();

        while (child != null) {
            if (child.getNodeType() == 1) {
                applyTree((ElementImpl) child);
            }

            child = child.getNextSibling();
        }

    }

    /**
     * Visits every root sheet of the given context in order and registers its counter style rules.
     */
    private void collectAll(Context sheet) {
        for (StyleSheetItem item : sheet.getRootRules()) {
            collectTasks((RuleOwner) item);
        }

    }

    /**
     * Registers counter style rules (type 11) with the dispatcher, following imports whose
     * getImportedSheetList is empty or matches the current context. Imports whose getMediaList is
     * null are skipped, as in collectMatches.
     */
    private void collectTasks(RuleOwner sheet) {
        Iterator iterator = sheet.getChildren().iterator();

        while (iterator.hasNext()) {
            CssNode node = (CssNode) iterator.next();
            switch (node.getNodeType()) {
                case 3:
                    ImportRule importRule = (ImportRule) node;
                    if (importRule.getMediaList() == null) {
                        break;
                    }
                    // An empty imported-sheet list means the import applies unconditionally.
                    if (importRule.getImportedSheetList().getLength() == 0L) {
                        this.collectTasks(importRule.getMediaList());
                    } else if (importRule.getImportedSheetList().matchesContext(this.getTypedContext().getResolver().getCurrentContext())) {
                        this.collectTasks(importRule.getMediaList());
                    }
                    break;
                case 11:
                    // Each counter style rule found, at any import depth, is passed to the shared
                    // dispatcher.
                    dispatcher.updateRule((CounterStyleRule) node);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Writes the items of a value list through the element's RuleWriter. The none keyword, either
     * as the whole value or as an item, ends the work.
     */
    private void applyAlpha(StyledElement element, StyleValue value, String pseudo) {
        if (value != CssKeywords.noneValue) {
            RuleWriter writer = (RuleWriter) element.getRuleWriter();
            IGenericEnumerator enumerator = ((ValueList) value).iterator();
            String name = null;

            // Each identifier is written with the number that follows it, if any
            while (enumerator.hasNext()) {
                StyleProperty property = (StyleProperty) enumerator.next();
                if (property == CssKeywords.noneValue) {
                    break;
                }

                // An item with code 21 gives a name through getLabel, and a pending earlier name
                // that got no number is written first with replaceDeclaration.
                if (property.getDefaultCode() == 21) {
                    if (name != null) {
                        writer.replaceDeclaration(name, pseudo);
                    }

                    name = property.getLabel();
                } else if (property.getDefaultCode() == 1 && name != null) {
                    writer.updateDeclaration(name, ValueConverter.toInt(property.getNumber((short) 1), 13), pseudo);
                    name = null;
                }
            }

            // Flushes a trailing name that had no number after it.
            if (name != null) {
                writer.replaceDeclaration(name, pseudo);
            }

        }
    }

    /**
     * Same scan as applyAlpha, but names without a number go to addDeclaration and numbered names
     * to insertDeclaration.
     */
    private void applyBeta(StyledElement element, StyleValue value, String pseudo) {
        if (value != CssKeywords.noneValue) {
            RuleWriter writer = (RuleWriter) element.getRuleWriter();
            IGenericEnumerator enumerator = ((ValueList) value).iterator();
            String name = null;

            // Each identifier is written with the number that follows it, if any
            while (enumerator.hasNext()) {
                StyleProperty property = (StyleProperty) enumerator.next();
                if (property == CssKeywords.noneValue) {
                    break;
                }

                if (property.getDefaultCode() == 21) {
                    if (name != null) {
                        writer.addDeclaration(name, pseudo);
                    }

                    name = property.getLabel();
                } else if (property.getDefaultCode() == 1 && name != null) {
                    // The number is converted with the same ValueConverter.toInt call as in
                    // applyAlpha; the name is then cleared so the next number needs a new name.
                    writer.insertDeclaration(name, ValueConverter.toInt(property.getNumber((short) 1), 13), pseudo);
                    name = null;
                }
            }

            if (name != null) {
                writer.addDeclaration(name, pseudo);
            }

        }
    }

    @Override
    public RuleInfo getRuleInfo() {
        // Returns the same object as getContext, typed through getTypedContext's cast.
        return getTypedContext();
    }
}
