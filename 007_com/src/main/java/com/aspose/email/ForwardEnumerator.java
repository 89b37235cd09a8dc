/*
 * Walks the values of one row of a Node3's table in forward order. It first visits each set slot
 * of a copied property mask, from 1 to 16, and then each entry of the row's extra fields. hasNext
 * does all of the advancing and fills the shared current value. next and getCurrent only return
 * that value, so hasNext has to be called before each next.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

 /**
    * Enumerates the values in order: first the set slots of the mask from 1 to 16,
    * then the extra fields of the row.
     */
    class ForwardEnumerator implements IGenericEnumerable, IGenericEnumerator
    {
        
        /**
        Mask of the set slots.
        */
        BitMask visited = new BitMask();
        
        
        /**
        Extra values of the current row.
        */
        PropertyValue[] fields;
        
        /**
        Current position.
        */
        int index;
        
        /**
        Current value.
        */
        PropertyValue current = new PropertyValue();

        /**
         * copyInto fills the enumerator's own BitMask, while fields holds the row's array
         * reference itself.
         */
        ForwardEnumerator(Node3 source)
        {
            source.getPropertyMask().copyInto(this.visited);
            this.fields = source.table.rows[source.getRowIndex()].extraFields;
            this.index = 0;
            PropertyValue.EMPTY.copyTo(this.current);
        }

        @Override
        public final IGenericEnumerator iterator()
        {
        	return this;
        }
        
        public final PropertyValue getCurrent()
        {
            return this.current;
        }


    
		 @Override
	    public final boolean hasNext()
	    {
	        // Index 0 means "before slot 1". Each pass pre-increments, so slots 1 to 16 are
	        // tested, and a hit returns with index left on that slot so the next call resumes
	        // after it.
	        while (this.index < 0x10)
	        {
	            ++this.index;
	            if (this.visited.isSet(this.index))
	            {
	                this.current.setValue(this.index, new Measurement(this.visited.get(this.index)));
	                return true;
	            }
	        }
	        // After the mask loop, index is at least 16. Extra field i sits at index i + 17, so
	        // this branch ends the walk when there are no fields or when the last field is already
	        // past.
	        if ((this.fields == null) || (this.index >= (this.fields.length + 0x11)))
	        {
	            PropertyValue.EMPTY.copyTo(this.current);
	            return false;
	        }
	        // From 16 the pre-increment lands on 17, the first field. Example with two fields:
	        // successive calls give 17 (fields[0]), then 18 (fields[1]), then 19, which equals 2 +
	        // 17 and ends the walk. With zero fields the first step to 17 already ends it.
	        if (++this.index >= (this.fields.length + 0x11))
	        {
	            PropertyValue.EMPTY.copyTo(this.current);
	            return false;
	        }
	        this.fields[this.index - 0x11].copyTo(this.current);
	        return true;
	    }

        @Override
        public final void reset()
        {
            this.index = 0;
            PropertyValue.EMPTY.copyTo(this.current);
        }

        @Override
        public final void dispose()
        {
            
        }
        
        
        @Override
        public void remove()
        {
        	throw new UnsupportedOperationException();
        }

        /**
         * Does not advance; it returns whatever the last hasNext call stored.
         */
        @Override
        public Object next()
        {
        	return getCurrent();
        }
    }
