package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents a list of <see cref="T:Aspose.Email.EmailAddress"/> objects
/// </summary>
/// 
/// <remarks>
/// The <b>EmailAddressList</b> class contains a list of
/// <b>EmailAddress</b> objects. You can add, modify, or remove
/// <b>EmailAddress</b> objects by using the <b>EmailAddressList</b> class
/// methods and properties.
/// </remarks>
public class EmailAddressList
	implements IGenericList<EmailAddress>
{
	/**
	* Finds the work <see cref="T:Aspose.Email.EmailAddressCategory"/>
	*/
	public final EmailAddress getWork()
	{

		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getWork()) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void setWork(EmailAddress value)
	{
		Preconditions.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		value.setCategory(EmailAddressCategory.getWork());
		value.setPrefered(true);
		this.add(value);
	}
	
	/**
	* Finds the home <see cref="T:Aspose.Email.EmailAddressCategory"/>
	*/
	public final EmailAddress getHome()
	{

		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getHome()) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void setHome(EmailAddress value)
	{


		value.setCategory(EmailAddressCategory.getHome());
		value.setPrefered(true);
		this.add(value);
	}
	

	/**
	* Finds the first <see cref="T:Aspose.Email.EmailAddressCategory"/>
	*/
	public final EmailAddress getEmail1()
	{

		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getEmail1()) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void setEmail1(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail1());
		value.setPrefered(true);
		this.add(value);
	}
	

	/**
	* Finds the second <see cref="T:Aspose.Email.EmailAddressCategory"/>
	*/
	public final EmailAddress getEmail2()
	{

		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getEmail2()) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void setEmail2(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail2());
		value.setPrefered(true);
		this.add(value);
	}

	/**
	* Finds the third <see cref="T:Aspose.Email.EmailAddressCategory"/>.
	*/
	public final EmailAddress getEmail3()
	{

		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getEmail3()) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void setEmail3(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail3());
		value.setPrefered(true);
		this.add(value);
	}
	
	/**
	* Finds the preferred <see cref="T:Aspose.Email.EmailAddressCategory;"/> for specified category
	* int the Email address collection.
	*/
	public final EmailAddress get_Item(EmailAddressCategory category)
	{
		for (EmailAddress e : this)
		{
			if (EmailAddressCategory.op_Equality(e.getCategory(), category) && e.getPrefered())
			{
				return e;
			}

		}

		return null;
	}

	public final void set_Item(EmailAddressCategory category, EmailAddress value)
	{
		value.setCategory(category);
		value.setPrefered(true);
		this.add(value);
	}

	/**
	 * Initializes a new instance of the <b>EmailAddressList</b> class.
	 */
	public EmailAddressList()
	{
	}
	
	private final List<EmailAddress> m_items = new List<EmailAddress>();

	/**
	 * Adds an EmailAddress to the list of e-mail addresses.
	 * 
	 * @param value
	 *            The EmailAddress to add to the collection.
	 */
	public final void add(EmailAddress value)
	{

		if (value.getPrefered())
		{
			for (EmailAddress e : m_items)
			{
				if (EmailAddressCategory.op_Equality(e.getCategory(), value.getCategory()))
				{
					e.setPrefered(false);
				}

			}
		}

		 m_items.addItem(value);
	}

	/**
	 * Inserts an <b>T:Aspose.Email.EmailAddress</b> into the list of <b>T:Aspose.Email.EmailAddress</b> object a the specified index.
	 */
	public final void insert(int index, EmailAddress value)
	{


		if (value.getPrefered())
		{
			for (EmailAddress e : m_items)
			{
				if (EmailAddressCategory.op_Equality(e.getCategory(), value.getCategory()))
				{
					e.setPrefered(false);
				}

			}
		}

		m_items.insertItem(index, value);
	}

	/**
	 * Gets the <b>T:Aspose.Email.EmailAddress</b> at the specified index.
	 */
	@Override
	public final EmailAddress get_Item(int index)
	{
		return m_items.get_Item(index);
	}

	@Override
	public final void set_Item(int index, EmailAddress value)
	{


		if (value.getPrefered())
		{
			for (EmailAddress e : m_items)
			{
				if (EmailAddressCategory.op_Equality(e.getCategory(), value.getCategory()))
				{
					e.setPrefered(false);
				}

			}
		}

		 m_items.set_Item(index, value);
	}

	/**
	 * Removes all <b>T:Aspose.Email.EmailAddress</b> objects from the collection;
	 */
	@Override
	public final void clear()
	{
		m_items.clear();
	}

	/**
	 * Removes a specific EmailAddress from the collection.
	 */
	public final boolean remove(EmailAddress value)
	{
		return m_items.removeItem(value);
	}

	public final boolean contains(EmailAddress value)
	{
		return m_items.containsItem(value);
	}

	public final int indexOf(EmailAddress value)
	{
		return m_items.indexOf(value);
	}

	/**
	 * Removes the element at the specified index of the list.
	 */
	@Override
	public final void removeAt(int index)
	{
		m_items.removeAt(index);
	}

	public final void copyTo(EmailAddress[] array, int index)
	{
		m_items.copyToTArray(array, index);
	}

	@Override
	public final int size()
	{
		return m_items.size();
	}



	/**
	 * Gets a value indicating whether the <b>EmailAddressList</b> is
	 * read-only.
	 */
	@Override
	public final boolean isReadOnly()
	{
		return m_items.isReadOnly();
	}

	private final Object syncRoot = new Object();
	public final Object getSyncRoot()
	{
		return syncRoot;
	}

	@Override
	public final IGenericEnumerator<EmailAddress> iterator()
	{
		return m_items.iterator();
	}


 	@Override
	public void addItem(EmailAddress item) {
		add(item);
		
	}

	@Override
	public boolean removeItem(EmailAddress item) {
		return remove(item);
	}

	@Override
	public void insertItem(int index, EmailAddress item) {
		insert(index, item);
		
	}

	@Override
	public int indexOfItem(EmailAddress item) {
		return indexOf(item);
	}

	@Override
	public boolean containsItem(EmailAddress item) {
		return contains(item);
	}

	@Override
	public void copyToTArray(EmailAddress[] array, int arrayIndex) {
		copyTo(array,  arrayIndex);
	}

}
