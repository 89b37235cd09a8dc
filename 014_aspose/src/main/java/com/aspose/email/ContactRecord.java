/*
 * Builds a contact record by pulling nodes from a PropertyReader2 until the contact element
 * closes. The position of each element name in fieldDescriptors chooses which setter receives its
 * value. ContactList.readContacts calls readFrom when it meets a contact element, and readFrom
 * advances the reader before its first check.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents an individual contact record. 
*/
final class ContactRecord 
{
	private String privateName;
	
	private String privateAddress;
	
	private String privateLabel;
	
	/**
	 * Stays null unless a tags element was read; an empty tags element yields an empty list rather
	 * than null.
	 */
	private IGenericEnumerable<String> privateTags;
	
	/**
	 * This flag and the three below stay false when their elements are absent.
	 */
	private boolean privateEnabled;
	
	private boolean privateVisible;
	
	private boolean privateReadOnly;
	
	private boolean privateHidden;

	private void setName(String value)
	{
		this.privateName = value;
	}

	private void setAddress(String value)
	{
		this.privateAddress = value;
	}

	private void setLabel(String value)
	{
		this.privateLabel = value;
	}
	
	private void setTags(IGenericEnumerable<String> value){
		this.privateTags = value;
	}
	
	private void setEnabled(boolean value) {
		this.privateEnabled = value;
	}

	private void setVisible(boolean value) 
	{
		this.privateVisible = value;
	}

	private void setReadOnly(boolean value) 
	{
		this.privateReadOnly = value;
	}

	private void setHidden(boolean value) 
	{
		this.privateHidden = value;
	}
	
	private ContactRecord()
	{

	}
	
	/** 
	 Reads properties of the contact record from the property reader. 
	 @param reader The property reader. 
	 @return The record that was read. 
	*/
	static ContactRecord readFrom(PropertyReader2 reader) 
	{
		ArgumentGuard.checkNotNull(reader, ResourceStringReader.getString(new byte[]{}));
		ContactRecord contactRecord = new ContactRecord();

		while (true) 
		{
			reader.read();
			switch (reader.getNodeType()) 
			{
				case (byte)1: 
					{
						// The index into fieldDescriptors picks the case, so names not at
						// positions 0 to 7 match no case and their nodes are passed over.
						switch (fieldDescriptors.indexOf(reader.getName()))
						{
							case 0: contactRecord.setName(reader.readValue(String.class)); break;
							case 1: contactRecord.setAddress(reader.readValue(String.class)); break;
							case 2: contactRecord.setLabel(reader.readValue(String.class)); break;
							case 3:
								List<String> tags = new List<String>();
								// Moves past the tags start node; the loop then reads one value
								// per node until the tags end element, so two child values give a
								// list of two.
								reader.read();
								while (reader.isNotEndElement(10, StringConstants3.TAGS_ELEMENT))
								{
									tags.addItem(reader.readValue(String.class));
									reader.read();
								}
								contactRecord.setTags(tags);
								break;
							case 4: contactRecord.setEnabled((boolean)reader.readValue(Boolean.class)); break;
							case 5: contactRecord.setVisible((boolean)reader.readValue(Boolean.class)); break;
							case 6: contactRecord.setReadOnly((boolean)reader.readValue(Boolean.class)); break;
							case 7: contactRecord.setHidden((boolean)reader.readValue(Boolean.class)); break;
						}
						
						break;
					}
			}

			// Checked after every node, including after the tags loop, so reading stops on the
			// contact end element.
			if (reader.isEndElement(10, StringConstants3.CONTACT_ELEMENT))
				break;
		}

		return contactRecord;
	}
	
	/**
	 * An entry's position in this table is its case number in readFrom, so reordering entries
	 * changes which setter each element reaches.
	 */
	private static final DayNameTable fieldDescriptors = new DayNameTable(
		ResourceStringReader.getString(new byte[]{}), 
		ResourceStringReader.getString(new byte[]{}), 
		ResourceStringReader.getString(new byte[]{}),
		ResourceStringReader.getString(new byte[]{}),
		ResourceStringReader.getString(new byte[]{}), 
		ResourceStringReader.getString(new byte[]{}),
		ResourceStringReader.getString(new byte[]{}),
		ResourceStringReader.getString(new byte[]{}));
}
