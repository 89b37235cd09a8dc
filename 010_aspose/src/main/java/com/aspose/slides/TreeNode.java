package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Queue;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.chartxml.Choose;
import com.aspose.slides.chartxml.Constraints;
import com.aspose.slides.chartxml.DiagramShape;
import com.aspose.slides.chartxml.ElementChoice;
import com.aspose.slides.chartxml.ForEachElement;
import com.aspose.slides.chartxml.LayoutDefinition;
import com.aspose.slides.chartxml.LayoutNodeElement;
import com.aspose.slides.chartxml.OrgChart;
import com.aspose.slides.chartxml.PresLayoutVars;
import com.aspose.slides.chartxml.RuleList;
import com.aspose.slides.chartxml.XmlElementBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.StringExtensions;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

/// <summary>
/// Mapping from the item to the parent container.
/// </summary>
abstract class TreeNode {
    /// <summary>Returns the name of the item represented in this instance.</summary>
    /// <value>The name.</value>
    public abstract String getName();

    /**
     * Element types not listed below yield null and nothing is attached to the parent.
     */
    public static TreeNode create(LayoutTree source, XmlElementBase element, TreeNode parent) {
        if (source == null)
            throw new ArgumentNullException("target");
        if (element == null)
            throw new ArgumentNullException("parent");
        TreeNode m = null;
        if (element instanceof LayoutNodeElement) {
            m = new PresentationPart(source, (LayoutNodeElement)element);
        } else if (element instanceof ForEachElement) {
            m = new ReferenceNode(source, (ForEachElement)element);
        } else if (element instanceof LayoutDefinition)
            m = ChartLayoutBase.fromLayout((LayoutDefinition)element);
        else if (element instanceof PresLayoutVars)
            m = new PresLayoutVarsNode((PresLayoutVars)element);
        else if (element instanceof DiagramShape)
            m = new ConnectionNode((DiagramShape)element);
        else if (element instanceof Constraints)
            m = new FormulaTreeBuilder((Constraints)element);
        else if (element instanceof Choose) {
            m = new ChooseNode(source, (Choose)element);
        } else if (element instanceof OrgChart) {
            m = new ValueNode((OrgChart)element);
        } else if (element instanceof RuleList) {
            m = new AnnotationNode((RuleList)element);
        }
        // The node is attached to its parent before its children are created, so the parent's
        // child order follows element order.
        if (m != null) {
            m.owner = source;
            m.parent = parent;
            m.element = element;
            if (parent != null) {
                parent.getChildren().addNode(m);
            }
            // Only layout-node and for-each elements have their child elements mapped.
            if (element instanceof LayoutNodeElement)
                createChildren(source, ((LayoutNodeElement)element).getChildElements(), m);
            if (element instanceof ForEachElement)
                createChildren(source, ((ForEachElement)element).getChildElements(), m);
        }
        return m;
    }

    private static void createChildren(LayoutTree source, ElementChoice[] children, TreeNode parent) {
        for (int i = 0; i < children.length; i++) {
            create(source, (XmlElementBase)children[i].getElement(), parent);
        }
    }

    /// <summary>
    /// Creates a new node for the element of this instance, including its sub-nodes, and attaches it
    /// to the given parent.
    /// </summary>
    public TreeNode cloneWithParent(TreeNode parent) {
        // This builds a fresh subtree from the same element and adds it to the parent's children
        // when the parent is non-null.
        TreeNode clone = create(getOwner(), element, parent);
        clone.parent = parent;
        return clone;
    }

    /// <summary>
    /// Passes a layout node and its model point to this node.
    /// </summary>
    /// <param name="validateChild">The layout node being processed.</param>
    /// <param name="shapes">The model point that is currently being processed.</param>
    public void process(LayoutNode validateChild, ModelPoint shapes) {
    }

    /// <summary>
    /// Disposes all sub-nodes of this instance and then this instance.
    /// </summary>
    public void dispose() {
        // Disposal is post-order: when onDispose runs on a node, all of its descendants have
        // already been disposed.
        for (TreeNode child : getChildren()) {
            child.dispose();
        }
        onDispose();
    }

    /// <summary>
    /// Writes this node and its sub-nodes to the console.
    /// </summary>
    /// <param name="indent">The indentation to apply for the child types.</param>
    public void dump(String indent) {
        // Prints "TypeName (name)". The indent grows by two spaces per level.
        Console.writeLine(StringExtensions.append(indent, StringExtensions.format("{0} ({1})", NumberComparer.getType(this).getName(), getName())));
        if (getChildren().getCount() > 0) {
            indent = StringExtensions.concat(indent, "  ");
            for (TreeNode item : getChildren()) {
                item.dump(indent);
            }
        }
    }

    /// <summary>
    /// Gets an immediate child of a provided type; otherwise the first match found by a child choose node.
    /// </summary>
    /// <typeparam name="T">The requested type.</typeparam>
    /// <param name="shapes">The model point that is currently being processed.</param>
    /// <param name="validateChild">The layout node that is currently being processed.</param>
    /// <param name="parent">The requested type.</param>
    public <T extends TreeNode> T findDescendant(ModelPoint shapes, LayoutNode validateChild, Class<T> parent) {
        TypeInfoBase typeInfo = ValueConverter.getTypeInfo(parent);
        TreeNode i;
        // Direct children are checked first, and subclasses also match. Only when none matches are
        // ChooseNode children asked, and the first non-null result wins.
        for (TreeNode node : getChildren()) {
            i = node;
            if (typeInfo.isAssignableFrom(NumberComparer.getType(i)))
                return (T)i;
        }
        for (TreeNode child : getChildren()) {
            ChooseNode c = ValueConverter.<ChooseNode>cast(child, ChooseNode.class);
            if (c != null) {
                T m = (T)c.findMatch(typeInfo, shapes, validateChild);
                if (m != null)
                    return m;
            }
        }
        return null;
    }

    /// <summary>Gets the nearest ancestor of a provided type.</summary>
    /// <typeparam name="T">The requested type.</typeparam>
    /// <param name="parent">The requested type.</param>
    public <T extends TreeNode> T findAncestor(Class<T> parent) {
        TreeNode node = getParent();
        TypeInfoBase typeInfo = ValueConverter.getTypeInfo(parent);
        // The search starts at the parent, so this node itself is never returned. The result is
        // null when no ancestor matches.
        while (node != null && !typeInfo.isAssignableFrom(NumberComparer.getType(node))) {
            node = node.getParent();
        }
        return node != null && typeInfo.isAssignableFrom(NumberComparer.getType(node)) ? (T)node : null;
    }

    /// <summary>
    /// Called after all sub-nodes have been disposed.
    /// </summary>
    protected void onDispose() {
    }

    /// <summary>Locates all children using a depth-first methodology.</summary>
    /// <param name="exclude">The item to ignore during the search.</param>
    /// <typeparam name="T">Type of the instances which are being searched for.</typeparam>
    public <T extends TreeNode> Stack<T> findAll(TreeNode exclude, Class<T> clazz) {
        // Because results come in a stack, popping returns the last node found first.
        Stack<T> results = new Stack<T>();
        collectDepthFirst(exclude, results, clazz);
        return results;
    }

    /// <summary>Locates all children using a breadth-first methodology.</summary>
    /// <param name="exclude">The item to ignore during the search.</param>
    /// <typeparam name="T">Type of the instances which are being searched for.</typeparam>
    public <T extends TreeNode> Queue<T> findAllBreadthFirst(TreeNode exclude, Class<T> parent) {
        Queue<T> queue = new Queue<T>();
        collectBreadthFirst(exclude, queue, parent);
        return queue;
    }

    /**
     * All direct children are compared before the search descends into any of them, so the
     * shallowest match wins. The given parent itself is never compared.
     */
    public TreeNode findByName(TreeNode parent, String key) {
        TreeNode p;
        for (TreeNode child : parent.getChildren()) {
            p = child;
            if (StringExtensions.areEqual(p.getName(), key))
                return p;
        }
        for (TreeNode child : parent.getChildren()) {
            p = findByName(child, key);
            if (p != null)
                return p;
        }
        return null;
    }

    /// <summary>Locates all children using a depth-first methodology.</summary>
    /// <param name="m">The item to ignore during the search.</param>
    /// <typeparam name="T">Type of the instances which are being searched for.</typeparam>
    private <T extends TreeNode> void collectDepthFirst(TreeNode m, Stack<T> stack, Class<T> parent) {
        // The exclusion compares by reference and skips only that node; the excluded node's
        // subtree is still searched.
        for (TreeNode child : getChildren()) {
            T t = ValueConverter.cast(child, parent);
            if (t != null && t != m)
                stack.push(t);
        }
        for (TreeNode child : getChildren()) {
            child.collectDepthFirst(m, stack, parent);
        }
    }

    /// <summary>Locates all children using a breadth-first methodology.</summary>
    /// <param name="m">The item to ignore during the search.</param>
    /// <typeparam name="T">Type of the instances which are being searched for.</typeparam>
    private <T extends TreeNode> void collectBreadthFirst(TreeNode m, Queue<T> queue, Class<T> parent) {
        // Direct children are queued before any of their subtrees. Each child's whole subtree is
        // then queued before the next child's subtree.
        for (TreeNode child : getChildren()) {
            T t = ValueConverter.cast(child, parent);
            if (t != null && t != m)
                queue.enqueue(t);
        }
        for (TreeNode child : getChildren()) {
            child.collectBreadthFirst(m, queue, parent);
        }
    }

    /// <summary>
    /// Contains a reference to the parent item.
    /// </summary>
    public TreeNode getParent() {
        return parent;
    }

    /// <summary>Gets the depth level of this instance within the tree hierarchy.</summary>
    public int getDepth() {
        // The root has depth 0 and its direct children depth 1, so a grandchild of the root
        // returns 2.
        if (parent == null)
            return 0;
        TreeNode parent = this.parent;
        int d = 1;
        while (parent.parent != null) {
            parent = parent.parent;
            d++;
        }
        return d;
    }

    /// <summary>
    /// Contains all sub-items related to this node.
    /// </summary>
    public TreeNodeCollection getChildren() {
        // Created lazily, so this never returns null.
        if (children == null)
            children = new TreeNodeCollection();
        return children;
    }

    /// <summary>
    /// An instance reference to the class containing the entire tree.
    /// </summary>
    public LayoutTree getOwner() {
        return owner;
    }

    private LayoutTree owner;
    private TreeNode parent;
    private TreeNodeCollection children;
    private XmlElementBase element;
}
