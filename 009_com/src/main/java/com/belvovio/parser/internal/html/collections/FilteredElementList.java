/*
 * Exposes the elements under a node that pass a NodeFilter as a typed element list. The length,
 * indexed lookups and enumeration all delegate to a TraversalNodeList built once in the
 * constructor. This class only converts the nodes to HtmlElement: through ValueConverter for
 * indexed access, and through a plain cast inside the enumerator.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.NodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

public class FilteredElementList extends ElementCollectionBase {
    
    private NodeListBase elements;
    
    public FilteredElementList(Node2 node, NodeFilter filter) {
        // The traversal list is built once, and neither the root nor the filter is kept
        // separately, so a different root or filter needs a new FilteredElementList.
        this.elements = new TraversalNodeList(node, 1L, filter);
    }
    
    @Override
    public HtmlElement itemAt(int index) {
        return ValueConverter.cast(this.elements.itemAt(index), HtmlElement.class);
    }
    
    @Override
    public int getLength() {
        return this.elements.getLength();
    }
    
    @Override
    public Enumerator<HtmlElement> enumerate() {
        return new ElementIterator(this.elements.enumerate());
    }

    /**
     * Java iteration, the field enumerator and enumerate all produce the same kind of element
     * iterator over the traversal.
     */
    @Override
    public FieldEnumerator getEnumerable(){
        return enumerate();
    }
    @Override
    public Iterator iterator(){
        return enumerate();
    }
    @Override
    public java.lang.Object get_Item(int index){
        return this.itemAt(index);
    }

    /**
     * Adapts the node enumerator to elements. dispose, hasNext and reset pass straight through, so
     * disposing this also disposes the traversal's enumerator.
     */
    private static class ElementIterator implements Enumerator {
        
        private Enumerator<Node2> inner;
        
        public ElementIterator(Enumerator<Node2> inner) {
            this.inner = inner;
        }
        
        @Override
        public void dispose() {
            this.inner.dispose();
        }
        
        @Override
        public boolean hasNext() {
            return this.inner.hasNext();
        }
        
        @Override
        public void reset() {
            this.inner.reset();
        }
        
        public HtmlElement nextElement() {
            // A plain cast, so a filtered node that is not an HtmlElement throws
            // ClassCastException here.
            return (HtmlElement)this.inner.next();
        }
        
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public Object next() {
            return nextElement();
        }
        
    }
    
}
