package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class GadgetTagHandler extends Predicate
{
	@Override
	public boolean invoke(Object a) {
		return handleTag((String) a);
	}
	
	final ItemReader owner;
	final Gadget[] gadgets;
	final StreamReader reader;
	
	GadgetTagHandler(ItemReader owner, Gadget[] gadgets, StreamReader reader) {
		this.owner = owner;
		this.gadgets = gadgets;
		this.reader = reader;
	}
	
	public boolean handleTag(String name)
	{
		// One-element arrays act as out parameters for the owner's readString and readInt.
		int[] intValue = new int[] { 0 };
		String[] stringValue = new String[] { null };
		
		if (gadgets[0] == null)
			gadgets[0] = new Gadget();
			
		// the reader's name table maps the tag name to its index
		switch (ItemReader.propertyLayout.fromName(name))
		{
			case 3:
				this.owner.readString(this.reader, stringValue);
				gadgets[0].setTitle(stringValue[0]);
				break;
					
			case 5:
				this.owner.readString(this.reader, stringValue);
				gadgets[0].setType(stringValue[0]);
				break;
			
			case 6:
				this.owner.readString(this.reader, stringValue);
				gadgets[0].setLink(stringValue[0]);
				break;
					
			case 7:
				this.owner.readString(this.reader, stringValue);
				gadgets[0].setIconLink(stringValue[0]);
				break;
					
			case 8:
				this.owner.readInt(this.reader, intValue);
				gadgets[0].setWidth(intValue[0]);
				break;
					
			case 9:
				this.owner.readInt(this.reader, intValue);
				gadgets[0].setHeight(intValue[0]);
				break;
					
			case 10:
				this.owner.readString(this.reader, stringValue);
				gadgets[0].setDisplay(stringValue[0]);
				break;
			
			case 11:
				// The owner reads into the preferences object that the gadget already holds.
				this.owner.readObject(this.reader, gadgets[0].getPreferences());
				break;
			
			// Unmatched indexes make no read call here. The handler returns true for every tag.
			default:
				break;
		}
		
		return true;
	}
}
