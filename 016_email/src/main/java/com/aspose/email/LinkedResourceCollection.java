/*
 * Keeps LinkedResource items in an ArrayList and disposes them together. dispose disposes each
 * item, empties the list and sets a flag. After that, removeItem, clearItems, setItem and
 * insertItem throw ObjectDisposedException. setItem and insertItem also reject null items with
 * IllegalArgumentException before calling the base list.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtil;

import java.util.ArrayList;

/**
 * List for LinkedResource objects.
 */
public final class LinkedResourceCollection extends ArrayList<LinkedResource> implements IDisposable
{
	private boolean disposed = false;
	
	LinkedResourceCollection()
	{
	}
	
	/**
	 * Dispose the objects added to this collection.
	 */
	@Override
	public void dispose()
	{
		// A second dispose returns here, so items are never disposed twice.
		if (this.disposed)
		{
			return;
		}

		/*
		 * Ensures that objects added to this collection will be disposed
		 * when the collection is disposed. 
		 */
		for (LinkedResource res : this)
		{
			res.dispose();
		}

		// This is the base list's clear, so the disposed check in clearItems is not involved.
		// Setting the flag afterwards makes later dispose calls return at once and makes the item
		// methods throw.
		clear();
		this.disposed = true;
	}

        protected void removeItem(int index)
        {
                if (this.disposed)
                {
                        throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
                }
                super.remove(index);
        }

        protected void clearItems()
        {
                if (this.disposed)
                {
                        throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
                }
                super.clear();
        }

        protected void setItem(int index, LinkedResource item)
        {
                if (this.disposed)
                {
                        throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
                }
                // The null check comes after the disposed check, so a disposed collection reports
                // disposal even for a null item.
                if (item == null)
                {
                        throw new com.aspose.email.ms.System.IllegalArgumentException("item");
                }
                super.set(index, item);
        }

        protected void insertItem(int index, LinkedResource item)
        {
                if (this.disposed)
                {
                        throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
                }
                if (item == null)
                {
                        throw new com.aspose.email.ms.System.IllegalArgumentException("item");
                }
                super.add(index, item);
        }
}
