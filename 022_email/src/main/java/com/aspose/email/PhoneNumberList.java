package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>This class provides different phone numbers of person.</p>
*/
@ClassMarker
public class PhoneNumberList implements IGenericList<PhoneNumber>
{
	private final List<PhoneNumber> items = new List<PhoneNumber>();
	

	/** 
	 Gets/Sets home phone number.
	*/
	public final String getHome()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHome()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setHome(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getHome());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets work phone number.
	*/
	public final String getWork()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWork()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setWork(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getWork());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets custom phone number.
	*/
	public final String getCustom()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setCustom(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCustom());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets prefered phone number.
	*/
	public final String getPrefered()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPrimary()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setPrefered(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
		phoneNumber.setPrefered(true);
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets mobile phone number.
	*/
	public final String getMobile()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getMobile()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setMobile(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getMobile());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets fax phone number.
	*/
	public final String getFax()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getFax()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setFax(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets pager phone number.
	*/
	public final String getPager()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPager()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setPager(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getPager());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets car phone number.
	*/
	public final String getCar()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCar()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setCar(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCar());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets isdn phone number.
	*/
	public final String getIsdn()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getIsdn()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setIsdn(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets telex phone number.
	*/
	public final String getTelex()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTelex()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setTelex(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getTelex());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets callback phone number.
	*/
	public final String getCallback()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCallback()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setCallback(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCallback());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets radio phone number.
	*/
	public final String getRadio()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getRadio()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setRadio(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getRadio());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets company phone number.
	*/
	public final String getCompany()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCompany()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setCompany(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCompany());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets TTY telephone phone number.
	 TTY/TDD Telecommunications Device for the Deaf
	*/
	public final String getTtyTdd()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTtyTdd()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setTtyTdd(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets assistant phone number.
	*/
	public final String getAssistant()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getAssistant()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setAssistant(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets WorkFax phone number.
	*/
	public final String getWorkFax()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWorkFax()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setWorkFax(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Gets/Sets HomeFax phone number.
	*/
	public final String getHomeFax()
	{
		for (PhoneNumber phone : this)
		{
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHomeFax()) && phone.getPrefered())
			return phone.getNumber();
		}
		return null;
	}
	public final void setHomeFax(String value)
	{
		
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/** 
	 Adds phone number to phone number collection.
	 
	 @param value Phone number object.
	*/
	public final void add(PhoneNumber value)
	{
		if (value.getPrefered())
		{
			for (PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), value.getCategory()))
					phone.setPrefered(false);
			}
		}
		items.addItem(value);
	}

	/** 
	 Inserts phone number to specified position in collection
	 
	 @param index Index to insert at.
	 @param value Phone number object.
	*/
	public final void insert(int index, PhoneNumber value)
	{
		if (value.getPrefered())
		{
			for (PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), value.getCategory()))
					phone.setPrefered(false);
			}
		}
		items.insertItem(index, value);
	}

	/** 
	 Gets/Sets phone number at specified position.
	*/
	@Override
	public final PhoneNumber get_Item(int index)
	{
		return items.get_Item(index);
	}

	@Override
	public final void set_Item(int index, PhoneNumber value)
	{
		if (value.getPrefered())
		{
			for (PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), value.getCategory()))
					phone.setPrefered(false);
			}
		}
		items.set_Item(index, value);
	}

	/** 
	 Checks if phone number collection contains a phone number object.
	 
	 @param value Phone number object.
	 @return True if phone number is present in collection; Otherwise false.
	*/
	public final boolean contains(PhoneNumber value)
	{
		return items.containsItem(value);
	}

	/** 
	 Clears phone number collection.
	*/
	@Override
	public final void clear()
	{
		items.clear();
	}

	/** 
	 Gets index of specific phone number object in collection.
	 
	 @param value Phone number object.
	 @return 0 based index of specified phone number if available or -1 if phone number not available in collection.
	*/
	public final int indexOf(PhoneNumber value)
	{
		return items.indexOf(value);
	}

	/** 
	 Removes specified phone number from collection.
	 
	 @param value Phone number object.
	 @return True if the phone number is successfully removed otherwise false.
	*/
	public final boolean remove(PhoneNumber value)
	{
		return items.removeItem(value);
	}

	/** 
	 Removes phone number at specified position.
	 
	 @param index Index of phone number to remove.
	*/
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

	/** 
	 Copies phone numbers to specified array.
	 
	 @param array Array to copy phone numbers to.
	 @param index Index to copy at.
	*/
	public final void copyTo(PhoneNumber[] array, int index)
	{
		items.copyToTArray(array, index);
	}

	/** 
	 Gets the number of phone numbers present in collection.
	*/
	@Override
	public final int size()
	{
		return items.size();
	}


	/** 
	 Gets an iterator over the collection.
	 
	 @return Returns an iterator over the collection
	*/
	@Override
	public final IGenericEnumerator<PhoneNumber> iterator()
	{
		return items.iterator();
	}

	@Override
	public void addItem(PhoneNumber value)
	{
		add(value);
	}
	
	@Override
	public boolean removeItem(PhoneNumber value)
	{
		return remove(value);
	}

	@Override
	public void insertItem(int index, PhoneNumber value)
	{
		insert(index, value);
	}
	@Override
	public int indexOfItem(PhoneNumber value)
	{
		return indexOf(value);
	}
	@Override
	public boolean containsItem(PhoneNumber value)
	{
		return contains(value);
	}
	@Override
	public void copyToTArray(PhoneNumber[] array, int index)
	{
		copyTo(array, index);
	}
}
