package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * <summary> Wrapper for <see cref="List"/> </summary>
 */
@SuppressWarnings("rawtypes")
public class ListAdapter implements List {
	/**
	 * Every call delegates to this list, and the adapter keeps no state of its own. Changes made
	 * through either reference show in both.
	 */
	private final List list;

	/**
	 * <summary> Initializes a new instance of the <see cref="ListAdapter"/>
	 * class. </summary>
	 * 
	 * @param list
	 *            The list.
	 */
	public ListAdapter(List list) {
		// There is no null check, so a null list fails on the first delegated call rather than
		// here.
		this.list = list;
	}

	/**
	 * <summary> Gets wrapped <see cref="List"/>. </summary> <returns> The list.
	 * </returns>
	 */
	public List getList() {
		// Returns the live wrapped list, not a copy.
		return this.list;
	}

	/**
	 * <summary> Adds an item. </summary>
	 * 
	 * @param item
	 *            The item to add.
	 * @returns The number of items after adding
	 */
	public int addItem(Object item) {
		// Returns the new size, not the item's index. Adding to a list of 3 returns 4, and the
		// item sits at index 3.
		this.list.add(item);
		return this.list.size();
	}

	/**
	 * <summary> Clears this instance. </summary>
	 */
	@Override
	public void clear() {
		this.list.clear();
	}

	/**
	 * <summary> Determines whether an item is in this instance. </summary>
	 * 
	 * @param item
	 *            The item to locate.
	 * @returns <c>true</c> if [contains item]; otherwise <c>false</c>.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean contains(Object item) {
		return this.list.contains(item);
	}

	/**
	 * <summary> Gets the index of an item. </summary>
	 * 
	 * @param image
	 *            The item.
	 * @returns The index of the item.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int indexOf(Object image) {
		return this.list.indexOf(image);
	}

	/**
	 * <summary> Inserts an item to <see cref="ListAdapter"/> object. </summary>
	 * 
	 * @param index
	 *            The index.
	 * @param indexedObject
	 *            Indexed object
	 */
	public void insertItem(int index, Object indexedObject) {
		// Same effect as add(int, Object). An index equal to size appends; a larger index makes
		// the wrapped list throw IndexOutOfBoundsException.
		this.list.add(index, indexedObject);
	}

	/**
	 * <summary> Gets item at the specified index. </summary>
	 * 
	 * @param index
	 *            The index.
	 * @returns TItem.
	 */
	@Override
	public Object get(int index) {
		return this.list.get(index);
	}

	/**
	 * Replaces the item of <see cref="ListAdapter"/> object at the specified
	 * index.
	 * 
	 * @param index
	 *            The index.
	 * @param item
	 *            Item to store
	 * @returns The item previously at the index.
	 */
	@Override
	public Object set(int index, Object item) {
		return this.list.set(index, item);
	}

	/**
	 * Returns the number of elements stored in the list.
	 * 
	 * @return Returns the number of elements.
	 */
	@Override
	public int size() {
		return this.list.size();
	}

	/**
	 * <summary> Gets a value indicating whether this instance is empty. </summary>
	 * 
	 * @returns <c>true</c> if this instance is empty; otherwise <c>false</c>.
	 */
	@Override
	public boolean isEmpty() {
		return this.list.isEmpty();
	}

	/**
	 * <summary> Gets the array of items. </summary> <returns> The array of
	 * items. </returns>
	 */
	@Override
	public Object[] toArray() {
		return this.list.toArray();
	}

	/**
	 * <summary> Adds an item to the <see cref="ListAdapter"/> object. </summary>
	 * 
	 * @param item
	 *            The item to add.
	 * @returns true if successful; otherwise, false
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean add(Object item) {
		// Because the type is raw, no element type is checked here, and the wrapped list decides
		// what it accepts.
		return this.list.add(item);
	}

	/**
	 * <summary> Remove particular item. </summary>
	 * 
	 * @param item
	 *            Item to remove
	 * @returns <c>true</c> if element was removed; otherwise <c>false</c>
	 */
	@Override
	public boolean remove(Object item) {
		return this.list.remove(item);
	}

	/**
	 * Returns a java.util.Iterator instance that can iterate through a
	 * collection of any System.Object elements.
	 * 
	 * @return A java.util.Iterator instance.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Iterator iterator() {
		// Iterators come straight from the wrapped list. Removing through them changes that list,
		// and its concurrent-modification rules apply.
		return this.list.iterator();
	}

	/**
	 * returns an array containing all of the java.util.List elements in proper
	 * sequence; the runtime type of the returned array is that of the
	 * java.util.List.
	 * 
	 * @param arr
	 *            the array into which the elements of the java.util.List are to
	 *            be stored, if it is big enough; otherwise, a new array of the
	 *            same runtime type is allocated for this purpose.
	 * @return Returns an array containing the elements of the java.util.List.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object[] toArray(Object[] arr) {
		// Follows the List contract: arr is filled when large enough, otherwise a new array of its
		// runtime type is returned.
		return this.list.toArray(arr);
	}

	/**
	 * Returns true if all elements in java.util.Collection are contained in the
	 * java.util.List.
	 * 
	 * @param objects
	 *            Collection to check elements.
	 * @return Returns a boolean value determining whether all elements in
	 *         java.util.Collection are contained in java.util.List.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean containsAll(Collection objects) {
		return this.list.containsAll(objects);
	}

	/**
	 * Append all elements in the supplied java.util.List
	 * 
	 * @param objects
	 *            java.util.Collection to add.
	 * @return Returns a boolean value indicating whether the operation
	 *         completed successfully.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean addAll(Collection objects) {
		return this.list.addAll(objects);
	}

	/**
	 * Insert all elements in the supplied java.util.List.
	 * 
	 * @param index
	 *            Element index.
	 * @param objects
	 *            java.util.List object to add.
	 * @returns true if successful; otherwise, false
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean addAll(int index, Collection objects) {
		return this.list.addAll(index, objects);
	}

	/**
	 * Removes from java.util.List that have elements contained in the
	 * java.util.Collection.
	 * 
	 * @param objects
	 *            java.util.Collection of java.util.List elements to be removed.
	 * @return Returns a boolean value indicating whether the operations
	 *         completed successfully.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean removeAll(Collection objects) {
		return this.list.removeAll(objects);
	}

	/**
	 * Removes from java.util.List the elements which do not exist in
	 * java.util.Collection.
	 * 
	 * @param objects
	 *            java.util.Collection for java.util.List elements to be
	 *            retained.
	 * @return Returns a boolean value indicating whether the operations
	 *         completed successfully.
	 */

	@Override
	@SuppressWarnings("unchecked")
	public boolean retainAll(Collection objects) {
		return this.list.retainAll(objects);
	}

	/**
	 * Inserts an element in to the java.util.List at the specified index.
	 * 
	 * @param index
	 *            Element index.
	 * @param object
	 *            Element to insert.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void add(int index, Object object) {
		this.list.add(index, object);
	}

	/**
	 * Removes an element at the specified index.
	 * 
	 * @param index
	 *            Element index.
	 * @return Returns the Object at the specified index.
	 */
	@Override
	public Object remove(int index) {
		// Removes by position. An Integer argument resolves to remove(Object) and removes by value
		// instead.
		return this.list.remove(index);
	}

	/**
	 * Return the last index of specified element.
	 * 
	 * @param object
	 *            Element to look for.
	 * @return Returns the last index of specified element.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int lastIndexOf(Object object) {
		return this.list.lastIndexOf(object);
	}

	/**
	 * Returns an java.util.ListIterator instance to iterate through the list in
	 * sequence.
	 * 
	 * @return A java.util.ListIterator instance.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ListIterator<Object> listIterator() {
		return this.list.listIterator();
	}

	/**
	 * Returns an java.util.ListIterator instance to iterate forward through the
	 * list in sequence beginning at the specified index.
	 * 
	 * @param index
	 *            Index to start the iteration.
	 * @return A java.util.ListIterator instance.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ListIterator<Object> listIterator(int index) {
		// The index may equal size, which starts the iterator past the last element.
		return this.list.listIterator(index);
	}

	/**
	 * Returns a sublist starting at fromIndex, inclusive, and ending at
	 * endIndex, exclusive, as provided by the wrapped list.
	 * 
	 * @param fromIndex
	 *            fromIndex.
	 * @param endIndex
	 *            endIndex index.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> subList(int fromIndex, int endIndex) {
		// Returns a view backed by the wrapped list, so writes through it change the wrapped list.
		return this.list.subList(fromIndex, endIndex);
	}

}
