/*
 * Models a node of an HTML document tree as a doubly linked structure: each node keeps its parent,
 * its first and last child and both siblings, and the nested child list rewires those links.
 * Insertion and replacement first check the DOM hierarchy rules, then adopt the node into the
 * parent's document and link it through attachNodes; removal goes through detachNode. Both helpers
 * report each change to the browser context as mutation records. Cloning, deep equality and text
 * normalization walk the same links recursively. Each node also carries a flag set whose names are
 * registered once in a shared table.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.shaded.engine.pd.internal.checks.TypeChecks;
import com.belvovio.parser.internal.shaded.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.shaded.engine.pd.internal.html.BrowserContext;
import com.belvovio.parser.internal.html.collections.AttributeCollection;
import com.belvovio.parser.internal.html.collections.NodeListBase;
import com.belvovio.parser.internal.html.dom.mutations.MutationRecord;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerable2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.bundled.engine.pd.internal.mutationrecords.MutationRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.precondition.Preconditions;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.shaded.engine.pd.internal.text.TextBuilder;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base whose subclasses supply getNodeType and getNodeName; the numeric type code drives
 * the branching in the static helpers below.
 */
public abstract class Node2 extends EventTargetNode implements NamespaceResolver {

    /**
     * Public, and reassigned directly by setOwnerDocumentRecursive and copyNode; the constructor
     * checks that it is non-null.
     */
    public HtmlDocument ownerDocument;
    /**
     * Null while the node is detached; ChildNodeList sets and clears it together with the sibling
     * links.
     */
    protected Node2 parentNode;
    /**
     * Created once per node in the constructor; it is a live view over firstChild and the
     * nextSibling chain, not a copy.
     */
    private ChildNodeList childNodes;
    /**
     * Being private, these four links are written only inside this class, by ChildNodeList;
     * firstChild and lastChild are both null exactly when the node has no children.
     */
    private Node2 firstChild;
    private Node2 lastChild;
    private Node2 previousSibling;
    private Node2 nextSibling;
    /**
     * Holds this node's observer registrations; detachNode reads its records and enqueues into it.
     */
    private MutationRegistry mutationRegistry;
    /**
     * Name parts behind the getters below; this class only stores them, and they change only
     * through the setters.
     */
    private String localName;
    private String namespaceUri;
    private String prefix;

    /**
     * Any node other than an HtmlDocument that is built with a null document leaves ownerDocument
     * null and fails the precondition below.
     */
    protected Node2(HtmlDocument node2Document) {
        // a document node is its own owner document
        this.ownerDocument = node2Document == null ? (TypeChecks.isInstanceOf(HtmlDocument.class, this)
                ? (HtmlDocument) this : null) : node2Document;
        Preconditions.requireTrueWithMessage(this.ownerDocument != null,
                "Unknown type of node.");
        // Every node gets its own child list and its own empty mutation registry, so detachNode
        // can read the registry of any node.
        this.childNodes = new ChildNodeList(this);
        this.setMutationRegistry(new MutationRegistry());
    }

    /**
     * Moves node2 into node2Document: it is always taken out of its current parent first, even
     * when the document does not change, and only when the document differs is the new owner
     * pushed down to the subtree and its attributes.
     */
    public static void adopt(Node2 node2, HtmlDocument node2Document) {
        HtmlDocument oldDocument = node2.ownerDocument;
        // Compared by reference; a node already owned by node2Document skips the recursive walk.
        boolean documentMatches = node2Document == oldDocument;
        if (node2.parentNode != null) // node gets removed, mutation will notify
        {
            Node2.detachNode(node2, node2.parentNode, false);
        }
        if (!documentMatches) {
            Node2.setOwnerDocumentRecursive(node2, node2Document);
        }
    }

    /**
     * Depth-first: sets the owner on the node, then on each attribute of an element, then notifies
     * the browser context, then recurses into the children in sibling order; recursion depth
     * equals the subtree's depth.
     */
    private static void setOwnerDocumentRecursive(Node2 node2, HtmlDocument node2Document) {
        node2.ownerDocument = node2Document;
        if (node2.getNodeType() == 1) {
            Iterator iterator = (
                    (HtmlElement) node2
            ).getAttributes().enumerate();
            try {
                while (iterator.hasNext()) {
                    ((Attr) iterator.next()).ownerDocument = node2Document;
                }
            } finally {
                // Disposed in finally whether or not the loop finishes; the same guard appears
                // around the other explicit enumerator loops here.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Sent once per node in the subtree, parent before children, after that node and its
        // attributes already report the new owner.
        BrowserContext.getInstance().notifyDocumentChanged(node2, node2Document);
        for (Node2 n = node2.firstChild; n != null; n = n.nextSibling) {
            setOwnerDocumentRecursive(n, node2Document);
        }
    }

    /**
     * Structural equality: same type, same type-specific fields, pairwise equal attributes in the
     * same order, and pairwise equal children in the same order, checked recursively.
     */
    private static boolean isEqualNodes(Node2 a, Node2 b) {
        // The same instance is equal to itself without walking the subtree.
        if (ElementNameUtil.referenceEquals(a, b)) {
            return true;
        }
        // One null and one non-null node are unequal; this also ends the child walk below when b
        // runs out of children first.
        if (ElementNameUtil.referenceEquals(a, null) || ElementNameUtil.referenceEquals(b, null)) {
            return false;
        }
        // Only the low 16 bits of the type are compared; once they match, the switch on a's type
        // casts b to the same class.
        if ((a.getNodeType() & 0xFFFF) != (b.getNodeType() & 0xFFFF)) {
            return false;
        }
        switch (a.getNodeType()) {
            case 1: { // element
                HtmlElement aElement = (
                        (HtmlElement) a
                );
                HtmlElement bElement = (
                        (HtmlElement) b
                );
                // The attribute count is checked here so the index-based pass further down never
                // reads past the end of b's attributes.
                if (!StringUtils.areEqual(aElement.getNamespaceURI(), bElement.getNamespaceURI()) ||
                        !StringUtils.areEqual(aElement.getPrefix(), bElement.getPrefix()) ||
                        !StringUtils.areEqual(aElement.getLocalName(), bElement.getLocalName()) ||
                        aElement.getAttributes().getLength() != bElement.getAttributes().getLength()) {
                    return false;
                }
                break;
            }
            case 2: { // attribute
                Attr aAttribute = (
                        (Attr) a
                );
                Attr bAttribute = (
                        (Attr) b
                );
                // Attributes compare namespace, local name and value; unlike elements, the prefix
                // is not compared.
                if (!StringUtils.areEqual(aAttribute.getNamespaceURI(), bAttribute.getNamespaceURI()) ||
                        !StringUtils.areEqual(aAttribute.getLocalName(), bAttribute.getLocalName()) ||
                        !StringUtils.areEqual(aAttribute.getValue(), bAttribute.getValue())) {
                    return false;
                }
                break;
            }
            case 7: { // processing instruction
                ProcessingInstruction aInstruction = (
                        (ProcessingInstruction) a
                );
                ProcessingInstruction bInstruction = (
                        (ProcessingInstruction) b
                );
                if (!StringUtils.areEqual(aInstruction.getTarget(), bInstruction.getTarget()) ||
                        !StringUtils.areEqual(aInstruction.getData(), bInstruction.getData())) {
                    return false;
                }
                break;
            }
            case 3: // text
            case 8: { // comment
                // Text and comment nodes are both read through LengthResolver and compared only by
                // their data.
                if (!StringUtils.areEqual((
                        (LengthResolver) a
                ).getData(),
                        (
                                (LengthResolver) b
                        ).getData())) {
                    return false;
                }
                break;
            }
            case 10: { // document type
                DocumentType aType = (
                        (DocumentType) a
                );
                DocumentType bType = (
                        (DocumentType) b
                );
                // Document types compare name, public id and system id.
                if (!StringUtils.areEqual(aType.getName(), bType.getName()) ||
                        !StringUtils.areEqual(aType.getPublicId(), bType.getPublicId()) ||
                        !StringUtils.areEqual(aType.getSystemId(), bType.getSystemId())) {
                    return false;
                }
                break;
            }
            // Documents, fragments and any other type have no own fields here; they are equal when
            // their children are.
            default:
                break;
        }
        // Pairs attributes by position, not by name: an element with a="1" b="2" is unequal to one
        // with b="2" a="1" if the collections keep that order.
        if (a.getNodeType() == 1) {
            // NamedNodeMap comparison
            AttributeCollection aCollection = (
                    (HtmlElement) a
            ).getAttributes();
            AttributeCollection bCollection = (
                    (HtmlElement) b
            ).getAttributes();
            for (int i = 0; i < aCollection.getLength(); i++) {
                if (!Node2.isEqualNodes(aCollection.attributeAt(i), bCollection.attributeAt(i))) {
                    return false;
                }
            }
        }
        // child nodes comparison
        Node2 aNode = a.firstChild;
        // Walks both child chains in lockstep; when b has fewer children, bNode reaches null and
        // the recursive call returns false before bNode.nextSibling is read.
        Node2 bNode = b.firstChild;
        while (aNode != null) {
            if (!Node2.isEqualNodes(aNode, bNode)) {
                return false;
            }
            aNode = aNode.nextSibling;
            bNode = bNode.nextSibling;
        }
        // a's children are exhausted, so any remaining b child means b has more children, e.g. two
        // against three.
        if (bNode != null) {
            return false;
        }
        // Yay, everything is comparable!
        return true;
    }

    // node types: 1 element, 3 text, 7 processing instruction, 8 comment, 9 document,
    // 10 document type, 11 document fragment
    private static void validateInsert(Node2 node2, Node2 parent, Node2 child) {
        // Throws on the first rule that is broken and returns normally otherwise; the parent must
        // be a document, fragment or element.
        if ((parent.getNodeType() & 0xFFFF) != 9 && (parent.getNodeType() & 0xFFFF) != 11 && (
                parent.getNodeType() & 0xFFFF) != 1) {
            throw DomExceptions.createHierarchyRequestError();
        }
        // isAncestor counts parent itself, so inserting a node into itself or into any of its own
        // descendants is rejected.
        if (Node2.isAncestor(node2, parent)) {
            throw DomExceptions.createHierarchyRequestError();
        }
        // A reference child must currently belong to parent; null means append.
        if (child != null && child.parentNode != parent) {
            throw DomExceptions.createNotFoundError();
        }
        // Only fragments, doctypes, elements, text, processing instructions and comments may be
        // inserted; an attribute (2) or a document (9) is rejected.
        if (!((node2.getNodeType() & 0xFFFF) == 11 || (node2.getNodeType() & 0xFFFF) == 10 || (
                node2.getNodeType() & 0xFFFF) == 1 || (node2.getNodeType() & 0xFFFF) == 3 || (
                node2.getNodeType() & 0xFFFF) == 7 || (node2.getNodeType() & 0xFFFF) == 8)) {
            throw DomExceptions.createHierarchyRequestError();
        }
        // Text may not sit directly under a document, and a doctype may sit only under a document.
        if (node2.getNodeType() == 3 && parent.getNodeType() == 9 || node2.getNodeType() == 10 && (
                parent.getNodeType() & 0xFFFF) != 9) {
            throw DomExceptions.createHierarchyRequestError();
        }
        // A document may hold at most one element and one doctype, with the doctype before the
        // element.
        if (parent.getNodeType() == 9) {
            if (node2.getNodeType() == 11) {
                // A fragment bringing two elements, or any text, is rejected outright; a fragment
                // with a single element is checked like an element.
                if (node2.hasMultipleChildrenOfType(1) || node2.hasChildOfType(3)) {
                    throw DomExceptions.createHierarchyRequestError();
                } else if (node2.hasChildOfType(1)) {
                    if (parent.hasChildOfType(1)) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                    // Inserting before the doctype, or before a node that the doctype follows,
                    // would put the element ahead of the doctype.
                    if (TypeChecks.isNodeOfType(child, 10)) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                    if (child != null && TypeChecks.isNodeOfType(child.nextSibling, 10)) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                }
            } else if (node2.getNodeType() == 1) {
                // For example, a document holding [doctype, html] rejects a second element
                // whatever the reference child.
                if (parent.hasChildOfType(1)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                if (TypeChecks.isNodeOfType(child, 10)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                if (child != null && TypeChecks.isNodeOfType(child.nextSibling, 10)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
            } else if (node2.getNodeType() == 10) {
                if (parent.hasChildOfType(10)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                // A doctype may not follow an element: the node just before the reference child
                // must not be an element, and appending with a null child fails once any element
                // exists.
                if (child != null && TypeChecks.isNodeOfType(child.previousSibling, 1)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                if (child == null) {
                    if (parent.hasChildOfType(1)) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                }
            }
        }
    }

    /**
     * Shared by insertBefore and appendChild; returns node2 itself, even when it is a fragment
     * that ends up empty.
     */
    private static Node2 insertNode(Node2 node2, Node2 parent, Node2 child) {
        validateInsert(node2, parent, child);
        // If the reference is the node being moved, the reference becomes its next sibling
        // instead: with [A, B, C], insertBefore(B, B) uses C, so B goes back in before C.
        child = child == node2 ? node2.nextSibling : child;
        // Adoption runs after validation, so a rejected insertion leaves node2 in its old place
        // and document.
        parent.ownerDocument.adoptNode(node2);
        attachNodes(node2, parent, child, false);
        return node2;
    }

    /**
     * Links node2, or each child of a fragment in order, before child (or at the end when child is
     * null) and, unless suppressObserver is set, reports one mutation record on parent.
     */
    private static void attachNodes(Node2 node2, Node2 parent, Node2 child, boolean suppressObserver) {
        int addedCount = node2.getNodeType() == 11 ? node2.childNodes.getLength() : 1;
        // The fragment's children are copied into an array before they are detached, because
        // detaching empties the fragment's own list.
        Node2[] addedNodes = node2.getNodeType() == 11 ? (
                (DocumentFragment) node2
        ).getChildNodes().toNodeArray() : new Node2[] { node2 };
        // Reinserting child nodes
        if (node2.getNodeType() == 11) {
            // Each child leaves the fragment without a record of its own; the single record sent
            // next lists them all together.
            for (Node2 removedChild : addedNodes) {
                detachNode(removedChild, node2, true);
            }
            // for a document fragment the removal of its children is reported before insertion
            ((BrowserContext) node2.ownerDocument.getBrowserContext()).notifyMutation(node2,
                    MutationRecord.emptyNodes, ArrayHelper.toList(addedNodes), null, null);
        }
        // Captured before linking, for the record's previous sibling: the old last child when
        // appending, otherwise the node before the reference.
        Node2 previousSibling = child == null ? parent.lastChild : child.previousSibling;
        // Inserting each node before the same reference keeps array order: a fragment [x, y]
        // inserted into [A, C] before C gives [A, x, y, C].
        for (Node2 i : addedNodes) {
            if (child == null) {
                parent.childNodes.appendNode(i);
            } else {
                parent.childNodes.insertNodeBefore(i, child);
            }
            // Fires when the inserted node itself is text; a fragment never matches here.
            if (node2.getNodeType() == 3) {
                BrowserContext.getInstance().notifyTextChanged(parent);
            }
            // One insertion notice per linked node, sent right after that node is linked.
            BrowserContext.getInstance().notifyNodeInserted(i);
        }
        // replaceNode and replaceChildren pass true and send their own combined record instead.
        if (!suppressObserver) {
            ((BrowserContext) node2.ownerDocument.getBrowserContext()).notifyMutation(parent,
                    ArrayHelper.toList(addedNodes), MutationRecord.emptyNodes, previousSibling, child);
        }
        // Marks node2 as connected; detachNode clears the same flag.
        node2.flags.enable(ElementFlags.CONNECTED);
    }

    /**
     * Replaces child with node2 under parent and returns the removed child; the checks repeat
     * validateInsert, except that the document rules allow the element or doctype that is being
     * replaced.
     */
    private static Node2 replaceNode(Node2 child, Node2 node2, Node2 parent) {
        // kind of "preinsert"
        if ((parent.getNodeType() & 0xFFFF) != 9 && (parent.getNodeType() & 0xFFFF) != 11 && (
                parent.getNodeType() & 0xFFFF) != 1) {
            throw DomExceptions.createHierarchyRequestError();
        }
        if (Node2.isAncestor(node2, parent)) {
            throw DomExceptions.createHierarchyRequestError();
        }
        if (child.parentNode != parent) {
            throw DomExceptions.createNotFoundError();
        }
        if (!((node2.getNodeType() & 0xFFFF) == 11 || (node2.getNodeType() & 0xFFFF) == 10 || (
                node2.getNodeType() & 0xFFFF) == 1 || (node2.getNodeType() & 0xFFFF) == 3 || (
                node2.getNodeType() & 0xFFFF) == 7 || (node2.getNodeType() & 0xFFFF) == 8)) {
            throw DomExceptions.createHierarchyRequestError();
        }
        if (node2.getNodeType() == 3 && parent.getNodeType() == 9 || node2.getNodeType() == 10 && (
                parent.getNodeType() & 0xFFFF) != 9) {
            throw DomExceptions.createHierarchyRequestError();
        }
        if (parent.getNodeType() == 9) {
            if (node2.getNodeType() == 11) {
                if (node2.hasMultipleChildrenOfType(1) || node2.hasChildOfType(3)) {
                    throw DomExceptions.createHierarchyRequestError();
                } else if (node2.hasChildOfType(1)) {
                    // Unlike insertion, an existing element is acceptable when it is the very node
                    // being replaced.
                    if (parent.hasChildOfType(1) && parent.getChildOfType(1) != child) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                    // The replacement takes child's place, so a doctype right after child would
                    // end up after the element.
                    if (TypeChecks.isNodeOfType(child.nextSibling, 10)) {
                        throw DomExceptions.createHierarchyRequestError();
                    }
                }
            } else if (node2.getNodeType() == 1) {
                if (parent.hasChildOfType(1) && parent.getChildOfType(1) != child) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                if (TypeChecks.isNodeOfType(child.nextSibling, 10)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
            } else if (node2.getNodeType() == 10) {
                if (parent.hasChildOfType(10) && parent.getChildOfType(10) != child) {
                    throw DomExceptions.createHierarchyRequestError();
                }
                // A doctype may replace child only if no element comes right before child.
                if (TypeChecks.isNodeOfType(child.previousSibling, 1)) {
                    throw DomExceptions.createHierarchyRequestError();
                }
            }
        }
        // Reference for reinsertion: child's next sibling, skipped past node2 when node2 is that
        // sibling. With [A, B, C], replaceChild(B, A) uses C, giving [B, C].
        Node2 referenceChild = child.nextSibling == node2 ? node2.nextSibling : child.nextSibling;
        // Captured before anything moves, for the combined record.
        Node2 prevSibling = child.previousSibling;
        parent.ownerDocument.adoptNode(node2);
        // Stays empty if child has lost its parent by this point; otherwise child is removed
        // without a record of its own.
        GenericList removedNodes = MutationRecord.emptyNodes;
        if (child.parentNode != null) // mutation observers insertion
        {
            removedNodes = ArrayHelper.toList(new Node2[] { child });
            detachNode(child, parent, true);
        }
        // Snapshot taken before attachNodes, which empties a fragment.
        Node2[] addedNodes = node2.getNodeType() == 11 ? (
                (DocumentFragment) node2
        ).getChildNodes().toNodeArray() : new Node2[] { node2 };
        // Suppressed so the whole replacement produces a single record listing both the added
        // nodes and the removed child.
        attachNodes(node2, parent, referenceChild, true);
        ((BrowserContext) node2.ownerDocument.getBrowserContext())
                .notifyMutation(parent, ArrayHelper.toList(addedNodes), removedNodes, prevSibling, referenceChild);
        return child;
    }

    private static Node2 removeNode(Node2 child, Node2 parent) {
        // A null child, or one belonging to another parent, raises a not-found error; otherwise
        // child is unlinked and reported, then returned.
        if (child != null && child.parentNode == parent) {
            Node2.detachNode(child, parent, false);
        } else {
            throw DomExceptions.createNotFoundError();
        }
        return child;
    }

    /**
     * Unlinks child from parent, re-enqueues observed registrations, and sends a removal record
     * unless suppressObserver is set; callers must ensure child is currently a child of parent.
     */
    @SuppressWarnings("unchecked")
    private static void detachNode(Node2 child, Node2 parent, boolean suppressObserver) {
        // remove from the owner document's node iterators
        parent.ownerDocument.getNodeIterators().removeNode(child);
        // The neighbours are read before unlinking, which clears them, because the removal record
        // needs them.
        Node2 previousSibling = child.previousSibling;
        Node2 nextSibling = child.nextSibling;
        parent.childNodes.unlinkNode(child);
        // Sent after unlinking, so child.parentNode is already null and parent is passed
        // explicitly.
        BrowserContext.getInstance().notifyNodeRemoving(child, parent);
        // The ancestor walk starts at child and climbs parentNode links; since child was just
        // unlinked, only child itself is visited here.
        Iterator ancestorIterator = Node2.AncestorEnumerable.ancestorsOf(child).enumerate();
        try {
            while (ancestorIterator.hasNext()) {
                Node2 inclusiveAncestor = (Node2) ancestorIterator.next();
                MutationRegistry queue = inclusiveAncestor.getMutationRegistry();
                // Observed records are collected first and enqueued afterwards, so the registry is
                // not added to while its own enumerator is open.
                List2 registered = new List2();
                Iterator recordIterator = inclusiveAncestor.getMutationRegistry().enumerate();
                try {
                    while (recordIterator.hasNext()) {
                        MutationRegistry.Record r = (MutationRegistry.Record) recordIterator.next();
                        if (r.data.isObserved()) {
                            registered.addItem(r);
                        }
                    }
                } finally {
                    if (ValueConverter.isInstance(recordIterator, Disposable.class)) {
                        ((Disposable) recordIterator).dispose();
                    }
                }
                Iterator registeredIterator = registered.getIterator();
                try {
                    while (registeredIterator.hasNext()) {
                        MutationRegistry.Record o = (MutationRegistry.Record) registeredIterator.next();
                        // Enqueued into the same registry they were read from, using the record's
                        // target and its current data value.
                        queue.enqueue(o.target, o.data.getValue(), o);
                    }
                } finally {
                    if (ValueConverter.isInstance(registeredIterator, Disposable.class)) {
                        ((Disposable) registeredIterator).dispose();
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstance(ancestorIterator, Disposable.class)) {
                ((Disposable) ancestorIterator).dispose();
            }
        }
        // Silent detaches come from emptying a fragment, from replacement and from
        // replaceChildren, which report through their own records.
        if (!suppressObserver) {
            ((BrowserContext) parent.ownerDocument.getBrowserContext()).notifyMutation(parent,
                    MutationRecord.emptyNodes, ArrayHelper.toList(new Node2[] { child }), previousSibling, nextSibling);
        }
        // A removed text node changes its former parent's text, so the parent is notified.
        if (child.getNodeType() == 3) {
            BrowserContext.getInstance().notifyTextChanged(parent);
        }
        child.flags.disable(ElementFlags.CONNECTED);
    }

    /**
     * Replaces all of parent's children with node2 (a fragment contributes its children), or
     * clears them when node2 is null, producing exactly one mutation record; no hierarchy checks
     * are made here.
     */
    public static void replaceChildren(Node2 node2, Node2 parent) {
        if (node2 != null) {
            // Adopted before anything is removed or snapshotted.
            parent.ownerDocument.adoptNode(node2);
        }
        // Both lists are snapshotted before mutation, because detaching empties parent and
        // attaching empties a fragment.
        Node2[] oldNodes = parent.childNodes.toNodeArray();
        GenericList addedNodes = node2 == null ? MutationRecord.emptyNodes :
                ArrayHelper.toList(node2.getNodeType() == 11 ? node2.childNodes.toNodeArray() : new Node2[] { node2 });
        // Detaching the first child makes its next sibling the new firstChild, so the loop ends
        // when parent is empty.
        while (parent.firstChild != null) {
            Node2.detachNode(parent.firstChild, parent, true);
        }
        if (node2 != null) {
            // A null reference appends, keeping the order of the added nodes.
            Node2.attachNodes(node2, parent, null, true);
        }
        ((BrowserContext) parent.ownerDocument.getBrowserContext())
                .notifyMutation(parent, addedNodes, ArrayHelper.toList(oldNodes), null, null);
    }

    // helpers
    private static boolean isAncestor(Node2 child, Node2 parent) {
        // Inclusive: the walk starts at parent itself, so isAncestor(x, x) is true.
        Iterator iterator = Node2.AncestorEnumerable.ancestorsOf(parent).enumerate();
        try {
            while (iterator.hasNext()) {
                if ((Node2) iterator.next() == child) {
                    return true;
                }
            }
            return false;
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Clones node2 into document, which defaults to node2's own owner when null; an element's
     * attributes are always copied, children only when deep, and a cloned document becomes the
     * owner of everything copied beneath it.
     */
    public static Node2 copyNode(Node2 node2, HtmlDocument document, boolean deep) {
        if (document == null) {
            document = node2.ownerDocument;
        }
        Node2 newNode = null;
        // Elements are built before the switch, which has no element case, so the default branch
        // keeps this copy.
        if (node2.getNodeType() == 1) {
            newNode = node2
                    .ownerDocument
                    .createElementNS(((HtmlElement) node2).getNamespaceURI(), node2.getNodeName());
            // Attributes are cloned with the same target document and attached to the copy
            // whatever the value of deep.
            Iterator iterator = ((HtmlElement) node2).getAttributes().enumerate();
            try {
                while (iterator.hasNext()) {
                    AttributeCollection.addAttribute((Attr) copyNode((Attr) iterator.next(), document, deep),
                            (HtmlElement) newNode);
                }
            } finally {
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        switch (node2.getNodeType()) {
            case 2: { // attribute
                Attr attribute = (Attr) node2;
                newNode = node2
                        .ownerDocument
                        .createAttributeNS(attribute.getNamespaceURI(), attribute.getNodeName());
                ((Attr) newNode).setValue(attribute.getValue());
                break;
            }
            case 3: { // text
                newNode = node2
                        .ownerDocument
                        .createTextNode(((LengthResolver) node2).getData());
                break;
            }
            case 7: { // processing instruction
                ProcessingInstruction instruction = (ProcessingInstruction) node2;
                newNode = node2
                        .ownerDocument
                        .createProcessingInstruction(instruction.getTarget(), instruction.getData());
                break;
            }
            case 8: { // comment
                newNode = node2
                        .ownerDocument
                        .createComment(((LengthResolver) node2).getData());
                break;
            }
            // A cloned document is a fresh document from the node factory, using the namespace of
            // the source's document element.
            case 9: { // document
                HtmlDocument source = (HtmlDocument) node2;
                newNode = source
                        .getNodeFactory()
                        .createDocument(source.getDocumentElement().getNamespaceURI(), null, null);
                break;
            }
            case 10: { // document type
                // The doctype copy carries the name, public id, system id and internal subset.
                DocumentType documentType = (DocumentType) node2;
                newNode = node2
                        .ownerDocument
                        .getNamedItem(documentType.getName(), documentType.getPublicId(), documentType.getSystemId(),
                                documentType.getInternalSubset());
                break;
            }
            case 11: { // document fragment
                newNode = node2
                        .ownerDocument
                        .createDocumentFragment();
                break;
            }
            default:
                break;
        }
        // Copies were created by the source's owner document; here they are moved to the target by
        // assigning ownerDocument directly, without adoption.
        if (newNode != null) {
            // A cloned document owns itself and becomes the target document for all of its
            // deep-copied children.
            if (TypeChecks.isNodeOfType(newNode, 9)) {
                HtmlDocument newDocument = (HtmlDocument) newNode;
                document = newDocument;
                newNode.ownerDocument = newDocument;
            } else {
                newNode.ownerDocument = document;
            }
        }
        // Called even when no copy was made for the node type.
        BrowserContext.getInstance().notifyNodeCloned(newNode, node2, document, deep);
        if (deep) {
            for (Node2 child : node2.childNodes) {
                // Children are linked through appendNode directly, so the copy's subtree gets no
                // validation, adoption, insertion notices or mutation records.
                newNode.childNodes.appendNode(copyNode(child, document, deep));
            }
        }
        return newNode;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public MutationRegistry getMutationRegistry() {
        return mutationRegistry;
    }

    private void setMutationRegistry(final MutationRegistry value) {
        mutationRegistry = value;
    }

    /**
     * Returns the type code that every branch here depends on; besides the codes listed above
     * validateInsert, 2 marks an attribute.
     */
    public abstract int getNodeType();

    public String getLocalName() {
        return localName;
    }

    protected void setLocalName(String value) {
        localName = value;
    }

    public String getNamespaceURI() {
        return namespaceUri;
    }

    protected void setNamespaceURI(String value) {
        namespaceUri = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    public abstract String getNodeName();

    /**
     * Delegates to the owner document; returns null only when no owner is set.
     */
    public String getBaseURI() {
        if (ownerDocument == null) {
            return null;
        }
        return ownerDocument.getBaseURI();
    }

    public HtmlDocument getOwnerDocument() {
        return ownerDocument;
    }

    public Node2 getParentNode() {
        return parentNode;
    }

    public HtmlElement getParentElement() {
        if (parentNode == null) {
            return null;
        }
        // Only an element parent is returned; a document or fragment parent gives null.
        return parentNode.getNodeType() == 1 ? ValueConverter.<HtmlElement>cast(parentNode,
                HtmlElement.class) : null;
    }

    /**
     * Constant time, unlike getChildNodes().getLength(), which walks the whole chain.
     */
    public boolean hasChildNodes() {
        return firstChild != null;
    }

    /**
     * The returned list is live: it reads the current links on every access.
     */
    public NodeListBase getChildNodes() {
        return childNodes;
    }

    public Node2 getFirstChild() {
        return firstChild;
    }

    public Node2 getLastChild() {
        return lastChild;
    }

    public Node2 getPreviousSibling() {
        return previousSibling;
    }

    public Node2 getNextSibling() {
        return nextSibling;
    }

    /**
     * Base defaults: no attributes, no node value and no text content, and setters that ignore
     * their argument.
     */
    public AttributeCollection getAttributes() {
        return null;
    }

    public boolean hasAttributes() {
        return false;
    }

    public String getNodeValue() {
        return null;
    }

    public void setNodeValue(String value) {
    }

    public String getTextContent() {
        return null;
    }

    public void setTextContent(String value) {
    }

    // helpers
    public void normalize() {
        // algorithm: joins all text node siblings and remove empty text nodes
        // WARNING: but do not removes text nodes with whitespaces only!
        // 4 shows text nodes only
        NodeIterator iterator = this.ownerDocument.createNodeIterator(this, 4L, null);
        // Each text node the iterator visits is removed when it is empty, or else absorbs the run
        // of text siblings directly after it.
        while (iterator.previousNode() != null) {
            TextNode text = (
                    TextNode
            ) iterator.getCurrentNode();
            int totalLength = text.getLength();
            // Empty nodes are removed through removeChild, so each one produces a normal removal
            // record.
            if (totalLength == 0) {
                text.parentNode.removeChild(text);
                continue;
            }
            TextBuilder sb = new TextBuilder();
            Node2 nextSibling = text.getNextSibling();
            // Example: "foo" followed by "bar", "baz" and then an element gathers "barbaz",
            // removes both followers and leaves "foobarbaz".
            while (nextSibling != null && nextSibling.getNodeType() == 3) {
                TextNode nextTextSibling = (
                        TextNode
                ) nextSibling;
                sb.append(nextTextSibling.getData());
                totalLength += nextTextSibling.getLength();
                text.parentNode.removeChild(nextSibling);
                // Re-read after each removal because removeChild clears the removed node's sibling
                // links.
                nextSibling = text.getNextSibling();
            }
            // Inserting at offset getLength() with a count of 0 appends the gathered text; with no
            // followers it appends an empty string.
            text.replaceData(text.getLength(), 0, sb.toString());
        }
    }

    /**
     * Clones into this node's own owner document.
     */
    public Node2 cloneNode(boolean deep) {
        return Node2.copyNode(this, null, deep);
    }

    /**
     * Deep structural comparison; isSameNode below compares identity only.
     */
    public boolean isEqualNode(Node2 otherNode) {
        return Node2.isEqualNodes(this, otherNode);
    }

    public boolean isSameNode(Node2 otherNode) {
        return ElementNameUtil.referenceEquals(this, otherNode);
    }

    /**
     * Namespace lookups are delegated to NamespaceLookup with this node as the starting point.
     */
    public String lookupPrefix(String nsURI) {
        return NamespaceLookup.lookupPrefix(this, nsURI);
    }

    @Override
    public String lookupNamespaceURI(String prefix) {
        return NamespaceLookup.lookupNamespaceURI(this, prefix);
    }

    public boolean isDefaultNamespace(String nsURI) {
        return NamespaceLookup.isDefaultNamespace(this, nsURI);
    }

    //< Mutation methods >
    public Node2 insertBefore(Node2 node2, Node2 refChild) {
        // A null refChild appends.
        return Node2.insertNode(node2, this, refChild);
    }

    public Node2 replaceChild(final Node2 node2, final Node2 child) {
        // The public order is (new, old); the helper takes (old, new, parent) and returns the old
        // child.
        return Node2.replaceNode(child, node2, this);
    }

    public Node2 removeChild(final Node2 child) {
        return Node2.removeNode(child, this);
    }

    public Node2 appendChild(final Node2 node2) {
        // Same path as insertBefore with no reference child.
        Node2.insertNode(node2, this, null);
        return node2;
    }

    //< Disposable >
    @Override
    protected void dispose(boolean disposing) {
        // Children are disposed first, then this node; nextSibling is read after each child's
        // dispose, so the walk depends on dispose leaving that link intact.
        Node2 childNode = firstChild;
        while (childNode != null) {
            childNode.dispose();
            childNode = childNode.nextSibling;
        }
        super.dispose(disposing);
    }

    // helper functions
    private boolean hasChildOfType(int type) {
        // Linear scans used by the document rules; getChildOfType returns the first matching child
        // in sibling order.
        for (Node2 i = firstChild; i != null; i = i.nextSibling) {
            if (i.getNodeType() == type) {
                return true;
            }
        }
        return false;
    }

    private Node2 getChildOfType(int type) {
        for (Node2 i = firstChild; i != null; i = i.nextSibling) {
            if (i.getNodeType() == type) {
                return i;
            }
        }
        return null;
    }

    /**
     * Stops at the second match: [element, text, element] returns true on reaching the last child.
     */
    private boolean hasMultipleChildrenOfType(int type) {
        boolean has = false;
        for (Node2 i = firstChild; i != null; i = i.nextSibling) {
            if (i.getNodeType() == type) {
                if (has) {
                    return true;
                }
                has = true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Formats the node name, then Value= and the node value in quotes.
        return StringUtils.format("{0}, Value=\"{1}\"", new Object[] { getNodeName(), getNodeValue() });
    }

    /**
     * Live list over the owner's links: nothing is cached, so each index lookup and each length
     * costs a walk of the chain.
     */
    private static class ChildNodeList extends NodeListBase {

        private final Node2 owner;

        public ChildNodeList(final Node2 owner) {
            this.owner = owner;
        }

        /**
         * The caller must pass a node with no remaining sibling links; only the back link to the
         * old last child is set, and the new node's nextSibling is left as it was.
         */
        public void appendNode(final Node2 child) {
            if (owner.firstChild == null) {
                owner.firstChild = child;
                owner.lastChild = child;
            } else {
                Node2 lastChild = owner.lastChild;
                lastChild.nextSibling = child;
                child.previousSibling = lastChild;
                owner.lastChild = child;
            }
            child.parentNode = owner;
        }

        /**
         * refChild must be a child of owner; lastChild never changes because the new node always
         * has a successor.
         */
        public void insertNodeBefore(final Node2 child, final Node2 refChild) {
            Node2 refSibling = refChild.previousSibling;
            child.previousSibling = refSibling;
            child.nextSibling = refChild;
            if (refSibling != null) {
                refSibling.nextSibling = child;
            } else {
                owner.firstChild = child;
            }
            // Updated last, after refSibling was read from it.
            refChild.previousSibling = child;
            child.parentNode = owner;
        }

        /**
         * Works for a first, middle, last or only child; afterwards child has no parent and no
         * siblings.
         */
        public void unlinkNode(final Node2 child) {
            if (owner.firstChild == child) {
                owner.firstChild = child.nextSibling;
            }
            if (owner.lastChild == child) {
                owner.lastChild = child.previousSibling;
            }
            if (child.previousSibling != null) {
                child.previousSibling.nextSibling = child.nextSibling;
            }
            if (child.nextSibling != null) {
                child.nextSibling.previousSibling = child.previousSibling;
            }
            // Cleared only after the neighbours were rejoined, since those steps read these links.
            child.nextSibling = null;
            child.previousSibling = null;
            child.parentNode = null;
        }

        @Override
        public Node2 itemAt(int index) {
            // Negative indexes and indexes at or past the length both give null; e.g. index 2 on
            // [A, B, C] returns C after two steps.
            if (index < 0) {
                return null;
            }
            Node2 child = owner.firstChild;
            while (child != null) {
                if (index == 0) {
                    return child;
                }
                child = child.nextSibling;
                index--;
            }
            return null;
        }

        @Override
        public int getLength() {
            // Counts by walking the chain, so each call is O(n).
            Node2 child = owner.firstChild;
            int length = 0;
            while (child != null) {
                child = child.nextSibling;
                length++;
            }
            return length;
        }

        /**
         * Each call starts a fresh ChildIterator that reads the owner's current links as it
         * advances.
         */
        @Override
        public Enumerator2<Node2> enumerate() {
            // Enumerating lazyily!
            return new ChildIterator(owner);
        }

        @Override
        public FieldEnumerator getEnumerable() {
            return enumerate();
        }

        @Override
        public Iterator iterator() {
            return enumerate();
        }

        @Override
        public Object get_Item(int index) {
            return itemAt(index);
        }

        /**
         * Advances in hasNext and returns the current node from next, so hasNext must precede
         * every next call; calling hasNext twice skips a child.
         */
        private static class ChildIterator implements Enumerator2 {

            private Node2 owner;
            private Node2 current;

            public ChildIterator(final Node2 owner) {
                this.owner = owner;
            }

            @Override
            public void dispose() {
                this.owner = null;
            }

            @Override
            public boolean hasNext() {
                // The first call starts at firstChild; an empty list gives false.
                if (current == null) {
                    current = owner.firstChild;
                    if (current == null) {
                        return false;
                    }
                    return true;
                }
                // At the last child it returns false without moving, so repeated calls keep
                // returning false, while a child appended later would still be picked up.
                if (current.nextSibling == null) {
                    return false;
                }
                current = current.nextSibling;
                return true;
            }

            @Override
            public void reset() {
                current = null;
            }

            public Node2 getCurrent() {
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            /**
             * Does not advance; returns whatever hasNext last moved to, or null before the first
             * hasNext.
             */
            @Override
            public Object next() {
                return getCurrent();
            }

        }

    }

    /**
     * Enumerable whose every enumerate call builds a fresh AncestorIterator through the stored
     * factory, so one instance can be walked repeatedly from the tip.
     */
    private static class AncestorEnumerable implements Enumerable2<Node2> {

        private Condition<Enumerator2<Node2>> factory;

        private AncestorEnumerable(Condition<Enumerator2<Node2>> factory) {
            this.factory = factory;
        }

        // public static methods
        public static Enumerable2<Node2> ancestorsOf(final Node2 tip) {
            // Captures tip; the Condition's invoke returns the iterator that enumerate hands out.
            return new Node2.AncestorEnumerable(new Condition() {
                public Enumerator2<Node2> createEnumerator() {
                    return new Node2.AncestorEnumerable.AncestorIterator(tip);
                }

                @Override
                public Object invoke() {
                    return createEnumerator();
                }
            });
        }

        @Override
        public Enumerator2<Node2> enumerate() {
            return this.factory.invoke();
        }

        @Override
        public FieldEnumerator getEnumerable() {
            return enumerate();
        }

        @Override
        public Iterator iterator() {
            return enumerate();
        }

        /**
         * Inclusive upward walk: yields the tip first, then each parentNode up to a node without a
         * parent, using the same hasNext-then-next protocol as ChildIterator.
         */
        private static class AncestorIterator implements Enumerator2 {

            private final Node2 owner;
            private Node2 current;

            public AncestorIterator(final Node2 owner) {
                this.owner = owner;
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean hasNext() {
                if (current == null) {
                    current = owner;
                    return true;
                }
                // Stops at the root: for a text node inside body inside html inside a document,
                // the walk visits text, body, html, document.
                if (current.parentNode != null) {
                    current = current.parentNode;
                    return true;
                }
                return false;
            }

            @Override
            public void reset() {
                current = null;
            }

            public Node2 getCurrent() {
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return getCurrent();
            }

        }

    }

    /**
     * Named flag set shared in layout by all nodes, plus a counter that lets several requests hold
     * the load-delay flag at once.
     */
    public static class ElementFlags extends StringFlagSet {

        /**
         * Each value is whatever the shared table's add returns, fixed in the static block in
         * declaration order.
         */
        public static final int NODE_FIRST_CHILD;
        public static final int NODE_READ_ONLY;
        public static final int DETACHED;
        public static final int SUPPRESS_OBSERVERS;
        public static final int OBSERVER_SUPPRESSED;
        public static final int CONNECTED;
        public static final int DIRTY_VALUE_FLAG;
        public static final int DIRTY_CHECKEDNESS_FLAG;
        public static final int NODE_IS_SHAPE;
        public static final int NODE_IS_TEXT_CONTENT;
        public static final int NODE_IS_CONTAINER;
        public static final int NODE_IS_GRAPHICS;
        public static final int NODE_IS_DESCRIPTIVE_ELEMENT;
        public static final int NODE_NEVER_RENDERED;
        public static final int DELAYS_THE_LOAD_EVENT;
        public static final int READY_FOR_POST_LOAD_TASKS;
        public static final int COMPLETELY_LOADED;
        /**
         * Declared before the static block, so its initializer runs first and the value the block
         * sets is not overwritten with null.
         */
        private static AtomicReference<StringFlagSet.StringTable> sharedTable = new AtomicReference<>(null);

        // number of pending requests to delay the load event
        private AtomicInteger delayCount;

        static {
            // Names are registered once per class load; each ElementFlags built with the
            // no-argument constructor shares this table.
            StringFlagSet.StringTable table = new StringFlagSet.StringTable();
            NODE_FIRST_CHILD = table.add("NODE_FIRST_CHILD");
            NODE_READ_ONLY = table.add("NODE_READ_ONLY");
            DETACHED = table.add("DETACHED");
            SUPPRESS_OBSERVERS = table.add("SUPPRESS_OBSERVERS");
            OBSERVER_SUPPRESSED = table.add("OBSERVER_SUPPRESSED");
            CONNECTED = table.add("CONNECTED");
            DIRTY_VALUE_FLAG = table.add("DIRTY_VALUE_FLAG");
            DIRTY_CHECKEDNESS_FLAG = table.add("DIRTY_CHECKEDNESS_FLAG");
            NODE_IS_SHAPE = table.add("NODE_IS_SHAPE");
            NODE_IS_TEXT_CONTENT = table.add("NODE_IS_TEXT_CONTENT");
            NODE_IS_CONTAINER = table.add("NODE_IS_CONTAINER");
            NODE_IS_GRAPHICS = table.add("NODE_IS_GRAPHICS");
            NODE_IS_DESCRIPTIVE_ELEMENT = table.add("NODE_IS_DESCRIPTIVE_ELEMENT");
            NODE_NEVER_RENDERED = table.add("NODE_NEVER_RENDERED");
            DELAYS_THE_LOAD_EVENT = table.add("DELAYS_THE_LOAD_EVENT");
            READY_FOR_POST_LOAD_TASKS = table.add("READY_FOR_POST_LOAD_TASKS");
            COMPLETELY_LOADED = table.add("COMPLETELY_LOADED");
            sharedTable.set(table);
        }

        protected ElementFlags(StringFlagSet.StringTable table) {
            super(table);
            // Each flag set gets its own counter, starting at zero.
            delayCount = new AtomicInteger(0);
        }

        public ElementFlags() {
            this(sharedTable.get());
        }

        /**
         * Every enable of DELAYS_THE_LOAD_EVENT increments the counter before setting the flag;
         * other flags are simply enabled.
         */
        public void enableFlag(int flag) {
            if (flag == DELAYS_THE_LOAD_EVENT) {
                delayCount.incrementAndGet();
            }
            enable(flag);
        }

        /**
         * Only DELAYS_THE_LOAD_EVENT is handled, and it is cleared when the counter drops to zero:
         * after two enables, the first disable leaves it set at count 1 and the second clears it.
         * Other flags passed here are left unchanged.
         */
        public void disableFlag(int flag) {
            if (flag == DELAYS_THE_LOAD_EVENT && delayCount.decrementAndGet() == 0) {
                disable(flag);
            }
        }
    }

    /**
     * Per-node flags; attachNodes sets and detachNode clears CONNECTED on them, calling enable and
     * disable directly rather than the counting wrappers.
     */
    public ElementFlags flags = new ElementFlags();
}
