/*
 * Builds a DOM tree from HTML tokens, either as a whole document (createElement) or as a fragment
 * under a context element (createNodeAt). Both entry points reset the open-element stack, the
 * template-mode stack and the active formatting list, and create a Tokenizer over the sink. They
 * then feed each token to processToken until stopRunning clears the running flag. processToken
 * hands the token to the current InsertionMode, or to the foreign-content mode when the adjusted
 * current node is outside the HTML namespace, and those modes call back into the public helpers
 * here to insert nodes, pop the stack, test scopes and switch modes. Every helper reads and writes
 * the same shared state: the open-element stack, the formatting list with its null markers, the
 * insertion mode and the current token.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocumentHolder;
import com.belvovio.parser.internal.html.HtmlMarker;
import com.belvovio.parser.internal.html.HtmlNodeHandler;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.collections.ListEnumerator;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.DocumentFragment;
import com.belvovio.parser.internal.html.dom.DomException;
import com.belvovio.parser.internal.core.engine.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes.InsertionMode;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.TiffRgbFrame;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.ElementGroups;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken.CharacterToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken.CommentToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken.StartTagToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken.TagToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken.TagToken.Attribute2;

import java.util.Iterator;

/// <summary>
/// The HTML5 tree builder
/// </summary>
public class HtmlTreeBuilder extends TreeBuilder
{
	/**
	 * Built afresh by each call to createElement or createNodeAt. setInput, stopTokenizer,
	 * emitPendingChars and emitPendingEnd only reach a tokenizer once one of those calls has run.
	 */
	private Tokenizer tokenizer;
	/**
	 * Read by resetInsertionMode, where a non-null value selects afterHeadMode over beforeHeadMode
	 * for the html element. Otherwise it is only exposed through its getter and setter.
	 */
	private HtmlElement formElement;
	/**
	 * Set from the context's ancestor chain in createNodeAt. When it is non-null,
	 * createForeignElement passes it to setForm on the elements it creates for form-related tag
	 * names.
	 */
	private HtmlElement headElement;
	/**
	 * The token being handled, stored by processToken before dispatch. unexpectedToken,
	 * adoptionAgency, reprocessInState and toString read it, so they describe the token of the
	 * enclosing processToken call.
	 */
	private HtmlToken currentToken;
	/**
	 * The insertion mode processToken dispatches to whenever the adjusted current node is in the
	 * HTML namespace.
	 */
	private InsertionMode state;
	/**
	 * A single slot, not a stack: a second saveState before restoreState overwrites the first
	 * saved mode.
	 */
	private InsertionMode savedState;
	private boolean framesetOk;
	/**
	 * The stack of open elements. adoptionAgency and resetInsertionMode treat an index minus one
	 * as the element one step further from the current node, and the current node is what peek
	 * returns.
	 */
	private NodeStack openElements;
	/**
	 * Stack of template insertion modes. createNodeAt seeds it for an HtmlDocumentHolder context,
	 * and resetInsertionMode reads its top through currentTemplateMode when it meets a template
	 * element.
	 */
	private TokenList stateStack;
	/**
	 * List of active formatting elements in which a null entry is a marker. pushActiveFormatting,
	 * findActiveFormatting and clearActiveFormattingToMarker all stop at the first null they meet.
	 */
	private EndChunk activeFormattingElements;
	/**
	 * Null until resetPendingTableState assigns a fresh PaletteChunk, so getPendingTableState
	 * returns null before the first reset.
	 */
	private PaletteChunk pendingTableState;
	/**
	 * When true, findInsertionPoint redirects insertions aimed at table, tbody, tfoot, thead or tr
	 * elements.
	 */
	private boolean inTemplate;
	/**
	 * The element a fragment is parsed for. getAdjustedCurrentNode substitutes it while the stack
	 * holds only the synthetic html root, and resetInsertionMode(true) tests it in place of the
	 * bottom node.
	 */
	private HtmlElement fragmentContext;
	/**
	 * Set only by createNodeAt and read through isFragmentParsing.
	 */
	private boolean fragmentParsing = false;
	/**
	 * Loop guard for both parse entry points. stopRunning clears it, and the loop then ends once
	 * the token being processed has been handled.
	 */
	private boolean running = false;
	
	/**
	 * Default scope boundary for both isInScope overloads: a scan stops with false at html, table
	 * or template unless the target filter matched that element first.
	 */
	private final Func1<TagName, Boolean> scopeMarkerFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, arg)
				|| ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, arg)
				|| ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, arg);
		}
		
		// Callers go through apply, which casts the argument to TagName and forwards it to the
		// typed method. Every Func1 in this class follows the same pattern, so an argument that is
		// not a TagName throws ClassCastException.
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
	
	/**
	 * This filter holds only button.
	 */
	private final Func1<TagName, Boolean> tableScopeFilter = new Func1()
	{
			public Boolean test(TagName arg)
			{
				return ElementNameUtil.areEqual(HtmlTags.TagNames.BUTTON, arg);
			}
			
			@Override
			public Object apply(Object arg)
			{
				return test((TagName) arg);
			}
	};
	
	/**
	 * Extra boundary that hasElementInListScope passes to the two-filter isInScope, so an ol or ul
	 * also ends the search, besides html, table and template.
	 */
	private final Func1<TagName, Boolean> listScopeFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.OL, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.UL, arg);
		}
		
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
	
	/**
	 * This is the boundary for isInButtonScope. It holds the same three names as
	 * scopeMarkerFilter, plus button.
	 */
	private final Func1<TagName, Boolean> buttonScopeFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.BUTTON, arg);
		}
		
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
		
	/**
	 * Target filter for hasOpenImpliedEnd: the test succeeds once a tbody, thead or tfoot is found
	 * before a scope boundary.
	 */
	private final Func1<TagName, Boolean> impliedEndTagFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.TBODY, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.THEAD, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TFOOT, arg);
		}
		
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
	
	/**
	 * Target filter for hasOpenTableBody, matching td or th.
	 */
	private final Func1<TagName, Boolean> tableBodyFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.TD, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TH, arg);
		}
		
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
	
	/**
	 * Target filter for hasOpenHeading. Any of the six heading levels counts, so an open h2
	 * satisfies the test whatever heading is being handled.
	 */
	private final Func1<TagName, Boolean> headingFilter = new Func1()
	{
		public Boolean test(TagName arg)
		{
			return ElementNameUtil.areEqual(HtmlTags.TagNames.H1, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.H2, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.H3, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.H4, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.H5, arg) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.H6, arg);
		}
		
		@Override
		public Object apply(Object arg)
		{
			return test((TagName) arg);
		}
	};
		
	/// <summary>
	/// Initializes a new instance of the HtmlTreeBuilder class.
	/// </summary>
	public HtmlTreeBuilder(com.belvovio.parser.internal.core.engine.pd.internal.html.HtmlDocument source)
	{
		// TreeBuilder keeps the source document as sourceDocument. createElement reads it for its
		// content type and getContext returns it.
		super(source);
	}
	
	/// <summary>
	/// Parses the input into the document.
	/// </summary>
	/// <param name="sink">The input.</param>
	@Override
	public HtmlDocument createElement(OutputSink sink)
	{
		// Only the three collections and the mode are reset here. formElement, headElement,
		// framesetOk and inTemplate keep whatever an earlier parse left in them.
		this.openElements = new NodeStack();
		this.stateStack = new TokenList();
		this.activeFormattingElements = new EndChunk();
		this.state = InsertionMode.initialMode;
		// The tokenizer receives the builder's error sink, so tokenizer errors and
		// tree-construction errors go to the same sink.
		this.tokenizer = new Tokenizer(sink, getErrorSink());
		this.running = true;
		
		// When the source's MIME type matches either of the two text content types, a pre start
		// tag is processed before any input. The tokenizer is then switched to state 63 for the
		// input that follows.
		if (HtmlTags.ContentType.TEXT_PRIMARY.matches(UrlUtil.parseMimeType(
			this.sourceDocument.getContentInfo().getContentType())) || HtmlTags.ContentType.TEXT_SECONDARY.matches(UrlUtil.parseMimeType(
			this.sourceDocument.getContentInfo().getContentType())))
		{
			// Goes through processToken like any tokenizer output, so the current insertion mode
			// decides where the pre element lands.
			processToken((HtmlToken) HtmlToken.startTag(HtmlTags.TagNames.PRE.getName()));
			getTokenizer().setState(63);
		}
		
		// Each pass pulls one token and dispatches it. The loop ends only when some mode calls
		// stopRunning while handling a token.
		while (running)
			this.processToken(tokenizer.nextToken());
		
		// The inherited document field holds the tree built during the loop.
		return document;
	}
	
	/**
	 * Parses a fragment into a new document made by the current document's node factory, and that
	 * new document replaces the inherited document field. With a context element, the context
	 * decides the tokenizer's starting state and the insertion mode, and the synthetic html root
	 * is returned. Without a context, the whole new document is returned.
	 */
	@Override
	public Node2 createNodeAt(OutputSink sink, HtmlElement context)
	{
		// The new document keeps the old one's URI, location and content type. Its document flags
		// come from the context's owner document when there is one.
		HtmlDocument newDocument = document.getNodeFactory().createDocument(document.getDocumentURI(), null, null);
		newDocument.setLocation(document.getLocation());
		
		if (context != null)
		{
			if (context.ownerDocument != null)
				newDocument.setDocumentFlags(context.ownerDocument.getDocumentFlags());
		}
		
		newDocument.setContentType(document.getContentType());
		// From here on every insertion helper writes into the new document, not the one the
		// builder was constructed with.
		document = newDocument;
		this.openElements = new NodeStack();
		this.stateStack = new TokenList();
		this.activeFormattingElements = new EndChunk();
		this.state = InsertionMode.initialMode;
		// Set before any token is processed, so getAdjustedCurrentNode can return the context
		// while only the html root is open.
		this.fragmentParsing = true;
		this.fragmentContext = context;
		this.running = true;
		this.tokenizer = new Tokenizer(sink, getErrorSink());
		HtmlElement element = null;
		
		if (context != null)
		{
			// The context's tag picks the tokenizer's starting state: 40 for title and textarea;
			// 62 for iframe, noembed, noframes, style and xmp; 44 for script; and 0 for noscript,
			// plaintext and every other tag.
			TagName tagName = context.kind;
			
			if (ElementNameUtil.areEqual(HtmlTags.TagNames.TITLE, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TEXTAREA, tagName))
			{
				this.tokenizer.setState(40);
			}			
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.IFRAME, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.NOEMBED, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.NOFRAMES, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.STYLE, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.XMP, tagName))
			{
				this.tokenizer.setState(62);
			}			
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, tagName))
			{
				this.tokenizer.setState(44);
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.NOSCRIPT, tagName))
			{
				this.tokenizer.setState(0);
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.PLAINTEXT, tagName))
			{
				this.tokenizer.setState(0);
			}			
			else
			{
				this.tokenizer.setState(0);
			}
			
			// The synthetic html root is created in the context's namespace and is at first the
			// only open element. getAdjustedCurrentNode therefore yields the context, and
			// processToken routes tokens by the context's namespace.
			element = this.document.createElementNS(context.getNamespaceURI(), HtmlTags.TagNames.HTML.getName());
			this.document.appendChild(element);
			this.openElements.push(element);
			
			// The mode is pushed before the mode reset so that, when the context's tag is
			// template, resetInsertionMode finds it through currentTemplateMode.
			if (ValueConverter.is(context, HtmlDocumentHolder.class))
				getStateStack().push(InsertionMode.inTemplateMode);
			
			// Passing true makes the reset test the context element in place of the html root.
			this.resetInsertionMode(true);
			
			// Walks from the context up through its element parents, the context itself included.
			// The nearest HtmlMarker becomes the head element, and the walk ends at the first
			// parent that is not an HtmlElement.
			HtmlElement node = context;
			
			while (node != null)
			{
				HtmlMarker htmlMarker = ValueConverter.as(node, HtmlMarker.class);
				
				if (htmlMarker != null)
				{
					setHeadElement((HtmlElement) htmlMarker);
					break;
				}
				
				node = ValueConverter.as(node.getParentNode(), HtmlElement.class);
			}
		}
		
		while (running)
			this.processToken(tokenizer.nextToken());
		
		// With a context, the html root is returned, and the parsed nodes sit under it.
		if (context != null)
			return element;
		
		return document;
	}
	
	/// <summary>
	/// Processes the token in the current insertion mode, or in foreign content mode
	/// when the adjusted current node is not in the HTML namespace.
	/// </summary>
	/// <param name="token">The token.</param>
	public boolean processToken(HtmlToken token)
	{
		// Stored before dispatch so that helpers the mode calls back, such as unexpectedToken and
		// reprocessInState, see this token.
		currentToken = token;
		HtmlElement currentNode = getAdjustedCurrentNode();
		
		// When the adjusted current node is null, the current mode handles the token.
		if (currentNode != null && !ElementNameUtil.areEqual(
			currentNode.getNamespaceURI(), HtmlTags.Namespaces.HTML))
		{
			return InsertionMode.inForeignContentMode.processToken(token, this);
		}
		
		return state.processToken(token, this);
	}
	
	/// <summary>
	/// Inserts the html element.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns></returns>
	public HtmlElement insertHtmlElement(String name)
	{
		// Creates the element by name only, with no attributes. reconstructActiveFormatting copies
		// attributes onto the result afterwards.
		HtmlElement element = document.createElement(name);
		insertNode(element);
		return element;
	}
	
	/**
	 * Inserts before the span's end node when there is one, and otherwise appends to the start
	 * node. The bogus flag from the token is carried onto the comment node.
	 */
	public Node2 insertComment(CommentToken comment)
	{
		Comment documentComment = document.createComment(comment.getData());
		documentComment.setFlagged(comment.bogus);
		SourceSpan insertionPoint = getInsertionPoint().copy();
		
		if (insertionPoint.getEnd() == null)
			insertionPoint.getStart().appendChild(documentComment);
		else
			insertionPoint.getStart().insertBefore(documentComment, insertionPoint.getEnd());
		
		return documentComment;
	}
	
	/**
	 * Appends to an explicit parent, bypassing the insertion point and its template and table
	 * redirection.
	 */
	public Node2 insertCommentInto(CommentToken comment, Node2 parent)
	{
		Comment documentComment = document.createComment(comment.getData());
		documentComment.setFlagged(comment.bogus);
		parent.appendChild(documentComment);
		return documentComment;
	}
	
	/**
	 * Appends the comment as a child of the document itself, after whatever the document already
	 * holds.
	 */
	public Node2 insertDocumentComment(CommentToken comment)
	{
		Comment documentComment = document.createComment(comment.getData());
		documentComment.setFlagged(comment.bogus);
		document.appendChild(documentComment);
		return documentComment;
	}
	
	/**
	 * Merges into an existing text node when it can, so consecutive character tokens build one
	 * text node. For example, tokens "ab" then "c" into an empty p first create the text ab, then
	 * extend it to abc.
	 */
	public void insertCharacter(CharacterToken character)
	{
		SourceSpan insertionPoint = getInsertionPoint().copy();
		
		// Node type 9 is the DOM document node, so characters whose insertion point is the
		// document itself are dropped.
		if (insertionPoint.getStart().getNodeType() == 9)
			return;
		
		// Node type 3 is the DOM text node; only the start node's last child is checked for
		// merging.
		if (insertionPoint.getStart().getLastChild() != null &&
			insertionPoint.getStart().getLastChild().getNodeType() == 3)
		{
			((TextNode) insertionPoint.getStart().getLastChild()).appendData(character.getText());
		}
		else
		{
			TextNode textNode = document.createTextNode(character.getText());
			
			if (insertionPoint.getEnd() == null)
				insertionPoint.getStart().appendChild(textNode);
			else
				insertionPoint.getStart().insertBefore(textNode, insertionPoint.getEnd());
		}
	}
	
	/**
	 * Copies the token's attributes as plain name and value strings through setAttribute. Unlike
	 * createElementWithAttributes, it does not filter exceptions, so any exception from
	 * setAttribute propagates.
	 */
	public HtmlElement createForeignElement(StartTagToken start, String namespace)
	{
		HtmlElement element = document.createElementNS(namespace, start.getName());
		
		for (Attribute2 attribute : start.attributes)
			element.setAttribute(attribute.name.toString(), attribute.value.toString());
		
		TagName tagName = start.getSelector();
		
		// Covers button, fieldset, input, keygen, label, object, output, select, textarea and img.
		// When a head element is recorded and the new element implements HtmlNodeHandler, that
		// element is set as its form; other tags and element types are left alone.
		if ((ElementNameUtil.areEqual(HtmlTags.TagNames.BUTTON, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FIELDSET, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.INPUT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.KEYGEN, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.LABEL, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OBJECT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OUTPUT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.SELECT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TEXTAREA, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.IMG, tagName)) &&
			getHeadElement() != null)
		{
			HtmlNodeHandler nodeHandler = ValueConverter.as(element, HtmlNodeHandler.class);
			
			if (nodeHandler != null)
				nodeHandler.setForm(getHeadElement());
		}
		
		return element;
	}
	
	/**
	 * Adds attributes one at a time through attribute nodes. An attribute that fails with code 5
	 * or 14 is skipped, so the element still gets its other attributes.
	 */
	public HtmlElement createElementWithAttributes(StartTagToken start)
	{
		HtmlElement element = document.createElement(start.getName());
		
		for (Attribute2 attribute : start.attributes)
			try
			{
				Attr attr = document.createAttribute(attribute.name.toString());
				attr.setValue(attribute.value.toString());
				element.findAttributeNode(attr);
			}
			catch (DomException domException)
			{				
				// The mask reads the code as an unsigned 32-bit value before comparing. Any other
				// code is rethrown and aborts the whole element creation.
				if ((domException.getCode() & 0xFFFFFFFFL) == 5L ||
					(domException.getCode() & 0xFFFFFFFFL) == 14L)
					continue;
				
				throw domException;
			}
		
		return element;
	}
	
	/**
	 * Same creation as createElementWithAttributes followed by insertNode, so the new element is
	 * also pushed as the current node.
	 */
	public HtmlElement insertHtmlElement(StartTagToken start)
	{
		HtmlElement element = createElementWithAttributes(start);
		insertNode(element);
		return element;
	}
	
	public HtmlElement insertForeignElement(StartTagToken start, String namespace)
	{
		HtmlElement element = createForeignElement(start, namespace);
		insertNode(element);
		return element;
	}
	
	/// <summary>
	/// Inserts the node.
	/// </summary>
	/// <param name="element">The element.</param>
	/// <returns></returns>
	public HtmlElement insertNode(HtmlElement element)
	{
		// The insertion point is computed from the current node before the push, so the element is
		// placed relative to the node that was current before it. Pushing first would make the
		// element its own insertion target.
		SourceSpan insertionPoint = getInsertionPoint().copy();
		
		if (insertionPoint.getEnd() == null)
			insertionPoint.getStart().appendChild(element);
		else
			insertionPoint.getStart().insertBefore(element, insertionPoint.getEnd());
		
		// Pushed only after insertion, so it becomes the current node for the tokens that follow.
		openElements.push(element);
		return element;
	}
	
	/// <summary>
	/// Pushes the element to the stack of open elements.
	/// </summary>
	/// <param name="element">The element to push.</param>
	public void pushOpenElement(HtmlElement element)
	{
		openElements.push(element);
	}
	
	/// <summary>
	/// Pops the stack of open elements.
	/// </summary>
	/// <returns>
	///   The popped element.
	/// </returns>
	public HtmlElement popOpenElement()
	{
		return openElements.pop();
	}
	
	/// <summary>
	/// Gets the open elements.
	/// </summary>
	public NodeStack getOpenElements()
	{
		return openElements;
	}
	
	/// <summary>
	/// Pops open elements until one with any of the given tag names has been popped.
	/// </summary>
	/// <param name="tagNames">The tag names.</param>
	/// <returns></returns>
	public boolean currentNodeIsAny(TagName ... tagNames)
	{
		// The matching element is popped as well. False comes only after the whole stack has been
		// emptied without a match. Example: with the stack html, body, p, b and tag p, b then p
		// are popped, true is returned and body is current.
		while (openElements.getCount() != 0)
		{
			if (ArrayHelper.indexOf(tagNames, openElements.pop().kind) != -1)
				return true;
		}
		
		return false;
	}
	
	/// <summary>
	/// Pops open elements until the specified element has been popped.
	/// </summary>
	/// <param name="target">The target.</param>
	/// <returns></returns>
	public boolean containsElement(HtmlElement target)
	{
		// Compares by identity, not by tag. When the target is not open, the whole stack is
		// emptied and false is returned.
		while (openElements.getCount() != 0)
		{
			if (openElements.pop() == target)
				return true;
		}
		
		return false;
	}
	
	/// <summary>
	/// Pops open elements until the current node has one of the given tag names.
	/// </summary>
	/// <param name="tagNames">The tag names.</param>
	/// <returns></returns>
	public boolean hasAnyOpenElement(TagName ... tagNames)
	{
		// Unlike currentNodeIsAny, the matching element stays open. Example: with the stack html,
		// body, table, tr and tag table, tr is popped and table remains current.
		while (openElements.getCount() != 0)
		{
			if (ArrayHelper.indexOf(tagNames, openElements.peek().kind) != -1)
				return true;
			
			openElements.pop();
		}
		
		return false;
	}
	
	/// <summary>
	/// Pops open elements until the current node is in the HTML namespace.
	/// </summary>
	/// <returns></returns>
	public boolean hasNonHtmlOpenElement()
	{
		// True leaves an HTML-namespace element current; false means the stack was emptied.
		while (openElements.getCount() != 0)
		{
			if (ElementNameUtil.areEqual(openElements.peek().getNamespaceURI(), HtmlTags.Namespaces.HTML))
				return true;
			
			openElements.pop();
		}
		
		return false;
	}
	
	/// <summary>
	/// Gets the current node.
	/// </summary>
	public HtmlElement getCurrentNode()
	{
		return openElements.peek();
	}
	
	/// <summary>
	/// Gets the adjusted current node.
	/// </summary>
	public HtmlElement getAdjustedCurrentNode()
	{
		// Example: a fragment parsed for an svg context has only the html root open at first. The
		// svg context is returned, and processToken sends tokens to foreign content until another
		// element is pushed.
		if (getOpenElements().getCount() == 1 && isFragmentParsing())
			return fragmentContext;
		
		return getCurrentNode();
	}
	
	/// <summary>
	/// Gets the tokenizer.
	/// </summary>
	public Tokenizer getTokenizer()
	{
		return tokenizer;
	}
	
	/// <summary>
	/// Sets the state
	/// </summary>
	/// <param name="state">The new state.</param>
	public void setState(InsertionMode state)
	{
		this.state = state;
	}
	
	/**
	 * Paired with restoreState. reprocessInState calls it just before switching to textMode.
	 */
	public void saveState()
	{
		savedState = state;
	}
	
	public void restoreState()
	{
		state = savedState;
	}
	
	/// <summary>
	/// Gets a value indicating whether frameset is ok.
	/// </summary>
	/// <value>
	///   <c>true</c> if frameset ok; otherwise, <c>false</c>.
	/// </value>
	public boolean isFramesetOk()
	{
		return framesetOk;
	}
	
	public void setFramesetOk(boolean value)
	{
		this.framesetOk = value;
	}
	
	/// <summary>
	/// Gets or sets the form.
	/// </summary>
	public HtmlElement getFormElement()
	{
		return formElement;
	}
	
	public void setFormElement(HtmlElement value)
	{
		this.formElement = value;
	}
	
	/// <summary>
	/// Gets the head.
	/// </summary>
	public HtmlElement getHeadElement()
	{
		return headElement;
	}
	
	public void setHeadElement(HtmlElement value)
	{
		this.headElement = value;
	}
	
	/// <summary>
	/// Gets the state.
	/// </summary>
	public InsertionMode getState()
	{
		return state;
	}
	
	/**
	 * True when an element with that tag is reached in the scan before any html, table or
	 * template. Because the target is tested first, searching for html, table or template itself
	 * counts as found when one is met.
	 */
	public boolean hasElementInScope(final TagName tagName)
	{
		Func1<TagName, Boolean> evaluator = new Func1()
		{	
			public Boolean test(TagName arg)
			{	
				return ElementNameUtil.areEqual(tagName, arg);
			}
			
			@Override
			public Object apply(Object arg)
			{
				return test((TagName) arg);
			}
		};			
		
		return isInScope(evaluator);
	}
	
	/**
	 * Wraps a target filter with the standard boundary. hasElementInScope, hasElementInTableScope,
	 * hasOpenImpliedEnd, hasOpenHeading and hasOpenTableBody all go through it.
	 */
	private boolean isInScope(Func1<TagName, Boolean> target)
	{
		// 1 = found, 2 = scope boundary, 0 = keep looking
		Func1<TagName, Integer> evaluator = new Func1()
		{
			public Integer classify(TagName arg)
			{
				if (target.apply(arg))
					return 1;
				else if (scopeMarkerFilter.apply(arg))
					return 2;
				
				return 0;
			}
			
			@Override
			public Object apply(Object arg)
			{
				return classify((TagName) arg);
			}
		};
		
		return scanOpenElements(evaluator);
	}
	
	/**
	 * Same as the one-filter overload, with a second boundary checked after the standard one;
	 * hasElementInListScope uses it.
	 */
	private boolean isInScope(Func1<TagName, Boolean> target, Func1<TagName, Boolean> extraStop)
	{
		Func1<TagName, Integer> evaluator = new Func1()
		{
			public Integer classify(TagName arg)
			{
				if (target.apply(arg))
					return 1;
				else if (scopeMarkerFilter.apply(arg))
					return 2;
				else if (extraStop.apply(arg))
					return 2;
				
				return 0;
			}
			
			@Override
			public Object apply(Object arg)
			{
				return classify((TagName) arg);
			}
		};
		
		return scanOpenElements(evaluator);
	}
	
	/**
	 * Builds the same tag test as hasElementInScope and uses the same html, table and template
	 * boundary, so both give the same answer for a given tag.
	 */
	public boolean hasElementInTableScope(final TagName tagName)
	{
		Func1<TagName, Boolean> evaluator = new Func1()
		{
			public Boolean test(TagName arg)
			{
				return ElementNameUtil.areEqual(tagName, arg);
			}
			
			@Override
			public Object apply(Object arg)
			{
				return test((TagName) arg);
			}
		};
		
		return isInScope(evaluator);
	}
	
	/**
	 * True when a tbody, thead or tfoot is open before any html, table or template.
	 */
	public boolean hasOpenImpliedEnd()
	{
		return isInScope(impliedEndTagFilter);
	}
	
	/**
	 * True when any heading element is open before a scope boundary.
	 */
	public boolean hasOpenHeading()
	{
		return isInScope(headingFilter);
	}
	
	/**
	 * True when a td or th is open before a scope boundary.
	 */
	public boolean hasOpenTableBody()
	{
		return isInScope(tableBodyFilter);
	}
	
	/**
	 * Goes through isInButtonScope, whose boundary also includes button. A button tag itself
	 * counts as found, because the target is tested before the boundary.
	 */
	public boolean hasElementInButtonScope(final TagName tagName)
	{
		Func1<TagName, Boolean> evaluator = new Func1()
		{
			public Boolean test(TagName arg)
			{
				return ElementNameUtil.areEqual(tagName, arg);
			}
			
			@Override
			public Object apply(Object arg)
			{
				return test((TagName) arg);
			}
		};
		
		return isInButtonScope(evaluator);
	}
	
	private boolean isInButtonScope(Func1<TagName, Boolean> target)
	{
		Func1<TagName, Integer> evaluator = new Func1()
		{
			public Integer classify(TagName arg)
			{
				if (target.apply(arg))
					return 1;
				else if (buttonScopeFilter.apply(arg))
					return 2;
				
				return 0;
			}
			
			@Override
			public Object apply(Object arg)
			{
				return classify((TagName) arg);
			}
		};
		
		return scanOpenElements(evaluator);
	}
	
	public boolean hasElementInListScope(final TagName tagName)
	{
		Func1<TagName, Boolean> evaluator = new Func1()
		{
			public Boolean test(TagName arg)
			{
				return ElementNameUtil.areEqual(tagName, arg);
			}
			
			@Override
			public Object apply(Object arg)
			{
				return test((TagName) arg);
			}
		};
			
		return isInScope(evaluator, listScopeFilter);
	}
	
	/**
	 * Only select counts, and no element is a boundary, so the result is true whenever any open
	 * element is a select.
	 */
	public boolean hasOpenTemplateScope()
	{
		Func1<TagName, Integer> evaluator = new Func1()
		{
			public Integer classify(TagName arg)
			{
				if (ElementNameUtil.areEqual(HtmlTags.TagNames.SELECT, arg))
					return 1;
				
				return 0;
			}
			
			@Override
			public Object apply(Object arg)
			{
				return classify((TagName) arg);
			}
		};
	
		return scanOpenElements(evaluator);
	}
	
	/**
	 * Applies the classifier to each element's tag in the order the stack's node iterator yields
	 * them. Running out of elements without a 1 or 2 returns false, and the finally block disposes
	 * the iterator on every exit, early returns included.
	 */
	private boolean scanOpenElements(Func1<TagName, Integer> classifier)
	{
		TiffRgbFrame e = getOpenElements().nodeIterator();
		
		try
	    {
            while (e.hasNext())
            {
                int result = classifier.apply(((HtmlElement) e.next()).kind).intValue();
                if (result == 1)
                    return true;
                else if (result == 2)
                    return false;
            }
	    } finally {
	        if (e != null)
	            e.dispose();
        }
        
        return false;
	}
	
	/// <summary>
	/// Determines whether the specified element belongs to the Special category
	/// </summary>
	/// <param name="element">The element.</param>
	/// <returns>
	///   <c>true</c> if the specified element is special; otherwise, <c>false</c>.
	/// </returns>
	public boolean isSpecialElement(HtmlElement element)
	{
		// Only the tag name is compared. adoptionAgency uses this test to choose the furthest
		// block.
		TagName tagName = element.kind;
		
		return ElementNameUtil.areEqual(HtmlTags.TagNames.ADDRESS, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.APPLET, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.AREA, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.ARTICLE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.ASIDE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BASE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BASEFONT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BGSOUND, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BLOCKQUOTE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BR, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.BUTTON, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.CAPTION, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.CENTER, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.COL, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.COLGROUP, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.COMMAND, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DD, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DETAILS, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DIR, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DIV, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DL, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.EMBED, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FIELDSET, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FIGCAPTION, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FIGURE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FOOTER, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FORM, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FRAME, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.FRAMESET, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H1, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H2, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H3, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H4, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H5, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.H6, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.HEADER, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.HGROUP, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.HR, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.IFRAME, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.IMG, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.INPUT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.ISINDEX, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.LI, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.LINK, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.LISTING, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.MARQUEE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.MENU, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.META, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.NAV, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.NOEMBED, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.NOFRAMES, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.NOSCRIPT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OBJECT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OL, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.P, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.PARAM, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.PLAINTEXT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.PRE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.SECTION, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.SELECT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.STYLE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.SUMMARY, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TBODY, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TD, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TEXTAREA, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TFOOT, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TH, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.THEAD, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TITLE, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TR, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.UL, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.WBR, tagName) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.XMP, tagName);
	}
	
	/// <summary>
	/// Pushes the element onto the list of active formatting elements, removing
	/// the earliest entry once three equal entries are found.
	/// </summary>
	/// <param name="element">The element.</param>
	public void pushActiveFormatting(HtmlElement element)
	{
		// Counts entries equal to the new element under isSameElement, in enumeration order, and
		// stops at a marker. The entry at which the count reaches three is removed before the
		// append. Example: with three matching b entries already listed, pushing another b removes
		// one of them and three remain.
		int count = 0;
		
		for (TiffRgbFrame it = activeFormattingElements.enumerate(); it.hasNext();)
		{
			HtmlElement formattingElement = (HtmlElement) it.next();
			
			if (formattingElement == null)
				break;
			
			if (isSameElement(element, formattingElement))
				count++;
			
			if (count == 3)
			{
				activeFormattingElements.removeItem(formattingElement);
				break;
			}
		}
		
		activeFormattingElements.addItem(element);
	}
	
	/**
	 * Requires the same tag and the same number of attributes, with every attribute of p present
	 * in q by name and with an equal value. With equal counts this makes the attribute sets match,
	 * whatever order they are stored in.
	 */
	private boolean isSameElement(HtmlElement p, HtmlElement q)
	{
		if (!ElementNameUtil.areEqual(p.kind, q.kind))
			return false;
		
		if (p.getAttributes().getLength() != q.getAttributes().getLength())
			return false;
		
		Iterator it = p.getAttributes().iterator();
		
		try
	    {
            while (it.hasNext())
            {
                Attr attr = (Attr) it.next();
                Attr attr2 = q.getAttributeNode(attr.getName());
                if (attr2 == null)
                    return false;

                if (!StringUtils.equals(attr.getValue(), attr2.getValue()))
                    return false;
            }
	    } finally {
	        if (ValueConverter.is(it, Disposable.class))
                ((Disposable) it).dispose();
        }
        
        return true;
	}
	
	/// <summary>
	/// Reconstructs the active formatting elements.
	/// </summary>
	public void reconstructActiveFormatting()
	{
		// Nothing is rebuilt when the list is empty, or when its last entry is a marker or still
		// open.
		if (activeFormattingElements.size() == 0)
			return;
		
		HtmlElement currentEntry = activeFormattingElements.getLast();
		
		if (currentEntry == null || isOpenElement(currentEntry))
			return;
		
		boolean skip = false;
		
		// Steps back from the end to the entry just after the latest marker or open element.
		// Reaching index 0 sets skip, so entry 0 itself is rebuilt without advancing.
		int index = activeFormattingElements.size() - 1;
		
		do
		{
			if (index == 0)
			{
				skip = true;
				break;
			}
			
			index--;
			currentEntry = activeFormattingElements.get_Item(index);
		}
		while (currentEntry != null && !isOpenElement(currentEntry));
		
		// Example: for the list marker, b, i with b and i both closed, the backward walk stops at
		// the marker at index 0. This loop then recreates b at index 1 and i at index 2, each
		// inserted under the current node and pushed, and stops when index reaches the last
		// position.
		do
		{
			if (!skip)
			{
				index++;
				currentEntry = activeFormattingElements.get_Item(index);
			}
			
			skip = false;
			// The replacement is created by tag name and inserted as a child at the insertion
			// point. It then receives copies of the old entry's attributes, built by the old
			// entry's owner document.
			HtmlElement element = insertHtmlElement(currentEntry.kind.getName());
			Iterator it = currentEntry.getAttributes().iterator();
			
			try
		    {
	            while (it.hasNext())
	            {
	                Attr attr = (Attr) it.next();
	                Attr attr2 = currentEntry.ownerDocument.createAttribute(attr.getName());
	                attr2.setValue(attr.getValue());
	                element.getAttributes().setNamedItem(attr2);
	            }
		    } finally {
		        if (ValueConverter.is(it, Disposable.class))
	                ((Disposable) it).dispose();
	        }
            
            // The entry is replaced in place, so later adoption-agency runs act on the new, open
            // element.
            activeFormattingElements.set_Item(index, element);
        } while (index != activeFormattingElements.size() - 1);
	}
	
	/// <summary>
	/// Clears the list of active formatting elements up to the last marker.
	/// </summary>
	public void clearActiveFormattingToMarker()
	{
		// Removes entries one by one in enumeration order, the marker included, and returns right
		// after removing it. With no marker the whole list is emptied.
		ListEnumerator e = (ListEnumerator) activeFormattingElements.enumerate();
		
		while (e.hasNext())
		{
			HtmlElement element = (HtmlElement) e.next();
			activeFormattingElements.removeAt(e.getIndex());
			
			if (element == null)
				return;
		}
	}
	
	public boolean removeActiveFormatting(HtmlElement element)
	{
		return activeFormattingElements.removeItem(element);
	}
	
	/**
	 * Identity comparison; a null marker never matches a non-null element.
	 */
	public boolean isActiveFormatting(HtmlElement element)
	{
		for (TiffRgbFrame it = activeFormattingElements.enumerate(); it.hasNext();)
		{
			if (it.next() == element)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the first entry with that tag found before a marker, or null when a marker or the
	 * end comes first.
	 */
	public HtmlElement findActiveFormatting(TagName tagName)
	{
		for (TiffRgbFrame it = activeFormattingElements.enumerate(); it.hasNext();)
		{
			HtmlElement formattingElement = (HtmlElement) it.next();
			
			if (formattingElement == null)
				return null;
			
			if (ElementNameUtil.areEqual(formattingElement.kind, tagName))
				return formattingElement;
		}
		
		return null;
	}
	
	/**
	 * Null is the marker value that every list method here checks for.
	 */
	public void insertActiveMarker()
	{
		activeFormattingElements.addItem(null);
	}
	
	/**
	 * Unlike the scope tests, no element stops the search, so the tag is found anywhere on the
	 * stack.
	 */
	public boolean hasOpenElementOf(TagName tagName)
	{
		for (TiffRgbFrame it = openElements.nodeIterator(); it.hasNext();)
		{ 
			if (ElementNameUtil.areEqual(((HtmlElement) it.next()).kind, tagName))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Identity test over the whole stack.
	 */
	public boolean isOpenElement(HtmlElement element)
	{
		for (TiffRgbFrame it = openElements.nodeIterator(); it.hasNext();)
		{
			if (it.next() == element)
				return true;
		}
		
		return false;
	}
	
	/// <summary>
	/// Pops elements with implied end tags, stopping at the given tag.
	/// </summary>
	/// <param name="elementName">Name of the element, or null to pop all of them.</param>
	public void popUntilTag(TagName elementName)
	{
		// With a null name, pops while the current node is dd, dt, li, option, optgroup, p, rp or
		// rt, and leaves the first other element current.
		if (elementName == null)
		{
			while (ElementNameUtil.areEqual(HtmlTags.TagNames.DD, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.DT, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.LI, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.OPTION, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.OPTGROUP, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.P, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.RP, getCurrentNode().kind) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.RT, getCurrentNode().kind))
			{
				popOpenElement();
			}
			
			return;
		}
		
		// With a name, the same popping stops early at an element of that name, which stays open.
		// Example: with the stack body, p, li and name p, li is popped and p stays current.
		while (!ElementNameUtil.areEqual(getCurrentNode().kind, elementName) && (
			ElementNameUtil.areEqual(HtmlTags.TagNames.DD, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.DT, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.LI, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OPTION, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.OPTGROUP, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.P, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.RP, getCurrentNode().kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.RT, getCurrentNode().kind)))
		{
			popOpenElement();
		}
	}
	
	/// <summary>
	/// Closes the open paragraph element.
	/// </summary>
	public void closeTableCell()
	{
		// Pops implied-end elements other than p, reports an error if the current node is not then
		// a p, and finally pops through the nearest p. When no p is open, currentNodeIsAny empties
		// the stack.
		popUntilTag(HtmlTags.TagNames.P);
		
		if (!ElementNameUtil.areEqual(getCurrentNode().kind, HtmlTags.TagNames.P))
			unexpectedToken(state);
		
		currentNodeIsAny(HtmlTags.TagNames.P);
	}
	
	/// <summary>
	/// Pops all elements with implied end tags.
	/// </summary>
	public void clearStackBackToTable()
	{
		popUntilTag(null);
	}
	
	/// <summary>
	/// Runs the adoption agency algorithm
	/// </summary>
	/// <param name="subject">The subject.</param>
	/// <returns></returns>
	public boolean adoptionAgency(TagName subject)
	{
		// A current node that already carries the subject tag is simply popped and removed from
		// the formatting list, and false is returned.
		if (ElementNameUtil.areEqual(getCurrentNode().kind, subject))
		{
			HtmlElement element = getCurrentNode();
			containsElement(element);
			
			if (isActiveFormatting(element))
				removeActiveFormatting(element);
			
			return false;
		}
		
		int c = 0;
		
		// At most eight outer passes are made, and true is returned after the eighth.
		while (c < 8)
		{
			c++;
			
			HtmlElement formattingElement = findActiveFormatting(subject);
			
			// When no matching formatting element exists before a marker, the token goes to the
			// current mode's skipToken and that result is returned.
			if (formattingElement == null)
				return state.skipToken(currentToken, this);			
			
			// A listed formatting element that is no longer open is dropped from the list. An open
			// one that is out of scope leaves both structures untouched.
			if (!isOpenElement(formattingElement))
			{
				unexpectedToken(state);
				removeActiveFormatting(formattingElement);
				return true;
			}
			
			if (!hasElementInScope(formattingElement.kind))
			{
				unexpectedToken(state);
				return false;
			}
			
			// A formatting element that is not the current node is only reported, and processing
			// carries on.
			if (!getCurrentNode().equals(formattingElement))
				unexpectedToken(state);
			
			HtmlElement furthestBlock = null;
			int formattingIndex = openElements.indexOfNode(formattingElement);
			
			// The furthest-block search starts at the formatting element's own position, moves
			// toward the current node and takes the first special element.
			for (int i = formattingIndex; i < openElements.getCount(); i++)
			{
				HtmlElement inScope = openElements.getAt(i);
				
				if (isSpecialElement(inScope))
				{
					furthestBlock = inScope;
					break;
				}
			}
			
			// With no special element above it, the formatting element and everything above it are
			// popped, and it is dropped from the list.
			if (furthestBlock == null)
			{
				containsElement(formattingElement);
				removeActiveFormatting(formattingElement);
				return true;
			}
			
			// The element one step below the formatting element on the stack. Clones are appended
			// to it, and at the end the chain is placed at its insertion point.
			HtmlElement commonAncestor = openElements.getAt(formattingIndex - 1);
			// Position in the formatting list where the formatting element's clone is later
			// inserted.
			int bookmark = activeFormattingElements.indexOf(formattingElement);
			HtmlElement node = furthestBlock;
			HtmlElement lastNode = furthestBlock;
			HtmlElement clone;
			int innerCount = 0;
            int nodeIndex = -1;

            // Walks from the furthest block toward the formatting element. Elements not in the
            // formatting list are removed from the stack and passed over. Listed ones are cloned,
            // the clone replaces them in both structures, and lastNode is moved under it, building
            // a chain whose deepest member is the furthest block.
            while (true)
            {
                innerCount++;

                // A node still on the stack steps to the element below it. A node that was just
                // removed steps from its remembered former index instead, since it can no longer
                // be looked up.
                if (isOpenElement(node))
                    node = openElements.getPreviousNode(node);
                else if (nodeIndex != -1)
                {
                    node = openElements.getPreviousAt(nodeIndex);
                    nodeIndex = -1;
                }

                // Reaching the formatting element ends the walk and places the chain at the common
                // ancestor's insertion point. A clone of the formatting element takes over all
                // children of the furthest block and becomes its only child. The clone then
                // replaces the formatting element at the bookmark and on the stack just above the
                // furthest block.
                if (node == formattingElement)
                {
                    SourceSpan insertionPoint = findInsertionPoint(commonAncestor).copy();

                    if (insertionPoint.getEnd() != null)
                        insertionPoint.getStart().insertBefore(lastNode, insertionPoint.getEnd());
                    else
                        insertionPoint.getStart().appendChild(lastNode);

                    clone = document.createElement(formattingElement.kind.getName());
                    Iterator it = formattingElement.getAttributes().iterator();

                    try
				    {
			            while (it.hasNext())
			            {
			                Attr attr = (Attr) it.next();
			                clone.setAttribute(attr.getName(), attr.getValue());
			            }
				    } finally {
				        if (ValueConverter.is(it, Disposable.class))
			                ((Disposable) it).dispose();
			        }
                    
                    while (furthestBlock.hasChildNodes())
                        clone.appendChild(furthestBlock.getFirstChild());

                    furthestBlock.appendChild(clone);
                    // Removing the formatting element first frees its old index, so inserting at
                    // the bookmark puts the clone where it stood.
                    removeActiveFormatting(formattingElement);
                    activeFormattingElements.insertItem(bookmark, clone);
                    openElements.removeNode(formattingElement);
                    // The furthest block's index is looked up after the formatting element's
                    // removal, which shifts it down by one.
                    openElements.insertAt(openElements.indexOfNode(furthestBlock) + 1, clone);
                    break;
                }

                // From the fourth inner step on, a listed node is dropped from the formatting
                // list, which then sends it down the removal path below.
                if (innerCount > 3 && isActiveFormatting(node))
                    removeActiveFormatting(node);

                if (!isActiveFormatting(node))
                {
                    nodeIndex = openElements.indexOfNode(node);
                    openElements.removeNode(node);
                    continue;
                }

                clone = document.createElement(node.kind.getName());
                Iterator it = node.getAttributes().iterator();

                try
			    {
		            while (it.hasNext())
		            {
		                Attr attr = (Attr) it.next();
		                clone.setAttribute(attr.getName(), attr.getValue());
		            }
			    } finally {
			        if (ValueConverter.is(it, Disposable.class))
		                ((Disposable) it).dispose();
		        }
                
                // Each clone is first appended to the common ancestor. The next step or the final
                // placement moves it into the chain.
                commonAncestor.appendChild(clone);
                activeFormattingElements.set_Item(activeFormattingElements.indexOf(node), clone);
                openElements.setAt(openElements.indexOfNode(node), clone);
                node = clone;

                if (lastNode.getParentNode() != null)
                    lastNode.getParentNode().removeChild(lastNode);

                node.appendChild(lastNode);
                lastNode = node;
            }
		}
		
		return true;
	}
	
	/// <summary>
	/// Finds the insertion point.
	/// </summary>
	/// <param name="override">The target element, or null for the current node.</param>
	/// <returns>
	///   <see cref="SourceSpan" />.
	/// </returns>
	public SourceSpan findInsertionPoint(HtmlElement override)
	{
		// A null override means the current node is the target.
		HtmlElement target = (override != null ? override : getCurrentNode());
		Node2 insertionPoint = target;
		
		// Only while inTemplate is set and the target is a table, tbody, tfoot, thead or tr is the
		// target replaced. The replacement is one of: the nearer template's content, the bottom of
		// the stack, a slot before the table in its parent, or the element below the table.
		if (isInTemplate() && (ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, target.kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TBODY, target.kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TFOOT, target.kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.THEAD, target.kind) ||
			ElementNameUtil.areEqual(HtmlTags.TagNames.TR, target.kind)))
		{
			HtmlElement lastTemplate = getOpenElements().findFirstByTag(HtmlTags.TagNames.TEMPLATE);
			HtmlElement lastTable = getOpenElements().findFirstByTag(HtmlTags.TagNames.TABLE);
			
			// A template wins when its stack index is higher than the table's, or when no table is
			// open.
			if (lastTemplate != null && (lastTable == null || getOpenElements().indexOfNode(lastTemplate) >
				getOpenElements().indexOfNode(lastTable)))
			{
				DocumentFragment fragment = ((HtmlDocumentHolder) lastTemplate).getContent();
				return new SourceSpan(fragment);
			}
			else if (lastTable == null)
			{
				HtmlElement fragment = openElements.getBottom();
				return new SourceSpan(fragment);
			}
			else if (lastTable.getParentNode() != null)
			{
				// The span ends at the table itself, so callers insert before it instead of
				// appending.
				return new SourceSpan(lastTable.getParentNode(), lastTable);
			}
			else
			{
				HtmlElement fragment = getOpenElements().getPreviousNode(lastTable);
				insertionPoint = fragment;
			}
		}
		
		// A target that is an HtmlDocumentHolder is swapped for its content, so nodes go into that
		// content rather than under the holder. The template branch above already returns content
		// directly.
		HtmlDocumentHolder doc = ValueConverter.as(insertionPoint, HtmlDocumentHolder.class);
		
		if (doc != null)
			insertionPoint = doc.getContent();
		
		return new SourceSpan(insertionPoint);
	}
	
	/// <summary>
	/// Gets the insertion point.
	/// </summary>
	/// <returns>
	///   <see cref="SourceSpan" />.
	/// </returns>
	public SourceSpan getInsertionPoint()
	{
		return findInsertionPoint(null);
	}
	
	/// <summary>
	/// Stops the tokenizer.
	/// </summary>
	public void stopTokenizer()
	{
		tokenizer.stop();
	}
	
	/// <summary>
	/// Resets the pending table.
	/// </summary>
	public void resetPendingTableState()
	{
		// Replaces the state object rather than clearing it, so references obtained earlier keep
		// the old state.
		pendingTableState = new PaletteChunk();
	}
	
	/// <summary>
	/// Gets the pending table state.
	/// </summary>
	public PaletteChunk getPendingTableState()
	{
		return pendingTableState;
	}
	
	/// <summary>
	/// Gets a value indicating whether the builder is in template.
	/// </summary>
	public boolean isInTemplate()
	{
		return inTemplate;
	}
	
	public void setInTemplate(boolean inTemplate)
	{
		this.inTemplate = inTemplate;
	}
	
	/// <summary>
	/// Gets a value indicating whether this instance is in fragment parsing.
	/// </summary>
	public boolean isFragmentParsing()
	{
		return fragmentParsing;
	}
	
	public TokenList getStateStack()
	{
		return stateStack;
	}
	
	/// <summary>
	/// Returns the current template mode.
	/// </summary>
	/// <returns>
	///   <see cref="InsertionMode" />, or null when the stack is empty.
	/// </returns>
	public InsertionMode currentTemplateMode()
	{
		// Returns null for an empty stack instead of throwing.
		if (stateStack.size() == 0)
			return null;		
	
		return stateStack.peek();
	}
	
	/**
	 * Returns the document given to the constructor, not the document being built, which
	 * createNodeAt may have replaced.
	 */
	public com.belvovio.parser.internal.core.engine.pd.internal.html.HtmlDocument getContext()
	{
		return this.sourceDocument;
	}
	
	/// <summary>
	/// Inserts the current start tag, switches the tokenizer state, saves the
	/// insertion mode and switches to text mode.
	/// </summary>
	/// <param name="replacement">The tokenizer state.</param>
	public void reprocessInState(int replacement)
	{
		// Requires currentToken to be a start tag, since it is cast. saveState runs before the
		// switch to textMode, so the mode saved is the one that was active, not textMode.
		insertHtmlElement((StartTagToken)currentToken);
		tokenizer.setState(replacement);
		saveState();
		setState(InsertionMode.textMode);
	}
	
	/// <summary>
	/// Pops open elements until the current node has one of the group's tag names.
	/// </summary>
	public void emitEndOfFile()
	{
		// When no element of the group is open, the whole stack is emptied.
		hasAnyOpenElement(ElementGroups.Groups.blockTags);
	}
	
	/// <summary>
	/// Determines the insertion mode.
	/// </summary>
	/// <param name="fragmentParsing">Whether the bottom node stands for the fragment context.</param>
	public void resetInsertionMode(boolean fragmentParsing)
	{
		// The first element, in iteration order, that matches a branch decides the mode. Reaching
		// the bottom always sets a mode, so only an empty stack leaves the mode unchanged.
		boolean last = false;
		TiffRgbFrame nodes = openElements.nodeIterator();
		HtmlElement origin = openElements.getBottom();
		
		while (nodes.hasNext())
		{
			HtmlElement node = (HtmlElement) nodes.next();
			
			// Reaching the bottom element marks the last step. In fragment mode, the context
			// element's tag is tested instead of the bottom's.
			if (node == origin)
			{
				last = true;
				if (fragmentParsing)
					node = fragmentContext;
			}
			
			TagName tagName = node.kind;
			
			if (ElementNameUtil.areEqual(HtmlTags.TagNames.SELECT, tagName))
			{
				if (last)
				{
					setState(InsertionMode.inSelectMode);
					break;
				}
				
				// For a select that is not last, looks at the elements below it down to the
				// bottom. Whichever of template and table is met first decides: template gives
				// inSelectMode and table gives inSelectInTableMode; finding neither also gives
				// inSelectMode.
				HtmlElement n = node;
				
				do
				{
					n = openElements.getAt(openElements.indexOfNode(n) - 1);
					
					if (ElementNameUtil.areEqual(n.kind, HtmlTags.TagNames.TEMPLATE))
					{
						setState(InsertionMode.inSelectMode);
						return;
					}
					
					if (ElementNameUtil.areEqual(n.kind, HtmlTags.TagNames.TABLE))
					{
						setState(InsertionMode.inSelectInTableMode);
						return;
					}
				}
				while (n != origin);
				
				setState(InsertionMode.inSelectMode);
				break;
			}
			else if ((ElementNameUtil.areEqual(HtmlTags.TagNames.TD, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TH, tagName)) && !last)
			{
				// Reached only for a td or th that is not the last element. As the last element, a
				// cell falls to the final branch and gets inBodyMode.
				setState(InsertionMode.inCellMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TR, tagName))
			{
				setState(InsertionMode.inRowMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TBODY, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.THEAD, tagName) ||
				ElementNameUtil.areEqual(HtmlTags.TagNames.TFOOT, tagName))
			{
				setState(InsertionMode.inTableBodyMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.CAPTION, tagName))
			{
				setState(InsertionMode.inCaptionMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.COLGROUP, tagName))
			{
				setState(InsertionMode.inColumnGroupMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, tagName))
			{
				setState(InsertionMode.inTableMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName))
			{
				// Takes the top of the template-mode stack.
				setState(currentTemplateMode());
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName))
			{
				// A head element as the last step gives inBodyMode; anywhere else it gives
				// inHeadMode.
				if (!last)
				{
					setState(InsertionMode.inHeadMode);
				}
				else
				{
					setState(InsertionMode.inBodyMode);
				}
				
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName))
			{
				setState(InsertionMode.inBodyMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.FRAMESET, tagName))
			{
				setState(InsertionMode.inFramesetMode);
				break;
			}
			else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName))
			{
				// The choice reads formElement: null gives beforeHeadMode, anything else gives
				// afterHeadMode.
				if (getFormElement() == null)
				{
					setState(InsertionMode.beforeHeadMode);
				}
				else
				{
					setState(InsertionMode.afterHeadMode);
				}
				
				break;
			}
			else
			{
				// Elements matching no branch are passed over unless they are the last, which ends
				// the reset in inBodyMode.
				if (last)
				{
					setState(InsertionMode.inBodyMode);
					break;
				}
			}
		}
	}
	
	/// <summary>
	/// Pops open elements until a table section, template or html element is current.
	/// </summary>
	public void processInBodyEnd()
	{
		// The matching element stays current. If none is open, the whole stack is emptied.
		hasAnyOpenElement(HtmlTags.TagNames.TBODY,
			HtmlTags.TagNames.TFOOT, HtmlTags.TagNames.THEAD, HtmlTags.TagNames.TEMPLATE, 
			HtmlTags.TagNames.HTML);
	}
	
	/// <summary>
	/// Pops open elements until a table row, template or html element is current.
	/// </summary>
	public void processInTemplateEnd()
	{
		// As with processInBodyEnd, the match stays open, and with no match the stack is emptied.
		hasAnyOpenElement(HtmlTags.TagNames.TR, 
			HtmlTags.TagNames.TEMPLATE, HtmlTags.TagNames.HTML);
	}
	
	/// <summary>
	/// Closes the current table cell and returns to row mode.
	/// </summary>
	public void processInTableRowEnd()
	{
		// Example: with the stack tr, td, p, the p is popped as an implied end and td is current,
		// so no error is logged. The td is then popped, formatting entries through the last marker
		// are cleared, and the mode becomes inRowMode.
		clearStackBackToTable();
		
		if (!ElementNameUtil.areEqual(HtmlTags.TagNames.TD, getCurrentNode().kind) &&
			!ElementNameUtil.areEqual(HtmlTags.TagNames.TH, getCurrentNode().kind))
		{
			unexpectedToken(state);
		}
		
		currentNodeIsAny(HtmlTags.TagNames.TD, HtmlTags.TagNames.TH);
		clearActiveFormattingToMarker();
		setState(InsertionMode.inRowMode);
	}
	
	/// <summary>
	/// Adjusts the case of the attribute names.
	/// </summary>
	/// <param name="input">The token.</param>
	public HtmlToken normalizeAttributeNames(HtmlToken input)
	{
		// Requires a tag token, as the cast shows. Names are rewritten in place on the token's own
		// attribute builders, and only when the mapper returns a different string.
		TagToken token = (TagToken) input;
		
		for (Attribute2 attribute : token.attributes)
		{
			String originalName = attribute.name.toString();
			String caseCorrectedName = SvgNameMapper.adjustAttributeName(originalName);
			
			if (!ElementNameUtil.areEqual(originalName, caseCorrectedName))
			{
                attribute.name.setLength(0);
                attribute.name.append(caseCorrectedName);
			}
		}
		
		return (HtmlToken) token;
	}
	
	/// <summary>
	/// Returns the token unchanged.
	/// </summary>
	/// <param name="token">The token.</param>
	public HtmlToken forwardToken(HtmlToken token)
	{
		return token;
	}
	
	/// <summary>
	/// Adjusts the case of the tag name.
	/// </summary>
	/// <param name="input">The token.</param>
	public HtmlToken normalizeCommentText(HtmlToken input)
	{
		// Requires a tag token as well. The name is set on the token itself, so later handling of
		// the same token sees the adjusted name.
		TagToken token = (TagToken) input;
		String originalText = token.getName();
		String caseCorrectedText = SvgNameMapper.adjustTagName(originalText);
		
		if (!ElementNameUtil.areEqual(originalText, caseCorrectedText))
			token.setName(caseCorrectedText);
		
		return (HtmlToken) token;
	}
	
	/// <summary>
	/// Returns the token unchanged.
	/// </summary>
	/// <param name="token">The token.</param>
	public HtmlToken forwardDoctype(HtmlToken token)
	{
		return token;
	}
	
	/// <summary>
	/// Stops the running state of the builder
	/// </summary>
	public void stopRunning()
	{
		// Ends the loops in createElement and createNodeAt only after the current token's handling
		// returns. It does not stop the tokenizer, which stopTokenizer does.
		running = false;
	}
	
	/// <summary>
	/// Ignores the token.
	/// </summary>
    public void ignoreToken()
	{
        // Intentionally empty.
    }
	
	/// <summary>
	/// Writes an error for the unexpected token.
	/// </summary>
	/// <param name="state">The state.</param>
	public void unexpectedToken(InsertionMode state)
	{
		// Carries no source location and reads currentToken, so it relies on processToken having
		// set that token. The mode passed in is the one named in the message, whatever the
		// builder's own mode is.
		logErrorWithoutLocation(StringUtils.format("Unexpected token [{0}] when in state [{1}]",
			new Object[]{ClassNameHelper.getClassName(TokenType.class, currentToken.getType()),
			ElementNameUtil.getType(state).getName()}));
	}
	
	/// <summary>
	/// Emits the characters from the tokenizer
	/// </summary>
	public void emitPendingChars()
	{
		// Delegates to the tokenizer built by the latest parse call.
		tokenizer.emitPendingChars();
	}
	
	/// <summary>
	/// Emits the sequential end from the tokenizer
	/// </summary>
	public void emitPendingEnd()
	{
		// Delegates to the tokenizer built by the latest parse call.
		tokenizer.emitPendingEnd();
	}
	
	/// <summary>
	/// Sets the input for the builder.
	/// </summary>
	/// <param name="input">The input.</param>
	@Override
	public void setInput(String input)
	{
		// Requires a tokenizer built by createElement or createNodeAt. Each of those builds a new
		// one, so input given to an earlier tokenizer does not carry over.
		tokenizer.setInput(input);
	}
	
	/// <summary>
	/// Returns a description of the builder state.
	/// </summary>
	/// <returns></returns>
	@Override
	public String toString()
	{
		// Reports the current token and the simple name of the insertion mode's type.
		return StringUtils.format("DOMBuilder{{currentToken={0}, state={1}}}",
			currentToken, ElementNameUtil.getType(state).getName());
	}
}
