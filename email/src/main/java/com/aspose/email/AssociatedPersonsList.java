package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

public class AssociatedPersonsList implements IGenericList
{
    final List items = new List();
    private final Object syncRoot = new Object();

    /** Get Spouse associated (non-contact) person name.
     @return */
    public String getSpouse()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getSpouse()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Spouse associated (non-contact) person name.
     @param value Spouse associated (non-contact) person name. */
    public void setSpouse(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getSpouse());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Child associated (non-contact) person name.
     @return */
    public String getChild()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getChild()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Child associated (non-contact) person name.
     @param value Child associated (non-contact) person name. */
    public void setChild(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getChild());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Mother associated (non-contact) person name.
     @return */
    public String getMother()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getMother()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Mother associated (non-contact) person name.
     @param value Mother associated (non-contact) person name. */
    public void setMother(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getMother());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Father associated (non-contact) person name.
     @return */
    public String getFather()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getFather()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Father associated (non-contact) person name.
     @param value Father associated (non-contact) person name. */
    public void setFather(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getFather());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Parent associated (non-contact) person name.
     @return */
    public String getParent()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getParent()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Parent associated (non-contact) person name.
     @param value Parent associated (non-contact) person name. */
    public void setParent(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getParent());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Brother associated (non-contact) person name.
     @return */
    public String getBrother()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getBrother()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Brother associated (non-contact) person name.
     @param value Brother associated (non-contact) person name. */
    public void setBrother(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getBrother());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Sister associated (non-contact) person name.
     @return */
    public String getSister()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getSister()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Sister associated (non-contact) person name.
     @param value Sister associated (non-contact) person name. */
    public void setSister(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getSister());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Friend associated (non-contact) person name.
     @return */
    public String getFriend()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getFriend()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Friend associated (non-contact) person name.
     @param value Friend associated (non-contact) person name. */
    public void setFriend(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getFriend());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Relative associated (non-contact) person name.
     @return */
    public String getRelative()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getRelative()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Relative associated (non-contact) person name.
     @param value Relative associated (non-contact) person name. */
    public void setRelative(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getRelative());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Manager associated (non-contact) person name.
     @return */
    public String getManager()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getManager()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Manager associated (non-contact) person name.
     @param value Manager associated (non-contact) person name. */
    public void setManager(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getManager());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Assistant associated (non-contact) person name.
     @return */
    public String getAssistant()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(), AssociatedPersonCategory.getAssistant()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Assistant associated (non-contact) person name.
     @param value Assistant associated (non-contact) person name. */
    public void setAssistant(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getAssistant());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Referred By associated (non-contact) person name.
     @return */
    public String getReferredBy()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(),
                    AssociatedPersonCategory.getReferredBy()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Referred By associated (non-contact) person name.
     @param value Referred By associated (non-contact) person name. */
    public void setReferredBy(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getReferredBy());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Partner associated (non-contact) person name.
     @return */
    public String getPartner()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(),
                    AssociatedPersonCategory.getPartner()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Partner associated (non-contact) person name.
     @param value Partner associated (non-contact) person name. */
    public void setPartner(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getPartner());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /** Get Domestic Partner associated (non-contact) person name.
     @return */
    public String getDomesticPartner()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            AssociatedPerson current = (AssociatedPerson) iterator.next();
            if (AssociatedPersonCategory.op_Equality(current.getCategory(),
                    AssociatedPersonCategory.getDomesticPartner()) && current.getPrefered())
                return current.getName();
        }

        return null;
    }

    /** Set Domestic Partner associated (non-contact) person name.
     @param value Domestic Partner associated (non-contact) person name. */
    public void setDomesticPartner(String value)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(AssociatedPersonCategory.getDomesticPartner());
        person.setName(value);
        person.setPrefered(true);
        this.add(person);
    }

    /**
     Adds the specified item to this collection and automatically sets other items of the same category to Non-Preferred state
     if it's "Preferred".
     @param item The item to add.
     */
    public void add(AssociatedPerson item)
    {
        if (item.getPrefered())
        {
            Iterator iterator = items.iterator();
            while (iterator.hasNext())
            {
                AssociatedPerson current = (AssociatedPerson) iterator.next();
                if (AssociatedPersonCategory.op_Equality(current.getCategory(), item.getCategory()))
                    current.setPrefered(false);
            }
        }

        items.addItem(item);
    }

    /**
     Inserts an item to this list at the specified index and automatically sets other items of the same category to
     Non-Preferred state if it's "Preferred".
     @param index The zero-based index at which item should be inserted.
     @param item The item to insert into the list.
     */
    public void insert(int index, AssociatedPerson item)
    {
        if (item.getPrefered())
        {
            Iterator iterator = items.iterator();
            while (iterator.hasNext())
            {
                AssociatedPerson current = (AssociatedPerson) iterator.next();
                if (AssociatedPersonCategory.op_Equality(current.getCategory(), item.getCategory()))
                    current.setPrefered(false);
            }
        }

        items.insertItem(index, item);
    }

    /**
     Gets the element at the specified index.
     @param index The zero-based index of the element to get.
     @return The element.
     */
    @Override
    public AssociatedPerson get_Item(int index)
    {
        return (AssociatedPerson) items.get_Item(index);
    }

    /**
     Sets the element at the specified index and automatically sets Non-Preferred state to other items of the same
     category if it's "Preferred".
     @param index The zero-based index of the element to set.
     @param value The element.
     */
    public void set_Item(int index, AssociatedPerson value)
    {
        AssociatedPerson person1 = value;
        if (person1.getPrefered())
        {
            Iterator iterator = items.iterator();
            while (iterator.hasNext())
            {
                AssociatedPerson person2 = (AssociatedPerson) iterator.next();
                if (AssociatedPersonCategory.op_Equality(person2.getCategory(), person1.getCategory()))
                    person2.setPrefered(false);
            }
        }

        items.set_Item(index, value);
    }

    /**
     Determines whether this list contains a specific value.
     @param item The object to locate in this list.
     @return true if item is found in the list; otherwise, false.
     */
    public boolean contains(AssociatedPerson item)
    {
        return items.containsItem(item);
    }

    /**
     Removes all items from this collection.
     */
    @Override
    public void clear()
    {
        items.clear();
    }

    /**
     Determines the index of a specific item in this list.
     @param item The object to locate in this list.
     @return The index of item in the list.
     */
    public int indexOf(AssociatedPerson item)
    {
        return items.indexOf(item);
    }

    /**
     Removes the first occurrence of a specific object from this list.
     @param item The object to remove from this list.
     @return true if item was removed from this list; otherwise, false.
     */
    public boolean remove(AssociatedPerson item)
    {
        return items.removeItem(item);
    }

    /**
     Removes the item at the specified index.
     @param i The zero-based index of the item to remove.
     */
    @Override
    public void removeAt(int i)
    {
        items.removeAt(i);
    }

    /**
     Indicates whether this list is read-only.
     @return True if the list is read-only; otherwise, false.
     */
    @Override
    public boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    /**
     Copies the elements of this list to an array, starting at a specific array index.
     @param array The array to which the element should be copied.
     @param index The zero-based index in array at which copying begins.
     */
    public void copyTo(AssociatedPerson[] array, int index)
    {
        items.copyToTArray(array, index);
    }

    /**
     Gets the number of elements in this list.
     @return The number of elements in this list.
     */
    @Override
    public int size()
    {
        return items.size();
    }

    /**
     Gets an object that can be used to synchronize access to collection.
     @return An object that can be used to synchronize access to collection.
     */
    public Object getSyncRoot()
    {
        return syncRoot;
    }

    /**
     Gets a value indicating whether access to collection is synchronized (thread-safe).
     @return true if access to the collection is synchronized (thread-safe); otherwise, false.
     */
    public boolean isSynchronized()
    {
        return true;
    }

    /**
     Gets enumerator object that traverses the collection.
     @return IGenericEnumerator for collection.
     */
    @Override
    public IGenericEnumerator iterator()
    {
        return items.iterator();
    }

    public void addItem(AssociatedPerson item)
    {
        add(item);
    }

    public boolean removeItem(AssociatedPerson item)
    {
        return remove(item);
    }

    public void insertItem(int index, AssociatedPerson item)
    {
        insert(index, item);
    }

    public int indexOfItem(AssociatedPerson item)
    {
        return indexOf(item);
    }

    public boolean containsItem(AssociatedPerson item)
    {
        return contains(item);
    }

    public void copyToTArray(AssociatedPerson[] array, int index)
    {
        copyTo(array, index);
    }

    @Override
    public void set_Item(int index, Object value)
    {
        set_Item(index, (AssociatedPerson) value);
    }

    @Override
    public void insertItem(int index, Object item)
    {
        insertItem(index, (AssociatedPerson) item);
    }

    @Override
    public int indexOfItem(Object item)
    {
        return indexOfItem((AssociatedPerson) item);
    }

    @Override
    public boolean removeItem(Object item)
    {
        return removeItem((AssociatedPerson) item);
    }

    @Override
    public void copyToTArray(Object[] array, int index)
    {
        copyToTArray((AssociatedPerson[]) array, index);
    }

    @Override
    public boolean containsItem(Object item)
    {
        return containsItem((AssociatedPerson) item);
    }

    @Override
    public void addItem(Object item)
    {
        addItem((AssociatedPerson) item);
    }
}
