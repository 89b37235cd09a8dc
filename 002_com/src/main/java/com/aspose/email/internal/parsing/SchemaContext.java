/*
 * Builds content validators from content-model nodes and carries the settings they share. These
 * are a SchemaSet config that can be saved and restored through a stack, a nesting level that
 * starts at 3, and a root clause. createValidator dispatches on the runtime type of the node to
 * one factory per validator kind, and each factory receives this context. combine joins two
 * validators into a sequence.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.InvalidOperationException;

class SchemaContext {

	private Hashtable schemaMap;
	private int nestingLevel;
	public Clause root;

	/**
	 * save pushes a copy of config and restore pops it back, so calls must pair, with each restore
	 * undoing the latest save and discarding changes made since.
	 */
	public ObjectStack stateStack = new ObjectStack();
	public SchemaSet config = new SchemaSet();
	private static final LookupTable defaultNames = new LookupTable(AllContentValidator.Literals.get(""),
			AllContentValidator.Literals.get(""), AllContentValidator.Literals.get(""),
			AllContentValidator.Literals.get(""), AllContentValidator.Literals.get(""),
			AllContentValidator.Literals.get(""));

	public SchemaContext() {
		this.schemaMap = new Hashtable();
		this.nestingLevel = 3;
	}

	public int getNestingLevel() {
		return nestingLevel;
	}

	public void save() {
		stateStack.push(config.copy());
	}

	public void restore() {
		config = (SchemaSet) stateStack.pop();
	}

	void setNestingLevel(int nestLevel) {
		nestingLevel = nestLevel;
	}

	/**
	 * The checks run in order, so a node that passes more than one instanceof test gets the first
	 * matching factory. A node of none of these types throws InvalidOperationException.
	 */
	public ContentValidator createValidator(Node3 node) {
		if (node instanceof Clause)
			return createSequence((Clause) node);
		if (node instanceof ChoiceParticle)
			return createChoice((ChoiceParticle) node);
		if (node instanceof AllParticle)
			return createAll((AllParticle) node);
		if (node instanceof GroupNode)
			return createElement((GroupNode) node);
		if (node instanceof Term)
			return createWildcard((Term) node);
		if (node instanceof Expression.EmptyParticle)
			return createEmpty();
		throw new InvalidOperationException(AllContentValidator.Literals.get(""));
	}

	ContentValidator combine(ContentValidator left, ContentValidator right) {
		// an empty left model is dropped.
		if (left instanceof EmptyValidator) {
			return right;
		}
		return new SequenceValidator(this, left, right);
	}

	private SequenceContentValidator createSequence(Clause clause) {
		return new SequenceContentValidator(clause, this);
	}

	private ChoiceContentValidator createChoice(ChoiceParticle choice) {
		return new ChoiceContentValidator(choice, this);
	}

	private AllContentValidator createAll(AllParticle _all) {
		return new AllContentValidator(_all, this);
	}

	private ElementContentValidator createElement(GroupNode e) {
		return new ElementContentValidator(e, this);
	}

	private WildcardContentValidator createWildcard(Term wildcard) {
		return new WildcardContentValidator(wildcard, this);
	}

	private EmptyValidator createEmpty() {
		return new EmptyValidator(this);
	}

}
