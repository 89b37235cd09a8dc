/*
 * Turns DOM mutation callbacks into resource work for script, style, link and img elements. Each
 * acting callback first advances the owner document's loadTimestamp, then dispatches on the tag:
 * scripts go to ScriptElementProcessor.process, style elements to StyleSheetLoader, links take
 * their relation from rel and images load from src. Removal unloads the sheet or passes null, and
 * imports and adoptions do nothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

import com.belvovio.parser.internal.html.HtmlImageElement;
import com.belvovio.parser.internal.html.LinkElement;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.NodeMutationListener;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;

public class ResourceVisitor implements NodeMutationListener {

    @Override
    public void nodeInserted(Node node) {
        // Advanced before the type check, so inserting a non-element node such as text still
        // changes it.
        node.ownerDocument.loadTimestamp++;

        // Masks the node type to its low 16 bits and compares it with 1, the DOM element type.
        if ((((int) node.getNodeType()) & 65535) != 1) {
            return;
        }

        HtmlElement element = (HtmlElement) node;
        if (HtmlTags.TagNames.SCRIPT.matches(element.kind)) {
            // Parser-inserted scripts are skipped here and in nodeParsed alike; the cast requires
            // script elements to implement ResultHolder.
            if (!element.flags.isSet(ScriptElementProcessor.ScriptFlags.parserInserted)) {
                ScriptElementProcessor.process((ResultHolder) node);
            }

            return;
        }

        if (HtmlTags.TagNames.STYLE.matches(element.kind)) {
            StyleSheetLoader.load((CssRuleProvider) element);
            return;
        }

        // rel is read at insertion, so a link inserted with rel already set needs no
        // attributeChanged call.
        if (HtmlTags.TagNames.LINK.matches(element.kind)) {
            ((LinkElement) element).setRelation(element.getAttribute("rel"));
            return;
        }

        if (HtmlTags.TagNames.IMG.matches(element.kind)) {
            ((HtmlImageElement) element).loadSource(element.getAttribute("src"));
        }
    }

    @Override
    public void nodeImported(Node node, Node old, HtmlDocument newOwner, boolean sameOwner) {

    }

    @Override
    public void nodeRemoved(Node node, Node parent) {
        node.ownerDocument.loadTimestamp++;

        if ((((int) node.getNodeType()) & 65535) != 1) {
            return;
        }

        // There is no script branch, so removing a script only advances the timestamp.
        HtmlElement element = (HtmlElement) node;
        if (HtmlTags.TagNames.STYLE.matches(element.kind)) {
            StyleSheetLoader.remove((CssRuleProvider) element);
            return;
        }

        if (HtmlTags.TagNames.LINK.matches(element.kind)) {
            ((LinkElement) element).setRelation(null);
            return;
        }

        if (HtmlTags.TagNames.IMG.matches(element.kind)) {
            ((HtmlImageElement) element).loadSource(null);
        }
    }

    @Override
    public void nodeAdopted(Node node, HtmlDocument oldDocument) {

    }

    @Override
    public void nodeParsed(Node node) {
        node.ownerDocument.loadTimestamp++;

        if ((((int) node.getNodeType()) & 65535) != 1) {
            return;
        }

        HtmlElement element = (HtmlElement) node;
        if (HtmlTags.TagNames.SCRIPT.matches(element.kind)) {
            // Requires inDocument, not parserInserted and not scriptIsReady, so a script that is
            // already ready is not processed again.
            if (element.flags.isSet(Node.ElementFlags.inDocument) && !element.flags.isSet(ScriptElementProcessor.ScriptFlags.parserInserted) && !element.flags.isSet(ScriptElementProcessor.ScriptFlags.scriptIsReady)) {
                ScriptElementProcessor.process((ResultHolder) element);
            }

            return;
        }

        if (HtmlTags.TagNames.STYLE.matches(element.kind)) {
            // Unlike nodeInserted, loading here waits for the element to be in the document.
            if (element.flags.isSet(Node.ElementFlags.inDocument)) {
                StyleSheetLoader.load((CssRuleProvider) element);
            }
        }
    }

    @Override
    public void attributeChanged(HtmlElement element, String name, String namespaceUri, String newValue, String oldValue) {
        element.ownerDocument.loadTimestamp++;

        if (HtmlTags.TagNames.SCRIPT.matches(element.kind)) {
            // Only a src change counts; other attributes, or src on a detached or parser-inserted
            // script, change nothing beyond the timestamp.
            if (element.flags.isSet(Node.ElementFlags.inDocument) && !element.flags.isSet(ScriptElementProcessor.ScriptFlags.parserInserted) && "src".equals(name)) {
                if (!element.flags.isSet(ScriptElementProcessor.ScriptFlags.scriptIsReady)) {
                    ScriptElementProcessor.process((ResultHolder) element);
                }
            }

            return;
        }

        if (HtmlTags.TagNames.LINK.matches(element.kind)) {
            // Uses the new value directly rather than re-reading the attribute.
            if ("rel".equals(name)) {
                ((LinkElement) element).setRelation(newValue);
            }

            return;
        }

        if (HtmlTags.TagNames.IMG.matches(element.kind)) {
            if ("src".equals(name)) {
                ((HtmlImageElement) element).loadSource(newValue);
            }
        }
    }
}
