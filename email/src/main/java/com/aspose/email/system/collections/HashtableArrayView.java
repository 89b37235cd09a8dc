/*
 * Exposes an Array as a read-only java.util.Set. Size, membership, iteration and array copies all
 * read straight from the wrapped Array, and every mutating Set method throws
 * NotSupportedException. The view keeps no copy, so each call sees what the Array holds at that
 * moment.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

class HashtableArrayView implements Set {

        /**
         * The Array that every query reads; only the constructor assigns it.
         */
        private Array array;
        final Hashtable owner;        

        HashtableArrayView(Hashtable owner, Array array)
        {
            this.owner = owner;
            this.array = array;
        }

        public int size() 
        {
                return array.size();
        }

        public boolean isEmpty() 
        {
                return (array.size() == 0);
        }

        public boolean contains(Object paramObject) 
        {
                return array.contains(paramObject);
        }

        public Iterator iterator() 
        {
            return array.iterator();
        }


        public Object[] toArray() 
        {
            // Allocates exactly size() slots, then lets the wrapped Array fill them from index 0
            // through a boxed Array view of the new Java array.
            Object[] oArray = new Object[size()];
            Array oArrayCp = Array.boxing(oArray);
            array.copyTo(oArrayCp, 0);
            return oArray;
        }

        public boolean add(Object paramT) 
        {
            // The view only mirrors the wrapped Array, so it refuses additions.
            throw new NotSupportedException(StringPoolC.message(""));
        }

        public boolean remove(Object paramObject) 
        {
            throw new NotSupportedException(StringPoolC.message(""));
        }

        public boolean containsAll(Collection paramCollection) {
            // Calls contains for each element and stops at the first one missing; an empty
            // collection gives true.
            for (Object entry : paramCollection){
                            if (!this.contains(entry))
                            {
                                return false;
                            }
                        }

                        return true;
        }


        public boolean addAll(Collection paramCollection) 
        {
            throw new NotSupportedException(StringPoolC.message(""));
        }

        public boolean retainAll(Collection paramCollection) 
        {
            throw new NotSupportedException(StringPoolB.message(""));
        }

        public boolean removeAll(Collection paramCollection) 
        {
            throw new NotSupportedException(StringPoolE.message(""));
        }

        public void clear() 
        {
            throw new NotSupportedException(StringPoolB.message(""));
        }
        
        public Object[] toArray(Object[] paramArrayOfObject) 
        {
        
           // A too-small array is replaced by a new one of the same component type and exactly
           // size() length, so a String[2] for a view of 5 becomes a new String[5]. A large enough
           // array is filled in place from index 0, and this method writes nothing past size().
           if (paramArrayOfObject.length < this.size())
           {
               paramArrayOfObject = (Object[]) java.lang.reflect.Array.newInstance(paramArrayOfObject.getClass().getComponentType(), this.size());
           }
               array.copyTo(Array.boxing(paramArrayOfObject), 0);
               return paramArrayOfObject;
        }

    }
