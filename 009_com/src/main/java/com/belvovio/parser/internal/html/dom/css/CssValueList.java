package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IntHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.core.engine.pd.internal.iteration.FieldEnumerator;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;

import java.util.Iterator;

/**
 * Represents a value list in a CssStyleDeclaration.
 */
public class CssValueList extends CssValueBase implements CssValueCollection, Enumerable<CssValueBase> {

    private final Future2<CssValueBase> items;
    private boolean commaSeparated;

    /**
     * Creates a new empty list of CSS values.
     */
    public CssValueList() {
        // Value type 2 marks a list; equalsValue checks it before comparing items.
        super(2);
        items = new Future2<>();
    }

    /**
     * Creates a new list of values.
     *
     * @param values The initial values of the list.
     */
    public CssValueList(Enumerable<CssValueBase> values) {
        super(2);
        items = new Future2<>(values);
    }

    /**
     * Creates a new list of values.
     *
     * @param values The initial values of the list.
     */
    public CssValueList(CssValueBase... values) {
        // The varargs array is wrapped as an enumerable and used as the initial items.
        this(ArrayHelper.toEnumerable(values));
    }

    /**
     * Creates a new list of values;
     *
     * @param commaSeparated If true, values are separated by a comma.
     */
    public CssValueList(boolean commaSeparated) {
        this();
        // The flag is set after delegating because the private setter is the only way to change
        // it.
        setCommaSeparated(commaSeparated);
    }

    /**
     * Creates a new list of values.
     *
     * @param commaSeparated If true,  values are separated by a comma.
     * @param values         The initial values of the list.
     */
    public CssValueList(boolean commaSeparated, Enumerable<CssValueBase> values) {
        this(values);
        setCommaSeparated(commaSeparated);
    }

    /**
     * Creates a new list of values.
     *
     * @param commaSeparated if true, values are separated by a comma.
     * @param values         The initial values of the list.
     */
    public CssValueList(boolean commaSeparated, CssValueBase... values) {
        // Delegates so the items are loaded first and the separator flag is set afterwards.
        this(commaSeparated, ArrayHelper.toEnumerable(values));
    }

    /**
     * Adds a value to the list.
     */
    public void add(CssValueBase item) {
        items.addItem(item);
    }

    /**
     * CSS text representation of the value list.
     */
    @Override
    public String getCssText() {
        // The text is produced by the serializer from the current items on every call.
        return CssSerializer.serializeValue(this);
    }

    @Override
    public void setCssText(String value) {
        // Always throws; change the contents through add instead.
        throw DomExceptions.createInvalidAccessError();
    }

    /**
     * Gets the number of entries in this list.
     */
    @Override
    public int getLength() {
        return items.size();
    }

    /**
     * Gets the value at position i within this list.
     *
     * @param index The position in this list.
     */
    @Override
    public CssValueBase item(int index) {
        return items.get_Item(index);
    }

    /**
     * Gets a flag indicating whether comma separated values are used, otherwise spaces separated will be used.
     */
    public boolean isCommaSeparated() {
        return this.commaSeparated;
    }

    private void setCommaSeparated(boolean value) {
        commaSeparated = value;
    }

    @Override
    public Enumerator<CssValueBase> getEnumerator() {
        return items.getItemEnumerator();
    }

    @Override
    protected boolean equalsValue(CssValueBase other) {
        // Items are compared in order; the comma flag is not compared, so comma and space lists
        // with the same items count as equal.
        CssValueList list = ValueConverter.tryCast(other, CssValueList.class);
        if (ElementNameUtil.referenceEquals(null, list)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, list)) {
            return true;
        }
        // Lengths must match before the loop so that list.item(i) stays within range.
        if (IntHelper.valuesEqual(getValueType(), list.getValueType()) && list.getLength() == getLength()) {
            for (int i = 0; i < getLength(); i++) {
                // Each item uses its own equalsValue, so nested lists compare recursively.
                if (!item(i).equalsValue(list.item(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public FieldEnumerator toIterable() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    @Override
    public Object get_Item(int index) {
        // Untyped indexed access delegates to item.
        return item(index);
    }
}
