/*
 * Walks the values of one row of a Node3's table in reverse. It first visits the row's extra
 * fields from last to first, then each set slot of a copied mask from 16 down to 1. A single index
 * runs downward through both ranges, with field i at position i + 17. hasNext both moves the index
 * and fills the shared current value that next and getCurrent return.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
    * Enumerates the values in reverse order: first the extra fields of the row,
    * then the set slots of the mask from 16 down to 1.
     */
    class ReverseEnumerator implements IGenericEnumerable, IGenericEnumerator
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

        ReverseEnumerator(Node3 source)
        {
            source.getPropertyMask().copyInto(visited);
            this.fields = source.table.rows[source.getRowIndex()].extraFields;

            // Index starts one past the last field position. Example: with two fields it is 19;
            // with none it is 17, so the walk begins at the mask.
            this.index = 17 + ((this.fields != null) ? this.fields.length : 0);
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
            // At 17 or below, every field has been returned and the mask is scanned. Each pass
            // pre-decrements, so slots 16 to 1 are tested, and a hit leaves index on that slot for
            // the next call.
            if (this.index <= 0x11)
            {
                while (this.index > 1)
                {
                    --this.index;
                    if (this.visited.isSet(this.index))
                    {
                        this.current.setValue(this.index, new Measurement(this.visited.get(this.index)));
                        return true;
                    }
                }
                PropertyValue.EMPTY.copyTo(this.current);
                // After slot 1, index rests at 1, so later calls keep returning false until reset.
                return false;
            }
            // Decrement first. With two fields, index 19 becomes 18 and gives fields[1], then 18
            // becomes 17 and gives fields[0], which leaves 17 for the mask phase.
            --this.index;
            this.fields[this.index - 0x11].copyTo(this.current);
            return true;
        }

        @Override
        public final void reset()
        {
            // Recomputed from the current fields reference. After dispose has cleared it, a reset
            // starts at 17 and walks only the mask slots.
            this.index = 17 + ((this.fields != null) ? this.fields.length : 0);
            PropertyValue.EMPTY.copyTo(this.current);
        }

        @Override
        public final void dispose()
        {
            this.fields = null;
        }
        
        
        @Override
        public void remove()
        {
        	throw new UnsupportedOperationException();

        }

        @Override
        public Object next()
        {
        	return getCurrent();
        }
    }
