/*
 * Builds the list of extended-field paths to request for an item. The constructor picks a default
 * set of known property descriptors from the item's type, converts each with toExtendedPath, then
 * adds the caller's properties through addProperty. addProperty skips any path that isSamePath
 * already finds in the list. getPathArray returns the paths in insertion order, defaults first.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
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

class ExtendedPropertyPaths
{
	/**
	 * Ordered list: the type defaults come first, then properties added later without duplicates.
	 */
	private List<BasePathToElementType> paths;
	private ExtendedPropertyPaths()
	{
		this.paths = new List<BasePathToElementType>();
	}

	ExtendedPropertyPaths(ItemType item, Iterable<PropertyDescriptor> properties)
	{
		List knownProperties = null;

		// ToggleMode or PostItemType items get the common, messaging and note property sets.
		if (TypeCast.isInstance(item, ToggleMode.class) || TypeCast.isInstance(item, PostItemType.class))
		{
			knownProperties = new List<PropertyDescriptor>(KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid(), KnownPropertySets.MESSAGING.toGuid(), KnownPropertySets.NOTE.toGuid()}));
		}
		else if (TypeCast.isInstance(item, ContactItemType.class) || TypeCast.isInstance(item, DistributionListType.class))
		{
			// Contacts and distribution lists get the common and address sets plus two individual
			// descriptors.
			knownProperties = new List<PropertyDescriptor>(KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid(), KnownPropertySets.ADDRESS.toGuid()}));
			knownProperties.addItem(KnownPropertyList.ACCOUNT);
			knownProperties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX);
		}
		else if (TypeCast.isInstance(item, CalendarItemType.class))
		{
			knownProperties = new List<PropertyDescriptor>(KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid(), KnownPropertySets.APPOINTMENT.toGuid(), KnownPropertySets.MEETING.toGuid()}));
		}
		else if (TypeCast.isInstance(item, TaskType.class))
		{
			knownProperties = new List<PropertyDescriptor>(KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid(), KnownPropertySets.TASK.toGuid()}));
		}
		else
		{
			// Any other item type gets no defaults, only the caller's properties.
			knownProperties = new List<PropertyDescriptor>();
		}

		if (knownProperties != null)
		{
			// Default paths are added without a duplicate check; only caller properties pass
			// through containsPath.
			this.paths = new List<BasePathToElementType>(knownProperties.size());
			for (Object knownProperty : knownProperties)
			{
				PathToExtendedFieldType path = toExtendedPath((PropertyDescriptor) knownProperty);
				this.paths.addItem(path);
			}
		}

		// Null properties leave only the defaults.
		if (properties != null)
		{
			if (this.paths == null)
			{
				this.paths = new List<BasePathToElementType>();
			}

			for (PropertyDescriptor property : properties)
			{
				// A property already among the defaults, with the same type and ids, is skipped
				// here.
				addProperty(property);
			}
		}
	}

	/**
	 * Each call scans the whole list, so adding n properties costs O(n²) comparisons.
	 */
	final void addProperty(PropertyDescriptor newProperty)
	{
		PathToExtendedFieldType pathToNew = toExtendedPath(newProperty);

		if (!containsPath(pathToNew))
		{
			this.paths.addItem(pathToNew);
		}
	}

	final BasePathToElementType[] getPathArray()
	{
		// Returns a new array, so changes to it do not affect the list.
		return this.paths.toArray(new BasePathToElementType[0]);
	}

	/**
	 * Sets the property type first, then the identifying fields by descriptor kind, checked in
	 * this order: long id and set for lid, name and set for name, tag only for tag; the first
	 * match returns.
	 */
	private PathToExtendedFieldType toExtendedPath(PropertyDescriptor property)
	{
		PathToExtendedFieldType pathTo = new PathToExtendedFieldType();
		pathTo.setPropertyType(toMapiType(property.getDataType()));

		PidLidPropertyDescriptor lidProperty = TypeCast.tryCast(property, PidLidPropertyDescriptor.class);
		if (lidProperty != null)
		{
			pathTo.setPropertyId(TypeCast.unbox((Object)lidProperty.getLongId(), 11));
			pathTo.setPropertySetId(lidProperty.getPropertySetHandle().toString(""));
			return pathTo;
		}

		PidNamePropertyDescriptor nameProperty = TypeCast.tryCast(property, PidNamePropertyDescriptor.class);
		if (nameProperty != null)
		{
			pathTo.setPropertyName(nameProperty.getName());
			pathTo.setPropertySetId(nameProperty.getPropertySetInfo().toString(""));
			return pathTo;
		}

		PidTagPropertyDescriptor tagProperty = TypeCast.tryCast(property, PidTagPropertyDescriptor.class);
		if (tagProperty != null)
		{
			pathTo.setPropertyTag(StringHelper.concat(new String[]{"", NumberParser.format(tagProperty.getId(), "")}));
			return pathTo;
		}

		// Any other descriptor kind is rejected.
		throw new AsposeArgumentException("Value '{0}' do not supported.", property);
	}

	private boolean containsPath(BasePathToElementType path)
	{
		for (BasePathToElementType item : this.paths)
		{
			if (isSamePath(path, item))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Maps MAPI property type codes to the enum; 8-bit and Unicode strings both map to STRING, so
	 * paths that differ only in 0x001e versus 0x001f compare as the same in isSamePath.
	 */
	private MapiPropertyTypeType toMapiType(int mapiType)
	{
		switch (mapiType)
		{
			// These codes are known but rejected with an argument exception; codes not listed at
			// all reach the out-of-range default, such as 0x0008.
			case 0x0000:
			case 0x00fb:
			case 0x00fd:
			case 0x00fe:
			case 0x100b:
				throw new AsposeArgumentException("Value '{0}' do not supported.", mapiType);
			case 0x0001:	//PT_NULL
				return MapiPropertyTypeType.NULL;
			case 0x0002:	//PT_SHORT
				return MapiPropertyTypeType.SHORT;
			case 0x0003:	//PT_LONG
				return MapiPropertyTypeType.INTEGER;
			case 0x0004:	//PT_FLOAT
				return MapiPropertyTypeType.FLOAT;
			case 0x0005:	//PT_DOUBLE
				return MapiPropertyTypeType.DOUBLE;
			case 0x0006:	//PT_CURRENCY
				return MapiPropertyTypeType.CURRENCY;
			case 0x0007:	//PT_APPTIME
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 0x000A:	//PT_ERROR
				return MapiPropertyTypeType.ERROR;
			case 0x000B:	//PT_BOOLEAN
				return MapiPropertyTypeType.BOOLEAN;
			case 0x000D:	//PT_OBJECT
				return MapiPropertyTypeType.OBJECT;
			case 0x0014:	//PT_I8
				return MapiPropertyTypeType.LONG;
			case 0x0040:	//PT_SYSTIME
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 0x0048:	//PT_CLSID
				return MapiPropertyTypeType.CLSID;
			case 0x001e:	//PT_STRING8
				return MapiPropertyTypeType.STRING;
			case 0x001f:	//PT_UNICODE
				return MapiPropertyTypeType.STRING;
			case 0x0102:	//PT_BINARY
				return MapiPropertyTypeType.BINARY;

			// Multi-value codes are the single-value code with 0x1000 set, e.g. 0x1003 = 0x1000 |
			// 0x0003 maps to INTEGER_ARRAY.
			case 0x1002:	//PT_MV_SHORT
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 0x1003:	//PT_MV_LONG
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 0x1004:	//PT_MV_FLOAT
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 0x1005:	//PT_MV_DOUBLE
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 0x1006:	//PT_MV_CURRENCY
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 0x1007:	//PT_MV_APPTIME
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;

			case 0x1014:	//PT_MV_I8
				return MapiPropertyTypeType.LONG_ARRAY;

			case 0x1048:	//PT_MV_CLSID
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 0x1040:	//PT_MV_SYSTIME
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 0x101e:	//PT_MV_STRING8
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x101f:	//PT_MV_UNICODE
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x1102:	//PT_MV_BINARY
				return MapiPropertyTypeType.BINARY_ARRAY;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mapiType);
		}
	}

	/**
	 * Paths match only when both are the same kind: extended paths compare type, set id, id, name
	 * and tag; unindexed ones compare field URI with ==; indexed ones also compare the index
	 * string. Mixed kinds always return false.
	 */
	private boolean isSamePath(BasePathToElementType x, BasePathToElementType y)
	{
		PathToExtendedFieldType xx = TypeCast.tryCast(x, PathToExtendedFieldType.class);
		PathToExtendedFieldType yy = TypeCast.tryCast(y, PathToExtendedFieldType.class);

		if (xx != null && yy != null)
		{
			if ((xx.getPropertyType() != yy.getPropertyType()))
			{
				return false;
			}

			if (!StringHelper.areEqual(xx.getPropertySetId(), yy.getPropertySetId()))
			{
				return false;
			}

			if (xx.getPropertyId() != yy.getPropertyId())
			{
				return false;
			}

			if (!StringHelper.areEqual(xx.getPropertyName(), yy.getPropertyName()))
			{
				return false;
			}

			return StringHelper.areEqual(xx.getPropertyTag(), yy.getPropertyTag());
		}

		PathToUnindexedFieldType xx5 = TypeCast.tryCast(x, PathToUnindexedFieldType.class);
		PathToUnindexedFieldType yy5 = TypeCast.tryCast(y, PathToUnindexedFieldType.class);
		if (xx5 != null && yy5 != null)
		{
			return (xx5.getFieldURI() == yy5.getFieldURI());
		}

		PathToIndexedFieldType xx3 = TypeCast.tryCast(x, PathToIndexedFieldType.class);
		PathToIndexedFieldType yy3 = TypeCast.tryCast(y, PathToIndexedFieldType.class);
		if (xx3 != null && yy3 != null)
		{
			return StringHelper.areEqual(xx3.getFieldIndex(), yy3.getFieldIndex()) && (xx3.getFieldURI() == yy3.getFieldURI());
		}

		return false;
	}
}
