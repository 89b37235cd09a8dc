/*
 * Gives each tree node a name, a parent link and a child list, and implements SOM path handling
 * over that tree. getSomExpression walks up through the parents with buildSomPath to produce a
 * path such as "xfa.form1[0]", then caches it. resolveAll and resolveFirst parse a path string in
 * resolveAllMatching, narrowing a working list of nodes segment by segment through filterNodes,
 * and can start from the nearest "xfa" ancestor. Sibling indexes, both when building and when
 * resolving, count only siblings with the same name, or with the same class when the node is
 * unnamed.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

import java.util.Iterator;

public class SomNode extends ClassNameHolder {

    /**
     * This field is public and read directly by buildSomPath. If this node is not in the parent's
     * child list, the index loops count every matching sibling instead of stopping at this node.
     */
    public AbstractNode parentNode = null;
    private ItemList children = new ItemList();
    private String name;
    /**
     * An empty string means the path has not been computed yet. getSomExpression fills it on the
     * first call.
     */
    private String somExpressionCache = "";

    /**
     * Counts the siblings before this node that share its name (ignoring case), or its class name
     * when it has no name. A root returns 0. Example: for children named "a", "b", "A", the third
     * returns 1.
     */
    int indexAmongSiblings() {
        int result = 0;
        if (parentNode != null) {
            for (Iterator iterator = parentNode.getNodes().getItems().iterator(); iterator.hasNext();) {
                AbstractNode sibling = (AbstractNode) iterator.next();
                if ((!StringHelper.isNullOrEmpty(getName()) &&
                        StringHelper.equalsIgnoreCase(sibling.getName(), getName())) ||
                        (StringHelper.isNullOrEmpty(getName()) &&
                                StringHelper.equalsIgnoreCase(sibling.getClassName(), getClassName()))) {
                    // Stopping at this node makes the count a zero-based position among nodes
                    // matching it.
                    if (sibling.equals(this)) {
                        break;
                    }

                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Builds the path from right to left. Each call prepends the node's own segment to buffer and
     * then recurses on the parent, so the root segment ends up first.
     */
    static void buildSomPath(AbstractNode node, TextBuilder buffer) {
        TextBuilder sb = new TextBuilder();
        if (!StringHelper.isNullOrEmpty(node.getName()))
            sb.append(node.getName());
        else {
            // An unnamed node is written as "#class", except the xfa and template classes, which
            // are written bare.
            if (!"xfa".equals(node.getClassName()) &&
                    !"template".equals(node.getClassName())) {
                sb.append('#');
            }

            sb.append(node.getClassName());
        }

        if (node.getParent() != null) {
            // Get index among similar named children:
            int index = 0;
            for (Iterator iterator = node.parentNode.getNodes().getItems().iterator(); iterator.hasNext();) {
                AbstractNode sibling = (AbstractNode) iterator.next();
                // Skips siblings that do not match: by name when the node is named, otherwise by
                // class name.
                if (((StringHelper.isNullOrEmpty(node.getName()) || !StringHelper.equalsIgnoreCase(sibling.getName(), node.getName())) && (!StringHelper.isNullOrEmpty(node.getName()) || !StringHelper.equalsIgnoreCase(sibling.getClassName(), node.getClassName())))) {
                    continue;
                }

                if (sibling.equals(node)) {
                    break;
                }

                index++;
            }

            sb.append('[');
            sb.appendInt(index);
            sb.append(']');
            // A dot is added only when a deeper segment is already in the buffer, so the leaf
            // segment gets no trailing dot.
            if (buffer.length() != 0) {
                sb.append(".");
            }

            buffer.insert(0, sb.toString());
            buildSomPath(node.getParent(), buffer);
        } else {
            // The root gets no subscript and always a trailing dot. For form1 as the first named
            // child of an xfa root, this gives "form1[0]" and then "xfa." prepended, so
            // "xfa.form1[0]". A root alone yields "xfa.".
            buffer.insert(0, sb.append(".").toString());
        }
    }

    /**
     * Computed on the first call and then returned unchanged; setName and setParent do not clear
     * the cache. The cast requires this object to be an AbstractNode at runtime.
     */
    public String getSomExpression() {
        if (somExpressionCache.length() == 0) {
            TextBuilder tb = new TextBuilder();
            buildSomPath((AbstractNode) (this), tb);
            somExpressionCache = tb.toString();
        }
        return somExpressionCache;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public AbstractNode getParent() {
        return parentNode;
    }

    public void setParent(AbstractNode value) {
        parentNode = value;
    }

    public ItemList getNodes() {
        return children;
    }

    /**
     * For each container in nodes, scans its direct children and collects the matches. index is
     * applied per container because remainingIndex restarts each time. A negative index counts
     * toward zero just as a positive one counts down, so -2 and 2 both pick the third match.
     * Children rejected by the filter neither match nor count.
     */
    static ItemList filterNodes(ItemList nodes, String expr, boolean isClass, boolean isAll, int index,
                                boolean recursive, NodeFilter filter) {
        ItemList result = new ItemList();
        for (Iterator iterator = nodes.getItems().iterator(); iterator.hasNext();) {
            AbstractNode container = (AbstractNode) iterator.next();
            int remainingIndex = index;
            for (Iterator childIterator = container.getNodes().getItems().iterator(); childIterator.hasNext();) {
                AbstractNode record = (AbstractNode) childIterator.next();
                if (filter != null && !filter.matches(record)) {
                    continue;
                }
                // "*" takes every child that passes the filter, ignoring both index and isAll.
                if ("*".equals(expr)) {
                    result.addItem(record);
                } else if ((isClass && StringHelper.equalsIgnoreCase(record.getClassName(), expr)) ||
                        (!isClass && StringHelper.equalsIgnoreCase(record.getName(), expr)) ||
                        StringHelper.equalsIgnoreCase(record.getClassName(), expr)) {
                    // Class name is compared even when isClass is false, so a name search also
                    // hits nodes whose class has that name.
                    if (isAll) {
                        result.addItem(record);
                    } else if (remainingIndex == 0) {
                        result.addItem(record);
                        // The break stops at the indexed match, so each container contributes at
                        // most one node when isAll is false.
                        break;
                    } else if (remainingIndex < 0) {
                        remainingIndex++;
                    } else if (remainingIndex > 0) {
                        remainingIndex--;
                    }
                }
            }

            // The deeper search runs only while nothing has been collected, including nothing from
            // earlier containers. It descends into each filtered child with the same index and
            // appends whatever each subtree returns.
            if (recursive && result.getCount() == 0) {
                for (Iterator childIterator = container.getNodes().getItems().iterator(); childIterator.hasNext();) {
                    AbstractNode child = (AbstractNode) childIterator.next();
                    if (filter != null && !filter.matches(child)) {
                        continue;
                    }
                    ItemList items = new ItemList();
                    items.addItem(child);
                    ItemList col = filterNodes(items, expr, isClass, isAll, index, true, filter);
                    if (col.getCount() > 0) {
                        result.getItems().addRange(col.getItems());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the path matches nothing.
     */
    public AbstractNode resolveFirst(String somExpression) {
        return resolveFirstMatching(somExpression, null);
    }

    public AbstractNode resolveFirstMatching(String somExpression, NodeFilter filter) {
        ItemList resolved = resolveAllMatching(somExpression, filter);
        return resolved.getCount() == 0 ? null : (AbstractNode) resolved.getItems().get_Item(0);
    }

    /**
     * Climbs from this node through its parents to the nearest node whose class is exactly "xfa".
     * This comparison is case-sensitive, unlike the sibling matching.
     */
    AbstractNode findXfaRoot() {
        for (AbstractNode node = (AbstractNode) this; node != null; node = node.getParent()) {
            if ("xfa".equals(node.getClassName())) {
                return node;
            }
        }
        return null;
    }

    public ItemList resolveAll(String somExpression) {
        return resolveAllMatching(somExpression, null);
    }

    /**
     * Parses the path one character at a time. '#' before segment text switches that segment to
     * class matching, '[' reads a subscript, '.' ends a segment and applies it, and any other
     * character becomes segment text. Example: for "a.b[1]", "a" is applied at the dot and takes
     * the first child matching a; then "b" with index 1 is applied after the loop and takes the
     * second b under it.
     */
    public ItemList resolveAllMatching(String somExpression, NodeFilter filter) {

        boolean byClass = false, recursive = false, isAll = false;
        int unusedIndex = 0;
        int index = 0;

        TextBuilder exprBuffer = new TextBuilder();
        ItemList col = new ItemList();

        String expr = StringHelper.trim(somExpression);

        if (StringHelper.startsWith(expr, "xfa.")) {
            AbstractNode root = findXfaRoot();
            // A path starting with "xfa." fails with ArgumentException when this node has no xfa
            // ancestor.
            if (root == null || col.getCount() > 0) {
                throw new ArgumentException(StringHelper.format("Can't parse SOM expression {0}", expr));
            }

            col.addItem(root);

            // The leading dot is kept and skipped by the parser below
            expr = StringHelper.substringFrom(expr, 3);
        } else {
            // A relative path starts from this node itself.
            col.addItem((AbstractNode) this);
        }

        for (int i = 0; i < expr.length(); i++) {
            switch (expr.charAt(i)) {
                case '#':
                    // A '#' anywhere other than the start of a segment is a parse error.
                    if (exprBuffer.length() == 0) {
                        byClass = true;
                    } else {
                        throw new ArgumentException(StringHelper.format("Can't parse SOM expression {0}", expr));
                    }

                    break;
                case '*':
                    break;
                case '.':
                    // nextRange holds the flag set by the previous separator, so a double dot
                    // applies to the segment that follows it. In "a..b", "b" is searched
                    // recursively and "a" is not.
                    boolean nextRange = recursive;
                    // A double dot makes the next segment search all descendants
                    if ((i + 1 < expr.length()) && expr.charAt(i + 1) == '.') {
                        i++;
                        recursive = true;
                    } else {
                        recursive = false;
                    }

                    // A dot with no pending text, such as the leading dot left after stripping
                    // "xfa", only updates the recursive flag.
                    if (exprBuffer.length() != 0) {
                        col = filterNodes(col, StringHelper.trim(exprBuffer.toString()), byClass, isAll, index,
                                nextRange, filter);

                        // Per-segment state is reset so that a '#' or a subscript does not carry
                        // over into the next segment.
                        byClass = false;
                        isAll = false;
                        index = 0;
                        exprBuffer.setLength(0);
                        exprBuffer.truncate(0);
                    }

                    break;
                case '[':
                    // Get subscript inside []
                    int pos = StringHelper.indexOf(expr, ']', (i + 1));
                    if (pos == -1) {
                        throw new ArgumentException(StringHelper.format("Can't parse SOM expression {0}", expr));
                    }

                    // The trimmed text between the brackets is either "*", which selects all
                    // matches, or must parse as an integer index.
                    String subb = StringHelper.trim(StringHelper.substring(expr, (i + 1), ((pos - 1) - i)));
                    if ("*".equals(subb)) {
                        isAll = true;
                    } else {
                        index = IntConverter.parse(subb);
                    }

                    // Jumping to ']' keeps the subscript characters out of the segment text. The
                    // subscript takes effect when the segment is applied.
                    i = pos;
                    break;
                default:
                    exprBuffer.append(expr.charAt(i));
                    break;
            }
        }
        // The last segment has no dot after it, so it is applied here with the current recursive
        // flag.
        if (exprBuffer.length() != 0) {
            col = filterNodes(col, StringHelper.trim(exprBuffer.toString()), byClass, isAll, index, recursive,
                    filter);
        }

        return col;
    }
}
