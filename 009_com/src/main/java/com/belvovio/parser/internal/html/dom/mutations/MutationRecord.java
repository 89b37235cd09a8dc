/*
 * Holds one observed mutation: its type, target node, added and removed nodes, neighbouring
 * siblings, attribute name and namespace, and prior value. The constructor routes every argument
 * through its setter. The setters store references as given, without copying lists or checking for
 * null.
 */
package com.belvovio.parser.internal.html.dom.mutations;

import com.belvovio.parser.internal.core.engine.pd.internal.collections.EmptyLists;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.List2;

public class MutationRecord {

    /**
     * Shared, public empty node list, available for addedNodes or removedNodes when a mutation
     * adds or removes nothing.
     */
    public final static List2<Node2> emptyNodes = EmptyLists.of(Node2.class);
    private String type;
    private Node2 target;
    private List2<Node2> addedNodes;
    private List2<Node2> removedNodes;
    private Node2 previousSibling;
    private Node2 nextSibling;
    private String attributeName;
    private String attributeNamespace;
    private String oldValue;

    /**
     * Arguments follow the field order; since nothing is checked, a value that does not apply to a
     * mutation kind can be passed as null.
     */
    public MutationRecord(String type, Node2 target, List2<Node2> addedNodes,
    		List2<Node2> removedNodes, Node2 previousSibling, Node2 nextSibling,
    		String attributeName, String attributeNamespace, String oldValue) {


        setType(type);
        setTarget(target);
        setAddedNodes(addedNodes);
        setRemovedNodes(removedNodes);
        setPreviousSibling(previousSibling);
        setNextSibling(nextSibling);
        setAttributeName(attributeName);
        setAttributeNamespace(attributeNamespace);
        setOldValue(oldValue);
    }

    public void setType(String value) {
        type = value;
    }

    public void setTarget(Node2 value) {
        target = value;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show in this record.
     */
    public void setAddedNodes(List2<Node2> value) {
        addedNodes = value;
    }

    public void setRemovedNodes(List2<Node2> value) {
        removedNodes = value;
    }

    public void setPreviousSibling(Node2 value) {
        previousSibling = value;
    }

    public void setNextSibling(Node2 value) {
        nextSibling = value;
    }

    public void setAttributeName(String value) {
        attributeName = value;
    }

    public void setAttributeNamespace(String value) {
        attributeNamespace = value;
    }

    public void setOldValue(String value) {
        oldValue = value;
    }
}
