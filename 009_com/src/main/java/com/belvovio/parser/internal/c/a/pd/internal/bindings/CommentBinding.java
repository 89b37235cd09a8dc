/*
 * Exposes a Comment DOM node to scripts as a class named "Comment", whose parent class is
 * "CharacterData", with two read-only properties. registerProperties gives the binder one getter
 * object per property. When a script reads a property, the binder calls apply, which casts the
 * receiver to Comment and forwards to a private getter here. That getter passes the node's value
 * through the inherited wrapValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CommentBinding extends ElementBinding<Comment>
{
    public CommentBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "Comment";
    }

    @Override
    public String getParentName() {
        return "CharacterData";
    }

    @Override
    protected void registerProperties(MemberBinder binder)
    {
        // The setter argument is null, so nodeName has only a read path.
        binder.addIndexedProperty("nodeName", 1,
        new Func1() {
            public PropertyValue getNodeName(Comment comment) {
                return CommentBinding.this.getNodeName(comment);
            }

            @Override
            public Object apply(Object p1) {
                // The cast throws ClassCastException if the binder passes an object that is not a
                // Comment.
                return this.getNodeName((Comment) p1);
            }
        }, null);

        binder.addIndexedProperty("nodeType", 1,
        new Func1() {
            public PropertyValue getNodeType(Comment comment) {
                return CommentBinding.this.getNodeType(comment);
            }

            @Override
            public Object apply(Object p1) {
                return this.getNodeType((Comment) p1);
            }
        }, null);
    }

    private PropertyValue getNodeName(Comment comment) {
        return wrapValue(comment.getNodeName());
    }

    private PropertyValue getNodeType(Comment comment) {
        // getNodeType's result goes through ValueConverter.box before wrapValue.
        return wrapValue(ValueConverter.box(comment.getNodeType()));
    }
}
