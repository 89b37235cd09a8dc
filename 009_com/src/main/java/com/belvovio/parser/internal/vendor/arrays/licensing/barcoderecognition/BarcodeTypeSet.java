package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.licensing.internal.lists.GenericList;
import com.belvovio.parser.internal.licensing.internal.ops.Operators;
import com.belvovio.parser.internal.licensing.internal.runtime.ClassAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies a set of barcode types
 */
@ClassAttribute
public class BarcodeTypeSet extends BarcodeContext {

	/**
	 * Initializes a new instance of the {@link BarcodeTypeSet} class.
	 */	

	public BarcodeTypeSet(final BarcodeContext... typesOrSets) {
		// Null or no arguments give every supported type. Otherwise bare types, minus NONE, and
		// the members of nested sets are merged without duplicates.
		this(flattenTypes(typesOrSets));
	}

	/**
	 * Initializes a new instance of the {@link BarcodeTypeSet} class with every supported type.
	 */
	public BarcodeTypeSet() {
		this(BarcodeFormat.getAllTypes());
	}

	/**
	 * Initializes a new instance of the {@link BarcodeTypeSet} class.
	 */	

	public BarcodeTypeSet(final BarcodeType... types) {
		int i;
		for (i = 0; i < types.length; i = i + 1) {
			BarcodeType type = types[i];
			// Keyed by code, so the first type seen for a code wins and later ones with the same
			// code are dropped.
			if (!typesByCode.containsKey(type.getCode())) {
				typesByCode.add(type.getCode(), type);
			}
		}
	}
	
	public BarcodeTypeSet without(BarcodeType type) { 
		// This works on a copy, so this set is never changed. Removing a type that is not a member
		// returns a set equal to this one.
		com.belvovio.parser.internal.licensing.internal.maps.Dictionary<Short, BarcodeType> buf = new com.belvovio.parser.internal.licensing.internal.maps.Dictionary<Short, BarcodeType>(typesByCode);
		if (buf.containsKey(type.getCode())) { 
			buf.remove(type.getCode()); 
		} 
		ArrayList<BarcodeType> list = new ArrayList<BarcodeType>(buf.getValues());
		return new BarcodeTypeSet(list.toArray(new BarcodeType[]{}));
	}

	/**
	 * Returns a <see cref="System.String" /> that represents this instance.
	 *
	 * @return A <see cref="System.String" /> that represents this instance.
	 */	

	public String toString()
	{
		short typeCode;
	com.belvovio.parser.internal.licensing.internal.ms.System.Text.StringBuilder builder;

		// Only the counts are compared. Any set holding as many codes as there are supported types
		// prints as "AllSupportedTypes".
		if (typesByCode.getKeys().size() == BarcodeFormat.getAllTypes().length)
			return "AllSupportedTypes";
		builder = new com.belvovio.parser.internal.licensing.internal.ms.System.Text.StringBuilder();
		int numberOfType = 0;
		for (Short s : typesByCode.getKeys())
		{
			typeCode = s.shortValue();
			builder.append(typesByCode.get(typeCode).toString());
			// The separator goes only between entries, so three types print as "A, B, C" with no
			// trailing comma.
			if (numberOfType < typesByCode.getCount() - 1)
				builder.append(", ");
			++numberOfType;
		}
		return builder.toString();
	}

	/**
	 * Determines whether any type of this set matches the specified types.
	 *
	 * @param types The types.
	 *
	 * @return <c>true</c> if a type of this set matches the specified types; otherwise, <c>false</c>.
	 */	
	@Override
	public boolean matches(BarcodeContext... types)
	{
		// True as soon as one member matches. An empty set always returns false.
		for (BarcodeType type : typesByCode.getValues())
		{
			if (type.matches(types))
				return true;
		}
		return false;
	}

	/**
	 * Returns all barcode types in this set
	 *
	 * @return The types.
	 */	
	public List<BarcodeType> getTypes() {
		// A new list is built on every call, so edits to the returned list do not reach the set.
		return GenericList.toJavaList(buildTypeList());
	}

	/**
	 * Types come out in the key order of typesByCode.
	 */
	com.belvovio.parser.internal.licensing.internal.lists.GenericList<BarcodeType> buildTypeList()
	{
		com.belvovio.parser.internal.licensing.internal.lists.GenericList<BarcodeType> list = new com.belvovio.parser.internal.licensing.internal.lists.GenericList<BarcodeType>();
		short typeCode;
        for (Short s : typesByCode.getKeys())
        {
            typeCode = s.shortValue();
            list.add(typesByCode.get(typeCode));
        }
        return list;
	}

	// Collects the distinct types of the given types and sets; all supported types when none are given.
	private static BarcodeType[] flattenTypes(BarcodeContext[] typesOrSets)
	{
		// An empty request means every supported type.
		if ((typesOrSets == null || typesOrSets.length == 0))
			return BarcodeFormat.getAllTypes();
		com.belvovio.parser.internal.licensing.internal.maps.Dictionary<BarcodeType, Integer> result = new com.belvovio.parser.internal.licensing.internal.maps.Dictionary<BarcodeType, Integer>();
		for (int i = 0; i < typesOrSets.length; i = i + 1)
		{
			BarcodeContext type = typesOrSets[i];
			if (Operators.is(type, BarcodeType.class))
			{
				BarcodeType barcodeType = (BarcodeType)type;
				// NONE is filtered only when given as a bare type. Members of a nested set are
				// taken as they are.
				if (!result.containsKey(barcodeType) && !barcodeType.equals(BarcodeFormat.NONE))
				{
					result.add(barcodeType, 0);
				}
			}
			else if (Operators.is(type, BarcodeTypeSet.class))
			{
				BarcodeTypeSet set = Operators.as(type, BarcodeTypeSet.class);
				for (Short s : set.typesByCode.getKeys())
				{
					short typeCode = s.shortValue();
					BarcodeType item = set.typesByCode.get(typeCode);
					if (!result.containsKey(item))
					{
						result.add(item, 0);
					}
				}
			}
		}
		// The dictionary serves as an insertion-ordered set of distinct types. Its values are
		// never read.
		return (result.getKeys().toArray(new BarcodeType[0]));
	}

	/**
	 * Compares the specified <see cref="System.Object"/> with this object.
	 *
	 * @param obj The <see cref="System.Object"/> to compare to.
	 *
	 * @return The result of the comparison.
	 */	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BarcodeTypeSet))
			return false;
		BarcodeTypeSet other = (BarcodeTypeSet) obj;
		// Sets of different sizes are unequal before any member is compared.
		if (typesByCode.getCount() != other.typesByCode.getCount())
			return false;
		boolean result = true;
		for (Short s : typesByCode.getKeys()) {
			short typeCode = s.shortValue();
			// Every member of this set must be matched by the other set.
			result = other.matches(typesByCode.get(typeCode));
			if (!result)
				return result;
		}
		for (Short s : typesByCode.getKeys()) {
			short typeCode = s.shortValue();
			result = this.matches(typesByCode.get(typeCode));
			if (!result)
				return result;
		}
		return result;
	}

	/**
	 * Returns a hash code for this object.
	 *
	 * @return A hash code for this object.
	 */	
	@Override
	public int hashCode() {
		// XOR does not depend on order, so sets that list the same types in a different order hash
		// alike.
		int num = 17;
		for (Short s : typesByCode.getKeys()) {
			short typeCode = s.shortValue();
			num ^= typesByCode.get(typeCode).hashCode();
		}
		return num;
	}

	/**
	 * Keyed by type code, so the set holds at most one type per code.
	 */
	private final com.belvovio.parser.internal.licensing.internal.maps.Dictionary<Short, BarcodeType> typesByCode = new com.belvovio.parser.internal.licensing.internal.maps.Dictionary<Short, BarcodeType>();
}
