/*
 * Holds AssociatedPerson entries in a private generic List and offers one getter and setter pair
 * per AssociatedPersonCategory. Each getter walks the list in order and returns the name of the
 * first entry whose category matches, or null when none does. Each setter builds a fresh entry and
 * hands it to moveToFront, so the newest value for a category sits before any older one and is the
 * one its getter finds. The IList members forward to the inner List, casting Object arguments to
 * AssociatedPerson.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

public class AssociatedPersonsList implements IList
{
	/**
	 * Backing store for every member. The Object overloads other than add(Object) cast into it, so
	 * a non-null value of another type fails with ClassCastException instead of being stored.
	 */
	private List<AssociatedPerson> items = new List<>();

	/**
	 * Stops at the first spouse entry in list order, so later entries of the same category are
	 * never reached. Returns null on an empty list or when no entry has this category.
	 */
	public String getSpouse()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse()))
			{
				return person.getName();
			}
		}
		return null;
	}

	/**
	 * The new entry carries only a category and a name. Whether an older spouse entry is dropped
	 * depends on moveToFront finding one equal to it. If none is found, the old entry stays behind
	 * the new one and only the new name is visible through getSpouse.
	 */
	public void setSpouse(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getSpouse());
		person.setName(value);
		moveToFront(person);
	}

	public String getChild()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setChild(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getChild());
		person.setName(value);
		moveToFront(person);
	}

	public String getMother()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setMother(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getMother());
		person.setName(value);
		moveToFront(person);
	}

	public String getFather()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setFather(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getFather());
		person.setName(value);
		moveToFront(person);
	}

	/**
	 * Matches only the parent category, so entries written by setMother or setFather are not
	 * returned here, and the reverse also holds.
	 */
	public String getParent()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setParent(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getParent());
		person.setName(value);
		moveToFront(person);
	}

	public String getBrother()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setBrother(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getBrother());
		person.setName(value);
		moveToFront(person);
	}

	public String getSister()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setSister(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getSister());
		person.setName(value);
		moveToFront(person);
	}

	public String getFriend()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setFriend(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getFriend());
		person.setName(value);
		moveToFront(person);
	}

	public String getRelative()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setRelative(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getRelative());
		person.setName(value);
		moveToFront(person);
	}

	public String getManager()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setManager(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getManager());
		person.setName(value);
		moveToFront(person);
	}

	public String getAssistant()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setAssistant(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getAssistant());
		person.setName(value);
		moveToFront(person);
	}

	public String getReferredBy()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setReferredBy(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getReferredBy());
		person.setName(value);
		moveToFront(person);
	}

	/**
	 * Partner and domestic partner are separate categories, so each getter ignores entries written
	 * by the other's setter.
	 */
	public String getPartner()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setPartner(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getPartner());
		person.setName(value);
		moveToFront(person);
	}

	public String getDomesticPartner()
	{
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
			{
				return person.getName();
			}
		}
		return null;
	}

	public void setDomesticPartner(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getDomesticPartner());
		person.setName(value);
		moveToFront(person);
	}

	// Removes an equal entry, if any, and inserts the person at the head of the list.
	void moveToFront(AssociatedPerson person)
	{
		// Removal must come before the insert. With the equal entry at index 2, removing it first
		// and then inserting at 0 leaves one copy. Inserting first would shift the entry to index
		// 3, and removeAt(2) would then drop a different entry.
		int idx = indexOf(person);
		if (idx != -1)
		{
			removeAt(idx);
		}
		insert(0, person);
	}

	/**
	 * Goes through the inner list's own IList addItem rather than a cast, and returns the index
	 * that call reports.
	 */
	public int add(Object value)
	{
		return ((IList)items).addItem(value);
	}

	public void add(AssociatedPerson value)
	{
		items.addItem(value);
	}

	public boolean contains(Object value)
	{
		// A null argument is passed through, but any other non-AssociatedPerson argument throws
		// ClassCastException rather than returning false.
		return items.containsItem(((AssociatedPerson)value));
	}

	public boolean contains(AssociatedPerson value)
	{
		return items.containsItem(value);
	}

	public void clear()
	{
		items.clear();
	}

	public int indexOf(Object value)
	{
		return items.indexOf(((AssociatedPerson)value));
	}

	public int indexOf(AssociatedPerson value)
	{
		return items.indexOf(value);
	}

	public void insert(int index, Object value)
	{
		items.insertItem(index, ((AssociatedPerson)value));
	}

	public void insert(int index, AssociatedPerson value)
	{
		items.insertItem(index, value);
	}

	public void remove(Object value)
	{
		items.removeItem(((AssociatedPerson)value));
	}

	public void remove(AssociatedPerson value)
	{
		items.removeItem(value);
	}

	public void removeAt(int index)
	{
		items.removeAt(index);
	}

	/**
	 * Same cast rule as the other Object overloads; the index range is whatever the inner list
	 * enforces.
	 */
	public void set_Item(int i, Object value)
	{
		items.set_Item(i, ((AssociatedPerson)value));
	}

	/**
	 * Reads straight from the inner list, so an index out of its range fails there.
	 */
	public AssociatedPerson get_Item(int index)
	{
		return items.get_Item(index);
	}

	public void set_Item(int i, AssociatedPerson value)
	{
		items.set_Item(i, value);
	}

	public boolean isReadOnly()
	{
		return ((IList)items).isReadOnly();
	}

	public boolean isFixedSize()
	{
		return ((IList)items).isFixedSize();
	}

	/**
	 * Delegates to the inner list's IList copy. The typed overload below uses copyToTArray
	 * instead, and both start writing at the given destination index.
	 */
	public void copyTo(Array array, int index)
	{
		((IList)items).copyTo(array, index);
	}

	public void copyTo(AssociatedPerson[] array, int index)
	{
		items.copyToTArray(array, index);
	}

	public int size()
	{
		return items.size();
	}

	public Object getSyncRoot()
	{
		return ((IList)items).getSyncRoot();
	}

	public boolean isSynchronized()
	{
		return ((IList)items).isSynchronized();
	}

	public IEnumerator iterator()
	{
		return items.iterator();
	}

	@Override
	public int addItem(Object value)
	{
		// After appending, the result is whatever indexOf finds. When an equal entry was already
		// present, that is the earlier entry's index, not the new last position.
		items.add((AssociatedPerson)value);
		return items.indexOf(value);
	}

	@Override
	public void removeItem(Object value)
	{
		items.removeItem((AssociatedPerson)value);
	}

	@Override
	public void insertItem(int index, Object value)
	{
		items.insertItem(index, (AssociatedPerson)value);
	}
}
