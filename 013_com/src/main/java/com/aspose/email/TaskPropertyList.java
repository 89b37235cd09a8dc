/*
 * Describes the task properties for the descriptor list machinery. The constructor creates an
 * empty replacement dictionary and an ordered list of thirteen descriptors, each with a decoded
 * name, a numeric property tag and a value kind. Two descriptors also name the enum type that
 * their values map to. createInstance builds a fresh list, so each instance owns separate
 * collections.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TaskPropertyList extends PropertyDescriptorList
{
	public TaskPropertyList()
	{
		super();
		replacements = new StringDictionary();
		items = new List<PropertyDescriptor>();
		
		//configure properties
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 3604510L, 

				0));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33028L, 

				1));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33029L, 

				1));
		// This descriptor and the next take an enum type as a fourth argument, MapiTaskPriority
		// and MapiTaskStatus, so their integer values are read as those enums.
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 2490371L, 

				3,
				TypeCaster.typeOf(MapiTaskPriority.class)));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33025L, 

				3,
				TypeCaster.typeOf(MapiTaskStatus.class)));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33026L, 

				2));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33041L, 
				
				5));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33040L, 
				
				5));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 33055L, 
				0));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 0L, 
				0));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 34105L, 
				0));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 34100L, 
				0));
		items.addItem(new PropertyDescriptor(ByteStringDecoder.decode(new byte[]{}), 34101L, 
				0));
		
	}
	
	/**
	 * Returns a new, fully configured list, not this instance.
	 */
	@Override
	MessageConverter createInstance() {
		return new TaskPropertyList();
	}
}
