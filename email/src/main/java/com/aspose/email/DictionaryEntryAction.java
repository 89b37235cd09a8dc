/*
 * Runs once for each array element, reading a key/value pair and adding it to the predicate's
 * dictionary only when the key is not null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class DictionaryEntryAction extends Action
{
	final DictionaryEntryPredicate predicate;
	
	DictionaryEntryAction(DictionaryEntryPredicate predicate)
	{
		super();
		this.predicate = predicate;
	}
	
	public void accept(Integer defValue)
	{
		String[] id = {null};
		String[] val = {null};
		predicate.parser.readPair(predicate.reader, id, val);
		if (id[0] != null)
		{
			predicate.dictionaries[0].addItem(id[0], val[0]);
		}
	}
	
	@Override
	public void invoke(Object arg)
	{
		this.accept((Integer)arg);
	}
}
