/*
 * Tracks shapes met while loading a slide part. Components are keyed by name in a sorted list
 * using a culture ignore-case comparer, placeholders are keyed by numeric id, and connectors map
 * to their non-visual properties. When a key is already taken, or for components when the key is
 * "0", the new entry goes to a duplicates list instead. While read-only, the add methods store
 * nothing and still report success. The class also exposes the conversion context and the part,
 * whose relationships getPartRelations returns according to the context's target version.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;

class ShapeRegistry {
    private ConversionContext context;

    public ConversionContext getSlideContext() {
        return context;
    }

    private com.aspose.slides.opc.PackagePart part;

    public com.aspose.slides.opc.PackagePart getPart() {
        return part;
    }

    public com.aspose.slides.opc.PackageRelationships getPartRelations() {
        // Versions 0 to 2 dereference part directly, so part must be non-null there. Version 3
        // returns null for a null part, and any other version throws ArgumentOutOfRangeException.
        switch (context.getTargetVersion()) {
            case 0:
            case 1:
            case 2:
                return part.getRelationships();
            case 3:
                return (part == null) ? null : part.getRelationships();
            default:
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException();
        }
    }

    private final SortedList<String, ISlideComponent> componentsByName;

    public ShapeRegistry(ConversionContext context, com.aspose.slides.opc.PackagePart part) {
        // All collections start empty here, and readOnly starts false, so the add methods record
        // entries until setReadOnly(true) is called.
        this.context = context;
        this.part = part;

        componentsByName = new SortedList<String, ISlideComponent>(com.aspose.slides.p6a2feef8.convert.StringComparer.getCultureIgnoreCase());
        duplicateComponents = new List<ISlideComponent>();
        connectorMap = new Dictionary<IConnector, com.aspose.slides.chartxml.ConnectorNonVisualProps>();
        placeholdersById = new SortedList<Long, IPlaceholder>();
        duplicatePlaceholders = new List<IPlaceholder>();
    }


    public SortedList<String, ISlideComponent> getComponentsByName() {
        return componentsByName;
    }

    private final List<ISlideComponent> duplicateComponents;

    public List<ISlideComponent> getDuplicateComponents() {
        return duplicateComponents;
    }

    public boolean addComponent(String key, ISlideComponent shape) {
        if (!isReadOnly()) {
            // The first shape to claim a key keeps it. For example, adding "Oval 3" for a returns
            // true, then adding "Oval 3" for b returns false and puts b in the duplicates list. A
            // key of "0" is never stored.
            if (getComponentsByName().containsKey(key) || "0".equals(key)) {
                getDuplicateComponents().addItem(shape);
                return false;
            }

            getComponentsByName().addItem(key, shape);
        }

        return true;
    }

    private final SortedList<Long, IPlaceholder> placeholdersById;

    public SortedList<Long, IPlaceholder> getPlaceholdersById() {
        return placeholdersById;
    }

    private final List<IPlaceholder> duplicatePlaceholders;

    public List<IPlaceholder> getDuplicatePlaceholders() {
        return duplicatePlaceholders;
    }

    public boolean addPlaceholder(long key, IPlaceholder shape) {
        if (!isReadOnly()) {
            // Unlike addComponent there is no special key here, so a placeholder with key 0 is
            // stored the first time it appears.
            if (getPlaceholdersById().containsKey(key)) {
                getDuplicatePlaceholders().addItem(shape);
                return false;
            }
            getPlaceholdersById().addItem(key, shape);
        }

        return true;
    }

    private final Dictionary<IConnector, com.aspose.slides.chartxml.ConnectorNonVisualProps> connectorMap;
    public Dictionary<IConnector, com.aspose.slides.chartxml.ConnectorNonVisualProps> getConnectorMap() {
        return connectorMap;
    }

    private boolean readOnly;

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

}
