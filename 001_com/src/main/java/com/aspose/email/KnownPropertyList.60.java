package com.aspose.email;

import com.aspose.email.internal.convert.GuidKey;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.reflection.MemberInfo;
import com.aspose.email.internal.runtime.BitHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.util.UUID;

/**
 * Class for list of registered property descriptors
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidTagPropertyDescriptor SPOOLER_STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E100003L);

	public static final PidTagPropertyDescriptor STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x360B0003L);

	public static final PidTagPropertyDescriptor STATUS_CODE = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E040003L);

	public static final PidTagPropertyDescriptor STATUS_STRING = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E08001EL);

	public static final PidTagPropertyDescriptor STORE_PROVIDERS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3D000102L);

	public static final PidTagPropertyDescriptor STORE_RECORD_KEY = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0FFA0102L);

	public static final PidTagPropertyDescriptor SUBJECT_IPM = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x00380102L);

	public static final PidTagPropertyDescriptor SUBMIT_FLAGS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E140003L);

	public static final PidTagPropertyDescriptor SUPERSEDES = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x103A001EL);

	public static final PidTagPropertyDescriptor TRANSPORT_KEY = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E160003L);

	public static final PidTagPropertyDescriptor TRANSPORT_PROVIDERS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3D020102L);

	public static final PidTagPropertyDescriptor TRANSPORT_STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E110003L);

	public static final PidTagPropertyDescriptor TYPE_OF_MTS_USER = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0C1C0003L);

	public static final PidTagPropertyDescriptor VALID_FOLDER_MASK = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x35DF0003L);

	public static final PidTagPropertyDescriptor VIEWS_ENTRYID = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x35E50102L);

	public static final PidTagPropertyDescriptor X4_00_CONTENT_TYPE = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x003C0102L);

	public static final PidTagPropertyDescriptor X4_00_DEFERRED_DELIVERY_CANCEL = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E09000BL);

	public static final PidTagPropertyDescriptor XPOS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3F050003L);

	public static final PidTagPropertyDescriptor YPOS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3F060003L);

	private final List<PropertyDescriptor> items;
	private static final List<PropertyDescriptor> registry;
	static
	{
		// Collect every public static descriptor field declared on this class
		registry = new List<PropertyDescriptor>();
		for (MemberInfo m : BitHelper.typeOf(KnownPropertyList.class).getMembers())
		{
			if (m.isPublic() && m.isStatic()
					&& (m.getType() == BitHelper.typeOf(PropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidLidPropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidTagPropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidNamePropertyDescriptor.class)))
			{
				PropertyDescriptor item = (PropertyDescriptor) m.getValue(m);
				registry.addItem(item);
			}
		}
	}
	public static KnownPropertyList getValues()
	{
		return new KnownPropertyList();
	}
	/**
	 * Creates new instance of KnownPropertyList
	 */
	KnownPropertyList()
	{
		synchronized (registry)
		{
			this.items = new List<PropertyDescriptor>(registry);
		}
	}

	/**
	 * Gets element at specified index
	 */
	public PropertyDescriptor get_Item(int index)
	{
		return this.items.get_Item(index);
	}
	/**
	 * Sets element at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void set_Item(int i, PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Returns the index of the specified item
	 */
	public int indexOf(PropertyDescriptor item)
	{
		return this.items.indexOf(item);
	}

	/**
	 * Inserts item at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void insert(int index, PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(MimeSupport$MimeException.decode(""));
	}

	/**
	 * Removes item at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void removeAt(int index)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Returns the size of list
	 */
	public int size()
	{
		return this.items.size();
	}

	public boolean isReadOnly()
	{
		return true;
	}

	/**
	 * Adds specified item to the end of list
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void add(PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(LiteralStringsA.decode(""));
	}

	/**
	 * Removes all items from the list.
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void clear()
	{
		throw new AsposeInvalidOperationException(ErrorMessages.decode(""));
	}

	/**
	 * Checks whether list contains specified item or not
	 */
	public boolean contains(PropertyDescriptor item)
	{
		return this.items.containsItem(item);
	}

	/**
	 * Copies list data to array from specified index
	 */
	public void copyTo(PropertyDescriptor[] array, int arrayIndex)
	{
		this.items.copyToTArray(array, arrayIndex);
	}

	/**
	 * Removes specified item from list
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public boolean remove(PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(ErrorMessages.decode(""));
	}

	/**
	 * Creates new enumerator
	 */
	@Override
	public IGenericEnumerator<PropertyDescriptor> iterator()
	{
		return this.items.iterator();
	}

	/**
	 * Finds index of property with given name
	 */
	public int indexOf(String name)
	{
		for (int i = 0; i < this.items.size(); i++)
		{
			PropertyDescriptor descriptor = this.items.get_Item(i);
			String canonicalName = descriptor.getCanonicalName();
			if(canonicalName == null)
			{
				canonicalName = "";
			}
			String propertyName = descriptor.getName();
			if(propertyName == null)
			{
				propertyName = "";
			}
			if (StringUtil.compareOptionsEquals(canonicalName, name, CompareOptions.defaultOptions())
					|| StringUtil.compareOptionsEquals(propertyName, name, CompareOptions.defaultOptions()))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Finds named properties for specified GUIDs
	 */
	public PropertyDescriptor[] find(GuidKey... guids)
	{
		List<PropertyDescriptor> result = new List<PropertyDescriptor>();
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				for (GuidKey guid : guids)
				{
					if (GuidKey.same(((PidLidPropertyDescriptor) item).getGuidKey(), guid))
					{
						result.addItem(item);
					}
				}
			}
			else if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				for (GuidKey guid : guids)
				{
					if (GuidKey.same(((PidNamePropertyDescriptor) item).getGuidKey(), guid))
					{
						result.addItem(item);
					}
				}
			}
		}
		return (PropertyDescriptor[])result.toArray(new PropertyDescriptor[0]);
	}

	/**
	 * Returns searched property descriptor or specified argument if it was not found.
	 */
	public PropertyDescriptor findOrGetCurrent(PropertyDescriptor currentValue)
	{
		int result = this.items.indexOf(currentValue);
		return result == -1 ? currentValue : this.items.get_Item(result);
	}

	/**
	 * Finds property with name
	 */
	public PropertyDescriptor find(String name)
	{
		for (int i = 0; i < this.items.size(); i++)
		{
			PropertyDescriptor descriptor = this.items.get_Item(i);
			String canonicalName = descriptor.getCanonicalName();
			if(canonicalName == null)
			{
				canonicalName = "";
			}
			String propertyName = descriptor.getName();
			if(propertyName == null)
			{
				propertyName = "";
			}
			if (StringUtil.compareOptionsEquals(canonicalName, name, CompareOptions.defaultOptions())
					|| StringUtil.compareOptionsEquals(propertyName, name, CompareOptions.defaultOptions()))
			{
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Finds property with given identifier and type
	 */
	public PidTagPropertyDescriptor find(int tag, int expectedDataType)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getId() == tag && candidate.getDataType() == expectedDataType)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds properties by id (all possible namesakes)
	 */
	public PidTagPropertyDescriptor[] find_Rename_Namesake(int tag)
	{
		List<PidTagPropertyDescriptor> result = new List<PidTagPropertyDescriptor>();
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getId() == tag)
				{
					result.addItem(candidate);
				}
			}
		}
		return (PidTagPropertyDescriptor[]) result.toArray(new PidTagPropertyDescriptor[0]);
	}

	/**
	 * Finds property by tag
	 */
	public PidTagPropertyDescriptor find(long tag)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getTag() == tag)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	PidNamePropertyDescriptor findNamedProperty(String name, int variantType, GuidKey guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor candidate = (PidNamePropertyDescriptor)item;
				if (GuidKey.same(candidate.getGuidKey(), guid) && candidate.getDataType() == variantType
						&& StringUtil.equalsOrdinal(candidate.getName(), name))
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds named property descriptor by name, variant type, and GUID
	 */
	public PidNamePropertyDescriptor find(String propName, int variantType, UUID guid)
	{
		return this.findNamedProperty(propName, variantType, GuidKey.of(guid));
	}

	PidNamePropertyDescriptor findNamedPropertyByGuid(String name, GuidKey guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor candidate = (PidNamePropertyDescriptor)item;
				if (GuidKey.same(candidate.getGuidKey(), guid) && StringUtil.equalsOrdinal(candidate.getName(), name))
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds named property descriptor by name and GUID (while variant type is not known)
	 */
	public PidNamePropertyDescriptor find(String name, UUID guid)
	{
		return this.findNamedPropertyByGuid(name, GuidKey.of(guid));
	}

	PidLidPropertyDescriptor findLidProperty(long lid, int variantType, GuidKey guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor candidate = (PidLidPropertyDescriptor)item;
				if (GuidKey.same(candidate.getGuidKey(), guid) && candidate.getDataType() == variantType
						&& candidate.getLongId() == lid)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds local ID descriptor by ID, variant type, and GUID (while property name is not known)
	 */
	public PidLidPropertyDescriptor find(long lid, int variantType, UUID guid)
	{
		return this.findLidProperty(lid, variantType, GuidKey.of(guid));
	}

	PidLidPropertyDescriptor findLidPropertyByGuid(long lid, GuidKey guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor candidate = (PidLidPropertyDescriptor)item;
				if (GuidKey.same(candidate.getGuidKey(), guid) && candidate.getLongId() == lid)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds local ID descriptor by LID and GUID (while property name and variant type are not known)
	 */
	public PidLidPropertyDescriptor find(long lid, UUID guid)
	{
		return this.findLidPropertyByGuid(lid, GuidKey.of(guid));
	}
}
