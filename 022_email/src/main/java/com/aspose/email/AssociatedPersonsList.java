/*
 * Holds a contact's associated people in an inner list and keeps track of which entry is preferred
 * in each category. Before storing a person whose preferred flag is set, add, insert and set_Item
 * clear that flag on every stored person of the same category. Each category getter walks the list
 * through iterator() and returns the name of the first preferred entry. Each setter wraps a name
 * in a new preferred person and passes it to add, so a later set demotes the earlier entry instead
 * of replacing it. The IGenericList bridge methods route back through add and insert, so the same
 * demotion applies to them.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a list of a contact's associated people.
*/ 
@ClassMarker
public class AssociatedPersonsList implements IGenericList<AssociatedPerson> {
	
	/**
	 * Package-visible, so code in the same package can change it directly and skip the
	 * preferred-flag handling of add, insert and set_Item.
	 */
	final List<AssociatedPerson> items = new List<>();

	/**
	 * Returns the name of the first spouse entry that is marked preferred, or null when the list
	 * is empty or no spouse entry is preferred. Categories are matched with op_Equality, which
	 * compares their text.
	 */
	public final String getSpouse()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	/**
	 * Always appends a new entry, even when a spouse is already stored. add clears the flag on the
	 * earlier spouse entries, so getSpouse then returns this value. A null value is stored as a
	 * null name.
	 */
	public final void setSpouse(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getSpouse());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	/**
	 * Same lookup as getSpouse, for the child category. When several children are stored, only the
	 * most recently set preferred one is returned.
	 */
	public final String getChild()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	/**
	 * Adds another child entry. Earlier children stay in the list but lose their preferred flag.
	 */
	public final void setChild(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getChild());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getMother()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setMother(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getMother());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getFather()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setFather(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getFather());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getParent()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setParent(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getParent());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getBrother()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setBrother(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getBrother());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getSister()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setSister(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getSister());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getFriend()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setFriend(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getFriend());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getRelative()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setRelative(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getRelative());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getManager()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setManager(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getManager());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getAssistant()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setAssistant(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getAssistant());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getReferredBy()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setReferredBy(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getReferredBy());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	public final String getPartner()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setPartner(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getPartner());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}

	/**
	 * Same lookup as getSpouse, for the domestic partner category.
	 */
	public final String getDomesticPartner()
	{
		for (AssociatedPerson person : this) {
			if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner()) && person.getPrefered()) {
				return person.getName();
			}
		}

		return null;
	}

	public final void setDomesticPartner(String value)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(AssociatedPersonCategory.getDomesticPartner());
		person.setName(value);
		person.setPrefered(true);

		add(person);
	}


	/**
	 * A preferred value first clears the flag on every stored person whose category matches its
	 * own by op_Equality. That test treats two null categories as equal and otherwise compares the
	 * category text. A value that is not preferred is appended unchanged. The value must not be
	 * null, because its flag is read first. Example: with preferred spouse A stored, adding
	 * preferred spouse B leaves A unflagged and B preferred, so getSpouse returns B's name.
	 */
	public final void add(AssociatedPerson value)
	{
		if (value.getPrefered()) {
			for (AssociatedPerson person : items) {
				if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory())) {
					person.setPrefered(false);
				}
			}
		}
		
		items.addItem(value);
	}

	/**
	 * Clears flags the same way as add, then places the value at index. The range check on index
	 * is left to the inner list.
	 */
	public final void insert(int index, AssociatedPerson value)
	{
		if (value.getPrefered()) {
			for (AssociatedPerson person : items) {
				if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory())) {
					person.setPrefered(false);
				}
			}
		}

		items.insertItem(index, value);
	}


	/**
	 * Gets the person at the specified index.
	 * 
	 * @param index int
	 * @return com.aspose.email.AssociatedPerson
	 */
		@Override
		public final AssociatedPerson get_Item(int index)
	{
		return items.get_Item(index);
	}

	/**
	 * Sets the person at the specified index.
	 * 
	 * @param index int
	 * @param value com.aspose.email.AssociatedPerson
	 */
		@Override
		final public void set_Item(int index, AssociatedPerson value)
	{
		// The scan also covers the entry currently at index, which is overwritten right after. In
		// effect, only the other entries of the same category keep the cleared flag.
		if (value.getPrefered()) {
			for (AssociatedPerson person : items) {
				if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory())) {
					person.setPrefered(false);
				}
			}
		}

		items.set_Item(index, value);
	}


	/**
	 * AssociatedPerson.equals compares the text of category and name and ignores the preferred
	 * flag. This matters wherever the inner list tests items with equals, here and in indexOf and
	 * remove.
	 */
	public final boolean contains(AssociatedPerson value)
	{
		return items.containsItem(value);
	}

	@Override
	public final void clear()
	{
		items.clear();
	}

	public final int indexOf(AssociatedPerson value)
	{
		return items.indexOf(value);
	}

	/**
	 * Removing the preferred entry does not promote any other entry. The matching category getter
	 * returns null until a new preferred person of that category is stored.
	 */
	public final boolean remove(AssociatedPerson value)
	{
		return items.removeItem(value);
	}

	@Override
	public final void removeAt(int index)
	{
		items.removeAt(index);
	}

	@Override
	public final boolean isReadOnly()
	{
		return items.isReadOnly();
	}

	public final void copyTo(AssociatedPerson[] array, int index)
	{
		items.copyToTArray(array, index);
	}

	@Override
	public final int size() { return items.size(); }


	/**
	 * A lock object made for each list and handed out only through getSyncRoot.
	 */
	private final Object syncRoot = new Object();
	/**
	 * Gets the object that can be used to synchronize access to this collection.
	 * 
	 * @return java.lang.Object
	 */
		public final Object getSyncRoot()
	{
		return syncRoot;
	}
	/**
	 * Returns a constant true. Callers that need a lock use the object from getSyncRoot.
	 */
	public final boolean isSynchronized() { return true; }

	/**
	 * Implements interface <see>  <c> Enumerator</c></see> method.
	 * 
	 * @return Iterator[com.aspose.email.AssociatedPerson]
	 */
    @Override
	public final IGenericEnumerator<AssociatedPerson> iterator()
	{
		// For-each loops over this list, as in the category getters, use the inner list's iterator
		// directly.
		return this.items.iterator();
	}

	/**
	 * Interface entry point that goes through add, so items added through IGenericList still clear
	 * earlier preferred flags.
	 */
	@Override
	public void addItem(AssociatedPerson value)
	{
		add(value);
	}
	@Override
	public boolean removeItem(AssociatedPerson value)
	{
		return remove(value);
	}
	/**
	 * Goes through insert for the same reason addItem goes through add.
	 */
	@Override
	public void insertItem(int index, AssociatedPerson value)
	{
		insert(index, value);
	}
	@Override
	public int indexOfItem(AssociatedPerson value)
	{
		return indexOf(value);
	}
	@Override
	public boolean containsItem(AssociatedPerson value)
	{
		return contains(value);
	}
	@Override
	public void copyToTArray(AssociatedPerson[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}

}
