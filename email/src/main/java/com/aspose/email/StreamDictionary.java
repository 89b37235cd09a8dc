/*
 * A sorted map, ordered by name with NameComparator, whose entries are memory streams or nested
 * dictionaries of the same type, so it forms a tree. Each level carries its own Guid.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class StreamDictionary
  extends SortedList
{
  private Guid store = new Guid();

  public StreamDictionary() {
    this(Guid.EMPTY.copy());
  }

  /**
   * The argument is written into the dictionary's own Guid field via copyTo.
   */
  public StreamDictionary(Guid guid)
  {
    super(NameComparator.getInstance());
    guid.copyTo(this.store);
  }

  public final void addStream(String name, MemoryStream value)
  {
    super.addItem(name, value);
  }

  public final void addNested(String name, StreamDictionary value)
  {
    super.addItem(name, value);
  }

  public final Object getValue(String name)
  {
    // The single-element array acts as an out parameter; it stays null when no entry has that
    // name.
    Object[] value = { null };
    tryGetValue(name, value);
    return value[0];
  }

  public final MemoryStream getStream(String name)
  {
    if (!containsKey(name)) {
      return null;
    }
    return TypeCast.tryCast(get_Item(name), MemoryStream.class);
  }

  public final StreamDictionary getNested(String name)
  {
    if (!containsKey(name)) {
      return null;
    }
    // This is a hard cast, so an entry that holds a stream instead of a dictionary throws
    // ClassCastException here.
    return (StreamDictionary)get_Item(name);
  }

  /**
   * Returns the held Guid itself, so any change a caller makes to it affects this dictionary.
   */
  public final Guid getStore() {
    return this.store;
  }
}
