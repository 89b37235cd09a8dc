/*
 * Holds MediaType items, parsed from comma-separated text and written back the same way. Every add
 * goes through addMediaType, which calls setNormalized(true) in strict mode and otherwise
 * setParameter with defaultOption.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class MediaTypeList extends List {
    private ClientSession defaultOption;
    private boolean strict;

    public boolean isStrict() {
        return this.strict;
    }

    /**
     * Lists created without an argument, including those parsed from text, are strict.
     */
    public MediaTypeList() {
        this(true);
    }

    public MediaTypeList(boolean _strict) {
        this.strict = _strict;
    }

    public MediaTypeList(String rawValues) {
        this();
        Tokenizer tokens = new Tokenizer(rawValues, ",");

        while (tokens.hasNext())
            this.addMediaType(new MediaType(tokens.nextToken()));
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        for (Object item : this) {
            MediaType t = (MediaType) item;
            sb.append(t.toString()).append(',');
        }
        // Cuts the trailing comma, so an empty list gives an empty string and one item gives no
        // comma.
        if (sb.getLength() > 0)
            return sb.substring(0, sb.getLength() - 1);
        else
            return sb.toString();
    }

    public final boolean addMediaType(MediaType item) {
        if (isStrict()) {
            item.setNormalized(true);
        } else {
            item.setParameter(this.defaultOption);
        }
        super.addItem(item);
        return true;
    }

    /**
     * Adding an item that is not a MediaType throws ClassCastException.
     */
    @Override
    public boolean add(Object item) {
        return addMediaType((MediaType) item);
    }

}
