package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/** 
 Represents an information storage accessible by Outlook Messaging Application API.
 
*/
public class MessageStore
{
	private final MessageStoreReader doer;
	private final NodeId tagSource = new NodeId(0x21L);
	private final MapiPropertyCollection properties = new MapiPropertyCollection();

	/// <summary>
	/// 	Gets the display name of the message store.
	/// </summary>
	public final String getDisplayName()
	{
		String name = null;
		// Prefer the Unicode display name, fall back to the ANSI one
		if (properties.containsKey(0x3001001FL))
		{
			name = properties.get_Item(0x3001001FL).getString();
		}
		else if (properties.containsKey(0x3001001EL))
		{
			name = properties.get_Item(0x3001001EL).getString();
		}
		else
		{
			name = StringHelper.Empty;
		}
		if (name == null)
		{
			name = StringHelper.Empty;
		}
		return name;
	}

	/** 
	 Returns storage properties.
	 
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** 
	 Checks if the store is encrypted with password.
	 
	*/
	public final boolean isPasswordProtected()
	{
		return doer.getStoreType() != 1 && getProperties().containsKey(0x67FF0003L) && getProperties().get_Item(0x67FF0003L).getLong() != 0;
	}

	/** 
	 Gets the record key of this <see cref="MessageStore" />.
	 
	*/
	final byte[] getRecordKey()
	{
		if (properties.containsKey(0x0FF90102L))
		{
			return properties.get_Item(0x0FF90102L).getData();
		}
		return null;
	}

	/** 
	 Returns the IPM subtree entry ID of this <see cref="MessageStore" />.
	 
	*/
	final byte[] getIpmSubtreeEntryId()
	{
		if (properties.containsKey(0x35E00102L))
		{
			return properties.get_Item(0x35E00102L).getData();
		}
		return null;
	}

	/// <summary>
	/// 	Gets the total number of items.
	/// </summary>
	public final int getTotalItemsCount()
	{
		return doer.getItemCount();
	}

	/** 
	 Compares the password to the one already set and returns <c>true</c> if they are equal.
	 
	 @param password 
	 @return 
	*/
	public final boolean isPasswordValid(String password)
	{
		return isPasswordProtected() && (getProperties().get_Item(0x67FF0003L).getLong() == (HashHelper.computeHash(Encoding.getASCII().encode(password)) & 0xFFFFFFFFL));
	}

	/** 
	 Changes the displayed name of the <see cref="MessageStore" />.
	 
	 @param newName 
	*/
	public final void changeDisplayName(String newName)
	{
		String paramName = StringDecoder.decode(new byte[]{});
		if (doer.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(newName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (getProperties() == null || getProperties().size() == 0)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}
		long propertyName = doer.getStoreVersion() == 0 ? 0x3001001FL : 0x3001001EL;
		if (!getProperties().containsKey(propertyName))
		{
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}

		setProperty(MapiProperty.createMapiPropertyFromBytes(0x3001001FL, Encoding.getUnicode().encode(newName)));
	}

	/** 
	 Sets a new password for this store. If you want to set the store NOT to be encrypted call with a <c>null</c> parameter.
	 
	 @param password 
	*/
	public final void changePassword(String password)
	{
		if (doer.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		long hash = (password == null) ? 0 : (HashHelper.computeHash(Encoding.getASCII().encode(password)) & 0xFFFFFFFFL);
		setProperty(new MapiProperty(0x67FF0003L, BitConverter.getBytesInt64(hash)));
	}

	/** 
	 Sets the property.
	 
	 @param property 
	*/
	public final void setProperty(MapiProperty property)
	{
		if (doer.getStoreVersion() == 1)
		{
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
		}
		ArgumentGuard.requireNonNull(property, StringDecoder.decode(new byte[]{}));
		if (properties.containsKey(property.getTag()))
		{
			{
				properties.get_Item(property.getTag()).updateData(property.getData());
			}
		}
		else
		{
			getProperties().add(property.getTag(), property);
		}
		MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
		mapiProperties.add(property.getTag(), property);
		doer.setFolderProperties(tagSource, mapiProperties);
		doer.flushStore();
	}

	/** 
	 Initializes a new instance of <see cref="MessageStore" /> class.
	 
	 @param doer 
	*/
	MessageStore(MessageStoreReader doer)
	{
		ArgumentGuard.requireNonNull(doer, StringDecoder.decode(new byte[]{}));
		this.doer = doer;
		IGenericEnumerator enumerator = this.doer.openRootPropertyEnumerator();
		while (enumerator.hasNext())
		{
			PropertyEntry current = (PropertyEntry) enumerator.next();
			if (current == null)
			{
				continue;
			}
			getProperties().add(current.getTag(), current.toMapiProperty());
		}
	}
}
