/*
 * Holds a reference string with a category and a preferred flag, and defines equality, hashing and
 * ordering over them. Equality compares the toString text, which is formatted from the category
 * and href. hashCode and compareTo use href alone. op_Equality and op_Inequality treat two nulls
 * as equal and exactly one null as unequal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Url base class.
 */
public class Url implements Comparable<Url> {

    private UrlCategory category;
    private String href;
    private boolean prefered;

    /**
     * Gets/sets prefered flag
     * 
     * @return boolean Prefered.
     */
    public final boolean getPrefered() {
        return this.prefered;
    }
    /**
     * Gets/sets prefered flag
     * 
     */
    public final void setPrefered(boolean value) {
        this.prefered = value;
    }

    /**
     * Gets/sets category
     * 
     * @return . Category.
     */
    public final UrlCategory getCategory() {
        return this.category;
    }
    /**
     * Gets/sets category
     * 
     */
    public final void setCategory(UrlCategory value) {
        this.category = value;
    }

    /**
     * Value of uniform resource locator reference (HREF)
     * 
     * @return String Href.
     */
    public final String getHref() {
        return this.href;
    }
    /**
     * Value of uniform resource locator reference (HREF)
     * 
     */
    public final void setHref(String value) {
        this.href = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), getCategory(), getHref());
    }

    /**
     * Depends only on href, so changing href while the object sits in a hash-based collection
     * changes its hash; a null href hashes to 0.
     */
    @Override
    public int hashCode() {
    	return (getHref() == null) ? 0 : getHref().hashCode();
    }
    
	/**
	 * Throws on null instead of returning 0; otherwise it returns the argument's own hashCode and
	 * ignores this instance.
	 */
	public int hashCode(Url obj) {
    	if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    	
        return obj.hashCode();
    }
	
	public final boolean equals(Url obj) {
		if (obj == null)
			return false;
		
		return StringHelper.areEqual(this.toString(), obj.toString());
	}

    /**
     * Two nulls, or two objects equal by text, give true through op_Equality; exactly one null
     * gives false.
     */
    public final boolean equals(Url x, Url y) {
    	if (Url.op_Equality(x,y)) {
            return true;
        }
    	
    	if (x == null || y == null) {
            return false;
        }
	    
        return x.equals(y);
    }

    public static boolean op_Equality(Url Item1, Url item2) {
		if (Item1 == null && item2 == null) {
            return true;
        }

		if (Item1 != null &&  item2 != null) {
            return Item1.equals(item2);
        }

        return false;
    }

	public static boolean op_Inequality(Url Item1, Url item2) {
        return !(Url.op_Equality(Item1, item2));
    }
	

	/**
	 * A null argument sorts before this instance, so the method returns 1; otherwise the hrefs are
	 * compared using the default code page type from EncodingUtils.
	 */
	@Override
	public int compareTo(Url pn) {
                    if (pn == null) {
                        return 1;
                    }

                    return StringHelper.compare(this.getHref(), pn.getHref(), EncodingUtils.getDefaultCodePageType());
	}
}
