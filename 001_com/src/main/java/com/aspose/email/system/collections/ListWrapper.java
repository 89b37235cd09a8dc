package com.aspose.email.system.collections;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the {@link ArrayList} wrapper class, which
 * <p>exposes a {@link List} instance as an {@link ArrayList}.</p>
*/
class ListWrapper extends ArrayList {
    private List items2;
    private int version;
    @Override
    protected int getVersion(){
	return (items2 instanceof ArrayList) ? ((ArrayList)items2).getVersion() : version;
    }

    /** 
     * Constructs this instance from a {@link List} instance.
     * 
     * @param items The {@link List} instance to construct from.
     */
    public ListWrapper(List items){
        items2 = items;
        if (items instanceof ArrayList){
            version = ((ArrayList)items).getVersion();
        }
    }
    
    /** 
     * Gets the item by an index.
     * 
     * @param index The zero-based index of the item.
     * 
     * @return The item at the index.
     */
    @Override
    public Object get_Item(int index) {
        return items2.get(index);
    }
    /** 
     * Sets the item by an index.
     * 
     * @param index The zero-based index of the item.
     * @param value The new value.
     */
    @Override
    public void set_Item(int index, Object value) {
       items2.set(index, value);
       version++;    
    }
    /** 
     * Gets the number of elements actually contained in the {@link ArrayList}.
     * 
     * @return The number of elements.
     */
    @Override
    public int size() {
        return items2.size();
    }
    /** 
     * Gets the number of elements that the {@link ArrayList} can contain.
     * 
     * @return The capacity.
     */
    @Override
    public int getCapacity() {
        return Math.max(super.getCapacity(), items2.size());
    }

    @Override
    public void setCapacity(int capacity) {
        if (capacity < items2.size()){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), capacity, Hashtable$IDictionaryEnumerator.decode(""));
        }
        if (items2 instanceof java.util.ArrayList){
            ((java.util.ArrayList) items2).ensureCapacity(capacity);
        }
    }
    /** 
     * Gets a value indicating whether the {@link ArrayList} has a fixed size.
     * 
     * @return Always false.
     */
    @Override
    public boolean isFixedSize() {
        return false;
    }
    /** 
     * Gets a value indicating whether the {@link ArrayList} is read-only.
     * 
     * @return Always false.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }
    /** 
     * Gets a value indicating whether access to the {@link ArrayList} is synchronized (thread safe).
     * 
     * @return Always false.
     */
    @Override
    public boolean isSynchronized() {
        return false;
    }
    /** 
     * Gets an object that can be used to synchronize access to the {@link ArrayList}.
     * 
     * @return This instance.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /** 
    Adds an object to the end of the {@link ArrayList}.

    @param value The object to add.
    @return The index at which the object has been added.
    */
    @Override
    public int addItem(Object value){
        int index = items2.size();
        items2.add(value);
        version++;
        return index;
    }
    /** 
    Removes all elements from the {@link ArrayList}.
    */
    @Override
    public void clear(){
        items2.clear();
        version++;
    }
    /** 
    Determines whether an element is in the {@link ArrayList}.
     
     @param item Object to locate in the {@link ArrayList}.
    @return true if value is found in the {@link ArrayList}; otherwise, false.
    */
    @Override
    public boolean contains(Object item){
        return items2.contains(item);
    }
    /** 
    Searches for the specified object and returns the zero-based index of the first occurrence within the entire {@link ArrayList}.
     
     @param item Object to locate in the {@link ArrayList}.
    @return The zero-based index of first occurrence of value within the entire {@link ArrayList}, if found; otherwise, –1.
    */
    @Override
    public int indexOf(Object item){
        return items2.indexOf(item);
    }
    /** 
    Searches for the specified object and returns the zero-based index of the first occurrence within the range of elements in the {@link ArrayList} that extends from the specified index to the last element.
     
     @param item Object to locate in the {@link ArrayList}.
    @param index The zero-based starting index of the search.
    @return The zero-based index of the first occurrence of value within the range of elements in the {@link ArrayList} that extends from startIndex to the last element, if found; otherwise, –1.
    */
    @Override
    public int indexOf(Object item, int index){
        return indexOf(item, index, items2.size() - index);
    }
    /** 
    Searches for the specified object and returns the zero-based index of the first occurrence within the range of elements in the {@link ArrayList} that starts at the specified index and contains the specified number of elements.
     
     @param item Object to locate in the {@link ArrayList}.
    @param index The zero-based starting index of the search.
    @param count The number of elements in the section to search.
    @return The zero-based index of the first occurrence of value within the range of elements in the {@link ArrayList} that starts at startIndex and contains count number of elements, if found; otherwise, –1.
    */
    @Override
    public int indexOf(Object item, int index, int count){
        if (index < 0 || index > items2.size()){
            throw new ArgumentOutOfRangeException(AesStringKeyDecoder.decode(""), index, AesStringKeyDecoder.decode(""));
        }
        if (count < 0){
            throw new ArgumentOutOfRangeException(AesStringKeyDecoder.decode(""), count, AesStringKeyDecoder.decode(""));
        }
        if (index > items2.size() - count){
            throw new ArgumentOutOfRangeException(AesStringKeyDecoder.decode(""), AesStringKeyDecoder.decode(""));
        }
        return ArrayUtils.indexOf(items2.toArray(), item, index, count);        
    }
    /** 
    Searches for the specified object and returns the zero-based index of the last occurrence within the entire {@link ArrayList}.
     
     @param item Object to locate in the {@link ArrayList}.
    @return The zero-based index of the last occurrence of value within the entire the {@link ArrayList}, if found; otherwise, –1.
    */
    @Override
    public int lastIndexOf(Object item){
        return items2.lastIndexOf(item);
    }
    /** 
    Searches for the specified object and returns the zero-based index of the last occurrence within the range of elements in the {@link ArrayList} that extends from the first element to the specified index.
     
     @param item Object to locate in the {@link ArrayList}.
    @param index The zero-based starting index of the backward search.
    @return The zero-based index of the last occurrence of value within the range of elements in the {@link ArrayList} that extends from the first element to startIndex, if found; otherwise, –1.
    */
    @Override
    public int lastIndexOf(Object item, int index){
        return lastIndexOf(item, index, index + 1);
    }
    /** 
    Searches for the specified object and returns the zero-based index of the last occurrence within the range of elements in the {@link ArrayList} that contains the specified number of elements and ends at the specified index.
     
     @param item Object to locate in the {@link ArrayList}.
    @param index The zero-based starting index of the backward search.
    @param count The number of elements in the section to search.
    @return The zero-based index of the last occurrence of value within the range of elements in the {@link ArrayList} that contains count number of elements and ends at startIndex, if found; otherwise, –1.
    */
    @Override
    public int lastIndexOf(Object item, int index, int count) {
        return ArrayUtils.lastIndexOf(items2.toArray(), item, index, count);        
    }    
    /** 
    Inserts an element into the {@link ArrayList} at the specifed index.
     
    @param index The zero-based index at which value should be inserted.
    @param item The object to insert.
    */
    @Override
    public void insertItem(int index, Object item){
        if (index < 0 || index > items2.size()){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""), index, AesStringDecoder.decode(""));
        }
        items2.add(index, item);
        version++;
    }
    /** 
    Inserts the elements of a collection into the {@link ArrayList} at the specified index.
     
    @param index The zero-based index at which the new elements should be inserted.
    @param collection The collection whose elements should be inserted.
    */
    @Override
    public void insertRange(int index, ICollection collection){
        if (collection == null){
            throw new ArgumentNullException(Hashtable$IDictionaryEnumerator.decode(""));
        }
        if (index < 0 || index > items2.size()){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), index, Hashtable$IDictionaryEnumerator.decode(""));
        }
        for (Object item : collection){
            items2.add(index++, item);
        }
        version++;
    }
    /** 
    Inserts the elements of a array into the {@link ArrayList} at the specified index.
     
    @param index The zero-based index at which the new elements should be inserted.
    @param array The array whose elements should be inserted.
    */
    @Override
    public void insertRange(int index, Object[] array){
        if (array == null){
            throw new ArgumentNullException(Hashtable$IDictionaryEnumerator.decode(""));
        }
        if (index < 0 || index > items2.size()){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), index, Hashtable$IDictionaryEnumerator.decode(""));
        }
        for (Object item : array){
            items2.add(index++, item);
        }
        version++;
    }
    /** 
    Removes the first occurrence of a specific object from the {@link ArrayList}.
     
     @param item Object to remove from the {@link ArrayList}.
    */
    @Override
    public void removeItem(Object item){
        items2.remove(item);
        version++;
    }
    /** 
    Removes the element at the specified index of the {@link ArrayList}.
     
     @param index The zero-based index of the element to remove.
    */
    @Override
    public void removeAt(int index){
        if (index < 0 || index >= items2.size()){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), index, Hashtable$IDictionaryEnumerator.decode(""));
        }
        items2.remove(index);
        version++;
    }
    /** 
    Removes a range of elements from the {@link ArrayList}.
     
    @param index The zero-based starting index of the range of elements to remove.
    @param count    The number of elements to remove.
    */
    @Override
    public void removeRange(int index, int count){
        if (index < 0 || index > items2.size()){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""), index, AesStringDecoder.decode(""));
        }
        if (count < 0){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""), count, AesStringDecoder.decode(""));
        }
        if (index > items2.size() - count){
            throw new ArgumentException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        }

        for (int i = 0; i < count; i++){
            items2.remove(index);
        }
        version++;
    }
    /** 
    Reverses the order of the elements in the entire {@link ArrayList}.
    */
    @Override
    public void reverse() {
        reverse(0, items2.size());
    }
    /** 
    Reverses the order of the elements in the specified range.
     
    @param index The zero-based starting index of the range to reverse.
    @param count    The number of elements in the range to reverse.
    */
    @Override
    public void reverse(int index, int count) {
        if (index < 0){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""), index, AesStringDecoder.decode(""));
        }
        if (count < 0){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""), count, AesStringDecoder.decode(""));
        }
        if (index > items2.size() - count){
            throw new ArgumentException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        }
        
        for (int i = index, j = index + count - 1; i < j; i++, j--){
            Object item = items2.get(i);
            items2.set(i, items2.get(j));
            items2.set(j, item);
        }
        version++;
    }
    /** 
    Copies the elements of the {@link ArrayList} to the specified one-dimensional array.
     
     @param array The one-dimensional {@link Array} that is the destination of the elements copied from {@link ArrayList}. The {@link Array} must have zero-based indexing.
    */
    @Override
    public void copyTo(Array array){
        Array.copy(Array.boxing(items2.toArray()), 0, array, 0, items2.size());
    }
    /** 
    Copies the {@link ArrayList} to a compatible one-dimensional array, starting at the specified index of the target array.
     
     @param array The one-dimensional {@link Array} that is the destination of the elements copied from {@link ArrayList}. The {@link Array} must have zero-based indexing.
    @param index The zero-based index in array at which copying begins.
    */
    @Override
    public void copyTo(Array array, int index){
        copyTo(0, array, index, items2.size());
    }
    /** 
    Copies a range of elements from the {@link ArrayList} to a {@link Array}, starting at a particular {@link Array} index.
     
     @param index     The zero-based index in the source {@link ArrayList} at which copying begins.
    @param array     The {@link Array} that is the destination of the elements copied from the range of elements in the source {@link ArrayList}.
    @param arrayIndex The index in array at which copying begins.
    @param count     The number of elements to copy.
    */
    @Override
    public void copyTo(int index, Array array, int arrayIndex, int count){
        if (array == null){
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        }
        if (array.getRank() != 1){
            throw new ArgumentException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        }
        Array.copy(Array.boxing(items2.toArray()), index, array, arrayIndex, count);
    }
    /** 
    Returns an enumerator that iterates through the entire {@link ArrayList}.
     
    @return An enumerator for the {@link ArrayList}.
    */
    @Override
    public IEnumerator iterator(){
        return new ListWrapperIterator(this);
    }
    /** 
    Returns an enumerator that iterates through a portion of the {@link ArrayList}.
     
    @param index The zero-based {@link ArrayList} index at which the range starts.
    @param count    The number of elements in the range.
    @return An enumerator for the specified portion of the {@link ArrayList}.
    */
    @Override
    public IEnumerator iterator(int index, int count){
        checkRange(index, count, items2.size());
        return new RangeIterator(this, index, count);
    }
    /** 
    Adds the elements of a collection to the end of the {@link ArrayList}.
     
     @param collection The collection whose elements should be added to the end of the {@link ArrayList}.
    */
    @Override
    public void addRange(ICollection collection){
        if (collection == null){
            throw new ArgumentNullException(Hashtable$IDictionaryEnumerator.decode(""));
        }
        insertRange(size(), collection);
    }
    /** 
    Adds the elements of a array to the end of the {@link ArrayList}.
     
     @param array     The array whose elements should be added to the end of the {@link ArrayList}.
    */
    @Override
    public void addRange(Object[] array){
        if (array == null){
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        }
        insertRange(items2.size(), array);
    }
    /** 
    Uses a binary search algorithm to locate a specific element in the sorted {@link ArrayList}.
     
     @param item Object to locate.
    @return The zero-based index of value in the sorted {@link ArrayList}, if value is found; otherwise, a negative number.
    */
    @Override
    public int binarySearch(Object item){
        if (item == null){
            return -1;
        }
        try{
            return ArrayUtils.binarySearch(items2.toArray(), 0, items2.size(), item);
        } catch (InvalidOperationException e){
            throw new ArgumentException(e.getMessage());
        }
    }
    /** 
    Uses a binary search algorithm to locate a specific element in the sorted {@link ArrayList}.
     
    @param item     Object to locate.
    @param comparer The {@link Comparator} implementation to use when comparing elements.
    
    @return The zero-based index of value in the sorted {@link ArrayList}, if value is found; otherwise, a negative number.
    */
    @Override
    public int binarySearch(Object item, Comparator comparer) {
        try{
            return ArrayUtils.binarySearch(items2.toArray(), 0, items2.size(), item, comparer);
        }catch (InvalidOperationException e){
            throw new ArgumentException(e.getMessage());
        }
    }
    /** 
    Uses a binary search algorithm to locate a specific element in a range of elements in the sorted {@link ArrayList}.
     
    @param index    The zero-based starting index of the range to search.
    @param count    The length of the range to search.
    @param item     Object to locate.
    @param comparer The {@link Comparator} implementation to use when comparing elements.
    
    @return The zero-based index of value in the sorted {@link ArrayList}, if value is found; otherwise, a negative number.
    */
    @Override
    public int binarySearch(int index, int count, Object item, Comparator comparer) {
        try{
            return ArrayUtils.binarySearch(items2.toArray(), index, count, item, comparer);
        }catch (InvalidOperationException e){
            throw new ArgumentException(e.getMessage());
        }
    }
    /** 
    Creates a shallow copy of a range of elements in the source {@link ArrayList}.
     
    @param index The zero-based {@link ArrayList} index at which the range starts.
    @param count    The number of elements in the range.
    @return A shallow copy of a range of elements in the source {@link ArrayList}.
    */
    @Override
    public ArrayList getRange(int index, int count){
        checkRange(index, count, items2.size());
        if (isSynchronized()){
            return ArrayList.sync(new RangeView(this, index, count));
        } else{
            return new RangeView(this, index, count);
        }        
    }
    /** 
    Copies the elements of a collection over a range of elements in the {@link ArrayList}.
     
    @param index The zero-based {@link ArrayList} index at which the range starts.
    @param collection The collection whose elements should be copied.
    */
    @Override
    public void setRange(int index, ICollection collection) {
        if (collection == null){
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        }
        if (index < 0 || index + collection.size() > items2.size()){
            throw new ArgumentOutOfRangeException(AesStringDecoder.decode(""));
        }
        for (Object item : collection){
            items2.set(index++, item);
        }
        version++;        
    }
    /** 
    Sets the capacity to the actual number of elements in the {@link ArrayList}.
    */
    @Override
    public void trimToSize() {
        // do nothing;
    }
    /** 
    Sorts the elements in the entire {@link ArrayList}.
    */
    @Override
    public void sort() {
        Collections.sort(items2, null);
        version++;
    }
    /** 
    Sorts the elements in the entire {@link ArrayList} using the specified comparer.
     
     @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the {@link Comparable} implementation of each element.
    */
    @Override
    public void sort(Comparator comparer) {
        Collections.sort(items2, comparer);
        version++;
    }
    /** 
    Sorts the elements in a range of elements in {@link ArrayList} using the specified comparer.
     
    @param index    The zero-based starting index of the range to sort.
    @param count    The length of the range to sort.
    @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the {@link Comparable} implementation of each element.
    */
    @Override
    public void sort(int index, int count, Comparator comparer) {
        if (index < 0){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), index, Hashtable$IDictionaryEnumerator.decode(""));        
        }
        if (count < 0){
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""), count, Hashtable$IDictionaryEnumerator.decode(""));
        }
        if (index > items2.size() - count){
            throw new ArgumentException(Hashtable$IDictionaryEnumerator.decode(""), Hashtable$IDictionaryEnumerator.decode(""));
        }
        List list = items2.subList(index, index + count);
        if (comparer == null){
            Collections.sort(list);
        } else {
            Collections.sort(list, comparer);
        }
        for (int i = index; i < index + count; i++){
            items2.set(i, list.get(i - index));
        }
        version++;
    }
    @Override
    public Object[] toArray() {
        return items2.toArray();
    }
    @Override
    public Array toArray(RuntimeType type) {
        Array array = Array.createInstance(type, items2.size());
        copyTo(array);
        return array;
    }
    @Override
    public Object deepClone(){
        Object[] array = new Object[items2.size()];
        Array.copy(Array.boxing(items2.toArray()), 0, Array.boxing(array), 0, items2.size());
        List list = new java.util.ArrayList<>();
        for (Object item : array){
            list.add(item);
        }
        return new ListWrapper(list);
    }
    @Override
    public boolean isEmpty(){
        return items2.size() == 0;
    }
    @Override
    public Object[] toArray(Object[] a) {
        return items2.toArray(a);
    }
    @Override
    public boolean add(Object item) {
        version++;
        return items2.add(item);
    }
    @Override
    public boolean remove(Object o) {
        version++;
        return items2.remove(o);
    }
    @Override
    public boolean containsAll(Collection collection) {
        return items2.containsAll(collection);
    }
    @Override
    public boolean addAll(Collection collection) {
        version++;
        return items2.addAll(collection);
    }
    @Override
    public boolean addAll(int index, Collection collection) {
        version++;
        return items2.addAll(index, collection);
    }
    @Override
    public boolean removeAll(Collection collection) {
        version++;
        return items2.removeAll(collection);    
    }
    @Override
    public boolean retainAll(Collection collection) {
        version++;
        return items2.retainAll(collection);
    }
    @Override
    public Object get(int index) {
        return items2.get(index);
    }
    @Override
    public Object set(int index, Object item){
        version++;
        return items2.set(index, item);
    }
    @Override
    public void add(int index, Object item){
        items2.add(index, item);
        version++;
    }
    @Override
    public Object remove(int index){
        version++;
        return items2.remove(index);
    }
    @Override
    public java.util.ListIterator listIterator(){
        return items2.listIterator();
    }
    @Override
    public java.util.ListIterator listIterator(int index){
        return items2.listIterator(index);
    }
    @Override
    public java.util.List subList(int fromIndex, int toIndex){
        return items2.subList(fromIndex, toIndex);
    }
}
