/*
 * Keeps a doubly linked chain of KeywordTokensFull tokens: setNext links two nodes both ways, and
 * getFirst and getLast walk the previous and next links to the chain's ends. Equality, hashing,
 * copying and printing look only forward from the node they are called on, following next links,
 * so earlier nodes never count. equals and hashCode agree because both depend only on the tokens
 * in that forward chain.
 */
package com.aspose.accessors;

public class SyntaxNode 
{
    /**
     * The field initializer runs before the constructor body, which then replaces this value with
     * the passed token, even when that token is null.
     */
    private KeywordTokensFull token = new KeywordTokensFull();
    
    private SyntaxNode next;
    
    private SyntaxNode previous;

    public SyntaxNode(KeywordTokensFull token)
    {
        this.token = token;
    }

    public SyntaxNode getNext()
    {
        return next;
    }

    public SyntaxNode getFirst()
    {
        SyntaxNode current = this;
        while (current.previous != null)
        {
            current = current.previous;
        }

        return current;
    }

    public SyntaxNode getLast()
    {
        SyntaxNode current = this;
        while (current.next != null)
        {
            current = current.next;
        }

        return current;
    }

    public boolean hasNext()
    {
        if (this.next != null)
        {
            return true;
        }

        return false;
    }

    public KeywordTokensFull getToken()
    {
        return this.token;
    }

    /**
     * Links both ways and returns the new successor, so calls can chain, as in
     * a.setNext(b).setNext(c). A null argument throws NullPointerException at next.previous after
     * this.next has already been set. A node that was next before keeps its previous link to this
     * node.
     */
    public SyntaxNode setNext(SyntaxNode next)
    {
        this.next = next;
        next.previous = this;
        return this.next;
    }

    /**
     * Returns true when other's chain, from this node on, is a prefix of this one. A-B-C against
     * A-B matches, since the check succeeds when only other runs out; A-B against A-B-C fails. A
     * null other throws NullPointerException.
     */
    public boolean isSameTree(SyntaxNode other)
    {
        if (!this.getToken().equals(other.getToken()))
        {
            return false;
        }

        if (this.hasNext() != other.hasNext())
        {
            if (!other.hasNext())
            {
                return true;
            }

            return false;
        }

        if (this.hasNext())
        {
            return this.getNext().isSameTree(other.getNext());
        }

        return true;
    }

    /**
     * Returns true for the same reference, including two nulls, and false when just one is null;
     * otherwise it compares the chains node by node.
     */
    public static boolean equalsNullSafe(SyntaxNode first, SyntaxNode second) 
    {
        if (com.aspose.slides.runtime.core.ObjectHelper.referenceEquals(first, second))
        {
            return true;
        }

        if (com.aspose.slides.runtime.core.ObjectHelper.referenceEquals(null, first) || com.aspose.slides.runtime.core.ObjectHelper.referenceEquals(null, second))
        {
            return false;
        }

        return deepEquals(first, second);
    }

    public static boolean notEqualNullSafe(SyntaxNode first, SyntaxNode second) 
    {
        return !equalsNullSafe(first, second);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.slides.runtime.core.ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        SyntaxNode casted = com.aspose.slides.runtime.runtime.CastHelper.tryCast(obj, SyntaxNode.class);
        if (casted == null)
        {
            return false;
        }

        // Only the forward chain is compared, so nodes with different predecessors can still be
        // equal.
        return deepEquals(casted, this);
    }

    /**
     * Copies the forward chain node by node, making new nodes that hold the same token objects.
     * The copy's first node has no previous link, even when this node has one.
     */
    public SyntaxNode copy()
    {
        SyntaxNode result = new SyntaxNode(this.getToken());

        if (this.hasNext())
        {
            result.setNext(this.getNext().copy());
        }

        return result;
    }

    /**
     * Requires equal tokens at each position and chains of the same length; the recursion uses one
     * stack frame per node.
     */
    static boolean deepEquals(SyntaxNode first, SyntaxNode second) 
    {
        if (!first.getToken().equals(second.getToken()))
        {
            return false;
        }

        if (first.hasNext() != second.hasNext())
        {
            return false;
        }

        if (first.hasNext())
        {
            return deepEquals(first.getNext(), second.getNext());
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds token hashes in order, like List.hashCode, wrapping on int overflow: tokens with
        // hashes 2 and 3 give (31*1+2)*31+3 = 1026.
        int result = 1;
        for (SyntaxNode current = this; current != null; current = current.next)
        {
            result = 31 * result + current.getToken().hashCode();
        }

        return result;
    }

    @Override
    public String toString()
    {
        // Each node's text is built from a colon and the text the registered handler gives for its
        // token, and later nodes' text is appended after it, so a chain A then B prints both
        // pieces in order.
        String result = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(":", com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensFull.class).toText(this.getToken()));

        if (this.hasNext())
        {
            result = com.aspose.slides.p6a2feef8.convert.StringHelper.append(result, next.toString());
        }

        return result;
    }

}
