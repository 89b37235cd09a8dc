/*
 * Base for MAPI item types that exposes three typed property getters over
 * MapiItemCore.getProperty. It orders items by the sort key of their primary property. compareTo
 * casts its argument and delegates to compareByPrimary, so sorting these items uses that key.
 */
package com.aspose.email;

abstract class MapiItemBase extends MapiItemCore implements Comparable  {
	static final String primaryKey;
	static final String secondaryKey;
	static {
		primaryKey = ByteStrings.decode(new byte[] {});
		secondaryKey = ByteStrings.decode(new byte[] {});
	}
    public PrimaryItemProperty getPrimaryProperty() {
        return (PrimaryItemProperty)getProperty(ItemPropertyKeys.primary);
    }

    public SecondaryItemProperty getSecondaryProperty() {
        return (SecondaryItemProperty) getProperty(ItemPropertyKeys.secondary);
    }

    public TertiaryItemProperty getTertiaryProperty() {
        return (TertiaryItemProperty) getProperty(ItemPropertyKeys.tertiary);
    }

    protected MapiItemBase(String messageClass) {
        super(messageClass);
    }

    protected MapiItemBase(String messageClass, ContainerFactory containerFactory) {
        super(messageClass, containerFactory);
    }

    /**
     * A null item returns 1 and this item without a primary property returns -1. Otherwise the two
     * sort keys are compared, with the argument's key cloned first. The argument is expected to
     * carry a primary property whenever this item does.
     */
    public final int compareByPrimary(MapiItemBase item) {

        if (item == null) {
            return 1;
        }

        PrimaryItemProperty primary = (PrimaryItemProperty) getProperty(ItemPropertyKeys.primary);
        PrimaryItemProperty clientPrimary = (PrimaryItemProperty) item.getProperty(ItemPropertyKeys.primary);
        if (primary == null) {
            return -1;
        }

        return primary.getValue().getSortKey().compareTo(clientPrimary.getValue().getSortKey().Clone());
    }
    
    @Override
    public int compareTo(Object itemObject) {
    	// An argument that is not a MapiItemBase throws ClassCastException here.
    	MapiItemBase item = (MapiItemBase)itemObject;
        return compareByPrimary(item);
    }
}
