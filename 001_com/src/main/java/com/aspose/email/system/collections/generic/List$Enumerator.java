/*
 * Enumerates a List by position while checking that the list has not changed: the constructor
 * records the list's getVersion value, and hasNext and reset compare it again, throwing
 * InvalidOperationException on a mismatch. hasNext does the stepping: it fetches the element at
 * index into current and advances, so each true result consumes one element, and next only returns
 * that cached value. Clone, equals and hashCode all work on the same four fields.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class List$Enumerator<T> extends Struct<List$Enumerator<T>> implements IDisposable , IGenericEnumerator<T>{

	 /**
	  * Starts as an empty List so that an enumerator made with the no-argument constructor still
	  * has a list to query.
	  */
	 private List<T> list = new List<T>();
     private int index;
     private int version;
     private T current;
	
	public List$Enumerator() {
		
	}

	List$Enumerator(List<T> l) {
        this();
        this.list = l;
        this.version = l.getVersion();
  	}
	
	@Override
	public void dispose() {
		
	}

	private void checkVersion() {
        if (this.version != this.list.getVersion()) {
            throw new InvalidOperationException(Messages$IGenericCollection.message(""));
        }
    }
	
	@Override
	public boolean hasNext() {
		// An index past the end is pinned to size + 1 so that next, which accepts only 0 through
		// size, throws after exhaustion. Example with size 2: two true results leave index at 2,
		// and the third call returns false and sets index to 3.
		if (this.version == this.list.getVersion()) {
            if (this.index < 0) {
                return false;
            } else if (this.index < this.list.size()) {
            	this.current = this.list.get_Item(index++);
                return true;
            } else {
                this.index = this.list.size() + 1;
                return false;
            }
        } else {
            throw new InvalidOperationException(Messages$IGenericCollection.message(""));
        }
	}

	@Override
	public void reset() {
		// Rewinds to the start but leaves current as it was until the next successful hasNext.
		checkVersion();
        this.index = 0;
	}

	@Override
	public T next() {
		// Does not advance or check the version; it returns whatever the last successful hasNext
		// stored, so calling it before any hasNext yields null.
		if (this.index >= 0 && index < this.list.size() + 1) {
           return this.current;
        } else {
            throw new InvalidOperationException(Messages$IGenericCollection.message(""));
        }
	}
	
	@Override
	public void remove() {
		throw new NotImplementedException();
	}

	@Override
	public void CloneTo(List$Enumerator<T> v) {
		// The copy refers to the same list object and continues from the same position, version
		// and current element.
		v.list = this.list;
        v.index = this.index;
        v.version = this.version;
        v.current = this.current;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List$Enumerator<T> Clone() {
		List$Enumerator v = new List$Enumerator<T>();
		this.CloneTo((List$Enumerator<T>) v);
		return (List$Enumerator<T>) v;
	}
	
	@Override
	public Object clone() {
		return Clone();
	}

	@SuppressWarnings("rawtypes")
	private boolean equalsState(List$Enumerator obj) {
		return ObjectEquality.areEqual(obj.list, this.list) && obj.index == this.index
                && obj.version == this.version && ObjectEquality.areEqual(obj.current, this.current);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(Object obj) {
        assert (obj != null);

        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof List$Enumerator)) {
            return false;
        }

        return equalsState((List$Enumerator) obj);
    }

	@SuppressWarnings("rawtypes")
	public static boolean equals(List$Enumerator l, List$Enumerator r) {
        return l.equals(r);
    }

	@Override
	public int hashCode() {
		int ret = 0;
		
		// Mixes the same four fields that equalsState compares, with the usual multiply-by-31
		// scheme.
		ret = 31 * ret + (this.list != null ? this.list.hashCode() : 0);
	    ret = 31 * ret + this.index;
	    ret = 31 * ret + this.version;
	    ret = 31 * ret + (this.current != null ? this.current.hashCode() : 0);
	        
	    return ret;
	}
}
