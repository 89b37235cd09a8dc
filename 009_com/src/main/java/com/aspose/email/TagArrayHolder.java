/*
 * Wraps a TagEntry array, storing and returning the same reference.
 */
package com.aspose.email;

class TagArrayHolder 
{
    private TagEntry[] tags;
    final TagEntry[] getTags() 
    {
        return tags;
    }
    final void setTags(TagEntry[] value) 
    {
        tags = value;
    }
}
