/*
 * Value reference to a tag, made of an HtmlTagContext plus an encoded tag index, with copying and
 * value equality; EMPTY holds one with no context.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Struct;

class TagRef extends Struct {
    private HtmlTagContext tagContext;
    private int tagIndex;

    static TagRef EMPTY = new TagRef();

    static {
        EMPTY = new TagRef();
    }

    public TagRef() {
    }

    TagRef(HtmlTagContext tagContext, int tagIndex) {
        this.tagContext = tagContext;
        this.tagIndex = tagIndex;
    }

    public String toString() {
        // Without a context, the text is "null" whatever the index; otherwise the index is decoded
        // by HtmlTagContext.decodeIndex and then formatted.
        return tagContext != null ? StringFormatter.format(HtmlTagContext.decodeIndex(tagIndex)) : "null";
    }

    public void copyTo(TagRef other) {
        other.tagContext = tagContext;
        other.tagIndex = tagIndex;
    }


    public TagRef copy() {
        TagRef copy = new TagRef();
        copyTo(copy);
        return copy;
    }

    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object obj) {
        copyTo((TagRef) obj);
    }


    private boolean valueEquals(TagRef other) {
        // Two refs are equal when their contexts compare equal through ObjectUtils.areEqual and
        // their indexes match.
        return ObjectUtils.areEqual(other.tagContext, tagContext) && other.tagIndex == tagIndex;
    }

    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; without them, the next check
        // returns false.
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (obj instanceof TagRef) {
            return valueEquals((TagRef) obj);
        } else {
            return false;
        }
    }
}
