package com.aspose.formula;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.internal.convert.SystemException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Specifies script plain, associative or sparse array type representation class.
 */
public final class FormulaArray extends com.aspose.formula.JsArrayObject {
    /**
     * Declared length; it can exceed the highest stored index plus one, since resizing changes
     * only this.
     */
    private int count = 0;
    /**
     * Sparse storage keyed by integer index in ascending order; absent indices read as Empty.
     */
    com.aspose.slides.Collections.SortedList entries = new com.aspose.slides.Collections.SortedList();

    /**
     * Inherited value enumeration, bypassing the index-aware values override below.
     */
    final com.aspose.slides.Collections.IEnumerable baseValues() {
        return super.values();
    }

    /**
     * Inherited name enumeration, bypassing the index-aware entries override below.
     */
    final com.aspose.slides.Collections.IEnumerable baseEntries() {
        return super.entries();
    }

    /**
     * Gets string name of base value type.
     */
    @Override
    public String getTypeName() {
        return "Array";
    }

    /**
     * Gets a value indicating whether the array contains any elements.
     */
    @Override
    public boolean hasItems() {
        return getLength() > 0;
    }

    /**
     * Gets number of elements declared in the array.
     */
    @Override
    public int getLength() {
        return count;
    }

    /**
     * Sets number of elements declared in the array.
     * 
     * @param value The value to set into property.
     */
    @Override
    public void setLength(int value) {
        // Shrinking drops stored entries at or beyond the new length.
        resize(value);
    }

    /**
     * Gets array item by name. Name can be an index
     * represented as an integer in string form, or a property name.
     * 
     * @param name Name of property
     * @return Value of property
     */
    @Override
    public JsValue getByName(String name) {
        int[] indexHolder = {0};
        boolean parsed = IntConverter.tryParse(name, indexHolder);
        final int index = indexHolder[0];
        // Any integer string, negative ones included, is treated as an index; other names are
        // properties.
        return parsed ? getAt(index) : super.getByName(name);
    }

    /**
     * Sets array item by name value
     * 
     * @param name Name of property
     * @param value Value of property
     */
    @Override
    public void setByName(String name, JsValue value) {
        int[] indexHolder = {0};
        boolean parsed = IntConverter.tryParse(name, indexHolder);
        final int index = indexHolder[0];
        if (parsed) {
            setAt(index, value);
        } else {
            super.setByName(name, value);
        }
    }

    /**
     * Gets array item by name, which is JS value type
     * 
     * @param name Name of property
     * @return Value of property
     */
    @Override
    public JsValue getByKey(JsValue name) {
        // Only whole, non-negative numbers are indices: 2.5 fails 2 == 2.5, and NaN casts to 0 but
        // also fails, so both go to property lookup by string form.
        final double inum = name.toDouble();
        final int index = (int) inum;
        return index == inum && index >= 0 ? (getAt(index)) : super.getByName(name.toString());
    }

    /**
     * Sets array item by name, which is JS value type
     * 
     * @param name Name of property
     * @param value Value of property
     */
    @Override
    public void setByKey(JsValue name, JsValue value) {
        // Same index rule as getByKey; everything else becomes a named property.
        final double inum = name.toDouble();
        final int index = (int) inum;
        if (index == inum && index >= 0) {
            setAt(index, value);
        } else {
            super.setByName(name.toString(), value);
        }
    }

    /**
     * Applies a property descriptor to this array; index names
     * set the element directly.
     * 
     * @param descriptor Source descriptor
     */
    @Override
    public void assignFrom(final PropertyDescriptor descriptor) {
        int[] indexHolder = {0};
        boolean parsed = IntConverter.tryParse(descriptor.getName(), indexHolder);
        final int index = indexHolder[0];
        if (parsed) {
            // The descriptor value is read with this array as the receiver.
            setAt(index, descriptor.getValue(this));
        } else {
            super.assignFrom(descriptor);
        }
    }

    /**
     * Gets array item JS value representation at index
     * 
     * @param index Index of item
     * @return Value of property
     */
    public JsValue getAt(final int index) {
        try {
            final JsValue value;
            // A null slot and a failed lookup both read as Empty, so callers never get null.
            value = (JsValue) entries.get_Item(index);
            return value != null ? value : Empty.INSTANCE;
        } catch (SystemException ignored) {
            return Empty.INSTANCE;
        }
    }

    /**
     * Sets array item JS value representation at index
     * 
     * @param index Index of item
     * @param value Value of property
     */
    public com.aspose.formula.JsValue setAt(final int index, final JsValue value) {
        // Writing at or past the end grows the length: count 3, setAt(5) gives count 6; lower
        // writes leave it.
        count = index < count ? count :
                        ((index + 1));
        entries.set_Item(index, value);
        return value;
    }

    /**
     * Resizes the array, dropping stored entries beyond the new length
     * 
     * @param value Given new array length
     */
    private void resize(int value) {
        // Negative lengths are rejected before any entry is touched.
        if (value < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("New length is out of range");
        if (value < count) {
            // Position of the first stored key at or above the new length, or -1 when there is
            // none.
            final int insert_at = findKeyIndex(value);
            if (insert_at >= 0) {
                // Removing from the end keeps earlier positions valid; keys {0,2,7} with resize(3)
                // lose only 7.
                for (int i = entries.size() - 1; i >= insert_at; i--) {
                    entries.removeAt(i);
                }
            }
        }
        // Growing adds no entries, so the new slots read as Empty.
        this.count = value;
    }

    /**
     * Tries to get the item for an integer name; names that are not
     * integers are looked up as properties.
     */
    @Override
    public boolean tryGet(final String name, final JsValue[] value) {
        // Start from Empty so a failed index lookup reports false.
        value[0] = Empty.INSTANCE;
        try {
            // Integer names never fall back to property lookup, even when the slot is absent.
            final int index = IntConverter.parse(name);
            try {
                value[0] = getAt(index);
            } catch (final SystemException ignored) {

            }
        } catch (final SystemException ignored) {
            super.tryGet(name, value);
        }
        // A stored Empty counts as missing.
        return value[0] != Empty.INSTANCE;
    }

    /**
     * Binary search over the stored keys. Returns the position of the key,
     * or of the first greater key, or -1 if there is none.
     */
    private int findKeyIndex(int key) {
        int n = 0;
        // Keys are copied in ascending order so the binary search can index them.
        final int[] indices = new int[entries.getKeys().size()];
        for (Object index : entries.getKeys()) {
            indices[n++] = (Integer) index;
        }
        int startKey = 0;
        int endKey = entries.size() - 1;
        int midKey = 0;
        while (startKey <= endKey) {
            if (indices[midKey] == key) {
                return midKey;
            } else if (indices[midKey] > key) {
                endKey = midKey - 1;
            } else {
                startKey = midKey + 1;
            }
            midKey = (startKey + endKey) / 2;
        }
        // startKey is where the key would go; past the end means every stored key is smaller.
        return (startKey < entries.size()) ? startKey : -1;
    }

    /**
     * Binary search over the stored keys. Returns the position of the key,
     * or of the last smaller key.
     */
    private int findInsertIndex(int key) {
        int n = 0;
        final int[] indices = new int[entries.getKeys().size()];
        for (Object index : entries.getKeys()) {
            indices[n++] = (Integer) index;
        }
        int startKey = 0;
        int endKey = entries.size() - 1;
        int midKey = 0;
        while (startKey <= endKey) {
            if (indices[midKey] == key) {
                return midKey;
            } else if (indices[midKey] > key) {
                endKey = midKey - 1;
            } else {
                startKey = midKey + 1;
            }
            midKey = (startKey + endKey) / 2;
        }
        // endKey is the last smaller key, -1 when the list is empty or all keys are greater.
        return endKey;
    }

    /**
     * Removes name if property exists in the storage
     * 
     * @param name Name of property
     */
    @Override
    public void remove(final JsValue name) {
        final double inum = name.toDouble();
        final int index = (int) inum;
        // Removing a slot leaves count unchanged, so the length stays and the slot reads as Empty.
        if (index == inum) {
            entries.removeItem(index);
        } else {
            super.removeByName(name.toString());
        }
    }

    /**
     * Removes array item by name. Name can be an index
     * represented as an integer in string form, or a property name.
     * 
     * @param name Name of property
     */
    @Override
    public void removeByName(final String name) {
        int[] indexHolder = {0};
        boolean parsed = IntConverter.tryParse(name, indexHolder);
        final int index = indexHolder[0];
        if (parsed) {
            entries.removeItem(index);
        } else {
            super.removeByName(name);
        }
    }


    /**
     * Concats type representation of array instances in arguments to current instance
     * 
     * @param runtime Reference to currently used runtime
     * @param arg Given arguments
     * @return New array with the concatenated items
     */
    public FormulaArray concat(JsRuntime runtime, JsValue[] arg) {
        // Works on a copy, so this array is never modified and the result owns its own list.
        final com.aspose.slides.Collections.SortedList entries = new com.aspose.slides.Collections.SortedList(
                        this.entries);
        // Appended items start after the declared length, which keeps trailing holes.
        int lastKey = count;
        for (final JsValue single : arg) {
            final com.aspose.formula.FormulaArray scriptArray = ValueConverter.cast(
                            single, com.aspose.formula.FormulaArray.class);
            if (scriptArray != null) {
                for (final DictionaryEntry keyValue : (Iterable<DictionaryEntry>) scriptArray.entries) {
                    // Keys keep their gaps: length 3 plus keys {0,4} of length 5 gives keys 3 and
                    // 7, next start 8.
                    entries.addItem(lastKey + (Integer) keyValue.getKey(), keyValue.getValue());
                }
                lastKey += scriptArray.getLength();
            } else {
                if (runtime.getArrayType().isArray(
                                ValueConverter.cast(single, com.aspose.formula.JsArrayObject.class))) {
                    com.aspose.formula.JsArrayObject jsArray = (com.aspose.formula.JsArrayObject) single;
                    for (int i = 0; i < jsArray.getLength(); i++) {
                        JsValue[] itemHolder = {null};
                        // Missing items are skipped rather than stored as Empty.
                        boolean found = jsArray.tryGet(IntConverter.toString(i), itemHolder);
                        JsValue jsForItem = itemHolder[0];
                        if (found) {
                            entries.addItem(lastKey + i, jsForItem);
                        }
                    }
                    lastKey += jsArray.getLength();
                } else {
                    // Any argument that is not an array becomes exactly one element.
                    entries.addItem(lastKey, single);
                    ++lastKey;
                }
            }
        }
        // The result length is the final offset, including trailing holes of array arguments.
        return new FormulaArray(entries, lastKey, runtime.getArrayType().getPrototype());
    }

    /**
     * Joins type representation of array to string with defined splitter
     * 
     * @param runtime Reference to currently used runtime
     * @param splitter Given splitter string
     * @return Joined string
     */
    public JsPrimitive join(JsRuntime runtime, JsValue splitter) {
        // An empty array joins to the empty string whatever the splitter.
        if (count == 0)
            return runtime.getStringType().empty();
        // A missing splitter defaults to a comma.
        String delimiter = splitter == Empty.INSTANCE ? "," : splitter.toString();
        String[] blocks = new String[count];
        for (int i = 0; i < count; i++) {
            try {
                JsValue value = getAt(i);
                // Blank, Empty and unreadable slots become empty strings: 1, Empty, 3 joins to
                // "1,,3".
                if (value != Blank.INSTANCE && value != Empty.INSTANCE) {
                    blocks[i] = value.toString();
                } else {
                    blocks[i] = "";
                }
            } catch (final SystemException ignored) {
                blocks[i] = "";
            }
        }
        return runtime.getStringType()
                        .create(com.aspose.slides.p6a2feef8.convert.StringHelper.join(delimiter, blocks));
    }

    /**
     * Support of foreach pattern
     */
    @Override
    public com.aspose.slides.Collections.Generic.IGenericEnumerator<JsValue> iterator() {
        return new Holder(this).iterator();
    }

    /**
     * Returns string representation of array. Each element of array
     * is separated by a comma
     * 
     * @return String representaion of array instance value
     */
    @Override
    public String toString() {
        com.aspose.slides.Collections.ArrayList values = new com.aspose.slides.Collections.ArrayList();
        for (Object item : values()) {
            values.addItem((item));
        }
        String[] blocks = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Null items leave their block unset.
            if (values.get_Item(i) != null)
                blocks[i] = values.get_Item(i).toString();
        }
        return com.aspose.slides.p6a2feef8.convert.StringHelper.join(",", blocks);
    }

    /**
     * Enumerates the index and property names of the array
     */
    @Override
    public com.aspose.slides.Collections.IEnumerable entries() {
        return new KeyEnumerator(this);
    }

    /**
     * Enumerates the item values of the array
     */
    @Override
    public com.aspose.slides.Collections.IEnumerable values() {
        return new Holder(this);
    }

    @Override
    public boolean containsName(final String name) {
        int[] indexHolder = {0};
        boolean parsed = IntConverter.tryParse(name, indexHolder);
        final int index = indexHolder[0];
        // Integer names must lie in [0, count) and be stored; other names defer to the inherited
        // check.
        return parsed ? index >= 0 && index < count && entries.containsKey(index) : true &&
                        super.containsName(name);
    }

    @Override
    public double toDouble() {
        // The numeric value of an array is its length, so length 3 gives 3.0.
        return getLength();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by reference only.
        return this == obj;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public FormulaArray(final com.aspose.formula.JsArrayObject source) {
        super(source);
    }

    /**
     * Stores the given list itself rather than a copy; concat hands over a fresh one.
     */
    private FormulaArray(final com.aspose.slides.Collections.SortedList entries, int length,
                    JsArrayObject parent) {
        super(parent);
        this.entries = entries;
        this.count = (length);
    }
}
