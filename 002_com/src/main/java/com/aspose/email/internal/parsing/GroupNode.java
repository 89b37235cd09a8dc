/*
 * Builds, checks and compiles a group node in a schema-like content model. The static parse method
 * reads it from a TokenReader: first its location and attributes, then an optional leading
 * SectionNode kept as its target, then Clause children. emit checks the occurrence bounds and
 * compiles each Clause child once per compilation id. render rebuilds the compiled item list and
 * registers it with the element. simplify caches a reduced form, and one of its branches reuses
 * the element saved by emit, so emit must run before simplify for that branch to have a context.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.xmlschema.XmlSchemaObjectTable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

public class GroupNode extends BaseNode
{
	/**
	 * parse adds only Clause children here, and emit, collect and visit all treat children as
	 * Clause.
	 */
	private NodeList2 _children;

	/**
	 Node container.
	*/
	@Override
	public NodeList2 getChildren()
	{
		return _children;
	}

	/**
	 * The element from the last emit call that got past its compilation-id check; simplify passes
	 * it to a new ChoiceParticle, and it is null if emit never got that far.
	 */
	private Element2 context;

	/**
	 * Computed by updateLeaf, which runs at the end of render and on the group simplify builds.
	 */
	private boolean onLeaf;

	boolean isLeaf()
	{
		return onLeaf;
	}

	public GroupNode()
	{
		_children = new NodeList2();
	}

	@Override
	void attach(Node3 pParent)
	{
		super.attach(pParent);
		// Attaches this node first, then makes this node the parent of every child.
		for (Node3 node : (Iterable<Node3>) getChildren())
		{
			node.attach(this);
		}
	}

	@Override
	int emit(ParseContext pContext, Element2 pElement)
	{
		// If this node already carries the element's compilation id, it was compiled in this pass,
		// so it returns 0 without checking or counting again.
		if (Guid.areEqual(getCompilationId(), pElement.getCompilationId()))
		{
			return 0;
		}

		context = pElement;

		// The group's own maxOccurs must be exactly 1 and its minOccurs 0 or 1; a failure is
		// logged and compilation still goes on.
		if (Decimal.notEquals(getMaxOccurs(), Decimal.ONE))
		{
			addError(pContext, Strings.decode(""));
		}

		if (Decimal.notEquals(getMinOccurs(), Decimal.ONE) && Decimal.notEquals(getMinOccurs(), Decimal.ZERO))
		{
			addError(pContext, Strings.decode(""));
		}

		ElementParser.registerId(getText(), this, pElement.getIdTable(), pContext);

		compileOccurs(pContext, pElement);

		for (Node3 node : (Iterable<Node3>) getChildren())
		{
			// A child that is not a Clause is reported as an error on the group and contributes
			// nothing to count.
			Clause clause = node instanceof Clause ? (Clause)node : (Clause)null;
			if (clause != null)
			{
				// A clause whose validated maxOccurs is, for example, 2 gets the error on the
				// clause itself, but it is still emitted and counted.
				if (Decimal.notEquals(clause.getValidatedMaxOccurs(), Decimal.ONE) && Decimal.notEquals(clause.getValidatedMaxOccurs(), Decimal.ZERO))
				{
					clause.addError(pContext, Strings.decode(""));
				}

				count += clause.emit(pContext, pElement);
			}
			else
			{
				addError(pContext, Strings.decode(""));
			}

		}

		// Stamping the id only after every child is done is what lets the check at the top skip
		// later calls in the same pass.
		setCompilationId(pElement.getCompilationId().copy());

		return count;
	}

	@Override
	Expression simplify(boolean pLeft)
	{
		// The first call decides the result, and every later call returns it whatever pLeft is.
		if (simplified != null)
		{
			return simplified;
		}

		// A group with no children, or one whose maxOccurs is 0, can match nothing, so it reduces
		// to the shared empty expression.
		if (getChildren().size() == 0 || Decimal.valuesEqual(getValidatedMaxOccurs(), Decimal.fromInt32(0)))
		{
			simplified = Expression.getEmpty();
			return simplified;
		}

		// A single child that must occur exactly once (min 1, max 1) is wrapped in a new
		// ChoiceParticle. If that child itself simplifies to the empty expression, the empty
		// expression is returned instead.
		if (getChildren().size() == 1 && Decimal.valuesEqual(getValidatedMinOccurs(), Decimal.fromInt32(1)) && Decimal.valuesEqual(getValidatedMaxOccurs(), Decimal.fromInt32(1)))
		{
			ChoiceParticle choiceParticle = new ChoiceParticle();

			copyInfoTo(choiceParticle);

			Expression child = ((Expression) getChildren().get_Item(0)).simplify(false);

			if (child == Expression.getEmpty())
			{
				simplified = child;
			}
			else
			{
				choiceParticle.getChildren().addItem(child);
				choiceParticle.getCompiledItems().addItem(child);
				// Uses the context saved by emit and passes a null ParseContext.
				choiceParticle.emit(null, context);

				simplified = choiceParticle;
			}

			return simplified;
		}

		// In any other case a fresh GroupNode gets this node's info and items, and its leaf flag
		// is recomputed.
		GroupNode groupNode = new GroupNode();

		copyInfoTo(groupNode);

		copyItemsTo(groupNode);

		simplified = groupNode;
		groupNode.updateLeaf();

		return simplified;
	}

	@Override
	int render(ParseContext pContext, Element2 pElement)
	{
		// A node already processed for this compilation id returns the count it has so far without
		// rendering again.
		if (isProcessed(pElement.getCompilationId().copy()))
		{
			return count;
		}

		if (!parentIsGroup && Decimal.notEquals(getValidatedMaxOccurs(), Decimal.fromInt32(1)))
		{
			addError(pContext, Literals.decode(""));
		}

		// Clearing first keeps a repeated render from listing the same children twice.
		getCompiledItems().clear();

		for (Expression expression : (Iterable<Expression>) getChildren())
		{
			count += expression.render(pContext, pElement);

			// Each child's validated maxOccurs must be 0 or 1; a child with maxOccurs 3 logs an
			// error but is still added to the compiled items.
			if (Decimal.notEquals(expression.getValidatedMaxOccurs(), Decimal.fromInt32(0)) && Decimal.notEquals(expression.getValidatedMaxOccurs(), Decimal.fromInt32(1)))
			{
				addError(pContext, Literals.decode(""));
			}

			getCompiledItems().addItem(expression);
		}

		updateLeaf();

		pElement.compiledGroups.register(compiledItems);

		return count;
	}

	// The group can be empty only if no child requires at least one occurrence.
	private void updateLeaf()
	{
		onLeaf = true;

		for (int i = 0; i < getChildren().size(); ++i)
		{
			// The scan stops at the first child whose minimum is above zero: for child minimums 0,
			// 0, 1 the flag ends false, and with no children it stays true.
			if (Decimal.greaterThan(((Expression) getChildren().get_Item(i)).getValidatedMinOccurs(), Decimal.fromInt32(0)))
			{
				onLeaf = false;
				break;
			}

		}

	}

	@Override
	boolean isValidRestriction(Expression pTarget, ParseContext pContext, Element2 pElement, boolean LogError)
	{
		// Checks depend on the target's type: a Term goes to the term check, and a GroupNode must
		// pass the occurrence-range check before the group check. Any other target fails, and it
		// is logged only when LogError is set.
		Term term = pTarget instanceof Term ? (Term)pTarget : (Term)null;
		GroupNode groupNode = pTarget instanceof GroupNode ? (GroupNode)pTarget : (GroupNode)null;

		if (term != null)
		{
			return isValidTermRestriction(term, pContext, pElement, LogError);
		}
		else if (groupNode != null)
		{
			if (!isValidOccurrenceRange(groupNode, pContext, pElement, LogError))
			{
				return false;
			}

			return isValidGroupRestriction(groupNode, pContext, pElement, LogError);
		}
		else
		{
			if (LogError)
			{
				addError(pContext, Strings.decode(""));
			}

			return false;
		}

	}

	@Override
	Decimal getScope()
	{
		return computeScope();
	}

	@Override
	void collect(XmlSchemaObjectTable pIds, ArrayList pAttributes, ParseContext pContext, Element2 pElement)
	{
		// Passes the same tables and context to every child in order.
		for (Clause element : (Iterable<Clause>) getChildren())
		{
			element.collect(pIds, pAttributes, pContext, pElement);
		}

	}

	@Override
	void visit(XmlSchemaObjectTable pStack, ParseContext pContext, Element2 pElem)
	{
		for (Clause node : (Iterable<Clause>) getChildren())
		{
			node.visit(pStack, pContext, pElem);
		}

	}

	static GroupNode parse(TokenReader pReader, ParseContext pContext)
	{
		GroupNode groupNode = new GroupNode();

		// Puts the reader on the element itself so that its namespace and local name can be
		// compared.
		pReader.moveToElement();

		if (Literals.decode("").equals(pReader.getNamespaceUri()) && Literals.decode("").equals(pReader.getLocalName()))
		{
			groupNode.setLineNumber(pReader.getLineNumber());
			groupNode.setLinePosition(pReader.getLinePosition());
			groupNode.setSourceUri(pReader.getBaseUri());

			// Attributes are matched by name. An occurrence value that its setter rejects is
			// reported together with the raw value, and parsing goes on.
			while (pReader.moveToNextAttribute())
			{
				if (Literals.decode("").equals(pReader.getName()))
				{
					groupNode.setText(pReader.getValue());
				}
				else if (Literals.decode("").equals(pReader.getName()))
				{
					try
					{
						groupNode.setMaxOccursText(pReader.getValue());
					}
					catch (com.aspose.email.system.exceptions.Exception ex)
					{
						reportError(pContext, StringUtils.concat(new String[] {pReader.getValue(), Literals.decode("")}), ex);
					}

				}
				else if (Literals.decode("").equals(pReader.getName()))
				{
					try
					{
						groupNode.setMinOccursText(pReader.getValue());
					}
					catch (com.aspose.email.system.exceptions.Exception ex)
					{
						reportError(pContext, StringUtils.concat(new String[] {pReader.getValue(), Literals.decode("")}), ex);
					}

				}
				else if ("".equals(pReader.getNamespaceUri()) && !Literals.decode("").equals(pReader.getName()) || Literals.decode("").equals(pReader.getNamespaceUri()))
				{
					reportError(pContext, StringUtils.concat(new String[] {pReader.getName(), Literals.decode("")}), null);
				}
				else
				{
					ElementParser.readExtraAttribute(pReader, groupNode);
				}

			}

			// Goes back from the last attribute to the element, so that isEmptyElement describes
			// the element and not an attribute.
			pReader.moveToElement();

			if (pReader.isEmptyElement())
			{
				return groupNode;
			}
			else
			{
				// index enforces child order. A section is accepted only while index is 1, and
				// clauses while it is at most 2. So section, clause, clause parses, but clause
				// then section raises an invalid element.
				int index = 1;

				while (pReader.readNextElement())
				{
					// 15: end of the element
					if (pReader.getNodeType() == 15)
					{
						// A mismatched end tag is reported, yet the group parsed so far is still
						// returned.
						if (!Literals.decode("").equals(pReader.getLocalName()))
						{
							reportError(pContext, StringUtils.concat(new String[] {Literals.decode(""), pReader.getName()}), null);
						}

						return groupNode;
					}
					else if (index <= 1 && Literals.decode("").equals(pReader.getLocalName()))
					{
						index = 2;
						SectionNode sectionNode = SectionNode.parse(pReader, pContext);

						if (sectionNode != null)
						{
							groupNode.setTarget(sectionNode);
						}

					}
					else if (index <= 2 && Literals.decode("").equals(pReader.getLocalName()))
					{
						index = 2;
						Clause clause = Clause.parse(pReader, pContext);

						if (clause != null)
						{
							groupNode._children.addItem(clause);
						}

					}
					else
					{
						pReader.raiseInvalidElement();
					}

				}

				// Reached when the reader runs out of elements before an end tag.
				return groupNode;
			}
		}
		else
		{
			reportError(pContext, StringUtils.concat(new String[] {Literals.decode(""), pReader.getName()}), null);

			pReader.skip();

			return (GroupNode)null;
		}

	}
}
