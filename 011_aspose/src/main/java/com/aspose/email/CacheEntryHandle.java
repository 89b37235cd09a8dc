/*
 * Points at one slot of a ContentBuffer's names array by index and manages that slot's reference
 * count. retain and release adjust refs, and when release brings it to zero the pool is asked to
 * free the entry. The handle is invalidated by release either way. copy and clone give a handle to
 * the same pool and slot.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

/**
 * A reference-counted handle to an entry of a name pool.
 */
class CacheEntryHandle extends Struct{

        private ContentBuffer pool;
        private int index;

        public CacheEntryHandle(){
        }

        CacheEntryHandle(ContentBuffer pool, int index){
            this.pool = pool;
            this.index = index;
        }

        final CssValue toKey(){
            return new CssValue((byte) 3, this.index);
        }

        final int getIndex(){
            return this.index;
        }

        final String getName(){
            return this.pool.names[(this.index)].name;
        }

        /**
         * A count at Integer.MAX_VALUE is never changed by retain or release, so such an entry is
         * never freed through a handle.
         */
        final void retain(){
            if (this.pool.names[this.index].refs != Integer.MAX_VALUE)
            {
                this.pool.names[this.index].refs++;
            }
        }

        final void release(){
            if (this.pool.names[this.index].refs != Integer.MAX_VALUE)
            {
                this.pool.names[this.index].refs --;
                if (this.pool.names[this.index].refs == 0)
                {
                    // A copy is passed because this handle's index is set to -1 just below; a
                    // later getName, retain or release on this handle then throws an array index
                    // exception.
                    this.pool.releaseNamedEntry(this.copy());
                }
            }

            this.index = -1;
        }

        private void copyTo(CacheEntryHandle dstObj){
            CacheEntryHandle srcObj = this;
            dstObj.pool = srcObj.pool;
            dstObj.index = srcObj.index;
        }

        public boolean equals(final Object ob)
        {
            assert ob != null;

            if(ObjectUtil.referenceEquals(null, ob)){
				return false;
            }

            if(ObjectUtil.referenceEquals(this, ob)){
				return true;
            }

            if(!(ob instanceof CacheEntryHandle)) {
				return false;
            }
			final CacheEntryHandle oth = (CacheEntryHandle) ob;
			final CacheEntryHandle thisPtr = this;

            // Two handles are equal when their pools compare equal through ObjectUtil and they
            // hold the same index.
            if ((ObjectUtil.areEqual(oth.pool, thisPtr.pool) && (oth.index == thisPtr.index))){
				return true;
            }else{
				return false;
            }
        }

        public final CacheEntryHandle copy(){
            CacheEntryHandle clone = new CacheEntryHandle();
            this.copyTo(clone);
            return clone;
        }

        public Object clone(){
            return copy();
        }

        public Object Clone(){
            return copy();
        }

        public void CloneTo(Object other){
            copyTo((CacheEntryHandle)other);
        }

}
