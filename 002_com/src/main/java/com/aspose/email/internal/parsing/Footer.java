/*
 * Parses one schema element from a TokenReader into a Footer, taking its position, id, name and
 * processing mode from the attributes and at most one SectionNode child as its target. Compile
 * then fills the Wildcard held in state from the name, the root's target namespace and the mode.
 * Every has/get accessor reads that Wildcard, so their values only reflect the parsed attributes
 * once compile has run. The compile id guards against redoing the work for the same element.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.specialized.StringCollection;

public class Footer extends AttributeNode {
	private String name;

	public String getName() {
		return name;
	}

	/**
	 * Processing mode read by parse; it stays 0 when parse sees no such attribute.
	 */
	private int mode;

	/**
	 * Wildcard bound to this node. Compile fills it, and merge and matchesName delegate to it.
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
		// An equal compile id means this node was already compiled for this element, so it returns
		// 0 at once and reports no errors again.
		if (Guid.areEqual(getCompileId(), element.getCompileId())) {
			return 0;
		}

		// The returned count covers only this pass; validate later returns the same value.
		errorCount = 0;

		state.targetNamespace = getRoot().getTargetNamespace();

		// After compile the target namespace is never null; a missing one becomes the empty
		// string.
		if (state.targetNamespace == null) {
			state.targetNamespace = "";
		}

		com.aspose.email.internal.parsing.ElementParser.registerId(getId(), this,
				element.getIds(), context);

		// The target namespace is set first, so it is already in state when the name is parsed
		// into namespaces.
		state.parseNamespaces(getName(), context, element);

		// A mode of 0 means none was given.
		if (mode == 0) {
			// The default processing value is 3; any nonzero mode, for example 2, is copied
			// unchanged.
			state.processing = 3;
		} else {
			state.processing = mode;
		}

		// Recording the element's id here is what makes the check at the top skip later calls.
		setCompileId(element.getCompileId().copy());

		return errorCount;
	}

	@Override
	int validate(ParseContext context, Element2 element) {
		// Performs no checks of its own and returns the count left by the last compile.
		return errorCount;
	}

	void merge(Footer fVal, ParseContext context, Element2 element) {
		state.checkSubsetOf(fVal.state, context, element);
	}

	boolean matchesName(String sVal, Element2 element) {
		// Passes no context and false as the last flag, whereas Term.matchesText forwards both.
		return state.allowsNamespace(sVal, null, element, false);
	}

	static Footer parse(com.aspose.email.internal.parsing.TokenReader reader,
			ParseContext context) {
		Footer fVal = new Footer();

		reader.moveToElement();

		// A mismatched namespace or local name goes to the else branch, which reports it, skips
		// the whole element and returns null.
		if (Literals.decode("")
				.equals(reader.getNamespaceUri()) && Literals.decode("").equals(reader.getLocalName())) {
			fVal.setLineNumber(reader.getLineNumber());
			fVal.setLinePosition(reader.getLinePosition());
			fVal.setSourceUri(reader.getBaseUri());

			while (reader.moveToNextAttribute()) {
				if (Literals.decode("").equals(reader.getName())) {
					fVal.setId(reader.getValue());
				} else if (Literals.decode("").equals(reader.getName())) {
					fVal.name = reader.getValue();
				} else if (Literals.decode("")
						.equals(reader.getName())) {
					// Receives the parse error, if any.
					com.aspose.email.system.exceptions.Exception[] tempRef_ex = {null};

					fVal.mode = com.aspose.email.internal.parsing.ElementParser
							.readProcessing(reader, tempRef_ex);

					com.aspose.email.system.exceptions.Exception ex = tempRef_ex[0];

					// The error carries the raw attribute value, and mode keeps whatever
					// readProcessing returned.
					if (ex != null) {
						reportError(context, StringUtils.concat(new String[]{reader.getValue(),
								Literals.decode("")}), ex);
					}
				} else if (("".equals(reader.getNamespaceUri()) && !Literals.decode("")
						.equals(reader.getName()))
						|| Literals.decode("")
						.equals(reader.getNamespaceUri())) {
					reportError(context, StringUtils.concat(new String[]{reader.getName(),
							Literals.decode("")}), null);
				} else {
					com.aspose.email.internal.parsing.ElementParser
							.readExtraAttribute(reader, fVal);
				}
			}

			// Returns from the last attribute to the element, so the empty-element test and the
			// child loop start from it.
			reader.moveToElement();

			if (reader.isEmptyElement()) {
				return fVal;
			}

			// This local shadows the field. It is 1 until the first matching child is read and 2
			// afterwards, so only that first child is parsed and every later child is rejected.
			int state = 1;
			for (; reader.readNextElement();) {
				// Node type 15 ends the loop, and a local name that differs from the expected one
				// is reported first.
				if (reader.getNodeType() == 15) {
					if (!Literals.decode("").equals(reader.getLocalName())) {
						reportError(context, StringUtils.concat(new String[]{Literals.decode(""),
								reader.getName()}), null);
					}

					break;
				}

				if ((state <= 1) && Literals.decode("").equals(reader.getLocalName())) {
					state = 2;

					SectionNode section = SectionNode.parse(reader, context);

					// A failed section parse returns null and leaves the target unset.
					if (section != null) {
						fVal.setTarget(section);
					}
				} else {
					reader.rejectElement();
				}
			}
		} else {
			reportError(context, StringUtils.concat(new String[]{Literals.decode(""),
					reader.getName()}), null);
			reader.skip();
			return null;
		}

		return fVal;
	}
}
