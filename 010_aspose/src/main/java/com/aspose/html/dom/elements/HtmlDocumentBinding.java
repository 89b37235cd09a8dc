/*
 * Binds an HTML document's properties and methods for scripts, and implements write and writeln by
 * parsing the written markup and inserting the result into the tree. invokeMember dispatches by
 * the member's index in memberNames. write and writeln pass each non-empty string argument to
 * writeToDocument. That helper needs a current ScriptExecutionContext, keeps one HtmlTagBalancer
 * per owning document in a static map guarded by cacheLock, and appends the parsed nodes under the
 * parent of the element whose script is running.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.HostObject;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.html.dom.HtmlNode;
import com.aspose.defaultstyles.core.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Body;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlDocument;
import com.aspose.defaultstyles.defaultstyles.internal.ScriptExecutionContext;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.ScriptContextException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlDocumentBinding extends com.aspose.formula.bindings.BindingBase {

    // One markup parser per document, created on first write
    private static final Dictionary<com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl, com.aspose.p7cce53cf.htmlwriter.HtmlTagBalancer> documentCache = new Dictionary();
    /**
     * Every access to documentCache happens inside a synchronized block on this object, so
     * concurrent writes to one document share a single balancer. Nothing in this class removes
     * entries, so a balancer stays cached while this class is loaded.
     */
    private static final Object cacheLock = new Object();
    private static final TypeInfoBase documentTypeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlDocument.class);

    /**
     * Index order here fixes the case numbers in invokeMember, from title at 0 to
     * normalizeDocument at 19. The six methods occupy indices 14 to 19.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_title",
            "set_title",
            "get_referrer",
            "get_domain",
            "get_URL",
            "get_body",
            "set_body",
            "get_images",
            "get_applets",
            "get_links",
            "get_forms",
            "get_anchors",
            "get_cookie",
            "set_cookie",
            "open",
            "close",
            "write",
            "writeln",
            "getElementsByName",
            "normalizeDocument"
    );

    @Override
    public void registerMembers() {
        registerMethod("open");
        registerMethod("close");
        registerMethod("write");
        registerMethod("writeln");
        registerMethod("getElementsByName");
        registerMethod("normalizeDocument");

        // Properties registered with 1 have only get_ entries in memberNames. title, body and
        // cookie, registered with 3, also have set_ entries.
        registerProperty("title", 3);
        registerProperty("referrer", 1);
        registerProperty("domain", 1);
        registerProperty("URL", 1);
        registerProperty("body", 3);
        registerProperty("images", 1);
        registerProperty("applets", 1);
        registerProperty("links", 1);
        registerProperty("forms", 1);
        registerProperty("anchors", 1);
        registerProperty("cookie", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return documentTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        HtmlDocument doc = (HtmlDocument) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(doc.getTitle());
        case 1:
            doc.setTitle(args[0].toString());
            return undefinedValue();
        case 2:
            return wrapString(doc.getBgColor());
        case 3:
            return wrapString(doc.getText());
        case 4:
            return wrapString(doc.getLink());
        case 5:
            return wrapObject(doc.getBody(), ValueConverter.<Body>getTypeInfo(Body.class));
        case 6:
            // The body and cookie setters require exactly one argument and raise JsException
            // otherwise. The body value is cast to Body, so a non-Body object fails with
            // ClassCastException.
            if (ArrayUtil2.wrap(args).getLength() != 1) {
                throw new JsException("invalid arguments count.");
            }
            doc.setBody((Body) args[0].getValue());
            return undefinedValue();
        case 7:
            return wrapObject(doc.getImages(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 8:
            return wrapObject(doc.getApplets(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 9:
            return wrapObject(doc.getLinks(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 10:
            return wrapObject(doc.getForms(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 11:
            return wrapObject(doc.getAnchors(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 12:
            return wrapString(doc.getBase());
        case 13:
            if (ArrayUtil2.wrap(args).getLength() != 1) {
                throw new JsException("invalid arguments count.");
            }
            doc.setBase(args[0].toString());
            return undefinedValue();
        case 14:
            return undefinedValue();
        case 15:
            return undefinedValue();
        case 16:
            // write needs at least one argument. Arguments whose wrapped value is null are
            // skipped, and each remaining non-empty string is sent to writeToDocument on its own.
            // So write("<b>", "", "x") makes two calls, with "<b>" and "x".
            if (ArrayUtil2.wrap(args).getLength() < 1) {
                throw new JsException("invalid arguments count.");
            }
            String value;
            for (JsValue arg : args) {
                if (arg.getValue() == null) {
                    continue;
                }
                value = arg.toString();
                if (!StringHelper.isNullOrEmpty(value)) {
                    writeToDocument(value);
                }
            }
            return undefinedValue();
        case 17:
            // writeln does not skip null-valued arguments. Each non-empty string is appended to
            // the builder, written, and then cleared from it, so every argument reaches
            // writeToDocument separately.
            if (ArrayUtil2.wrap(args).getLength() < 1) {
                throw new JsException("invalid arguments count.");
            }
            TextBuilder builder = new TextBuilder();
            for (JsValue arg : args) {
                value = arg.toString();
                if (!StringHelper.isNullOrEmpty(value)) {
                    builder.append(value);
                    writeToDocument(builder.toString());
                    builder.remove(0, builder.length());
                }
            }
            return undefinedValue();
        case 18:
            if (ArrayUtil2.wrap(args).getLength() != 1) {
                throw new JsException("invalid arguments count.");
            }
            // Elements are looked up with getElementsByTagName2 using the first argument. The
            // result is wrapped as a NodeList3 and then given the host object resolved for the
            // HtmlNode type.
            JsValue result = wrapObject(doc.getElementsByTagName2(args[0].toString()), ValueConverter.<NodeList3>getTypeInfo(NodeList3.class));
            result.setHostObject(ValueConverter.cast(
                    resolveHost(ValueConverter.getTypeInfo(HtmlNode.class)),
                    HostObject.class));
            return result;
        case 19:
            return undefinedValue();
        default:
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl.class);
    }

    // Parses the written markup and appends the resulting nodes to the parent of the current element.
    private static void writeToDocument(String value) {

        // With no current context a ScriptContextException is thrown. With a context but no
        // current element, the call returns without writing anything.
        ScriptExecutionContext scriptContext = ScriptExecutionContext.getCurrent();
        if (scriptContext == null) {
            throw new ScriptContextException("ScriptExecutionContext is not created.");
        }

        HtmlElement currentElement = scriptContext.getCurrentElement();
        if (currentElement == null) {
            return;
        }

        com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl doc = currentElement.getOwnerDocument();
        com.aspose.p7cce53cf.htmlwriter.HtmlTagBalancer balancer;
        // The balancer is built from the current context's settings and callback on the first
        // write to a document. Later writes to that document reuse it, even if their context
        // differs.
        synchronized (cacheLock) {
            if (!documentCache.containsKey(doc)) {
                documentCache.addItem(doc,
                        new com.aspose.p7cce53cf.htmlwriter.HtmlTagBalancer(scriptContext.getSettings(), scriptContext.getCallback()));
            }
            balancer = documentCache.get_Item(doc);
        }
        // A null result from convert means nothing is inserted.
        com.aspose.p7cce53cf.pf4dd765c.dom.Node2 node = balancer.convert(value);

        if (node != null) {
            // The children are copied into a new List first, so the loop runs over a fixed
            // snapshot while nodes are appended to the tree.
            for (com.aspose.p7cce53cf.pf4dd765c.dom.Node2 nd :
                    new List<com.aspose.p7cce53cf.pf4dd765c.dom.Node2>(node.getChildNodes())) {
                com.aspose.p7cce53cf.pf4dd765c.dom.Node2 copy = doc.importNode(nd, true);
                // Each child is deep-imported into the document and appended to the current
                // element's parent. For example, a parent holding [script, p] becomes [script, p,
                // i] after writing "<i>a</i>".
                currentElement.getParent().appendChild(copy);
            }
        }
    }
}
