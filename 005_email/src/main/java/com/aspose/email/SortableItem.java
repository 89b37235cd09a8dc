/*
 * Base for named components that sort by the time of their DATE property. Typed getters return the
 * DATE, ZONE_ID and ZONE_NAME properties cast to their property classes. compareTo delegates to
 * compareKeys, which orders items by the DATE property's time value.
 */
package com.aspose.email;

abstract class SortableItem extends BaseComponent implements Comparable {
    static final String LABEL_PRIMARY = ResourceStringDecoder.decode(new byte[]{});
    static final String LABEL_SECONDARY = ResourceStringDecoder.decode(new byte[]{});

    public TextDateProperty getHeader() {
        return (TextDateProperty)this.getProperty(OptionBase.DATE);
    }

    public ZoneIdProperty getBodyPart() {
        return (ZoneIdProperty)this.getProperty(OptionBase.ZONE_ID);
    }

    public ZoneNameProperty getFooter() {
        return (ZoneNameProperty)this.getProperty(OptionBase.ZONE_NAME);
    }

    protected SortableItem(String name) {
        super(name);
    }

    protected SortableItem(String name, ElementList elements) {
        super(name, elements);
    }

    public final int compareKeys(SortableItem other) {
        // A null other item compares as smaller, so this item returns 1.
        if (other == null) {
            return 1;
        }
        TextDateProperty primary = (TextDateProperty)this.getProperty(OptionBase.DATE);
        TextDateProperty secondary = (TextDateProperty)other.getProperty(OptionBase.DATE);
        // An item without a DATE property returns -1 and sorts before the other item.
        if (primary == null) {
            return -1;
        }
        return primary.getDateValue().getTime().compareTo(secondary.getDateValue().getTime().Clone());
    }

    @Override
    public int compareTo(Object obj) {
        return compareKeys((SortableItem) obj);
    }
}
