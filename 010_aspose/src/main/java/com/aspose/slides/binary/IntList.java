package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * The class <code>IntList</code> is like the java.util.Vector class
 * but for int elements.
 */

class IntList
{

  // ---- Constants --------------------------------------------------------

  /**
   * Default initial capacity is 128.
   */

  private static final int DEFAULT_CAPACITY = 128;
  
  // ---- Fields -----------------------------------------------------------

  /**
   * The array of int elements.
   */

  private int[] elements;
  
  /**
   * The number of elements currently in the list.
   */

  private int size;

  // ---- Constructors -----------------------------------------------------
  
  /**
   * Constructs an empty list with an initial capacity of 128.
   */

  public IntList()
  {
    this(DEFAULT_CAPACITY);
  }
  
  /**
   * Constructs a copy of another <code>IntList</code>.
   *
   * @param	other	The other <code>IntList</code> to be copied,
   *			which must not be null.
   *
   * @exception	NullPointerException	<code>other</code> is null.
   */

  public IntList(IntList other)
  {
    // The copy gets the same capacity as other and copies the whole backing array, including slots
    // past size.
    this(other.elements.length);
    System.arraycopy(other.elements, 0, elements, 0, elements.length);
    size = other.size;
  }

  /**
   * Constructs an empty list with the specified initial capacity.
   *
   * @param	initialCapacity		Specifies the initial capacity
   *                                    of this list.
   */

  public IntList(int initialCapacity)
  {
    elements = new int[initialCapacity];
    size = 0;
  }

  // ---- Public methods ---------------------------------------------------

  /**
   * Inserts an element at the specified position.
   *
   * @param	index	The position to insert the element at.
   * @param	element		The element to be inserted.
   *
   * @exception	InvalidColorIndexException		
   *			The specified position is larger than the size
   *                    of this list.
   */
  
  public void insert(int index, int element)
  {
    if (index > size)
      throw new InvalidColorIndexException();
    else if (index == size) // insert at end is special case
      add(element);
    else
    {
      // Same growth rule as add, applied before the tail is shifted so the shift has room.
      if (size == elements.length)
	grow(size*2);
      System.arraycopy(elements, index,
		       elements, index+1,
		       size-index);
      elements[index] = element;
      size++;
    }
  }

  // This behaviour is compatible with Java's Vector
  
  public boolean add(int element)
  {
    // A full list doubles its capacity. At capacity 0 doubling gives 0, so grow(0) adds one slot
    // instead.
    if (size == elements.length)
      grow(size*2);
    
    elements[size++] = element;
    return true; // List changed
  }

  public boolean addAll(IntList otherList)
  {
    if (otherList.size != 0)
    {
      // Grows to exactly the combined size rather than doubling, so repeated addAll calls can
      // reallocate each time.
      if (size + otherList.size > elements.length)
	grow(size + otherList.size);
      
      System.arraycopy(otherList.elements, 0, elements, size, otherList.size);
      size += otherList.size;
    }
    return true;
  }

  public boolean insertAll(int index, IntList otherList)
  {
    if (index > size)
      throw new InvalidColorIndexException();
    else
    {
      if (otherList.size != 0)
      {
	if (size + otherList.size > elements.length)
	  grow(size + otherList.size);
	
	// The tail is shifted right by otherList.size before the new elements are copied in, so the
	// gap exists before it is filled. arraycopy handles the overlap within one array.
	System.arraycopy(elements, index, elements, index+otherList.size, size - index);
	System.arraycopy(otherList.elements, 0, elements, index, otherList.size);
	size += otherList.size;
      }
      return true;
    } 
  }

  /**
   * Capacity and old values stay in the array; only size resets, so later adds overwrite them.
   */
  public void clear()
  {
    size = 0;
  }

  public boolean contains(int element)
  {
    boolean found = false;
    int idx = 0;
    
    while (!found && idx < size)
      if (elements[idx] == element)
	found = true;
      else
	idx++;
    
    return found;
  }

  public boolean containsAll(IntList otherList)
  {
    boolean allFound = true;
    
    // A list trivially contains itself, so the scan is skipped; an empty otherList also yields
    // true.
    if (this != otherList)
    {
      int idx = 0;
      while (allFound && idx < otherList.size)
      {
	if (!contains(otherList.elements[idx]))
	  allFound = false;
	idx++;
      }
    }

    return allFound;

  }

  /**
   * Equality needs the same getType result, the same size and the same elements in order. Spare
   * capacity beyond size is ignored, which keeps this consistent with hashCode.
   */
  @Override
  public boolean equals(Object other)
  {
    boolean areEqual = this == other;
    
    if (!areEqual
	&& (other != null)  
	&& (NumberComparer.getType(other) == NumberComparer.getType(this)))
    {
      IntList otherList = (IntList) other;
      
      if (otherList.size == size)
      {
	areEqual = true;
	
	int idx = 0;
	while (areEqual && idx < size)
	{
	  if (elements[idx] != otherList.elements[idx])
	    areEqual = false;
	  idx++;
	}
      }
    }
    return areEqual;
  }

  public int get(int position)
  {
    int res;

    // Same upper-bound-only check as removeAt and set.
    if (position >= size)
      throw new InvalidColorIndexException();

    res = elements[position];
    return res;
  }

  /**
   * Folds only the first size elements with multiplier 31, so [1, 2] hashes to 31 * 1 + 2 = 33.
   * Equal lists give equal hashes whatever their capacity.
   */
  @Override
  public int hashCode()
  {
    int hash = 0;

    int idx = 0;
    
    while (idx < size)
    {
      hash = 31 * hash + elements[idx];
      idx++;
    }
    
    return hash;
  }

  public int indexOf(int element)
  {
    int idx = 0;
    
    while ((idx < size) && (element != elements[idx]))
      idx++;

    if (idx == size)
      idx = -1; // Not found

    return idx;
  }

  public boolean isEmpty()
  {
    return (size == 0);
  }

  public int lastIndexOf(int element)
  {
    int idx = size - 1;

    // When the element is absent the loop runs down to -1, the same not-found result as indexOf.
    while ((idx >= 0) && (element != elements[idx]))
      idx--;

    return idx;
  }

  public int removeAt(int index)
  {
    int oldvalue;

    // Only index >= size is rejected with InvalidColorIndexException; a negative index fails on
    // the array access itself.
    if (index >= size)
      throw new InvalidColorIndexException();

    oldvalue = elements[index];
    System.arraycopy(elements, index+1, elements, index, size-index-1);
    size--;

    return oldvalue;
  }

  /**
   * Removes only the first occurrence, shifting the later elements left by one.
   */
  public boolean removeValue(int element)
  {
    int idx = 0;
    
    boolean found = false;
    
    while (!found && (idx < size))
    {
      if (element == elements[idx])
      {
	found = true;
	System.arraycopy(elements, idx+1, elements, idx, size-idx-1);
	size--;
      }
      else
	idx++;
    }
    
    return found;
  }

  /**
   * Each element of otherList removes at most one matching occurrence, so duplicates count:
   * removing [5] from [5, 5, 5] leaves [5, 5]. The result is true if any removal happened.
   */
  public boolean removeAll(IntList otherList)
  {
    boolean listChanged = false;
    
    int idx = 0;
    while (idx < otherList.size)
    {
      if (removeValue(otherList.elements[idx]))
	listChanged = true;
      idx++;
    }
    
    return listChanged;
  }

  // Keeps only this list's elements that are also in the other list.

  public boolean retainAll(IntList otherList)
  {
    boolean listChanged = false;
    int idx = 0;
    
    while (idx < size)
    {
      // Each check is a linear scan of otherList, so this costs about size times otherList.size
      // comparisons.
      if (!otherList.contains(elements[idx]))
      {
	removeAt(idx);
	// eliminating an element changes the size of the list
	// so that the next element drops in at this one's idx
	listChanged = true;
      }
      else
	idx++;
    }

    return listChanged;
  }

  public int set(int index, int element)
  {
    int oldvalue;

    if (index >= size)
      throw new InvalidColorIndexException();

    oldvalue = elements[index];
    elements[index] = element;

    return oldvalue;
  }

  public int size()
  {
    return size;
  }

  public int[] toArray()
  {
    int[] array = new int[size];
    System.arraycopy(elements, 0, array, 0, size);
    return array;
  }

  /**
   * The argument is filled only when its length equals size exactly. Otherwise it is left
   * untouched and a new array is returned.
   */
  public int[] toArray(int[] array)
  {
    if (array.length == size)
    {
      System.arraycopy(elements, 0, array, 0, size);
      return array;
    }
    else 
      return toArray();
  }

  // ---- Private methods ---------------------------------------------------

  /**
   * Grows the element array to at least the specified size.
   * If the needed size is the same as the current size, the array
   * grows by one element only.
   */

  private void grow(int size)
  {
    int[] newelements;

    if (size == elements.length)
      newelements = new int[size+1];
    else
      newelements = new int[size];

    
    System.arraycopy(elements, 0, newelements, 0, this.size);

    elements = newelements;
  }

}
