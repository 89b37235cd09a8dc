/*
 * Static helpers that find numeric and binary properties in the record collections of a
 * ShapeContainer. Most lookups go through getPropertyMap, which uses the primary record. The
 * fallback variants try a second container only when the first has no entry for the id at all.
 * Type checks with instanceof turn a missing or wrongly typed entry into null, while the long and
 * int readers return a default supplied by the caller instead.
 */
package com.aspose.slides.escher;

public class PropertyLookup
{
  private PropertyLookup()
  {
  }

  public static RecordCollection getPropertyMap(ShapeContainer rec)
  {
    return getPropertyMapAt(rec, 1);
  }

  // tableTypeId 1 selects the primary record, any other value the secondary one
  public static RecordCollection getPropertyMapAt(ShapeContainer rec, int tableTypeId)
  {
    // A null container, a chosen record that is absent, or a record with no records all yield
    // null.
    if (rec != null)
    {
      RecordCollection records = null;

      if (tableTypeId == 1)
      {
        records =
            (rec.getPrimaryRecord() != null) ? rec.getPrimaryRecord().getRecords() : null;
      }
      else
      {
        records =
            (rec.getSecondaryRecord() != null) ? rec
                .getSecondaryRecord().getRecords() : null;
      }

      if (records != null)
        return records;
    }
    return null;
  }

  public static EscherAtom getProperty(ShapeContainer rec, int id)
  {
    RecordCollection map = getPropertyMap(rec);
    if (map != null)
    {
      // instanceof also rejects null, so an id with no entry yields null without an extra check.
      EscherAtom item = map.getItem(id);
      return item instanceof EscherAtom ? (EscherAtom) item : null;
    }
    return null;
  }

  public static PropertyValue getNumericProperty(ShapeContainer rec, int id)
  {
    EscherAtom escherAtom = getProperty(rec, id);
    return escherAtom instanceof PropertyValue ? (PropertyValue) escherAtom : null;
  }

  public static PropertyValue getNumericPropertyFallback(ShapeContainer rec, ShapeContainer fallback, int id)
  {
    EscherAtom escherAtom = getProperty(rec, id);

    // The fallback is consulted only when rec has no entry. If rec holds the id as an atom that is
    // not a PropertyValue, the result is null and the fallback is not tried.
    if (escherAtom == null && fallback != null)
    {
      escherAtom = getProperty(fallback, id);
      return escherAtom instanceof PropertyValue ? (PropertyValue) escherAtom : null;
    }

    return escherAtom instanceof PropertyValue ? (PropertyValue) escherAtom : null;
  }

  public static EscherBinaryAtom getObjectProperty(ShapeContainer rec, int id)
  {
    EscherAtom escherAtom = getProperty(rec, id);

    return escherAtom instanceof EscherBinaryAtom ? (EscherBinaryAtom) escherAtom : null;
  }

  public static EscherBinaryAtom getObjectPropertyFallback(ShapeContainer rec, ShapeContainer fallback, int id)
  {
    EscherAtom escherAtom;

    // Same rule as getNumericPropertyFallback: an entry of another type in rec blocks the fallback
    // and yields null. When no fallback applies, rec is looked up a second time below.
    if (getProperty(rec, id) == null && fallback != null)
    {
      escherAtom = getProperty(fallback, id);
      return escherAtom instanceof EscherBinaryAtom ? (EscherBinaryAtom) escherAtom : null;
    }
    escherAtom = getProperty(rec, id);
    return escherAtom instanceof EscherBinaryAtom ? (EscherBinaryAtom) escherAtom : null;
  }

  public static long getLongFromShape(BlobHolder rec, int id, long defaultValue)
  {
    // Precondition: rec is non-null, and any entry under id is a PropertyValue, since it is cast
    // without a check. Unlike the methods above, this reads the BlobHolder's own records rather
    // than a primary record.
    RecordCollection properties = rec.getRecords();
    if (properties != null && properties.containsId(id))
    {
      return ((PropertyValue) properties.getItem(id)).getValue();
    }
    else
    {
      return defaultValue;
    }
  }

  public static long getLongFromNode(ShapeContainer rec, int id, long defaultValue)
  {
    RecordCollection properties = getPropertyMap(rec);
    if (properties != null && properties.containsId(id))
    {
      return ((PropertyValue) properties.getItem(id)).getValue();
    }
    else
    {
      return defaultValue;
    }
  }

  public static int getIntWithFallback(ShapeContainer shape1, ShapeContainer shape2, int id, int defaultValue)
  {
    RecordCollection properties = getPropertyMap(shape1);
    EscherAtom atom = null;
    if (properties != null)
    {
      // When shape1 has no map, or getItem gives null, atom stays null and shape2 is tried next.
      atom = (EscherAtom) properties.getItem(id);
    }

    if (atom == null && shape2 != null)
    {
      properties = getPropertyMap(shape2);
      if (properties != null)
        atom = (EscherAtom) properties.getItem(id);
    }

    // Keeps the low 32 bits and casts to int, so a stored 0xFFFFFFFF comes back as -1; a found
    // entry must be a PropertyValue.
    return atom != null ? (int) (((PropertyValue) atom).getValue() & 0xFFFFFFFFL) : defaultValue;
  }

  public static long getUnsignedWithFallback(ShapeContainer shape1, ShapeContainer shape2, int id, long defaultValue)
  {
    RecordCollection properties = getPropertyMap(shape1);
    EscherAtom atom = null;
    if (properties != null)
    {
      atom = (EscherAtom) properties.getItem(id);
    }

    if (atom == null && shape2 != null)
    {
      properties = getPropertyMap(shape2);
      if (properties != null)
        atom = (EscherAtom) properties.getItem(id);
    }

    // Both the stored value and the default are masked to 0..0xFFFFFFFF, so a default of -1 is
    // returned as 4294967295.
    return atom != null ? ((PropertyValue) atom).getValue() & 0xFFFFFFFFL : defaultValue & 0xFFFFFFFFL;
  }

  // Stores the value, or removes the property when it equals the default
  public static void updateLongProperty(ShapeContainer shape, int id, long value, long defaultValue)
  {
    RecordCollection props = getPropertyMap(shape);
    if (props != null)
    {
      // Only the primary map is touched, and nothing happens when it is missing. Since an equal
      // value is removed, getLongFromNode with the same default still returns that default.
      // Example: value 5 with default 0 stores 5; value 0 removes the entry.
      if (value != defaultValue)
      {
        props.setItem(id, new PropertyValue(id, false, value));
      }
      else
      {
        props.removeById(id);
      }
    }
  }
}
