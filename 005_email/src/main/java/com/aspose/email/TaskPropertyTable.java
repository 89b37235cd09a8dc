/*
 * Fills the inherited fieldSpecs list with thirteen entries, each pairing a name with a property
 * number and a code. Only the two code-3 entries also carry an enum type, MapiTaskPriority or
 * MapiTaskStatus. headerFields starts as an empty dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Operators;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TaskPropertyTable extends MhtMessageBuilder
{
	public TaskPropertyTable()
	{
		headerFields = new StringDictionary();

		fieldSpecs = new List<FieldSpec>();

		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 3604510L, 0));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33028L, 1));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33029L, 1));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 2490371L, 3, Operators.typeOf(MapiTaskPriority.class)));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33025L, 3, Operators.typeOf(MapiTaskStatus.class)));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33026L, 2));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33041L, 5));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33040L, 5));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 33055L, 0));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 0L, 0));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 34105L, 0));
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 34100L, 0));	
		fieldSpecs.addItem(
			new FieldSpec(EncodedStrings.decode(new byte[] {  }), 34101L, 0));
	}

	/**
	 * Returns a new table rather than this one, so each caller gets its own freshly populated
	 * lists.
	 */
	@Override
	MapiMessageConverter createInstance()
	{
		return new TaskPropertyTable();
	}
}
