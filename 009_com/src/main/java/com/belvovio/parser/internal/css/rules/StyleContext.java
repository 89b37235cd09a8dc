/*
 * Builds lookup tables over the property handlers listed by ElementTypes, keyed by list position,
 * property name and PropertyId key, and answers index, name and handler queries from them.
 * Declaration blocks store these positions as their property ids. The context also parses
 * declaration text and finds nodes by name, creating a new SelectorParser bound to itself for each
 * call.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.external.libs.imaging.core.dom.HasCode;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.engine.html.lib.core.properties.KeyCollector;
import com.belvovio.parser.internal.engine.html.lib.core.properties.LookupTable;
import com.belvovio.parser.internal.engine.html.lib.core.properties.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.settings.DefaultDictionary;
import com.belvovio.parser.internal.c.a.i.t.settings.IntDictionary;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.css.value.CssStyleBlock;
import com.belvovio.parser.internal.css.values.Container2;
import com.belvovio.parser.internal.css.values.Empty;
import com.belvovio.parser.internal.css.values.StringList;
import com.belvovio.parser.internal.css.values2.ErrorListener;
import com.belvovio.parser.internal.css.values2.NullErrorListener;
import com.belvovio.parser.internal.engine.html.lib.core.values2.SelectorParser;

/**
 * The context of CSS style declarations.
 */
public class StyleContext implements NodeFinder {

    private final Empty empty;
    private final StyleMarker sheetRef;
    private ErrorListener policy;
    private final ItemList<Object> pool;
    private final KeyCollector keyCollector;
    private final TableAttributes selectorFactory;
    private final LookupTable lookupTable;
    private final SystemFontRegistry nodeList;
    private final StringDictionary<Integer> indexByName;
    private final IntDictionary<ValueHandlerBase> propertyList;
    private final DefaultDictionary<PropertyId, ValueHandlerBase> propertyByKey;
    private final DefaultDictionary<PropertyId, Integer> indexByKey;
    private final DefaultDictionary<Integer, PropertyId> keyByIndex;
    private final IntDictionary<Boolean> importantByIndex;
    private final int initialIndex;
    public final static CultureInfo DEFAULT_CULTURE = new CultureInfo("en-US");

    /**
     * Creates a new style context.
     *
     * @param root
     * The root object.
     * @param sheetRef
     * The current sheet.
     */
    public StyleContext(Empty root, StyleMarker sheetRef) {
        this.policy = NullErrorListener.nullListener();
        this.empty = root;
        this.sheetRef = sheetRef;
        this.pool = new ItemList<Object>();
        this.keyCollector = new KeyCollector();

        // The order of this handler list fixes every index the context hands out.
        GenericList<ValueHandlerBase> items = (new ElementTypes()).getElements();
        this.indexByName = new StringDictionary<Integer>(-1);
        this.propertyList = new IntDictionary<ValueHandlerBase>();
        this.propertyByKey = new DefaultDictionary<PropertyId, ValueHandlerBase>();
        this.indexByKey = new DefaultDictionary<PropertyId, Integer>(-1);
        this.keyByIndex = new DefaultDictionary<Integer, PropertyId>();
        this.importantByIndex = new IntDictionary<Boolean>();

        // The tables are parallel: for the handler at list position i, its name, PropertyId key,
        // handler object and PropertyValueWriter test are all stored against the same i.
        int itemsCount = items.size();
        for (int i = 0; i < itemsCount; i++) {
            ValueHandlerBase value = items.get_Item(i);
            this.indexByName.put(value.getName(), i);
            this.propertyByKey.put(value.getSyntax(), value);
            this.indexByKey.put(value.getSyntax(), i);
            this.keyByIndex.put(i, value.getSyntax());
            this.propertyList.put(i, value);
            // Records whether the handler is a PropertyValueWriter; isValueWriterAt reads this
            // back.
            this.importantByIndex.put(i, TypeHelper.isInstance(value, PropertyValueWriter.class));
        }

        this.lookupTable = new LookupTable(this.keyCollector);
        this.nodeList = new SystemFontRegistry();
        // Built after the tables are filled, because it receives this context while the
        // constructor is still running.
        this.selectorFactory = new TableAttributes(this);
        // This must follow the loop because indexOfKey reads indexByKey. If no handler has the
        // INITIAL key, the value is that dictionary's default of -1.
        this.initialIndex = this.indexOfKey(PropertyId.INITIAL);
    }

    /**
     * Gets the current style sheet.
     *
     * @return A style sheet reference.
     */
    public StyleSheetRef getSheetRef() {
        // Casts the stored marker, so a marker of any other StyleMarker type throws
        // ClassCastException here.
        return (StyleSheetRef) this.sheetRef;
    }

    public ErrorListener getPolicy() {
        return this.policy;
    }

    public SystemFontRegistry getNodes() {
        return this.nodeList;
    }

    @Override
    public Container2 findNode(String name) {
        // A new SelectorParser is created for every lookup; none is kept on the context.
        return new SelectorParser(this).findNode(name);
    }

    public StringList parse(String source, HasCode sheet) {
        // Null or empty source skips parsing and returns a RootStyleNode over a new CssStyleBlock.
        // Any other text goes through a parser bound to the given sheet.
        if (StringHelper.isNullOrEmpty(source)) {
            return new RootStyleNode(new CssStyleBlock(this), sheet, this);
        }

        return new SelectorParser(this, sheet).parseDeclarations(source);
    }

    /**
     * The index is a handler position from the constructor loop, which is the same value
     * DeclarationBlock stores as a property id.
     */
    public String getNameAt(int index) {
        return this.propertyList.get(index).getName();
    }

    public int indexOfName(String propertyName) {
        // Unknown names return this dictionary's default of -1.
        return this.indexByName.get(propertyName);
    }

    public int indexOfKey(PropertyId key) {
        return this.indexByKey.get(key);
    }

    public ValueHandlerBase getPropertyByKey(PropertyId key) {
        return this.propertyByKey.get(key);
    }

    /**
     * The number of handlers, so valid indices run from 0 to this count minus one.
     */
    public int getCount() {
        return this.propertyList.size();
    }

    public ValueHandlerBase getPropertyAt(int index) {
        return this.propertyList.get(index);
    }

    public boolean isValueWriterAt(int index) {
        return this.importantByIndex.get(index);
    }
}
