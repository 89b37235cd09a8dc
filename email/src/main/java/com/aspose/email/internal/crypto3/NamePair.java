package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
	* Holds an address and an alias looked up from it.
	*/
public final class NamePair
{
	/**
		* Alias of the address
		*/
	private String alias;
	/**
		* The address
		*/
	private String address;

	/**
		* Default Constructor
		*/
	public NamePair()
	{

	}

	/**
		* Create a new name pair, looking up the alias for the address
		* @param address Address part
		*/
	public NamePair(String address)
	{
		if (address == null)
		{
			throw new ArgumentNullException(ResourceStrings.get(""));
		}
		this.address = address;
		this.alias = this.lookupAlias(address);
	}

	/**
		* Create a new name pair
		* @param address Address part
		* @param alias Alias part
		*/
	public NamePair(String address, String alias)
	{
		this.address = address;
		this.alias = alias;
	}

	/**
		* Copy Constructor
		* @param o NamePair Object
		*/
	public NamePair(NamePair o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(ResourceStrings.get(""));
		}
		this.address = o.getAddress();
		this.alias = o.getAlias();
	}

	/**
		* Gets the alias.
		*/
	public String getAlias()
	{
		return this.alias;
	}

	/**
		* Gets the address.
		*/
	public String getAddress()
	{
		return this.address;
	}

	private String lookupAlias(String address)
	{
		switch (NamePair.lookupTable.indexOf(address))
		{
			case 0:
				return StringCipher.decrypt("");
			case 1:
				return StringCipher.decrypt("");
			case 2:
				return StringCipher.decrypt("");
			case 3:
				return StringCipher.decrypt("");
			case 4:
				return StringCipher.decrypt("");
			case 5:
				return StringCipher.decrypt("");
			case 6:
				return StringCipher.decrypt("");
			case 7:
				return StringCipher.decrypt("");
			case 8:
				return StringCipher.decrypt("");
			case 9:
				return StringCipher.decrypt("");
			case 10:
				return StringCipher.decrypt("");
			case 11:
				return StringCipher.decrypt("");
			case 12:
				return StringCipher.decrypt("");
			case 13:
				return StringCipher.decrypt("");
			default:
				return this.alias;
		}
	}

	private static final LookupTable lookupTable = new LookupTable(AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""), AesCore.decryptString(""));
}
