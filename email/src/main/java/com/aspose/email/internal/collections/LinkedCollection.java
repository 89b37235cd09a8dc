package com.aspose.email.internal.collections;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class LinkedCollection<T> implements IGenericCollection<T>
{
    public LinkedCollection()
    {

    }

    // Instance Variables
    private long count;

    long version;

    Node<T> head; // head.previous is last

    // Methods
    private void checkNode(Node<T> node)
    {
        if (node == null)
        {
            throw new ArgumentNullException(StringTable.get(""));
        }

        // the node must belong to this collection
        if (node.getCollection() != this)
        {
            throw new InvalidOperationException();
        }
    }

    /** Adds a node containing the specified value at the start of the LinkedCollection.
    *
    @param value The value to add at the start of the LinkedCollection.
    @return The new Node containing value.*/
    public Node<T> addFirst(T value)
    {
        Node<T> nfirst;
        if (head == null)
        {
            nfirst = new Node<T>(this, value);
        }
        else
        {
            nfirst = new Node<T>(this, value, head.previous, head);
        }
        count += 1;
        version += 1;
        head = nfirst;
        return nfirst;
    }

    /** Adds a node containing the specified value at the end of the LinkedCollection.
 *
 @param value The value to add at the end of the LinkedCollection.
 @return The new Node containing value.*/
    public Node<T> addLast(T value)
    {
        Node<T> nlast;
        if (head == null)
        {
            nlast = new Node<T>(this, value);
            head = nlast;
        }
        else
        {
            nlast = new Node<T>(this, value, head.previous, head);
        }
        count += 1;
        version += 1;
        return nlast;
    }

    @Override
    public void clear()
    {
        count = Converter2.castToInt64(0, 9);
        head = null;
        version += 1;
    }

    @Override
    public boolean containsItem(T item)
    {
        Node<T> current = head;
        if (current == null)
        {
            return false;
        }
        do
        {
            if (item.equals(Converter2.cast(current.getValue())))
            {
                return true;
            }
            current = current.next;
        }
        while (current != head);
        return false;
    }

    @Override
    public void copyToTArray(T[] array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException(StringTable.get(""));
        }
        if (Converter2.castToInt64(Converter2.castToInt64(index, 9), 10)
                < Converter2.castToInt64(Converter2.castToInt64(Array.boxing(array).getLowerBound(0), 9), 10))
        {
            throw new ArgumentOutOfRangeException(StringTable.get(""));
        }
        if (Array.boxing(array).getRank() != 1)
        {
            throw new ArgumentException(StringTable.get(""), StringTable.get(""));
        }

        if (Array.boxing(array).getLength() < Converter2.castToInt64(count, 10))
        {
            throw new ArgumentException(StringTable.get(""));
        }

        if (Array.boxing(array).getLength() - index + Array.boxing(array).getLowerBound(0)
                < Converter2.castToInt64(count, 10))
        {
            throw new ArgumentOutOfRangeException(StringTable.get(""));
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException();
        }
        Node<T> current = head;
        if (head == null)
        {
            return;
        }
        do
        {
            array[index] = current.getValue();
            index++;
            current = current.next;
        }
        while (current != head);
    }

    /** Attempts to find the Node containing the specified value.
 *
 @param value The value to find.
 @return The Node containing the value if it was found; otherwise null
 */
    public Node<T> findNode(T value)
    {
        Node<T> enode = head;
        if (enode == null)
        {
            return null;
        }
        do
        {
            if (value == null && enode.getValue() == null
                || (value != null && value.equals(Converter2.cast(enode.getValue()))))
            {
                return enode;
            }
            enode = enode.next;
        }
        while (enode != head);
        return null;
    }

    @Override
    public NodeIterator<T> iterator()
    {
        return new NodeIterator<T>(this);
    }

    @Override
    public boolean removeItem(T item)
    {
        Node<T> f = findNode(item);
        if (f == null)
        {
            return false;
        }
        removeNode(f);
        return true;
    }

    /** Removes the specified node from the LinkedCollection.
 *
 @param node The Node to remove from the LinkedCollection.
 <remarks> This method is an O(1) operation.
 </remarks>
 */
    public void removeNode(Node<T> node)
    {
        checkNode(node);
        count -= 1;
        if (Converter2.castToInt64(Long.valueOf(count), 10) == 0L)
        {
            head = null;
        }
        if (node == head)
        {
            head = head.next;
        }
        version += 1;
        node.remove();
    }


	/**
	Adds an item to the end of the collection.
	
	@param item The object to add.
	*/
    @Override
    public void addItem(T item)
    {
        addLast(item);
    }

    /**
     Gets the number of elements contained in the collection.
     
     @return
     The number of elements contained in the collection.
     */
    @Override
    public int size()
    {
        return Converter2.castToInt32(Long.valueOf(count), 10);
    }

    /**
     Gets a value indicating whether the collection is read-only.
     
     @return
     always false.
     */
    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    /** Gets the first Node in the LinkedCollection.
 * @return The first Node in the LinkedCollection.
*/
    public Node<T> getHead()
    {
        return head;
    }

    /** Gets the last Node in the LinkedCollection.
* @return The last Node in the LinkedCollection.
*/
    public Node<T> getTail()
    {
        return (head != null) ? head.previous : null;
    }

}
