/*
 * Turns CSS text or a seekable stream into a style sheet: a Tokenizer builds a ParseNode tree, and
 * the parser walks it, dispatching on node type codes. Structural events such as rules, selectors,
 * media lists and imports go to a StyleBuilder. Property declarations go to the current
 * StyleWriter in `state`, which is swapped for a temporary writer while a declaration fragment or
 * a counter-style-like at-rule is read, and then put back. Selectors are folded left to right from
 * simple parts through two factories. Recoverable problems become warnings on the error listener,
 * while runtime failures are reported as fatal and yield an empty sheet.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.css.ColorPointRecord;
import com.aspose.css.CssNode;
import com.aspose.css.LoadResult;
import com.aspose.css.PaintCache;
import com.aspose.css.RuleOwner;
import com.aspose.css.RuleSet;
import com.aspose.handlers.CounterStyleRule2;
import com.aspose.css.dom.EmptyRuleSet;
import com.aspose.handlers.RuleTypeFactory;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.handlers.StyleSheet;
import com.aspose.css.dom.selectors.CompoundSelector;
import com.aspose.handlers.css.css.NotSelector;
import com.aspose.handlers.css.css.Selector;
import com.aspose.css.dom.selectors.SelectorElement;
import com.aspose.handlers.css.css.SelectorFactory;
import com.aspose.css.dom.selectors.SelectorPart;
import com.aspose.css.dom.selectors.SelectorPartFactory;
import com.aspose.css.lexer.CharSource;
import com.aspose.css.parser.EscapedStringToken;
import com.aspose.css.lexer.Tokenizer;
import com.aspose.css.mediaquery.nth.NthExpression;
import com.aspose.grammar.recognizer.CharBuffer;
import com.aspose.grammar.recognizer.Payload;
import com.aspose.grammar.recognizer.StreamInput;
import com.aspose.grammar.recognizer.StringInput;
import com.aspose.grammar.recognizer.tree.ParseNode;
import com.aspose.grammar.recognizer.tree.TokenNode;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.lang.StringSwitchMap;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.system.StringExtensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

import java.util.Iterator;

/**
 * A CSS parser.
 *
 * @see StyleBuilder
 */

public class CssParser implements StyleSheetHost {
	
	/**
	 * Taken from the context's getImportRule() in the constructor. It receives every warning and
	 * fatal report made by the reportError overloads.
	 */
	private ErrorListener errorHandler;
	/**
	 * Builds whole selectors and combinator results (child, descendant, sibling, compound), as
	 * opposed to the condition parts made by selectorFactory.
	 */
	private SelectorFactory expressions = SelectorFactory.getInstance();
	
	private SelectorPartFactory selectorFactory = SelectorPartFactory.getInstance();
	/**
	 * Not used during parsing here; it is only handed out by getParser.
	 */
	private RuleTypeFactory valueFactory = RuleTypeFactory.create();
	
	private StyleResolver context;
	/**
	 * Receives structural events. Both this field and `state` start as the same StyleSheetBuilder,
	 * but setListener replaces only this one.
	 */
	private StyleBuilder builder;
	/**
	 * Target of setProperty for every declaration. parseDeclarationBlock and parseAtRule replace
	 * it temporarily and restore it in a finally block.
	 */
	private StyleWriter state;
		
	/**
	 * May be null. When present, it supplies the factory for the fallback empty sheet and is
	 * passed to sheet init and StyleContext.
	 */
	private Node2 config;

	/**
	 * Lookup table for pseudo names: parseSimpleSelector switches on the index returned by indexOf
	 * on the lowercased name. Both switch tables depend on these positions, so inserting or
	 * reordering entries shifts every case. For example, "before" is index 34. Names ending in "("
	 * only match text that includes the parenthesis.
	 */
	private static final StringSwitchMap pseudoClasses = new StringSwitchMap("first-child",
			"last-child", "only-child", "first-of-type", "last-of-type", "only-of-type", "root", "nth-child(",
			"nth-last-child(", "nth-of-type(", "nth-last-of-type(", "lang(", "not(", "enabled", "disabled", "checked",
			"indeterminate", "valid", "invalid", "required", "optional", "in-range", "out-of-range", "read-only",
			"read-write", "dir(", "empty", "link", "target", "selection", "hover", "focus", "first-line",
			"first-letter", "before", "after");
	
	/**
	 * Creates a new CSSParser object.
	 *
	 * @param context the parser factory context
	 */

	public CssParser(StyleResolver context) {
		this(context, null);
	}

	public CssParser(StyleResolver context, Node2 config) {
		// The listener must be set before the sheet builder is created, because the builder is
		// constructed with this parser as its host.
		this.errorHandler = context.getImportRule();
		this.context = context;
		this.config = config;
		// A single builder object serves both roles, so rule events and property values land in
		// the same document until one of the fields is replaced.
		StyleSheetBuilder sheetBuilder = new StyleSheetBuilder(this, context, config);
		this.builder = sheetBuilder;
		this.state = sheetBuilder;
	}

	/**
	 * Set the CSS document handler.
	 *
	 * @param builder the style builder to receive style document events.
	 */

	@Override
	public void setListener(StyleBuilder builder) {
		this.builder = builder;
	}

	// -- Entry points

	/**
	 * Parse a CSS document from the specified string.
	 *
	 * @param styleSheet a string containing a CSS document
	 */

	@Override
	public RuleOwner createNode(String styleSheet) {
		// The whole string is tokenized first and then walked. Any RuntimeException from either
		// step ends in the fallback below.
		try {
			CharSource source = new CharSource(new StringInput(styleSheet));
			Tokenizer tokenizer = new Tokenizer(new CharBuffer(source));
			ParseNode tokens = tokenizer.tokenize();
			return parseTokens(tokens);
		} catch (RuntimeException e) {
			// Any runtime failure is reported as fatal, and an empty sheet for media "all" is
			// returned instead; without a config it is a new sheet.
			reportError(e);
		}
		
		// The fallback sheet is built through the config's factory with an empty text and media
		// "all", and it is initialised with the same context and config.
		StyleSheet emptySheet = config == null ? new StyleSheet() : (StyleSheet)((ColorPointRecord)config.getFactoryHolder().getFactory()).
								createStyleSheet("", "all");
		emptySheet.init(context, config);
		
		return emptySheet;
	}

	/**
	 * Parse a CSS document from the specified stream.
	 *
	 * @param stream a stream containing a CSS document
	 */

	@Override
	public RuleOwner createNodeFrom(SeekableStream stream) {
		// Same flow as createNode, but it reads characters from the stream instead of a string.
		try {
			CharSource source = new CharSource(new StreamInput(stream));
			Tokenizer tokenizer = new Tokenizer(new CharBuffer(source));
			ParseNode tokens = tokenizer.tokenize();
			return parseTokens(tokens);
		} catch (RuntimeException e) {
			reportError(e);
		}
		
		StyleSheet emptySheet = config == null ? new StyleSheet() : (StyleSheet)((ColorPointRecord)config.getFactoryHolder().getFactory()).
								createStyleSheet("", "all");
		emptySheet.init(context, config);
		
		return emptySheet;
	}
	
	
	/**
	 * Parse a CSS declaration list from the specified string.
	 *
	 * @param declarations a string containing a CSS declaration list
	 */

	@Override
	public RuleSet createError(String declarations) {
		try {
	
			CharSource source = new CharSource(new StringInput(declarations));
	
			Tokenizer tokenizer = new Tokenizer(new CharBuffer(source));
			// Uses tokenizeFragment instead of tokenize because the input is a bare declaration
			// list with no selector or braces around it.
			ParseNode tokens = tokenizer.tokenizeFragment();
	
			return parseDeclarationBlock(tokens);
		} catch (RuntimeException e) {
			reportError(e);
		}
		
		// On failure the caller still gets a non-null rule set, built from the context.
		return new EmptyRuleSet(context);
	}

	@Override
	public RuleTypeFactory getParser() {
		return valueFactory;
	}

	// -- Lexical parse errors

	private void reportError(Throwable e) {
		// The only fatal path. It keeps the original exception as the cause. Java picks the
		// overload from the static argument type, so String and ParseException arguments go to the
		// warning overloads instead.
		errorHandler.onFatal(new CssParseException(e.getMessage(), e));
	}

	private void reportError(ParseException ParseException) {
		errorHandler.onWarning(new CssParseException(ParseException.getMessage()));
	}

	private void reportError(String str) {
		errorHandler.onWarning(new CssParseException(str));
	}

	private void reportInvalidCharacter(String str) {
		String message = "The character '{0}' is not valid in the current state.";
		errorHandler.onWarning(new CssParseException(StringExtensions.format(message,  str)));
	}

	private void reportSyntaxError(String token) {
		errorHandler.onWarning(new CssParseException(token));
	}

	// -- Document parse state

	private RuleOwner parseTokens( ParseNode tree) {
		// startDocument and endDocument always bracket the walk, even when the root is rejected
		// and no child is parsed.
		builder.startDocument();
		if (!rejectInvalidCharacter(tree)) {
			// Each top-level child is parsed on its own. UnexpectedTokenException and
			// UnsupportedSelectorException only skip that child, while other runtime exceptions
			// propagate to the public entry points.
			for (int i = 0, count = tree.childCount(); i < count; i++) {
				try {
					parseToken(tree.child(i));
				} catch (UnexpectedTokenException tooex) {
					reportError(tooex);
				} catch (UnsupportedSelectorException susex) {
					reportError(susex);
				}
			}
		}
		builder.endDocument();
		// The document is read back through a StyleSheetBuilder cast, so `builder` must still be
		// that type here.
		return ((StyleSheetBuilder)builder).getDocument();
	}
	
	private RuleSet parseDeclarationBlock(ParseNode tree) {
		// Saves the current writer and installs a fresh StyleContext, so the declarations fill a
		// standalone rule set rather than the document. Only children of type 99 are read; the
		// rest are ignored.
		StyleWriter iter = state;
		try {
			StyleContext factory = new StyleContext(context, config);
			state = factory;
			for (int i = 0; i < tree.childCount(); ) {
				ParseNode node = tree.child(i++);
				switch (node.type()) {
				case 99:
					parseDeclarations(node);
					break;
				default:
					break;
				}
			}
			return factory.getRootBlock();
		} finally {
			// Restores the saved writer in finally, so an exception cannot leave `state` pointing
			// at the temporary StyleContext.
			if (!NumberComparer.isSame(state , iter)) {
				state = iter;
			}
		}
	}

	
	private void parseToken(ParseNode node) {
		// Top-level dispatcher. Types 0, 53 and 56 become warnings carrying the node text, and
		// unlisted types are skipped silently.
		switch (node.type()) {
		case 0:
			reportError(node.text());
			return;
		case 10:
			parseNamespace(node);
			break;
		case 18:
			parseCharset(node);
			break;
		case 25:
			parseAtRule(node);
			break;
		case 40:
			parseSelectorRule(node);
			break;
		case 46:
			parseImport(node);
			break;
		case 53:
		case 56:
			reportError(node.text());
			break;
		case 65:
			parseRuleset(node);
			break;
		case 72:
			parseAttribute(node);
			break;
		case 82:
			parseSelectorGroup(node);
			break;
		case 95:
			parseSelector(node);
			break;
		default:
			break;
		}
	}

	/**
	 * Works in two passes over the same index. The first collects type 66 media queries until the
	 * first type 95 child, and the second parses each remaining type 95 child as a nested rule.
	 * For example, children [66, 66, 95, 95] yield two queries and two nested rules. With no type
	 * 95 child, the second loop does nothing.
	 */
	private void parseRuleset(ParseNode node) {
		try {	
			int head;
			List mediaQueries = new List<>();
			for(head = 0; head < node.childCount(); head++) {
				ParseNode n = node.child(head);
				if(n.type() == 66) {
					MediaQueryParser parser = new MediaQueryParser();  
					mediaQueries.addItem(parser.parseMediaQuery(n));
				} else if(n.type() == 95) {
					break;
				}
			}
			builder.appendItems(mediaQueries);
			
			while(head < node.childCount()) {
				ParseNode n = node.child(head);
				if(n.type() == 95) {
					parseToken(n);
				}
				head++;
			}
			builder.endRule();
		} catch(CssParseException exc) {
			reportError(exc);
		}
	}	
	
	/**
	 * Expects child 0 to be a type 44 name and child 1 a type 99 declaration list. A mismatch is
	 * only reported, and processing continues with the same children.
	 */
	private void parseAtRule(ParseNode node) {
		if (node.childCount() == 0) {
			return;
		}
		ParseNode child = node.child(0);
		if (child.type() != 44) {
			reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
		}
		String identifier = child.name();
		child = node.child(1);
		if (child.type() != 99) {
			reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
		}
		try {
			builder.addSelector(identifier);
			// After addSelector, the builder's top value is taken as a CounterStyleRule2. A
			// ListStyleSetter around it receives the declarations, so they fill that rule rather
			// than the document's current rule.
			CounterStyleRule2 value = (CounterStyleRule2)((StyleSheetBuilder)builder).peekValue();
			state = new ListStyleSetter(value);
			parseDeclarations(child);
			builder.endRule();
		} finally {
			// Resets `state` to the builder, including when parsing throws.
			if (!NumberComparer.isSame(state , builder)) {
				state = builder;
			}
		}
	}
	
	private void parseSelectorRule(ParseNode node) {
		builder.beginBlock();
		if (node.childCount() != 0) {
			ParseNode property = node.child(0);
			if (property.type() != 99) {
				reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
			}
			parseDeclarations(property);
		}
		builder.endRule();
	}

	/**
	 * With one child the namespace is empty and that child holds the value. With two children, the
	 * first is the namespace text. Type 111 values are read as URI units, and all other types as
	 * string units.
	 */
	private void parseAttribute( ParseNode node) {
		String ns;
		String value;
		if (node.childCount() == 1) {
			ns = "";
			ParseNode n3 = node.child(0);
			if (n3.type() == 111) {
				value = LexicalUnit.createUri(null, n3).getText();
			} else {
				value = LexicalUnit.createString(null, n3.text()).getText();
			}
		} else {
			ns = node.child(0).text();
			ParseNode n4 = node.child(1);
			if (n4.type() == 111) {
				value = LexicalUnit.createUri(null, n4).getText();
			} else {
				value = LexicalUnit.createString(null, n4.text()).getText();
			}
		}
		builder.setAttribute(ns, value);
	}

	private void parseCharset(ParseNode node) {
		// Takes a fixed slice of the node text, starting at offset 10, and passes it to the
		// builder as the charset.
		String charset = StringExtensions.substring(
			node.text(),
			10,
			node.text().length() - 12
		);
		builder.addIdentifier(charset);
		builder.endRule();
	}

	private void parseImport(ParseNode node) {
		String href = null;
		List mediaQueries = new List<>();
		// Scans the import's children through a filter built from types 22, 96 and 98. When
		// several location terms appear, the last string or URI wins.
		FilterIterator it = new FilterIterator(node, NodeFilter.forTypes(22, 96, 98));
		while (it.hasNext()) {
			ParseNode term = it.current();
			switch (term.type()) {
			// An error term abandons the import before any builder event, so no rule is opened for
			// it.
			case 0:
				reportError(CssErrors.fromMessage(node.text()));
				return;
			case 66:
				MediaQueryParser parser = new MediaQueryParser();  
				mediaQueries.addItem(parser.parseMediaQuery(term));
				break;
			case 103:
				href = LexicalUnit.createString(null, term.text()).getText();
				break;
			case 111:
				href = LexicalUnit.createUri(null, term).getText();
				break;
			default:
				break;
			}
		}

		// Only certain rule types may precede an @import
		StyleSheet parent = (StyleSheet)((StyleSheetBuilder)builder).getDocument();
		
		// Any existing rule whose node type is neither 2 nor 3 makes this import misplaced. It is
		// reported and dropped without builder events.
		if (parent.getRuleList().size() != 0L) {
			Iterator iterator = parent.getRuleList().iterator();
			while (iterator.hasNext()) {
				CssNode rule = (CssNode) iterator.next();
				if (3 != rule.getNodeType() && 2 != rule.getNodeType()) {
					reportError(CssErrors.fromMessage(StringExtensions.format("Invalid @import position at line {0}.", node.line())));
					return;
				}
			}
		}

		builder.addFunction(href, mediaQueries);
		
		// The referenced sheet is loaded through the context's loader. A null or empty byte array
		// skips parsing, but the import rule is still closed below.
		LoadResult result = context.getTypedContext().getLoader().load(context, new PaintCache(href));
		if(result.getBytes() != null && 
			ArrayUtil2.toBuffer(result.getBytes()).length() != 0){
			MemoryStream ms = new MemoryStream(result.getBytes());
			try {
				// The loaded sheet is parsed by a new parser with the same context and no config.
				// Any @import inside it is fetched recursively the same way, and the stream is
				// disposed even if parsing throws.
				StyleSheet sheet = (StyleSheet)new CssParser(context).createNodeFrom(ms);
				sheet.setCharset(href);
				builder.addRule(sheet);
			}finally {
				if (ms != null)
					ms.dispose();
			}
		}
		builder.endRule();
	}	

	// -- Rule state

	private void parseSelectorGroup(ParseNode node) {
		Selector simple = null;
		builder.beginAtRule();
		for (int i = 0; i < node.childCount();) {
			ParseNode selector = node.child(i++);
			switch (selector.type()) {
			case 44:
			case 88:
				simple = parseSimpleSelector(selector, simple);
				break;
			case 99:
				parseDeclarations(selector);
				break;
			default:	
				reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
				break;
			}
		}
		if(simple != null) {
			builder.addItems(new SelectorElement[]{simple});
		}
		builder.endRule();
	}
	

	private void parseNamespace(ParseNode node) {
		// This local shadows the `builder` field, which is why the field is reached through `this`
		// below.
		TextBuilder builder = new TextBuilder();
		if (node.childCount() != 0) {
			// Joins the names of all children. A childless node contributes its own name instead.
			for (int i = 0; i < node.childCount();) {
				builder.append(node.child(i++).name());
			}
		} else {
			builder.append(node.name());
	
		}
		this.builder.addText(builder.toString());	
		this.builder.endRule();
	}

	/**
	 * Builds a comma-separated selector list from child 0 onward. Each combinator (types 5, 19,
	 * 30, 87) consumes the next child as its right operand, so combination is left-associative: "a
	 * > b + c" becomes adjacentSibling(child(a, b), c). A type 97 child closes the current
	 * selector and starts the next one from itself. A type 99 child ends the scan as the
	 * declarations.
	 */
	private void parseSelector(ParseNode node) {
		final List<Selector> selectors = new List<Selector>();
		Selector selector = parseSelectorSequence(node.child(0));
		ParseNode property = null;
		boolean done = false;
		int i = 1;
		do {
			ParseNode child = node.child(i++);
			switch (child.type()) {
			case 0:
			case 56:
				// Thrown before beginRule, so parseTokens catches it without any rule left open in
				// the builder.
				throw new UnexpectedTokenException(child.text());
			case 5:
				child = node.child(i++);
				selector = expressions.createAdjacentSibling(selector, parseSelectorSequence(child));
				break;
			case 19:
				child = node.child(i++);
				selector = expressions.createChild(selector, parseSelectorSequence(child));
				break;	
			case 30:
				child = node.child(i++);
				selector = expressions.createDescendant(selector, parseSelectorSequence(child));
				break;
			case 87:
				child = node.child(i++);
				selector = expressions.createGeneralSibling(selector, parseSelectorSequence(child));
				break;
			case 97:
				selectors.addItem(selector);
				selector = parseSelectorSequence(child);
				break;
			case 99:
				property = child;
				done = true;
				break;
			default:
				break;
			}
		} while (i < node.childCount() && !done);
	
		// The rule is opened only after the whole selector list is built. All selectors are added
		// at once, and then the declarations are parsed.
		builder.beginRule();
		selectors.addItem(selector);
		builder.addItems((SelectorElement[])selectors.toArray(new SelectorElement[0]));		
		if (property != null) {
			parseDeclarations(property);
		}
		builder.endRule();
	}

	private void parseDeclarations(ParseNode node) {
		// Type 29 children are properties. A type 0 child is reported and stops the remaining
		// declarations, and any other type is reported and skipped.
		for (int i = 0, l = node.childCount(); i < l; i++) {
			ParseNode child = node.child(i);
			switch (child.type()) {
			case 0:
				reportError(StringExtensions.format("Unexpected token type '{0}'.", child.text()));
				return;
			case 29:
				parseProperty(child);
				break;
			default:
				reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
			}
		}
	}

	/**
	 * Expected layout is: an optional type 115 child, an optional type 48 child that marks the
	 * declaration important, a type 44 name, and a type 114 value list. Fewer than two children is
	 * a warning, and the declaration is dropped.
	 */
	private void parseProperty(ParseNode node) {
		if (node.childCount() <= 1) {
			reportError("Invalid property declaration.");
			return;
		}
		Token token = null;
		int i = 0;
		boolean important = false;
		ParseNode identifier = node.child(i);
		if (identifier.type() == 115) {
			identifier = node.child(++i);
		}
		if (identifier.type() == 48) {
			important = true;
			identifier = node.child(++i);
		}
		if (identifier.type() != 44) {
			reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[identifier.type()]));
			return;
		}
		String property = ((EscapedStringToken)((TokenNode)node.child(i)).payload()).state();
		ParseNode value = node.child(++i);
		if (value.type() != 114) {
			reportError(StringExtensions.format("Unexpected token type '{0}'.", Tokenizer.TOKEN_NAMES[node.type()]));
			return;
		}
		try {
			// Each unit is created with the previous one as `h`, chaining the values in order, so
			// `token` ends as the last unit of the chain.
			for (i = 0; i < value.childCount(); i++) {
				token = parseValue(value.child(i), token);
			}
			if (token != null) {
				// When the last unit reports a child, the unit from getArgument is what
				// setProperty receives.
				if (token.getChild() != null) {
					token = token.getArgument();
				}
			}
			state.setProperty(property, token, important);
		} catch (UnexpectedTokenException exc) {
			// Rethrown unchanged rather than reported here. It reaches parseTokens, which abandons
			// the rest of the enclosing top-level node.
			throw exc;
		} catch (CssParseException exc) {
			reportError(exc);
			return;
		}
	}

	private Token parseValue(ParseNode node, Token h) {
		// Uses the escaped token's state as the value when the payload is an EscapedStringToken,
		// and the raw token text otherwise.
		Payload v = (Payload) ((TokenNode)node).payload();
		EscapedStringToken token = ValueConverter.cast(v, EscapedStringToken.class);
		String value =  (token != null)? token.state() : v.text();
		
		
		Token result = null;
		switch (node.type()) {
		case 22:
			result = LexicalUnit.createFunction(h, (short) 0, ",");
			break;
		case 31:
		case 77:
		case 85:
			result = LexicalUnit.createNumeric(h, node);
			break;
		case 41:
			result = parseFunctionValue(node, h);
			break;
		case 43:
			result = LexicalUnit.createHexColor(h, node);
			break;
		case 44:
			// The comparison is case-sensitive and also requires seven characters of raw text. Any
			// source spelling of a different length, or with different case, stays a plain
			// identifier even when its value reads "inherit".
			if (node.text().length() == 7 && "inherit".equals(value)) {
				result = LexicalUnit.createFunction(h, (short) 12, "inherit");
			} else {
				result = LexicalUnit.createIdentifier(h, value);
			}
			break;
		case 67:
			result = LexicalUnit.createFunction(h, (short) 2, value);
			break;
		case 86:
			result = LexicalUnit.createFunction(h, (short) 1, value);
			break;
		case 101:
			result = LexicalUnit.createFunction(h, (short) 4, value);
			break;
		case 103:
			result = LexicalUnit.createString(h, value);
			break;
		case 111:
			result = LexicalUnit.createUri(h, node);
			break;
		default:
			// A type 0 node gets UnexpectedTokenException, which is rethrown up to parseTokens.
			// Every other unknown type gets an error from CssErrors.invalidToken.
			if (node.type() == 0) {
				throw new UnexpectedTokenException(node.text());
			} else {
				throw CssErrors.invalidToken(node.type(), node.text());
			}
		}
		return result;
	}
	
	/**
	 * The arguments come from the first child as a value list. Only names starting with "r"/"R"
	 * followed by "e"/"E" or "g"/"G" are tested against "rect(" and "rgb(", and a match becomes a
	 * chained unit with its own code. All other names become a generic function unit carrying the
	 * name.
	 */
	private Token parseFunctionValue(ParseNode node, Token h) {
		String name = node.text();
		Token args = null;
		if (node.childCount() != 0) {
			args = parseValueList(node.child(0));
		}
		switch (name.charAt(0)) {
		case 'R':
		case 'r':
			switch (name.charAt(1)) {
			case 'E':
			case 'e':
				if (!StringExtensions.startsWith(name, "rect(", (short) 3)) {
					return LexicalUnit.createFunctionWithArgs(h, name, args);
				}
				return LexicalUnit.createChained(h, (short) 38, args);
			case 'G':
			case 'g':
				if (!StringExtensions.startsWith(name, "rgb(", (short) 3)) {
					return LexicalUnit.createFunctionWithArgs(h, name, args);
				}
				return LexicalUnit.createChained(h, (short) 27, args);
			default:
				return LexicalUnit.createFunctionWithArgs(h, name, args);
			}
		default:
			break;
		}
		return LexicalUnit.createFunctionWithArgs(h, name, args);	
	}
	
	private Token parseValueList(ParseNode node) {
		// Only a type 114 node is accepted. The units are chained as in parseProperty, and an
		// empty list yields null.
		if (node.type() != 114) {
			throw CssErrors.invalidToken(node.type(), node.text());	
		}
		Token last = null;
		for (int i = 0; i < node.childCount();) {
			last = parseValue(node.child(i++), last);
		}
		if (last != null) {
			return last.getArgument();
		} else {
			return null;
		}
	}
	
	/**
	 * Folds children from index i to the end into one selector. It is used for the argument of
	 * :not(, where i points just past the pseudo name, and it requires at least one child at i.
	 */
	private Selector parseCompoundSelectors(ParseNode node, int i) {
		Selector result = parseSimpleSelector(node.child(i++), null);
		while (i < node.childCount()) {
			result = parseSimpleSelector(node.child(i++), result);
		}
		return result;	
	}

	/**
	 * A type 0 node means an unparsed selector and is rejected. Otherwise, all children are folded
	 * left to right, starting from a null prefix.
	 */
	private Selector parseSelectorSequence(ParseNode node) {
		if (node.type() == 0) {
			throw new UnsupportedSelectorException(node.text());
		}
		Selector result = parseSimpleSelector(node.child(0), null);
		if (node.childCount() == 1) {
			return result;
		}
		int i = 1;
		while (i < node.childCount()) {
			result = parseSimpleSelector(node.child(i++), result);
		}
		return result;
	}

	/**
	 * Produces either a full selector (element, name, link or attribute form) or a condition part
	 * (attribute, id, class, pseudo), then joins it to `prefix`. For example, ".a" alone becomes
	 * scoped(any, class a), while "div.a" becomes scoped(div, class a). An unknown type returns
	 * the prefix unchanged.
	 */
	private Selector parseSimpleSelector(ParseNode node, Selector prefix) {
		Selector selector = null;
		SelectorPart component = null;
		outer:
		switch (node.type()) {
		case 11:
			component = parseAttributeCondition(node);
			break;
		case 20:
			component = selectorFactory.createId(null, EscapedStringToken.stripHashMarker(node));
			break;
		case 33: {
			ParseNode child = node.child(0);
			String ns = null;
			// A type 76 child carries the namespace: an empty string when it has no children,
			// otherwise its stripped text. The element name then moves to child 1.
			if(child.type() == 76) {
				ns = (child.childCount() == 0) ? "" : EscapedStringToken.stripLeadingMarker(child.child(0));
				child = node.child(1);
			}
			if(child.type() == 8) {
				selector = expressions.createName(ns);
			} else {
				selector = expressions.createElement(ns, EscapedStringToken.stripLeadingMarker(child));
			}
			break;
		}
		case 43:
			component = selectorFactory.createClass(null, EscapedStringToken.stripLeadingChar(node));
			break;	
		case 44:
			selector = expressions.createElement(null, EscapedStringToken.stripLeadingMarker(node));
			break;
		
		// Pseudo-classes and pseudo-elements
		case 88: {
			// Moves every later sibling under this node, which shortens the parent. The calling
			// loops re-read childCount on each pass, so they do not visit the moved nodes again.
			if(node.childCount() == 0) {
				// the parts were parsed as following siblings; move them under this node
				int from = node.index() + 1;
				ParseNode parent = node.parent();
				
				while (from < parent.childCount()) {
					ParseNode n = parent.child(from);
					parent.removeChild(from);
					node.add(n);	
				}
			}
			// Skips an optional type 115 child. After this step, `s` indexes the first child
			// following the pseudo name.
			int s = 0;
			if(node.child(s).type() == 115) {
				s++;
			}
			String text = node.child(s).text();
			s++;
			// number of leading colons: 1 for a pseudo-class, 2 for a pseudo-element
			int i = node.end() - node.start();
			// Spans outside 1 and 2 are treated as a single colon.
			if(i > 2 || i <= 0) {
				i = 1;
			}
			switch (i) {
			case 1:
				switch (pseudoClasses.indexOf(StringExtensions.toLowerCase(text))) {
					case 0:
						component = selectorFactory.firstChild();
						break;
					case 1:
						component = selectorFactory.lastChild();
						break;
					case 2:
						component = selectorFactory.onlyChild();
						break;
					case 3:
						component = selectorFactory.firstOfType();
						break;
					case 4:
						component = selectorFactory.lastOfType();
						break;
					case 5:
						component = selectorFactory.onlyOfType();
						break;
					case 6:
						component = selectorFactory.root();
						break;
					case 7:
						component = selectorFactory.nthChild(parseNth(node));
						break;
					case 8:
						component = selectorFactory.nthLastChild(parseNth(node));
						break;
					case 9:
						component = selectorFactory.nthOfType(parseNth(node));
						break;
					case 10:
						component = selectorFactory.nthLastOfType(parseNth(node));
						break;
					// Collects the text of each child from index 1 onward, skipping type 22
					// children.
					case 11: {
						IGenericList languages = new List<>();
						int j = 1;
						while (j < node.childCount()) {
							ParseNode child = node.child(j++);
							if (child.type() == 22) {
								continue;
							}
							languages.addItem(child.text());
						}
						component = selectorFactory.lang(languages);
						break;
					}
					case 12: {
						// The negated selector is built from the children after the name. A
						// negation whose inner selector is type 9, or a compound whose part is
						// itself a NotSelector, is rejected. The component is built first so the
						// exception can carry its selector text.
						Selector negated = parseCompoundSelectors(node, s);
						component = selectorFactory.negation(negated);
						if (negated.getSelectorType() == 9) {
							throw new UnsupportedSelectorException(component.getSelectorText());
						}
						if (negated.getSelectorType() == 0
								&& ValueConverter.isInstance(((CompoundSelector) negated).getPart(), NotSelector.class)) {
							throw new UnsupportedSelectorException(component.getSelectorText());
						}
						break;
					}
					case 13:
						component = selectorFactory.enabled();
						break;
					case 14:
						component = selectorFactory.disabled();
						break;
					case 15:
						component = selectorFactory.checked();
						break;
					case 16:
						component = selectorFactory.indeterminate();
						break;
					case 17:
						component = selectorFactory.valid();
						break;
					case 18:
						component = selectorFactory.invalid();
						break;
					case 19:
						component = selectorFactory.required();
						break;
					case 20:
						component = selectorFactory.optional();
						break;
					case 21:
						component = selectorFactory.inRange();
						break;
					case 22:
						component = selectorFactory.outOfRange();
						break;
					case 23:
						component = selectorFactory.readOnly();
						break;
					case 24:
						component = selectorFactory.readWrite();
						break;
					case 25:
						component = selectorFactory.dir(node.child(s).text());
						break;
					case 26:
						component = selectorFactory.empty();
						break;
					case 27:
						selector = expressions.createLink();
						break;
					case 28:
					// These indexes, unknown names (indexOf does not match) and the pseudo-element
					// names written with one colon (indexes 32–35) all fall to createAttribute
					// with the raw name.
					case 29:
					case 30:
					case 31:
						selector = expressions.createAttribute(null, text);
						break;
					default:
						selector = expressions.createAttribute(null, text);
						break;
				}
				break;
			case 2:
				// In the double-colon form only indexes 28–35 are accepted, and the labelled break
				// leaves the outer switch directly. Any other name is unsupported.
				switch (pseudoClasses.indexOf(StringExtensions.toLowerCase(text))) {
					case 28:
					case 29:
					case 30:
					case 31:
					case 32:
					case 33:
					case 34:
					case 35:
						selector = expressions.createAttribute(null, text);
						break outer;
					default:
						throw new UnsupportedSelectorException(text);
				}
			default:
				break;
			}
			break;
		}
			
		default:
			break;
		}
		if (selector != null) {
			if (null == prefix) {
				return selector;
			}
			return expressions.createAnd(prefix, selector);
		} else if (component != null) {
			if (null == prefix) {
				prefix = expressions.createAny();
			}
			return expressions.createScoped(prefix, component);
		} else {
			return prefix;
		}
	}

	/**
	 * Expected layout is [namespace?] name [operator value]. With a type 76 first child,
	 * everything shifts by one. For example, [76, name, op, value] gives count 1, childCount 4, 1
	 * == 4 - 3, so the operator is at 2 and the value at 3. A namespace without children gives an
	 * empty string, and a missing namespace gives null.
	 */
	private SelectorPart parseAttributeCondition(ParseNode node) {
		String ns = null;
		int count = 0;
		if (node.child(count).type() == 76) {
			ns = (node.child(count).childCount() == 0) ? StringExtensions.Empty : node.child(count).child(0).text();
			count++;
		}
		String name = node.child(count).text();
		// A lone name after the optional namespace means a presence test.
		if (count == node.childCount() - 1) {
			return selectorFactory.createAttributePresence(ns, name);
		}
		// Any other child count besides exactly three remaining children is rejected.
		if (count != node.childCount() - 3) {
			throw new UnexpectedTokenException(node.name());
		}
		SelectorPart component;
		String value = LexicalUnit.createString(null, node.child(count + 2).text()).getText();
		
		switch (node.child(count + 1).type()) {
		case 24:
			component = selectorFactory.createAttributeDashMatch(ns, name, value);
			break;
	
		case 28:
			component = selectorFactory.createAttributeSubstring(ns, name, value);
			break;
	
		case 34:
			component = selectorFactory.createAttributeSuffix(ns, name, value);
			break;
		case 35:
			component = selectorFactory.createAttributePrefix(ns, name, value);
			break;
	
		case 49:
			component = selectorFactory.createAttributeIncludes(ns, name, value);
			break;
		case 102:
			component = selectorFactory.createAttributeEquals(ns, name, value);
			break;
	
		default:
			throw CssErrors.invalidTokenAt(node.child(count + 1));
		}
		return component;
	}

	/**
	 * With exactly two children, child 1's text is the whole argument. Otherwise the texts of all
	 * children from index 1 are joined before parsing, so an argument spread over several children
	 * is read as one expression.
	 */
	private static NthExpression parseNth(ParseNode node) {
		if (node.childCount() != 2) {
			int i = 1;
			TextBuilder builder = new TextBuilder();
			while (i < node.childCount()) {
				builder.appendNode(node.child(i++));
			}
			return NthExpression.parse(builder.toString());
		}
		return NthExpression.parse(node.child(1).text());
	}

	private boolean rejectInvalidCharacter(ParseNode tree) {
		// Only a root of type 57 is rejected. parseTokens then skips every child but still emits
		// the document start and end.
		if (tree.type() == 57) {
			reportInvalidCharacter(tree.text());
			return true;
		}
		return false;
	}

}
