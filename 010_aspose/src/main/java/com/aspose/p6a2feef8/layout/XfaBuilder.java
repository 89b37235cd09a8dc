/*
 * Turns an XFA template document and a data document into paged layouts and runs the form's
 * scripts against them. build loads the template into an XfaRoot through an XmlValueReader and
 * links each property that has a "use" reference to a resolved node of the same class. It then
 * walks the node tree, running calculate, event and variables scripts through the shared
 * HandlerList. Next it binds the data document to the tree in two passes, lays out pages from the
 * first template subform into a LayoutRegistry, and walks the scripts a second time. runAll later
 * renders each registered page layout through a LayoutBuilder.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.formula.HandlerList;
import com.aspose.formula.objects.ScriptObject;
import com.aspose.xfa.layout.choicelist.ChoiceNode;
import com.aspose.xfa.layout.choicelist.IndexProperty;
import com.aspose.p6a2feef8.pce5140df.choicelist.KeywordTokensThroughSynchronized;
import com.aspose.p6a2feef8.pce5140df.choicelist.LinkTarget;
import com.aspose.p6a2feef8.pce5140df.choicelist.OrientKind;
import com.aspose.xfa.layout.choicelist.PageLayout;
import com.aspose.xfa.layout.choicelist.ScriptElement;
import com.aspose.xfa.layout.choicelist.SolidBrush;
import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.p6a2feef8.pce5140df.choicelist.Template;
import com.aspose.xfa.layout.choicelist.VariablesHolder;
import com.aspose.p6a2feef8.pce5140df.choicelist.XfaRoot;
import com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.AttachmentNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ClassNameAccessor;
import com.aspose.p6a2feef8.pce5140df.xfaattr.DataNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.DomNodeFunctions;
import com.aspose.p6a2feef8.pce5140df.xfaattr.DrawingNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.EmptyNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.EmptyProperty;
import com.aspose.p6a2feef8.pce5140df.xfaattr.InsetNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemListBinding;
import com.aspose.p6a2feef8.pce5140df.xfaattr.NavigationNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.NumberNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.PageNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase;
import com.aspose.p6a2feef8.pce5140df.xfaattr.RefNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.SomNodeFunctions;
import com.aspose.p6a2feef8.pce5140df.xfaattr.TypeNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.TypeOnlyNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.UseOnlyNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ValueProperty;
import com.aspose.p6a2feef8.pce5140df.xfaattr.VersionNode;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.runtime.convert.dtd.XmlNamespaceMap;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class XfaBuilder
{
    /**
     * Counts scripts that were either evaluated without a RuntimeException or registered as a
     * named ScriptObject; it accumulates across both script passes of build and across calls on
     * the same instance.
     */
    private int scriptsAdded;
    /**
     * Counts script evaluations that threw a RuntimeException; such failures are swallowed here
     * instead of aborting the pass.
     */
    private int scriptErrors;
    
    public XfaBuilder() {
        this.scriptsAdded = 0;
        this.scriptErrors = 0;
    }
    
    /**
     * Each call creates new instances of every handler, so separate lists share no handler
     * objects. build later appends an "xfa" ScriptObject and named variables scripts to whatever
     * list it is given, so a list should not be reused across templates.
     */
    public static HandlerList createHandlers() {
        final HandlerList handlers = new HandlerList();
        handlers.add(new ClassNameAccessor());
        handlers.add(new SomNodeFunctions());
        handlers.add(new ItemListBinding());
        handlers.add(new DomNodeFunctions());
        handlers.add(new DefaultHandler());
        handlers.add(new PageNode());
        handlers.add(new EmptyProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ValueBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ValueAttributes());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TextValueElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.FieldValueElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ValueNode());
        handlers.add(new NumberNode());
        handlers.add(new ValueProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ArcElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.CellNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.RoleElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.CharEncodingBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.MatchBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ConnectionBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.LeaderTrailerBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.BreakBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TargetBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TargetTypeBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.AfterBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UrlBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.OverrideUseBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.PlacementBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.SizeBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ReferenceBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ShapeBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TextEntryBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ValueSpaceBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ElementBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ConnectionRefBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.DimensionBinding());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.BorderAttributes());
        handlers.add(new com.aspose.xfa.layout.xfaattr.CurveElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseRefElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseRefElementB());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.CellElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.LineElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.DataElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ObjectElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.FieldElement());
        handlers.add(new com.aspose.xfa.layout.xfaattr.ScriptNodeElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.BindElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.FieldNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.PresenceNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.FontNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseRefNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractPropertyNode());
        handlers.add(new EmptyNode());
        handlers.add(new VersionNode());
        handlers.add(new DataNode());
        handlers.add(new AttachmentNode());
        handlers.add(new TypeNode());
        handlers.add(new RefNode());
        handlers.add(new NavigationNode());
        handlers.add(new com.aspose.xfa.layout.xfaattr.ValueAttributeNode());
        handlers.add(new DrawingNode());
        handlers.add(new TypeOnlyNode());
        handlers.add(new UseOnlyNode());
        handlers.add(new InsetNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.PaperSetupElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.LinkElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TypedRefElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.HyperlinkElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ImageRefElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.RangeElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TypedLinkElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TargetElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.NumberingElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.RelevanceElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ParagraphElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.PasswordElement());
        handlers.add(new com.aspose.xfa.layout.xfaattr.TypedLinkNode());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ValueElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.EmptyElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TypedUseElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseRefElement2());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ConditionalRefElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.HandElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ReferenceElement2());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ReferenceElementAlt());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ConnectionElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.OperationElement());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.UseRefProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.RateUseProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.FieldProperties());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.RelationProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ExportProperty());
        handlers.add(new com.aspose.xfa.layout.xfaattr.BlankProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TextProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.TextFieldProperty());
        handlers.add(new com.aspose.xfa.layout.xfaattr.ValueFieldProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.LinkProperty());
        handlers.add(new com.aspose.p6a2feef8.pce5140df.xfaattr.ConnectProperty());
        return handlers;
    }
    
    /**
     * Only these three entities are decoded. Others such as &quot; stay as written.
     */
    private static String unescapeXml(String s) {
        s = StringHelper.replace(s, "&amp;", "&");
        s = StringHelper.replace(s, "&lt;", "<");
        s = StringHelper.replace(s, "&gt;", ">");
        return s;
    }
    
    /**
     * Runs the node's calculate script and then its event script, each as one self-contained text.
     * The text is the inherited prefix in script, plus this node's own with-block, plus the script
     * body, plus depth closing braces. depth must equal the number of with-blocks already open in
     * script plus one, so that every brace is closed.
     */
    private void addNodeScripts(final AbstractNode node, final HandlerList handlers, final TextBuilder script, final int depth) {
        // Starts from a new builder holding the prefix text, so this node's with-block and code
        // never leak into the prefix that siblings and children receive.
        final TextBuilder scope = new TextBuilder(script.toString());
        appendWithScope(node, scope);
        final ScriptElement calcScript = ValueConverter.cast(node.resolveFirst("#calculate.#script"), ScriptElement.class);
        if (calcScript != null && calcScript.getData() != null) {
            // Only a contentType of exactly application/x-javascript counts as JavaScript; every
            // other value goes through the $ rewriting below before evaluation.
            final boolean isJavaScript = "application/x-javascript".equals(((PropertyBase)calcScript.getAttributes().get_Item("contentType")).getValue());
            String code = calcScript.getData();
            if (!isJavaScript) {
                // map '$' references onto the current object
                code = StringHelper.replace(code, "$.", "this.");
                // For example, "$ = a + 1" becomes "this.rawValue = a + 1" and "$=2" becomes
                // "this.rawValue =2"; "$." was already handled, so "$.x" reads "this.x".
                code = StringHelper.replace(code, "$ =", "this.rawValue =");
                code = StringHelper.replace(code, "$=", "this.rawValue =");
            }
            scope.append(unescapeXml(code));
            // With depth 2 the prefix holds the parent's with-block, and appendWithScope added
            // this node's, so two braces close both and the evaluated text is balanced.
            for (int i = 0; i < depth; ++i) {
                scope.append('}');
            }
            // A failing script only bumps scriptErrors, so one broken calculation does not stop
            // the remaining nodes from being processed.
            try {
                handlers.evaluate(scope.toString());
                ++this.scriptsAdded;
            }
            catch (RuntimeException ex) {
                ++this.scriptErrors;
            }
        }
        // The event script is run only when it is JavaScript and its parent's activity attribute
        // equals KeywordTokensThroughSynchronized.CONST; unlike calculate scripts, it gets no $
        // rewriting.
        final ScriptElement eventScript = ValueConverter.cast(node.resolveFirst("#event.#script"), ScriptElement.class);
        // This outer catch covers exceptions raised while testing the condition itself, such as
        // reading the attributes; those are printed to the console rather than counted as script
        // errors.
        try {
            if (eventScript != null && eventScript.getData() != null && "application/x-javascript".equals(((PropertyBase)eventScript.getAttributes().get_Item("contentType")).getValue()) && ((PropertyBase)eventScript.getParent().getAttributes().get_Item("activity")).getValue().equals(KeywordTokensThroughSynchronized.CONST)) {
                // A fresh builder from the bare prefix keeps the calculate script's text out of
                // the event script's evaluation.
                final TextBuilder eventScope = new TextBuilder(script.toString());
                appendWithScope(node, eventScope);
                eventScope.append(unescapeXml(eventScript.getData()));
                for (int j = 0; j < depth; ++j) {
                    eventScope.append('}');
                }
                try {
                    handlers.evaluate(eventScope.toString());
                    ++this.scriptsAdded;
                }
                catch (RuntimeException ex2) {
                    ++this.scriptErrors;
                }
            }
        }
        catch (RuntimeException ex3) {
            Console.writeLine(ex3);
        }
    }
    
    /**
     * Opens exactly one with-block that sets this to the node, leaving the brace open for the
     * caller to close. A named node is referenced by its name. An unnamed node with SOM expression
     * X is written as xfa.resolveNode('X'), which relies on the "xfa" object that build registers.
     */
    private static void appendWithScope(final AbstractNode node, final TextBuilder scope) {
        final String name = StringHelper.isEmpty(node.getName()) ? StringHelper.format("xfa.resolveNode('{0}')", new Object[] { node.getSomExpression() }) : node.getName();
        scope.appendFormat("with({0})", new Object[] { name }).append("{ ").appendLine(StringHelper.format("this = {0};", new Object[] { name }));
    }
    
    /**
     * Runs in two passes per sibling list. First, calculate and event scripts of all siblings run
     * with the same prefix. Then, for each node, its variables script is handled and the walk
     * descends into its children with a prefix extended by that node's with-block and depth raised
     * by one.
     */
    private void addVariableScripts(final ItemList nodes, final HandlerList handlers, final TextBuilder script, final int depth) {
        for (final Object item : nodes.getItems()) {
            this.addNodeScripts((AbstractNode)item, handlers, script, depth);
        }
        for (final Object item : nodes.getItems()) {
            final AbstractNode node = (AbstractNode)item;
            final TextBuilder scope = new TextBuilder(script.toString());
            appendWithScope(node, scope);
            final ScriptElement varScript = ValueConverter.cast(node.resolveFirst("#variables.#script"), ScriptElement.class);
            // Variables scripts with any other contentType are ignored; the node's children are
            // still visited below.
            if (varScript != null && "application/x-javascript".equals(((PropertyBase)varScript.getAttributes().get_Item("contentType")).getValue())) {
                final VariablesHolder holder = ValueConverter.cast(varScript.getParent(), VariablesHolder.class);
                // When the parent is not a VariablesHolder, or the script has no data or no name,
                // its raw text is appended to the prefix, so it is repeated before every
                // descendant's scripts. Otherwise it becomes a named ScriptObject on the handler
                // list, reachable by name from later evaluations.
                if (holder == null || varScript.getData() == null || StringHelper.isEmpty(varScript.getName())) {
                    scope.append(varScript.getData());
                }
                else {
                    handlers.add(new ScriptObject(varScript.getName(), varScript, unescapeXml(varScript.getData())));
                    ++this.scriptsAdded;
                }
            }
            // depth + 1 matches the extra with-block that scope now holds, keeping the brace count
            // balanced in the children's scripts.
            this.addVariableScripts(node.getNodes(), handlers, scope, depth + 1);
        }
    }
    
    /**
     * Mutates handlers by adding the "xfa" root object and named variables scripts. Scripts run
     * twice: once before data binding and layout, and once after, with the counters summing both
     * passes.
     */
    public LayoutRegistry build(final XmlDocument template, final XmlDocument data, final SizeF size, final HandlerList handlers) {
        final XmlNamespaceMap nsMap = new XmlNamespaceMap(template.getNameTable());
        // Registers the "tpl" prefix for the template root element's namespace so the reader can
        // resolve prefixed queries against it.
        nsMap.addNamespace("tpl", template.getDocumentElement().getNamespaceURI());
        final XmlValueReader reader = new XmlValueReader(nsMap, handlers);
        final XfaRoot root = new XfaRoot();
        final LayoutRegistry registry = new LayoutRegistry(root);
        // Registered before loading and before any script runs, so scripts and xfa.resolveNode
        // references produced by appendWithScope can reach this root.
        handlers.add(new ScriptObject("xfa", root));
        root.load(reader, template);
        for (final Object item : reader.getItems()) {
            final PropertyValue value = (PropertyValue)item;
            String use = ((PropertyBase)value.getAttributes().get_Item("use")).getValue().toString();
            // A use value starting with "#" is skipped and never linked.
            if (StringHelper.startsWith(use, "#")) {
                continue;
            }
            if (!StringHelper.startsWith(use, ".") && !StringHelper.startsWith(use, "xfa.")) {
                // Any other relative name is resolved from the parent, so "fontA" becomes
                // "..fontA", while ".x" and "xfa.form.x" are used as written.
                use = StringHelper.concat("..", use);
            }
            final PropertyValue target = ValueConverter.cast(root.resolveFirst(use), PropertyValue.class);
            // Links only when the resolved node has the same class name as the referring property;
            // unresolved or mismatched references are skipped silently.
            if (target == null || !StringHelper.isEqual(target.getClassName(), value.getClassName())) {
                continue;
            }
            value.setTarget(target);
        }
        final TextBuilder script = new TextBuilder();
        // The first script pass starts with an empty prefix and depth 1, because root-level nodes
        // get one with-block and need one closing brace.
        this.addVariableScripts(root.getNodes(), handlers, script, 1);
        this.processDataNodes(data, root);
        // Lays out pages from the first subform under template; the cast throws if that node is
        // not a Subform.
        this.layoutPages((Subform)root.resolveFirst("template.#subform"), registry, size.copy());
        registry.setDirty(true);
        // Clearing the builder restores an empty prefix, so the second pass generates the same
        // balanced text as the first, now against bound data and laid-out pages.
        script.setLength(0);
        script.setIndent(0);
        this.addVariableScripts(root.getNodes(), handlers, script, 1);
        return registry;
    }
    
    /**
     * Pairs the layout at each index with the bound at the same index in the registry, so bounds
     * must hold at least as many entries as layouts. State is cleared after each page so the next
     * page starts fresh.
     */
    public void runAll(final LayoutBuilder builder, final LayoutRegistry registry, final HandlerList handlers) {
        for (int index = 0; index < registry.getLayouts().size(); ++index) {
            builder.openBlock(((SizeF)registry.getBounds().get_Item(index)).copy());
            ((LineLayout)registry.getLayouts().get_Item(index)).render(builder);
            builder.clearState();
        }
    }
    
    /**
     * Prints the SOM expression of the node and then of each descendant, depth first, parent
     * before children.
     */
    private void dumpTree(final AbstractNode node) {
        Console.getOut().println(node.getSomExpression());
        for (final Object child : node.getNodes().getItems()) {
            this.dumpTree((AbstractNode)child);
        }
    }
    
    /**
     * Applies a state to the root only when its ScopeNode-ness matches scopeOnly, yet always
     * descends into every child. The child list is read after apply, so children that apply may
     * add are visited in the same walk.
     */
    private void bindRecursive(final StateObject state, final XfaRoot root, final boolean scopeOnly) {
        if ((scopeOnly && ValueConverter.isInstanceOf(state, ScopeNode.class)) || (!scopeOnly && !ValueConverter.isInstanceOf(state, ScopeNode.class))) {
            state.apply(root);
        }
        for (final Object iObj : state.getNodes().getItems()) {
            this.bindRecursive((StateObject)iObj, root, scopeOnly);
        }
    }
    
    /**
     * Selects the dt:data children of the data document's root and attaches the first one to a
     * template StateObject hung under a root StateObject. The tree is then bound twice: first all
     * non-scope states, then all ScopeNode states, so scope nodes see the result of the plain
     * bindings.
     */
    public void processDataNodes(final XmlDocument data, final XfaRoot root) {
        final XmlNamespaceMap nsMap = new XmlNamespaceMap(data.getNameTable());
        nsMap.addNamespace("dt", data.getDocumentElement().getNamespaceURI());
        final XmlNodeList nodes = data.getDocumentElement().selectNodes("dt:data", nsMap);
        final StateObject rootState = new StateObject(XfaRoot.tagName());
        final StateObject templateState = new StateObject(Template.getTemplateName());
        rootState.getNodes().addItem(templateState);
        templateState.setParent(rootState);
        templateState.setXmlNode(nodes.item(0));
        this.bindRecursive(templateState, root, false);
        this.bindRecursive(templateState, root, true);
    }
    
    /**
     * Lays out the subform once and then feeds that content into page areas in the order
     * resolveAll returns them. Each area produces pages until its count runs out, a break target
     * sends content elsewhere, or no content is left. Each page is registered with its own
     * page-area node and size.
     */
    public void layoutPages(final Subform subform, final LayoutRegistry registry, final SizeF size) {
        LayoutBlock layout = LayoutFactory.create(subform, true);
        layout.layout();
        final LayoutVisitor layoutVisitor = new LayoutVisitor(ValueConverter.cast(subform.getProperty(PageLayout.key()), PageLayout.class));
        layout.accept(layoutVisitor);
        for (final Object node : subform.resolveAll("..#pageArea[*]").getItems()) {
            final ChoiceNode pageArea = ValueConverter.cast((AbstractNode)node, ChoiceNode.class);
            // Each page area starts from the caller's size, so a brush override on one area does
            // not carry over to the next.
            final SizeF pageSize = size.copy();
            int pending = -1;
            final IndexProperty indexProp = ValueConverter.cast(pageArea.getProperty(IndexProperty.key()), IndexProperty.class);
            // With no index property, pending stays -1; since the loop only decrements it, it
            // never reaches zero and the area repeats until content or a break ends it. An index
            // of 3 allows at most three pages, and 0 allows none.
            if (indexProp != null) {
                pending = indexProp.getIndex();
            }
            final SolidBrush brush = ValueConverter.cast(pageArea.getProperty(SolidBrush.key()), SolidBrush.class);
            if (brush != null) {
                // Mode 0 applies the brush height and width directly, and mode 1 swaps them. For
                // example, height 500 and width 300 give a 300 by 500 page in mode 0 and a 500 by
                // 300 page in mode 1. A zero dimension keeps the caller's value, and any other
                // mode leaves the size unchanged.
                switch (brush.getUnit().getMode()) {
                    case 0: {
                        if (brush.getHeight() != 0.0f) {
                            pageSize.setHeight(brush.getHeight());
                        }
                        if (brush.getWidth() != 0.0f) {
                            pageSize.setWidth(brush.getWidth());
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if (brush.getHeight() != 0.0f) {
                            pageSize.setWidth(brush.getHeight());
                        }
                        if (brush.getWidth() != 0.0f) {
                            pageSize.setHeight(brush.getWidth());
                            break;
                        }
                        break;
                    }
                }
            }
            // fill this page area until its count runs out, a break target moves on, or layout is done
            for (int index = 0; pending != 0 && layout != null; ++index, --pending) {
                LinkTarget target = layout.getLink();
                // When the pending block has no link of its own and is the top subform itself, the
                // link of its first visible child is used instead, but only if that child is a
                // LayoutBlock; hidden children are skipped.
                if (target == null && layout.getSubform().equals(subform)) {
                    for (final LayoutElement child : (Iterable<LayoutElement>)layout.children) {
                        if (child.isHidden()) {
                            continue;
                        }
                        final LayoutBlock childBlock = ValueConverter.cast(child, LayoutBlock.class);
                        if (childBlock != null) {
                            target = childBlock.getLink();
                        }
                        break;
                    }
                }
                if (target != null) {
                    final String name = StringHelper.replaceChar(StringHelper.replaceChar(target.getPath(), ' '), '#');
                    // A by-name target must match this area's namespace or name, or the loop stops
                    // here and the next page area is tried. Otherwise the target is marked active
                    // and the page is produced.
                    if (target.getOrient().equals(OrientKind.BY_NAME)) {
                        if (!StringHelper.isEqual(pageArea.getNamespace(), name) && !StringHelper.isEqual(pageArea.getName(), name)) {
                            break;
                        }
                        target.setActive(true);
                    }
                    else if (target.getSecondaryOrient().equals(OrientKind.BY_NAME)) {
                        if (StringHelper.isEqual(pageArea.getNamespace(), name)) {
                            target.setActive(true);
                            break;
                        }
                        if (!target.isExplicit()) {
                            break;
                        }
                    }
                    else {
                        target.setActive(true);
                    }
                }
                ChoiceNode areaa = pageArea;
                // The first page uses the original page-area node, and each later page gets a copy
                // added beside it under the same parent, so every registered page owns a distinct
                // area node.
                if (index > 0) {
                    areaa = (ChoiceNode)pageArea.copyNode();
                    pageArea.getParent().getNodes().addItem(areaa);
                }
                final LineLayout lineLayout = (LineLayout)LayoutFactory.create(areaa, false);
                // The one-element array lets layoutChildren hand back the content still left after
                // filling this page; a null result ends page generation below.
                final LayoutBlock[] lytPtr = { layout };
                lineLayout.layoutChildren(lytPtr, areaa);
                layout = lytPtr[0];
                // Each page is registered with its own size copy, so later changes to pageSize do
                // not reach already registered pages.
                registry.register(lineLayout, areaa, pageSize.copy());
            }
            // Once all content is placed, the remaining page areas are skipped instead of
            // producing empty pages.
            if (layout == null) {
                break;
            }
        }
        // Called once after all pages are registered, including when no page area was found.
        registry.mapItem(subform);
    }
}
