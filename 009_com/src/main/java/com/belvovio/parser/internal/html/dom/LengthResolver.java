/*
 * Holds the character data of a node and sends every edit (set, append, insert, delete) through
 * replaceData. That single place checks bounds, records a characterData mutation with the old
 * value, rebuilds the string and notifies the parent of a text node. A null data field reads as an
 * empty string of length 0.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.core.adapter.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.html.dom.mutations.MutationRecord;
import com.belvovio.parser.internal.html.dom.BrowsingContext;

public abstract class LengthResolver extends Node2
{
    private String data;
    
    protected LengthResolver(final String data, final HtmlDocument htmlDocument) {
        super(htmlDocument);
        this.data = data;
    }
    
    public String getData() {
        if (this.data != null) {
            return this.data;
        }
        return StringUtils.EMPTY;
    }
    
    public void setData(final String s) {
        // Replaces the whole current range, so setting the data is recorded as one mutation like
        // any other edit.
        this.replaceData(0, this.getLength(), s);
    }
    
    public int getLength() {
        if (this.data != null) {
            return this.data.length();
        }
        return 0;
    }
    
    public String substringData(final int n, final int n2) {
        // Handles the null-data case up front, so substring is never handed a null string.
        if (this.getLength() == 0) {
            return StringUtils.EMPTY;
        }
        return StringUtils.substring(this.data, n, n2);
    }
    
    public void appendData(final String s) {
        this.replaceData(this.getLength(), 0, s);
    }
    
    public void insertData(final int n, final String s) {
        this.replaceData(n, 0, s);
    }
    
    public void deleteData(final int n, final int n2) {
        this.replaceData(n, n2, StringUtils.EMPTY);
    }
    
    public void replaceData(final int n, int n2, final String s) {
        final int length = this.getLength();
        if (n > length) {
            throw DomExceptions.createIndexSizeError();
        }
        // Clamps the count to the end of the data: with length 5, offset 3 and count 10, the count
        // becomes 2 and the last two characters are replaced.
        if (n + n2 > length) {
            n2 = length - n;
        }
        final String data = this.data;
        ((BrowsingContext)this.ownerDocument.getBrowserContext()).recordMutation("characterData", this, null, null, data, MutationRecord.emptyNodes, MutationRecord.emptyNodes, null, null);
        this.data = new TextBuilder(this.data).remove(n, n2).insert(n, s).toString();
        // Only text nodes (type 3) that are still attached to a parent trigger childrenChanged on
        // that parent.
        if (this.getNodeType() == 3 && this.getParentNode() != null) {
            BrowsingContext.getMutationDispatcher().childrenChanged(this.getParentNode());
        }
    }
    
    @Override
    public String toString() {
        return this.getData();
    }
}
