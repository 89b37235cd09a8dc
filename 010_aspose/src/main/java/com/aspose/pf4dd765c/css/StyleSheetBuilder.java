/*
 * Builds a StyleSheet tree from parser callbacks, using a stack of open nodes. Each begin or add
 * method asks the host's RuleTypeFactory for a node of a numeric rule kind, passing the sheet and
 * the current stack top as parent, and pushes it. endRule pops the top and attaches it to the
 * sheet or to an enclosing media rule. currentBlock is the declaration block that setProperty
 * writes into; it is set when a rule, block or at-rule opens. startDocument must run first,
 * because it creates the document that the other methods use.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.CssNode;
import com.aspose.style.IdentifierNode;
import com.aspose.css.RuleOwner;
import com.aspose.style.ScopedNode;
import com.aspose.style.SelectorNode;
import com.aspose.style.StyleSheetSource;
import com.aspose.css.StyleValue;
import com.aspose.handlers.AbstractStyleCollection;
import com.aspose.handlers.CounterStyleRule2;
import com.aspose.handlers.FontFaceRule;
import com.aspose.handlers.ImportRule;
import com.aspose.handlers.MediaRule;
import com.aspose.handlers.PageRule;
import com.aspose.style.model.RuleCollection;
import com.aspose.handlers.RuleList;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.handlers.StyleRule;
import com.aspose.handlers.StyleSheet;
import com.aspose.style.model.items.SelectorItem;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.handlers.readers.ReaderBase;
import com.aspose.handlers.css.css.Selector;
import com.aspose.style.model.selectors.SelectorPart;

public class StyleSheetBuilder implements StyleBuilder
{
    /**
     * Open nodes. The top is the parent of the next created node and the target of addItems and
     * addRule.
     */
    private Stack<CssNode> valueStack;
    private StyleSheet document;
    protected AbstractStyleCollection currentBlock;
    public StyleResolver context;
    private StyleSheetHost factory;
    private Node2 options;

    public StyleSheetBuilder(StyleSheetHost factory, StyleResolver context, Node2 options)
    {
        this.factory = factory;
        this.context = context;
        this.options = options;
        this.valueStack = new Stack<CssNode>();
    }

    public RuleOwner getDocument()
    {
        return document;
    }

    public CssNode peekValue()
    {
        // Returns null on an empty stack, so top-level nodes are created with no parent.
        return valueStack.size() == 0? null: valueStack.peek();
    }

    public void pushValue(CssNode value)
    {
        valueStack.push(value);
    }

    @Override
    public void startDocument()
    {
        // With options, the sheet comes from the root of their context, which must be a
        // StyleSheetSource; either way init runs on it.
        if ((options != null))
        {
            document = (StyleSheet) ((StyleSheetSource) options.getContext().getRoot()).getSheet("","all");
        }
        else
        {
            document = new StyleSheet();
        }

        document.init(context, options);
    }

    @Override
    public void endDocument()
    {
    }

    @Override
    public void beginRule()
    {
        // Kind 1 yields a StyleRule, and its declaration block becomes the target of later
        // setProperty calls.
        pushValue(factory.getParser().createRule((short) 1, document, peekValue()));
        currentBlock = (AbstractStyleCollection)((StyleRule)peekValue()).getDeclarationBlock();
    }

    @Override
    public void endRule()
    {
        CssNode value = valueStack.pop();
        // An empty stack after the pop means a top-level rule, which goes into the sheet's rule
        // list.
        if (valueStack.size() == 0)
        {
            ((RuleCollection)document.getRuleList()).add(value);
        }
        else
        {
            CssNode parent = peekValue();
            // Only a parent of rule type 4, a MediaRule, receives the child here.
            switch (parent.getRuleType())
            {
                case 4:
                    ((RuleCollection)((MediaRule) parent).getRules()).add(value);
                    break;
            }
        }

        // Only ending a type-1 rule clears currentBlock; ending any other kind leaves the last
        // block as the target.
        if (value.getRuleType() == 1)
        {
            currentBlock = null;
        }
    }

    @Override
    public void appendItems(IGenericList<SelectorItem> items)
    {
        // Kind 4 media rule. The items are copied into its rule list, and it is pushed so that
        // following rules nest under it until endRule.
        MediaRule mediaRule = (MediaRule) factory.getParser().createRule((short) 4, document, peekValue());
        RuleList ruleList = mediaRule.getRuleList();
        for (SelectorItem item : items)
        {
            ruleList.addRule(item);
        }
        pushValue(mediaRule);
    }

    @Override
    public void beginBlock()
    {
        CssNode value = factory.getParser().createRule((short) 5, document, peekValue());
        // Kind 5 is a FontFaceRule, and its declarations receive the following properties.
        currentBlock = (AbstractStyleCollection) ((FontFaceRule)value).getDeclarations();
        pushValue(value);
    }

    @Override
    public void setAttribute(String name, String value)
    {
        // Needs startDocument first, since document is null before it.
        document.getFormatter().setAttribute(name, value);
    }

    @Override
    public void addSelector(String selector)
    {
        // Kind 11, named by the argument; like addIdentifier, addText and addFunction, it leaves
        // currentBlock unchanged.
        CounterStyleRule2 rule = (CounterStyleRule2)factory.getParser().createRule((short) 11, document, peekValue());
        rule.setName(selector);
        this.pushValue(rule);
    }

    @Override
    public void addIdentifier(String identifier)
    {
        // Kind 2 identifier node holding the given value.
        IdentifierNode node = (IdentifierNode) factory.getParser().createRule((short) 2, document, peekValue());
        node.setValue(identifier);
        this.pushValue(node);
    }

    @Override
    public void addText(String text)
    {
        // Kind 0 selector node with the given text.
        SelectorNode node = (SelectorNode) factory.getParser().createRule((short) 0, document, peekValue());
        node.setSelector(text);
        this.pushValue(node);
    }

    @Override
    public void beginAtRule()
    {
        // Kind 6 scoped node; its block becomes the declaration target.
        ScopedNode node = (ScopedNode) factory.getParser().createRule((short) 6, document, peekValue());
        currentBlock = (AbstractStyleCollection) node.getBlock();
        this.pushValue(node);
    }

    @Override
    public void addFunction(String name, IGenericList<SelectorItem> items)
    {
        // Kind 3 import rule. The name becomes its URL, and the items fill its imported sheet
        // list.
        ImportRule rule = (ImportRule) factory.getParser().createRule((short) 3, document, peekValue());
        rule.setUrl(name);
        RuleList ruleList = rule.getImportedSheetList();
        for (SelectorItem item : items)
        {
            ruleList.addRule(item);
        }
        this.pushValue(rule);
    }

    @Override
    public void addRule(RuleOwner ruleOwner)
    {
        // The stack top decides the outcome. An ImportRule gets the sheet as its media list and
        // evaluator; anything else only raises a warning naming its rule type.
        ImportRule rule = ValueConverter.cast(peekValue(), ImportRule.class);
        ((StyleSheet)ruleOwner).setParentContext(document);

        if (rule == null)
        {
            context.getImportRule().onWarning(new CssException(StringHelper.format("CSS Rule '{0}' is not supported embedded stylesheets.", ValueConverter.cloneValue(
                    Short.valueOf(peekValue().getRuleType())))));
        }
        else
        {
            ((StyleSheet)ruleOwner).setEvaluator(peekValue());
            rule.setMediaList(ruleOwner);
        }
    }

    @Override
    public void addItems(SelectorPart[] items)
    {
        // Requires a node on the stack, and each item must be a Selector. Selectors go to a type-1
        // StyleRule or a type-6 PageRule; for any other type they are not added.
        CssNode value = this.peekValue();
        for (Object item0 : items)
        {
            Selector item = (Selector)item0;
            if (value.getRuleType() == 1)
            {
                ((StyleRule) value).getRules().add(item);
            }
            else if (value.getRuleType() == 6)
            {
                ((PageRule) value).getPageRules().add(item);
            }
        }
    }

    @Override
    public void setProperty(String name, Token token, boolean important)
    {
        // Same lookup and checks as in StyleContext, but values go into currentBlock, so an
        // unflagged property needs an open block.
        int index = context.indexOf(StringHelper.toLowerCase(name));
        if (index != -1)
        {
            ReaderBase reader = context.itemAt(index);
            if (!context.isFlagged(index))
            {
                StyleValue value = reader.readValue(token, context);
                if (value.getKind() != 2 && (token.getNext() != null))
                {
                    throw CssErrors.invalidPropertyValues(name);
                }
                this.currentBlock.setEntry(index, value, important);
                return;
            }
            ValueConverter.cast(reader, PropertyWriter.class).writeProperties(context,this, token, important);
        }
        else
        {
            context.getImportRule().onWarning(new CssException(StringHelper.format("Invalid property name '{0}'.", name)));
        }
    }
}
