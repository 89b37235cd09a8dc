/*
 * Wraps a parsed template as a tree of named sections. parse lexes and parses the text, reshapes
 * the nodes with ItemTreeBuilder and builds the root; each constructor then scans its own elements
 * for tags with one fixed name and builds a child node for each, so the whole nested tree exists
 * once the root is built.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringComparerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateNode {
private final NodeList2 elements;
private Dictionary childNodes;
private final String name;
private final TemplateNode parent;

public TemplateNode(String label, NodeList2 children, TemplateNode parentNode) {
super();
this.name = label;
this.elements = children;
this.parent = parentNode;
this.buildChildren();
}

public TemplateNode(String label, NodeList2 children) {
this(label, children, null);
}

public static TemplateNode parse(String topLabel, String template, boolean ignoreTextOnly) {
if(template != null && StringHelper.trim(template).length() != 0) {
TemplateLexer lexer = new TemplateLexer(template);
TemplateParser parser = new TemplateParser(lexer);
NodeList2 nodes = parser.parse();
// With ignoreTextOnly set, a template that parses to exactly one plain text node gives null, the
// same result as a null or whitespace-only template.
if(!ignoreTextOnly || nodes.size() != 1 || !ResponseCodeFormatter.isInstanceOf(nodes.get_Item(0), TextNode2.class)) {
NodeList2 items = new ItemTreeBuilder(nodes).buildItems();
return new TemplateNode(topLabel, items);
}

return null;
}

return null;
}

private void buildChildren() {
TemplateNode child;
this.childNodes = new Dictionary(StringComparerHelper.getComparer());
Iterator iterator = this.elements.iterator();
while(iterator.hasNext()) {
Object item = iterator.next();
TagNode tag = (TagNode)ResponseCodeFormatter.safeCast((Node2)item, TagNode.class);
// The tag name is matched ignoring case; the child is named after one attribute's text, or "?"
// when that attribute is absent or not a TextNode.
if(tag != null && StringHelper.compare(tag.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
TextNode label = (TextNode)ResponseCodeFormatter.safeCast(tag.getAttribute(StringDecoder.decode(new byte[]{})), TextNode.class);
String childName = label == null ? "?" : label.getText();
child = new TemplateNode(childName, tag.getChildren(), this);
// set_Item overwrites, so two children whose names match under the dictionary's comparer leave
// only the later one.
this.childNodes.set_Item(childName, child);
}
}
}

public NodeList2 getElements() {
return this.elements;
}
}
