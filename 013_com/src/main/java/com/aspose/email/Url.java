/*
 * Holds one web address of a contact card: a preferred flag, a category and the href string.
 * Equality compares the formatted text from toString(). Hashing and ordering use only the href.
 * The static operator helpers settle null on either side before delegating to equals(Url).
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;

/**
 * Class representing Url in the contact card.
 */
@ApiMarker
public class Url implements Comparable<Url>
{
	/**
	 * Gets or sets a value indicating whether this <see cref="Url"/> is preferred.
	 */
    private boolean prefered;
    public final boolean getPrefered()
    {
        return prefered;
    }
    public final void setPrefered(boolean value)
    {
        prefered = value;
    }

    /**
     * Gets or sets the category of <see cref="Url"/>.
     */
    private UrlCategory category;
    public final UrlCategory getCategory()
    {
        return category;
    }
    public final void setCategory(UrlCategory value)
    {
        category = value;
    }

    /**
     * Gets or sets the Url string.
     */
    private String href;
    public final String getHref()
    {
        return href;
    }
    public final void setHref(String value)
    {
        href = value;
    }

    /**
     * Returns the <see cref="T:System.String"/> that represents the <see cref="Url"/> object.
     */
    @Override
    public String toString()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
    }

    @Override
    public int hashCode()
    {
        // A null href hashes to 0. Otherwise the hash comes from the href alone, so the category
        // and the preferred flag never change it.
        return getHref() == null ? 0 : getHref().hashCode();
    }

    public int hashCode(Url obj)
    {
        // Unlike hashCode(), this overload rejects a null argument with an exception instead of
        // yielding 0.
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        else
        {
            return obj.hashCode();
        }
    }

    public final boolean equals(Url obj)
    {
        if (obj == null)
        {
            return false;
        }
        // Both sides go through toString(), which formats the category and href, so the preferred
        // flag plays no part in equality.
        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    public final boolean equals(Url x, Url y)
    {
        if (op_Equality(x,y))
        {
            return true;
        }
        else if (x == null || y == null)
        {
            return false;
        }
        else
        {
            return x.equals(y);
        }
    }

    public static boolean op_Equality(Url left, Url right)
    {
        // Two nulls count as equal and a single null as unequal. Only when both are present does
        // equals(Url) decide.
        if (left == null && right == null)
        {
            return true;
        }
        else if (left == null || right == null)
        {
            return false;
        }
        else
        {
            return left.equals(right);
        }
    }
    public static boolean op_Inequality(Url left, Url right)
    {
        return !op_Equality(left, right);
    }

    @Override
    public int compareTo(Url other)
    {
        if (other == null)
        {
            // Any Url sorts after null.
            return 1;
        }

        // Ordering looks at the href strings only, with a comparison option taken from
        // EncodingHelper.
        return StringHelper.compare(this.getHref(), other.getHref(), EncodingHelper.getEncodingFormatId());
    }


}
