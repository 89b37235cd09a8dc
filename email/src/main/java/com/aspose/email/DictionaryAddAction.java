/*
 * Array-element callback that reads one key/value pair through the owning ResultReader. When a key
 * was found, it adds the pair to the dictionary held by its DictionaryReadPredicate.
 */
package com.aspose.email;

class DictionaryAddAction extends com.aspose.email.system.Action
{
	final com.aspose.email.DictionaryReadPredicate owner;

	DictionaryAddAction(com.aspose.email.DictionaryReadPredicate owner)
	{
		this.owner = owner;
	}

	public void addEntry(Integer i)
	{
		String[] name = { null };
		String[] value = { null };
		owner.owner.readPair(owner.reader, name, value);
		// Pairs without a name are skipped rather than added under a null key.
		if (name[0] != null)
		{
			owner.dictionaries[0].addItem(name[0], value[0]);
		}

	}

	@Override
	public void invoke(Object obj)
	{
		addEntry((Integer) obj);
	}
}
