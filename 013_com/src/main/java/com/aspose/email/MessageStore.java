package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/** 
 <p>Represents a storage unit or database which contains mapi contents such as messages, folders, attachments, properties, views, forms and such.</p>
*/
public class MessageStore
{
	/** 
	 Mapi storage source used by the MessageStore internally.
	*/
	private final MapiStoreReader source;
	/** 
	 Key passed to the source when the store properties are written.
	*/
	private final PackedKey storeMarker = new PackedKey(33L);
	
	/** 
	 Default store properties.
	*/
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	
	/** Initializes a new instance of the MessageStore class.
	 @param source The source MapiStoreReader.
	*/
	MessageStore(MapiStoreReader source)
	{
		ArgumentGuard.requireNonNull(source, ByteStringHelper.decode(new byte[]{}));
		this.source = source;
		{
			IGenericEnumerator enumerator = this.source.enumerateProperties();
			while (enumerator.hasNext()) {
				PropertyEntry storeProperty = (PropertyEntry) enumerator.next();
				if (storeProperty == null)
				{
					continue;
				}
				
				getProperties().add(storeProperty.getTag(), storeProperty.toMapiProperty());
			}
		}
	}
	
	/** 
	 Returns the display name of the store.
	 @return The name of the store as set by the user.
	*/
	public final String getDisplayName()
	{
		String displayName = (properties.containsKey(0x3001001FL)) ? (properties.get_Item(0x3001001FL)).getString() : ((properties.containsKey(0x3001001EL)) ? (properties.get_Item(0x3001001EL)).getString() : StringHelper.EMPTY);
		return displayName == null ? StringHelper.EMPTY : displayName;
	}
	
	/** 
	 List of default store properties.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}
	
	/** 
	 Returns true if the store has a password attached.
	*/
	public final boolean isPasswordProtected()
	{
		return source.getItemCount() != 1 && getProperties().containsKey(0x67FF0003L) && getProperties().get_Item(0x67FF0003L).getLong() != 0L;
	}
	
	final byte[] getEntryIdBytes()
	{
		return properties.containsKey(0x0FF90102L) ? (properties.get_Item(0x0FF90102L)).getData() : null;
	}
	
	final byte[] getRecordKeyBytes()
	{
		return properties.containsKey(0x35E00102L) ? (properties.get_Item(0x35E00102L)).getData() : null;
	}
	
	/** 
	 Returns the total number of items in the store.
	 @return Total number of items.
	*/
	public final int getTotalItemsCount()
	{
		return this.source.getTraversalDepth();
	}
	
	/** 
	 Use to determine if the correct password was supplied.
	 @param password The password.
	 @return Returns true if correct password was supplied.
	*/
	public final boolean isPasswordValid(String password)
	{
		return isPasswordProtected() && getProperties().get_Item(0x67FF0003L).getLong() == (MapiPropertyHelper.computeChecksum(Encodings.getAnsiEncoding().getBytes(password)) & 0xffffffffL);
	}
	
	/** 
	 Use this method to change the store&#39;s display name
	 @param newName Name of the display.
	*/
	public final void changeDisplayName(String newName)
	{
		String syncRoot = ByteStringHelper.decode(new byte[]{});
		if (source.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(newName))
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}
		
		if (getProperties() == null || getProperties().size() == 0)
		{
			throw new InvalidOperationException(StringHelper.join(new String[]{}));
		}
		
		long propertyTag = (source.getCodeMode() == 0) ? 0x3001001FL : 0x3001001EL;
		if (!getProperties().containsKey(propertyTag))
		{
			throw new InvalidOperationException(StringHelper.join(new String[]{}));
		}
		
		MapiProperty property = MapiProperty.createMapiPropertyFromBytes(0x3001001FL, Encodings.getUnicodeEncoding().getBytes(newName));
		setProperty(property);
	}
	
	/** 
	 Use to change the current password for the store
	 @param password The password.
	*/
	public final void changePassword(String password)
	{
		if (source.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[]{}));
		}
		
		long checksum = password == null ? 0L : MapiPropertyHelper.computeChecksum(Encodings.getAnsiEncoding().getBytes(password));
		MapiProperty property = new MapiProperty(0x67FF0003L, BitConverter.getBytesInt64(checksum & 0xffffffffL));
		setProperty(property);
	}
	
	/** 
	 Changes the property of a message store.
	 @param property The mapi property.
	*/
	public final void setProperty(MapiProperty property)
	{
		if (source.getCodeMode() == 1)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[]{}));
		}
		
		ArgumentGuard.requireNonNull(property, ByteStringHelper.decode(new byte[]{}));
		if (properties.containsKey(property.getTag()))
		{
			(properties.get_Item(property.getTag())).setData(property.getData());
		}
		else
		{
			getProperties().add(property.getTag(), property);
		}
		
		MapiPropertyCollection col = new MapiPropertyCollection();
		col.add(property.getTag(), property);
		source.writeFolderProperties(storeMarker, col);
		source.commitChanges();
	}
}
