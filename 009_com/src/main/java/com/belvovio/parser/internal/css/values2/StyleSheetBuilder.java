/*
 * Builds a StyleDocument from a sequence of builder calls by keeping a stack of open rules.
 * beginRule must come first, because it creates the document that every later call hands to the
 * rule factory. Each opening call creates a rule through the source's rule factory, with the top
 * of the stack as its parent, and pushes it. endAtRule pops that rule and attaches it either to
 * the document or to an enclosing media rule. declarationBlock is the block setProperty writes
 * into; it is set when a rule with declarations opens and cleared when a type-1 rule closes.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.core.libs.impl.css.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.external.libs.imaging.core.dom.HasCode;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.Condition;
import com.belvovio.parser.internal.css.rules.CounterStyleRule;
import com.belvovio.parser.internal.css.rules.DeclarationBlock;
import com.belvovio.parser.internal.css.rules.FontFaceRule;
import com.belvovio.parser.internal.css.rules.ImportRule;
import com.belvovio.parser.internal.css.rules.MediaRule;
import com.belvovio.parser.internal.css.rules.NodeList2;
import com.belvovio.parser.internal.css.rules.PageRule;
import com.belvovio.parser.internal.css.rules.RuleNode;
import com.belvovio.parser.internal.css.rules.StyleChain;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.rules.StyleDocument;
import com.belvovio.parser.internal.c.a.i.t.selectors.ISelectorPart;
import com.belvovio.parser.internal.c.a.i.t.selectors.Selector;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.libs.impl.css.values.Container2;
import com.belvovio.parser.internal.css.values.ItemProperty;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.ReadOnlyProperty;
import com.belvovio.parser.internal.css.values.Resolver;
import com.belvovio.parser.internal.css.values.TextProperty;
import com.belvovio.parser.internal.core.libs.impl.runtime.collections.Generic.GenericList;

import java.util.Iterator;

class StyleSheetBuilder implements StyleSheetBuilder2
{
    /**
     * Open rules, innermost on top; when it is empty the next rule created is top-level.
     */
    private final Stack<Property> stack;
    private StyleDocument document;
    /**
     * Set by beginBlock, endBlock and finish, and cleared only when a type-1 rule is popped.
     */
    private DeclarationBlock declarationBlock;

    private final StyleContext context;
    private final StyleSource source;
    private final HasCode codeHolder;

    public StyleSheetBuilder(StyleSource source, StyleContext context, HasCode codeHolder)
    {
        this.source = source;
        this.context = context;
        this.codeHolder = codeHolder;
        this.stack = new Stack<Property>();
    }

    public Container2 getDocument()
    {
        return document;
    }

    public Property currentProperty()
    {
        // Returns null on an empty stack, so top-level rules are created with a null parent.
        return stack.size() == 0 ? null : stack.peek();
    }

    public void push(Property item)
    {
        stack.push(item);
    }

    @Override
    public void beginRule()
    {
        // With a codeHolder the document is resolved from the code's implementation using an empty
        // string and "all"; otherwise a fresh one is made. Either way setRoot then links it to the
        // context and the codeHolder.
        if (codeHolder != null)
            document = (StyleDocument)((Resolver)codeHolder.getCode().getImplementation()).resolve(StringHelper.empty, "all");
        else
            document = new StyleDocument();

        document.setRoot(context, codeHolder);
    }

    @Override
    public void endRule()
    {
    }

    @Override
    public void beginBlock()
    {
        // The body of the code-1 rule becomes the declaration target, so properties set after this
        // call land in that rule.
        push(source.getRuleFactory().createRule((short) 1, document, currentProperty()));
        declarationBlock = (DeclarationBlock)((RuleNode) currentProperty()).getBody();
    }

    @Override
    public void endAtRule()
    {
        // Pops the innermost open rule; the stack must not be empty here.
        Property item = stack.pop();

        // With nothing left open the rule is top-level and joins the document's list. Under a
        // type-4 parent it joins that MediaRule's rules; under any other parent it is attached
        // nowhere.
        if (stack.size() == 0)
        {
            ((NodeList2)document.getProperties()).addNode(item);
        }
        else
        {
            final Property property = currentProperty();

            if (property.getType() == 4)
                ((NodeList2)((MediaRule) property).getRules()).addNode(item);
        }

        // Only closing a type-1 rule clears the declaration target; other rule types leave it as
        // it was.
        if (item.getType() == 1)
            declarationBlock = null;
    }

    @Override
    public void addSelectors(GenericList<Condition> conditions)
    {
        // Every condition is copied into the new media rule's query list before the push. The rule
        // is then the parent of each rule created until endAtRule closes it.
        MediaRule media = (MediaRule)source.getRuleFactory().createRule((short) 4, document, currentProperty());
        StyleChain queries = media.getMediaQueryList();

        Iterator iterator = conditions.getEnumerator();
        while (iterator.hasNext())
        {
            queries.addEntry((Condition) iterator.next());
        }

        push(media);
    }

    @Override
    public void endBlock()
    {
        // The code-5 rule is cast to FontFaceRule, and its declarations become the target before
        // it is pushed.
        final FontFaceRule rule = (FontFaceRule)source.getRuleFactory().createRule((short) 5, document, currentProperty());
        declarationBlock = (DeclarationBlock)rule.getDeclarations();
        push(rule);
    }

    @Override
    public void addDeclaration(String field, String value)
    {
        // Goes straight into the document's style cache; no rule is created or pushed.
        document.getStyleCache().add(field, value);
    }

    @Override
    public void selectType(String type)
    {
        // Creates the code-11 rule, names it with the given text and leaves it open on the stack.
        final CounterStyleRule counterStyleRule = (CounterStyleRule)source.getRuleFactory().createRule(
                (short) 11, document, currentProperty());

        counterStyleRule.setCounterName(type);
        push(counterStyleRule);
    }

    @Override
    public void startAtRule(String text)
    {
        final TextProperty textProperty = (TextProperty)source.getRuleFactory().createRule(
                (short) 2, document, currentProperty());
        textProperty.setText(text);
        push(textProperty);
    }

    @Override
    public void addAtRule(String url, GenericList<Condition> conditions)
    {
        // Conditions are copied into the import rule's own query list. The rule stays open so that
        // addValue can attach an embedded stylesheet to it.
        final ImportRule importRule = (ImportRule)source.getRuleFactory().createRule(
                (short) 3, document, currentProperty());
        importRule.setUrl(url);
        final StyleChain queries = importRule.getMediaQueries();

        Iterator iterator = conditions.getEnumerator();
        while (iterator.hasNext())
        {
            queries.addEntry((Condition) iterator.next());
        }

        push(importRule);
    }

    @Override
    public void finish()
    {
        // The items of the code-6 rule become the declaration target.
        ItemProperty item = (ItemProperty)source.getRuleFactory().createRule((short) 6, document, currentProperty());
        declarationBlock = (DeclarationBlock) item.getItems();
        push(item);
    }

    @Override
    public void addClass(String name)
    {
        ReadOnlyProperty readOnlyProperty = (ReadOnlyProperty)source.getRuleFactory().createRule(
                (short) 0, document, currentProperty());
        readOnlyProperty.setName(name);
        push(readOnlyProperty);
    }

    @Override
    public void addValue(Container2 item)
    {
        // The embedded document's parent is set before the check, so it is linked to this document
        // even when it is rejected. Only an open ImportRule takes it; otherwise the policy gets an
        // error naming the current rule's type code.
        final ImportRule importRule = TypeHelper.tryCast(currentProperty(), ImportRule.class);
        ((StyleDocument)item).setParentDocument(document);

        if (importRule == null)
            context.getPolicy().onError(new CssException(StringHelper.formatWithArgs(
                    "CSS Rule '{0}' is not supported embedded stylesheets.",
                    new Object[] { Short.valueOf(currentProperty().getType()) })));
        else
        {
            ((StyleDocument)item).setOwnerProperty(currentProperty());
            importRule.setMediaList(item);
        }
    }

    @Override
    public void addRules(ISelectorPart[] selectors)
    {
        // Each selector goes to the current rule only when that rule's type is 1 (RuleNode) or 6
        // (cast to PageRule); under any other type the selectors are dropped.
        Property property = currentProperty();

        for (ISelectorPart part : selectors)
        {
            Selector selector = (Selector) part;
            if (property.getType() == 1)
                ((RuleNode)property).getSelectors().add(selector);
            else if (property.getType() == 6)
                ((PageRule)property).getSelectors().add(selector);
        }
    }

    @Override
    public void setProperty(String key, CssValue val, boolean important)
    {
        // Names are matched lowercased, so "COLOR" and "color" find the same index. An index of -1
        // means unknown, which is reported to the policy without throwing.
        final int index = context.indexOfName(StringHelper.toLowerInvariant(key));

        if (index != -1)
        {
            final ValueHandlerBase handler = context.getPropertyAt(index);

            // When isImportantAt is false, the handler parses the value and the result is stored
            // at the property's index. A result whose kind is not 2 must consume the whole chain,
            // so leftover values after it throw invalidPropertyValues.
            if (!context.isImportantAt(index))
            {
                Node2 result = handler.parseValue(val, context);
                if (result.getKind() != 2 && val.getNext() != null)
                    throw ErrorFactory.invalidPropertyValues(key);
                declarationBlock.setDeclaration(index, result, important);
            }
            else
            {
                // Otherwise the handler, cast to PropertyValueWriter, writes the value itself and
                // is handed this builder.
                TypeHelper.tryCast(handler, PropertyValueWriter.class).writeProperty(context, this, val, important);
            }
        }
        else
        {
            context.getPolicy().onError(new CssException(StringHelper.formatWithArgs(
                    "Invalid property name '{0}'.", new Object[] { key })));
        }
    }
}
