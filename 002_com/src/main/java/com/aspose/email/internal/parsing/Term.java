/*
 * Term works like Footer's parse-then-compile flow and adds occurrence bounds read from two more
 * attributes. It also takes part in schema checks: simplify returns a cached copy that shares the
 * same Wildcard state. sameAs compares flags, bounds and namespaces. isValidRestriction tests the
 * occurrence range and then whether the namespaces are a subset. checkUniqueness tests each new
 * term against the terms collected so far. getInstance builds one shared term that is preset
 * rather than parsed.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xmlschema.XmlSchemaObjectTable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Iterator;

public class Term extends Expression {
	/**
	 * Null until the first getInstance call, then reused by every later call.
	 */
	static Term instance;

	// Shared, lazily created instance.
	static Term getInstance() {
		// Built only once: min occurs 0, hasAny true, an empty namespace list, mode and processing
		// both 2, and skipCompile set.
		if (instance == null) {
			instance = new Term();
			instance.setMaxOccursText(Literals.decode(""));
			instance.setMinOccurs(Decimal.fromInt32(0));
			// Runs after the bounds are set so it compiles them; it has no context or element,
			// just as in simplify.
			instance.compileOccurs(null, null);
			instance.setName(Literals.decode(""));
			instance.state.hasAny = true;
			instance.state.namespaces = new StringCollection();
			instance.setMode(2);
			// Processing is set directly here instead of being derived by compile.
			instance.state.processing = 2;
			instance.state.skipCompile = true;
		}

		return instance;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	private int mode;

	public int getMode() {
		return mode;
	}

	public void setMode(int value) {
		mode = value;
	}

	/**
	 * This Wildcard is handed by reference to the simplified copy, so both terms read and change
	 * the same namespace data.
	 */
	private Wildcard state = new Wildcard(this);

	boolean hasAny() {
		return state.hasAny;
	}

	boolean hasLocal() {
		return state.hasLocal;
	}

	boolean hasOther() {
		return state.hasOther;
	}

	boolean hasTarget() {
		return state.hasTarget;
	}

	StringCollection getNamespaces() {
		return state.namespaces;
	}

	int getProcessing() {
		return state.processing;
	}

	String getTargetNamespace() {
		return state.targetNamespace;
	}

	@Override
	int compile(ParseContext context, Element2 element) {
		// Same element id means already compiled; it returns 0 without reporting again.
		if (Guid.areEqual(getCompileId(), element.getCompileId())) {
			return 0;
		}

		errorCount = 0;
		ElementParser.registerId(getId(), this, element.getIds(), context);

		state.targetNamespace = getRoot().getTargetNamespace();

		if (state.targetNamespace == null) {
			state.targetNamespace = "";
		}

		// Bounds are compiled with the real context so their errors can be reported, and this
		// happens before the namespaces are parsed.
		compileOccurs(context, element);

		state.parseNamespaces(getName(), context, element);

		// A mode of 0 means none was given.
		if (getMode() == 0) {
			// The default processing value is 3; a mode such as 2 passes through as 2.
			state.processing = 3;
		} else {
			state.processing = getMode();
		}

		setCompileId(element.getCompileId().copy());

		return errorCount;
	}

	@Override
	Expression simplify(boolean bVal) {
		// Each later call returns the cached copy, whatever flag is passed.
		if (simplified != null) {
			return simplified;
		}

		Term term = new Term();
		copyInfoTo(term);
		// The bounds copied by copyInfoTo are compiled without a context, so no errors are
		// reported for them here.
		term.compileOccurs(null, null);
		// The copy shares this Wildcard instead of parsing again, so the namespaces filled by
		// compile are visible through it.
		term.state = state;
		// Cached before the remaining fields are copied; the same object is returned.
		simplified = term;

		term.setName(getName());
		term.setMode(getMode());
		term.setTarget(getTarget());
		term.setExtraAttributes(getExtraAttributes());

		return simplified;
	}

	@Override
	int validate(ParseContext context, Element2 element) {
		return errorCount;
	}

	@Override
	boolean sameAs(Expression other) {
		Term term = (other instanceof Term) ? (Term) other : (Term) null;
		if (term == null) {
			return false;
		}

		// Name and target are not compared. Namespaces are compared position by position, so the
		// lists [a, b] and [b, a] count as different.
		if (hasAny() != term.hasAny() || hasLocal() != term.hasLocal() || hasOther() != term.hasOther()
				|| hasTarget() != term.hasTarget()
				|| getProcessing() != term.getProcessing() || Decimal.notEquals(getMinCount(), term.getMinCount())
				|| Decimal.notEquals(getMaxCount(), term.getMaxCount())
				|| getNamespaces().size() != term.getNamespaces().size()) {
			return false;
		}

		for (int i = 0; i < getNamespaces().size(); i++) {
			if (!StringUtils.equals(getNamespaces().get_Item(i), term.getNamespaces().get_Item(i))) {
				return false;
			}
		}

		return true;
	}

	boolean matches(Term term, ParseContext context, Element2 element) {
		return state.checkIntersection(term, context, element);
	}

	@Override
	boolean isValidRestriction(Expression other, ParseContext context, Element2 element, boolean bVal) {
		Term term = (other instanceof Term) ? (Term) other : (Term) null;
		if (term == null) {
			// A base that is not a Term always fails, but the error is reported only when bVal is
			// true.
			if (bVal) {
				error(context, Messages.decode(""));
			}

			return false;
		}

		// A failed occurrence-range check returns at once, so the namespace subset is not tested.
		if (!checkOccursRange(other, context, element, bVal)) {
			return false;
		}

		return state.isSubsetOf(term.state, context, element, bVal);
	}

	@Override
	void checkDepth(int mVal, ParseContext context, Element2 element) {
	}

	@Override
	void checkUniqueness(XmlSchemaObjectTable table, ArrayList list, ParseContext context, Element2 element) {
		// Every element of list must be a Term, or the cast fails. For a list [A, B] and this term
		// C, C is tested against A and then B. A failed test reports an error without stopping the
		// loop, and afterwards the list is [A, B, C].
		for (Iterator i = list.iterator(); i.hasNext();) {
			Term term = (Term) i.next();

			if (!matches(term, context, element)) {
				error(context, Messages.decode(""));
			}
		}

		list.addItem(this);
	}

	@Override
	void checkTypes(XmlSchemaObjectTable table, ParseContext context, Element2 element) {
	}

	boolean matchesText(String sVal, ParseContext context, Element2 element,
			boolean bFinal) {
		// Unlike Footer.matchesName, it forwards both the context and the final flag.
		return state.allowsNamespace(sVal, context, element, bFinal);
	}

	static Term parse(com.aspose.email.internal.parsing.TokenReader reader,
			ParseContext context) {
		Term term = new Term();

		reader.moveToElement();

		if (Phrases.decode("")
				.equals(reader.getNamespaceUri()) && Phrases.decode("").equals(reader.getLocalName())) {
			term.setLineNumber(reader.getLineNumber());
			term.setLinePosition(reader.getLinePosition());
			term.setSourceUri(reader.getBaseUri());

			while (reader.moveToNextAttribute()) {
				if (Phrases.decode("").equals(reader.getName())) {
					term.setId(reader.getValue());
				} else if (Phrases.decode("").equals(reader.getName())) {
					// A value the setter rejects is reported with the text that was read; parsing
					// continues with the next attribute.
					try {
						term.setMaxOccursText(reader.getValue());
					} catch (com.aspose.email.system.exceptions.Exception ex) {
						reportError(context, StringUtils.concat(new String[]{reader.getValue(),
								Phrases.decode("")}), ex);
					}
				} else if (Phrases.decode("").equals(reader.getName())) {
					try {
						term.setMinOccursText(reader.getValue());
					} catch (com.aspose.email.system.exceptions.Exception ex2) {
						reportError(context, StringUtils.concat(new String[]{reader.getValue(),
								Phrases.decode("")}), ex2);
					}
				} else if (Phrases.decode("").equals(reader.getName())) {
					term.setName(reader.getValue());
				} else if (Phrases.decode("")
						.equals(reader.getName())) {
					// Receives the parse error, if any.
					com.aspose.email.system.exceptions.Exception[] tempRef_ex = {null};

					term.setMode(com.aspose.email.internal.parsing.ElementParser.readProcessing(reader, tempRef_ex));

					com.aspose.email.system.exceptions.Exception ex = tempRef_ex[0];

					if (ex != null) {
						reportError(context, StringUtils.concat(new String[]{reader.getValue(),
								Phrases.decode("")}), ex);
					}
				} else if (("".equals(reader.getNamespaceUri()) && !Phrases.decode("")
						.equals(reader.getName()))
						|| Phrases.decode("")
						.equals(reader.getNamespaceUri())) {
					reportError(context, StringUtils.concat(new String[]{reader.getName(),
							Phrases.decode("")}), null);
				} else {
					com.aspose.email.internal.parsing.ElementParser
							.readExtraAttribute(reader, term);
				}
			}

			reader.moveToElement();

			if (reader.isEmptyElement()) {
				return term;
			}

			// 1 until the first matching child is parsed and 2 afterwards, so any further children
			// are rejected.
			int state = 1;

			for (; reader.readNextElement();) {
				if (reader.getNodeType() == 15) {
					if (!Phrases.decode("").equals(reader.getLocalName())) {
						reportError(context, StringUtils.concat(new String[]{Phrases.decode(""),
								reader.getName()}), null);
					}

					break;
				}

				if ((state <= 1) && Phrases.decode("").equals(reader.getLocalName())) {
					state = 2;

					SectionNode section = SectionNode.parse(reader, context);

					if (section != null) {
						term.setTarget(section);
					}
				} else {
					reader.rejectElement();
				}
			}
		} else {
			// A wrong element is reported, skipped in full and returns null.
			reportError(context, StringUtils.concat(new String[]{Phrases.decode(""),
					reader.getName()}), null);
			reader.skip();
			return null;
		}

		return term;
	}
}
