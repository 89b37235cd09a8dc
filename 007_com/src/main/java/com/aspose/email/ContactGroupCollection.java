/*
 * Holds Google contact groups and rejects null: the Object overrides cast each item to the typed
 * overloads, which check it before calling the base collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ContactGroupCollection extends Collection
{
	protected void setItem(int index, GoogleContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		super.setItem(index, item);
	}

	public void insertItem(int index, GoogleContactGroup item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		super.insertItem(index, item);
	}
        /**
         * The cast selects the typed overload, so there is no recursion; null passes the cast and
         * is rejected there.
         */
        @Override
        protected void setItem(int index, Object item) {
            setItem(index, (GoogleContactGroup) item);
        }

        @Override
        public void insertItem(int index,Object item) {
            insertItem(index, (GoogleContactGroup) item);
        }
    }
