/*
 * Builds and holds the list of extended-field paths for one item type plus any extra property
 * descriptors the caller supplies. The constructor picks a default set of known properties from
 * the runtime type of the item, turns each into a path with buildPath, and then passes the
 * caller's descriptors through addProperty. addProperty skips a descriptor whose path already
 * matches a stored one, using the field-by-field comparison in pathsEquals. toPathArray hands the
 * collected paths out, defaults first and then added properties in the order they were added.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents additional extended property-based cached items.
 */
class ExtendedPropertyPaths extends Object {

    /**
     * Cached extended properties.
     */
    private List properties;

    private ExtendedPropertyPaths() {
        this.properties = new List();
    }

    /**
     * Initializes a new instance of the {@link ExtendedPropertyPaths} class.
     * 
     * @param itemType
     *            The type of the data.
     * @param properties
     *            The properties to write.
     */
    ExtendedPropertyPaths(ItemType itemType, Iterable properties) {
        // The branches are tested in order and the first match wins, so each item type gets
        // exactly one default set or an empty list.
        List defaultProperties = null;
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, IntEnum.class)
                || com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, PostItemType.class)) {
            // Filters the known property list down to entries in the COMMON, MESSAGING and NOTE
            // sets.
            defaultProperties = KnownPropertyList.getValues().filterBySets(new com.aspose.email.internal.util.Guid[]{KnownPropertySets.COMMON.toGuid(),
                    KnownPropertySets.MESSAGING.toGuid(), KnownPropertySets.NOTE.toGuid()});
        } else if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, ContactItemType.class)
                || com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, DistributionListType.class)) {
            // Contacts and distribution lists share the COMMON and ADDRESS sets.
            defaultProperties = KnownPropertyList.getValues().filterBySets(new com.aspose.email.internal.util.Guid[]{KnownPropertySets.COMMON.toGuid(),
                    KnownPropertySets.ADDRESS.toGuid()});
            // ACCOUNT and DISPLAY_NAME_PREFIX are appended on top of the filtered sets, so
            // contacts and distribution lists get them even if neither set covers them.
            defaultProperties.addItem(KnownPropertyList.ACCOUNT);
            defaultProperties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX);
        } else if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, CalendarItemType.class)) {
            // Calendar items combine the COMMON, APPOINTMENT and MEETING sets.
            defaultProperties = KnownPropertyList.getValues().filterBySets(new com.aspose.email.internal.util.Guid[]{KnownPropertySets.COMMON.toGuid(),
                    KnownPropertySets.APPOINTMENT.toGuid(), KnownPropertySets.MEETING.toGuid()});
        } else if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(itemType, TaskType.class)) {
            // Tasks combine the COMMON and TASK sets.
            defaultProperties = KnownPropertyList.getValues().filterBySets(new com.aspose.email.internal.util.Guid[]{KnownPropertySets.COMMON.toGuid(),
                    KnownPropertySets.TASK.toGuid()});
        } else {
            // Any other item type gets no defaults, so the result holds only the caller's
            // properties.
            defaultProperties = new List();
        }

        if (defaultProperties != null) {
            // The list is sized to the default count, since every default becomes exactly one
            // path.
            this.properties = new List(defaultProperties.size());
            for (Object item : defaultProperties) {
                // Defaults go straight into the list without the containsPath check that
                // addProperty applies. buildPath throws for an unsupported descriptor kind or data
                // type, which aborts the whole constructor.
                PathToExtendedFieldType apiProperty = buildPath((PropertyDescriptor) item);
                this.properties.addItem(apiProperty);
            }
        }

        // A null properties argument leaves only the defaults.
        if (properties != null) {
            if (this.properties == null)
                this.properties = new List();

            // Each element must be a PropertyDescriptor or the cast fails. A descriptor whose path
            // matches one already stored, default or not, is skipped.
            for (Object property : properties)
                addProperty((PropertyDescriptor) property);
        }
    }

    /**
     * Writes the property.
     * 
     * @param property
     *            The property.
     */
    final void addProperty(PropertyDescriptor property) {
        // The path is built before the duplicate test. If buildPath throws, nothing is added.
        PathToExtendedFieldType apiProperty = buildPath(property);
        // The duplicate test is a linear scan over all stored paths, so adding n properties costs
        // on the order of n squared comparisons.
        if (!containsPath(apiProperty)) {
            this.properties.addItem(apiProperty);
        }
    }

    /**
     * Converts to array.
     * 
     * @return The value.
     */
    final BasePathToElementType[] toPathArray() {
        // Returns the stored paths as the base path type: defaults first, then added properties in
        // insertion order.
        return (BasePathToElementType[])(this.properties.toArray(new BasePathToElementType[0]));
    }

    /**
     * Builds the path.
     * 
     * @param descriptor
     *            The descriptor.
     * @return The value.
     */
    private PathToExtendedFieldType buildPath(PropertyDescriptor descriptor) {
        // The property type is set before the descriptor kind is checked, so an unsupported data
        // type throws from mapPropertyType even for an otherwise supported descriptor.
        PathToExtendedFieldType apiPath = new PathToExtendedFieldType();
        apiPath.setPropertyType(mapPropertyType(descriptor.getDataType()));
        PidLidPropertyDescriptor lidDescriptor;
        // Descriptor kinds are tried in the order LID, name, tag. A LID descriptor fills the
        // property id and the property set id.
        if ((lidDescriptor = (PidLidPropertyDescriptor) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(descriptor, PidLidPropertyDescriptor.class)) != null) {
            apiPath.setPropertyId(com.aspose.email.internal.hu.ResponseCodeFormatter.convert(lidDescriptor.getLongId(), 11));
            apiPath.setPropertySetId(lidDescriptor.getPropertySetData().toFormattedString(""));
            return apiPath;
        }

        PidNamePropertyDescriptor nameDescriptor;
        // A named descriptor fills the property name and the property set id, leaving the id and
        // tag unset.
        if ((nameDescriptor = (PidNamePropertyDescriptor) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(descriptor, PidNamePropertyDescriptor.class)) != null) {
            apiPath.setPropertyName(nameDescriptor.getName());
            apiPath.setPropertySetId(nameDescriptor.getPropertySetData().toFormattedString(""));
            return apiPath;
        }

        PidTagPropertyDescriptor tagDescriptor;
        // A tag descriptor fills only the property tag, built from the descriptor's id formatted
        // as a string; no property set id is set.
        if ((tagDescriptor = (PidTagPropertyDescriptor) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(descriptor, PidTagPropertyDescriptor.class)) != null) {
            apiPath.setPropertyTag(com.aspose.ms.System.StringHelper.concat(new String[]{"", com.aspose.email.internal.lang.IntConverter.format(tagDescriptor.getId(), "")}));
            return apiPath;
        }

        // Any other descriptor kind is rejected.
        throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.lang.ObjectHelper.box(descriptor));
    }

    /**
     * Indicates whether path is already written.
     * 
     * @param path
     *            The path.
     * @return The value.
     */
    private boolean containsPath(BasePathToElementType path) {
        // Compares against every stored path and stops at the first match.
        for (BasePathToElementType p : (Iterable<BasePathToElementType>) properties) {
            if (pathsEquals(path, p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets MAPI property type from data type.
     * 
     * @param type
     *            The type.
     * @return The property type.
     */
    private MapiPropertyTypeType mapPropertyType(int type) {
        // Maps a numeric data type code to the API enum. Each array code is its scalar code plus
        // 4096. For example, 3 gives INTEGER and 4099 (3 + 4096) gives INTEGER_ARRAY; 258 gives
        // BINARY and 4354 gives BINARY_ARRAY.
        switch (type) {
        case 1:
            return MapiPropertyTypeType.NULL;
        case 2:
            return MapiPropertyTypeType.SHORT;
        case 3:
            return MapiPropertyTypeType.INTEGER;
        case 4:
            return MapiPropertyTypeType.FLOAT;
        case 5:
            return MapiPropertyTypeType.DOUBLE;
        case 6:
            return MapiPropertyTypeType.CURRENCY;
        case 7:
            return MapiPropertyTypeType.APPLICATION_TIME;
        case 10:
            return MapiPropertyTypeType.ERROR;
        case 11:
            return MapiPropertyTypeType.BOOLEAN;
        case 13:
            return MapiPropertyTypeType.OBJECT;
        case 20:
            return MapiPropertyTypeType.LONG;
        // Codes 30 and 31 both map to STRING, and their array forms 4126 and 4127 both map to
        // STRING_ARRAY, so two descriptors that differ only in this code compare as equal paths.
        case 30:
            return MapiPropertyTypeType.STRING;
        case 31:
            return MapiPropertyTypeType.STRING;
        case 64:
            return MapiPropertyTypeType.SYSTEM_TIME;
        case 72:
            return MapiPropertyTypeType.CLSID;
        case 258:
            return MapiPropertyTypeType.BINARY;
        case 4098:
            return MapiPropertyTypeType.SHORT_ARRAY;
        case 4099:
            return MapiPropertyTypeType.INTEGER_ARRAY;
        case 4100:
            return MapiPropertyTypeType.FLOAT_ARRAY;
        case 4101:
            return MapiPropertyTypeType.DOUBLE_ARRAY;
        case 4102:
            return MapiPropertyTypeType.CURRENCY_ARRAY;
        case 4103:
            return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
        case 4116:
            return MapiPropertyTypeType.LONG_ARRAY;
        case 4126:
            return MapiPropertyTypeType.STRING_ARRAY;
        case 4127:
            return MapiPropertyTypeType.STRING_ARRAY;
        case 4160:
            return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
        case 4168:
            return MapiPropertyTypeType.CLSID_ARRAY;
        case 4354:
            return MapiPropertyTypeType.BINARY_ARRAY;
        // These five codes are recognised but rejected with an argument exception. Any code not
        // listed at all gets an out-of-range exception instead.
        case 0:
        case 251:
        case 253:
        case 254:
        case 4107:
            throw new AsposeArgumentException("Value '{0}' do not supported.", type);
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
        }
    }

    /**
     * Indicates whether objects are equal.
     * 
     * @param value
     *            The value.
     * @param reference
     *            The reference.
     * @return Returns true, if equal.
     */
    private boolean pathsEquals(BasePathToElementType value, BasePathToElementType reference) {
        // Two extended paths are equal only when type, set id, id, name and tag all agree. For
        // example, two LID paths with the same id but different set ids differ.
        PathToExtendedFieldType extendedValue = (PathToExtendedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(value, PathToExtendedFieldType.class);
        PathToExtendedFieldType extendedReference = (PathToExtendedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(reference, PathToExtendedFieldType.class);
        if (extendedValue != null && extendedReference != null) {
            if (extendedValue.getPropertyType() != extendedReference.getPropertyType())
                return false;

            if (!com.aspose.ms.System.StringHelper.equals(extendedValue.getPropertySetId(), extendedReference.getPropertySetId()))
                return false;

            if (extendedValue.getPropertyId() != extendedReference.getPropertyId())
                return false;

            if (!com.aspose.ms.System.StringHelper.equals(extendedValue.getPropertyName(), extendedReference.getPropertyName()))
                return false;

            return com.aspose.ms.System.StringHelper.equals(extendedValue.getPropertyTag(), extendedReference.getPropertyTag());
        }

        // Unindexed paths are equal when their field URIs are the same value.
        PathToUnindexedFieldType unindexedValue = (PathToUnindexedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(value, PathToUnindexedFieldType.class);
        PathToUnindexedFieldType unindexedReference = (PathToUnindexedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(reference, PathToUnindexedFieldType.class);
        if (unindexedValue != null && unindexedReference != null)
            return unindexedValue.getFieldURI() == unindexedReference.getFieldURI();

        // Indexed paths must match on both field index and field URI.
        PathToIndexedFieldType indexedValue = (PathToIndexedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(value, PathToIndexedFieldType.class);
        PathToIndexedFieldType indexedReference = (PathToIndexedFieldType) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(reference, PathToIndexedFieldType.class);
        if (indexedValue != null && indexedReference != null) {
            if (!com.aspose.ms.System.StringHelper.equals(indexedValue.getFieldIndex(), indexedReference.getFieldIndex()))
                return false;

            return indexedValue.getFieldURI() == indexedReference.getFieldURI();
        }

        // Paths of different kinds never compare equal, so addProperty stores a path even when a
        // path of another kind refers to the same data.
        return false;
    }
}
