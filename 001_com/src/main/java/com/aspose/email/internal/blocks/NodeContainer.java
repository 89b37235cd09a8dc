/*
 * Models a container element that carries a qualified style name, an optional label, one body
 * expression, a list of Row and Cell children and an optional primary Content child. parse builds
 * it from a BlockReader and accepts child elements only in that order. attachTo then links every
 * part back to this container. render validates the style, renders each part once per pass and
 * sums their error counts, while renderBody passes only to the body. The stamp set at the end of
 * render is what stops repeated work when the same pass reaches this node again.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.Equality;
import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.convert.StringUtil;

public class NodeContainer extends Node2
{
	/**
	 * Starts as QName.EMPTY, so a container whose style attribute was never read fails the check
	 * in render.
	 */
	private QName style;
	private Expression2 body;
	/**
	 * parse adds only Row and Cell nodes here, and render reports any other type it finds.
	 */
	private NodeList2 children;
	private Content primaryChild;
	 
	public NodeContainer()
	{
		this.style = QName.EMPTY;
		// Created eagerly so attachTo and render can iterate it without a null check.
		this.children = new NodeList2();
	}

	public QName getStyle()
	{
		return this.style;
	}

	public Expression2 getBody()
	{
		return this.body;
	}

	public NodeList2 getChildren()
	{
		return this.children;
	}

	public Content getPrimaryChild()
	{
		return this.primaryChild;
	}

	public void setPrimaryChild(Content value)
	{
		this.primaryChild = value;
	}

	@Override
	boolean isInline()
	{
		return false;
	}

	@Override
	void attachTo(Element2 parent)
	{
		// The body, primary child and each child are attached to this container only after the
		// base call has handled this node itself.
		super.attachTo(parent);

		if (this.getBody() != null)
		{
			this.getBody().attachTo(this);
		}

		if (this.getPrimaryChild() != null)
		{
			this.getPrimaryChild().attachTo(this);
		}

		for (Element2 child : (Iterable<Element2>) this.getChildren())
		{
			child.attachTo(this);
		}
	}

	@Override
	int render(ParseContext context, Context styleContext)
	{
		// already processed in this pass
		if (Equality.equal(getStamp(), styleContext.getStamp()))
		{
			// A repeated visit in the same pass contributes 0 instead of the accumulated
			// errorCount.
			return 0;
		}

		// redefined is pushed down to the label, primary child, every child and the body before
		// any of them renders, so each sees the flag in its own render.
		if (redefined)
		{
			if (getLabel() != null)
			{
				getLabel().redefined = true;
			}

			if (this.getPrimaryChild() != null)
			{
				this.getPrimaryChild().redefined = true;
			}

			for (Element2 child : (Iterable<Element2>) this.getChildren())
			{
				child.redefined = true;
			}

			if (this.getBody() != null)
			{
				this.getBody().redefined = true;
			}
		}

		// A null or empty style and a style that fails NodeUtil.isValidName are reported
		// separately.
		if (this.getStyle() == null  || this.getStyle().isEmpty())
		{
			reportError(context, LocalizedStrings.get(""));
		}
		else
		{
			if (!NodeUtil.isValidName(this.getStyle()))
			{
				reportError(context, LocalizedStrings.get(""));
			}
		}

		if (this.getPrimaryChild() != null)
		{
			// Part error counts accumulate into the inherited errorCount, which is the value
			// returned.
			errorCount += this.getPrimaryChild().render(context, styleContext);
		}

		for (Element2 child : (Iterable<Element2>) this.getChildren())
		{
			// Row and Cell are rendered; any other element is reported with its text form and not
			// rendered.
			if (child instanceof Row)
			{
				Row row = (Row) child;
				errorCount += row.render(context, styleContext);
			}
			else if (child instanceof Cell)
			{
				Cell cell = (Cell) child;
				errorCount += cell.render(context, styleContext);
			}
			else
			{
				reportError(context, ObjectEquality.toText(child) + LocalizedStrings.get(""));
			}
		}

		if (this.getBody() != null)
		{
			// The body is dispatched by its concrete type, matching the four types parse can
			// store; any other type is reported.
			if (this.getBody() instanceof Group)
			{
				errorCount += ((Group) this.getBody()).render(context, styleContext);
			}
			else if (this.getBody() instanceof GroupNode)
			{
				errorCount += ((GroupNode) this.getBody()).render(context, styleContext);
			}
			else if (this.getBody() instanceof CompositeNode)
			{
				errorCount += ((CompositeNode) this.getBody()).render(context, styleContext);
			}
			else if (this.getBody() instanceof CharSet)
			{
				errorCount += ((CharSet) this.getBody()).render(context, styleContext);
			}
			else
			{
				reportError(context, LocalizedStrings.get(""));
			}
		}

		// Extra attributes are checked last, and the stamp is recorded only after all parts have
		// rendered, using the result of copy().
		NodeUtil.checkExtraAttributes(getExtraAttributes(), this, styleContext.getSettings(), context);
		setStamp(styleContext.getStamp().copy());
		return errorCount;
	}

	@Override
	QName getStyle2()
	{
		return this.style;
	}

	@Override
	int renderBody(ParseContext context, Context styleContext)
	{
		if (this.getBody() != null)
		{
			// The body's own result is not added; this returns the errorCount left by render.
			this.getBody().renderBody(context, styleContext);
		}

		return errorCount;
	}

	/**
	 * Returns null only when the current element has the wrong name or namespace; otherwise a
	 * container comes back even if attributes or children produced errors.
	 */
	static NodeContainer parse(BlockReader reader, ParseContext context)
	{
		NodeContainer container = new NodeContainer();
		reader.moveToElement();
		if (!CipherHelper.decrypt("").equals(reader.getNamespaceUri()) || !CipherHelper.decrypt("").equals(reader.getLocalName()))
		{
			reportParseError(context, StringUtil.concatAll(new String[]{CipherHelper.decrypt(""), reader.getName()}), null);
			reader.skip();
			return null;
		}

		container.setLineNumber(reader.getLineNumber());
		container.setLinePosition(reader.getLinePosition());
		container.setSourceUri(reader.getBaseUri());
		while (reader.moveToNextAttribute())
		{
			if (CipherHelper.decrypt("").equals(reader.getName()))
			{
				// readQName reports failure through a one-slot array, and style is assigned
				// whatever it returned either way.
				com.aspose.email.system.exceptions.Exception[] errors = {null};
				container.style = NodeUtil.readQName(reader, errors);
				com.aspose.email.system.exceptions.Exception error = errors[0];
				if (error != null)
				{
					reportParseError(context, StringUtil.concatAll(new String[]{reader.getValue(), CipherHelper.decrypt("")}), error);
				}
			}
			else if (CipherHelper.decrypt("").equals(reader.getName()))
			{
				container.setId(reader.getValue());
			}
			else if (("".equals(reader.getNamespaceUri()) && !CipherHelper.decrypt("").equals(reader.getName())) || CipherHelper.decrypt("").equals(reader.getNamespaceUri()))
			{
				reportParseError(context, StringUtil.concatAll(new String[]{reader.getName(), CipherHelper.decrypt("")}), null);
			}
			else
			{
				NodeUtil.readExtraAttribute(reader, container);
			}
		}

		reader.moveToElement();
		if (reader.isEmptyElement())
		{
			// An empty element keeps the defaults: no label, no body, no children, and the empty
			// style.
			return container;
		}

		// child elements must come in order; state tracks how far the sequence has advanced
		int state = 1;
		while (reader.readNextElement())
		{
			// node type 15 closes the element
			if (reader.getNodeType() != 15)
			{
				// Cases have no break when their name test fails, so an element falls through to
				// later cases. For example, label, then a row, then a cell: the label moves state
				// to 2, the row falls from case 2 into case 3 and sets state 3, and the cell stays
				// in 3. A name matching no case reaches case 5 and is skipped.
				switch (state)
				{
					case 1:
						if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 2;
							LabelNode labelNode = LabelNode.parse(reader, context);
							if (labelNode != null)
							{
								container.setLabel(labelNode);
							}

							break;
						}

					case 2:
						if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 3;
							Group groupBodyNode = Group.parse(reader, context);
							if (groupBodyNode != null)
							{
								container.body = groupBodyNode;
							}

							break;
						}
						else if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 3;
							GroupNode groupBodyNode = GroupNode.parse(reader, context);
							if (groupBodyNode != null)
							{
								container.body = groupBodyNode;
							}

							break;
						}
						else if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 3;
							CompositeNode groupBodyNode = CompositeNode.parse(reader, context);
							if (groupBodyNode != null)
							{
								container.body = groupBodyNode;
							}

							break;
						}
						else if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 3;
							CharSet groupBodyNode = CharSet.parse(reader, context);
							if (groupBodyNode != null)
							{
								container.body = groupBodyNode;
							}

							break;
						}

					case 3:
						if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							// Rows and cells may repeat and interleave, since state stays 3.
							state = 3;
							Row row = Row.parse(reader, context);
							if (row != null)
							{
								container.getChildren().add(row);
							}

							break;
						}
						else if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 3;
							Cell cell = Cell.parse(reader, context);
							if (cell != null)
							{
								container.children.add(cell);
							}

							break;
						}

					case 4:
						// Content is reached only by falling through from earlier cases; once it
						// is read, state 5 sends every later element to skipUnexpectedElement.
						if (CipherHelper.decrypt("").equals(reader.getLocalName()))
						{
							state = 5;
							Content node2 = Content.parse(reader, context);
							if (node2 != null)
							{
								container.setPrimaryChild(node2);
							}

							break;
						}

					case 5:
						reader.skipUnexpectedElement();
						break;
				}

			}
			else if (CipherHelper.decrypt("").equals(reader.getLocalName()))
			{
				break;
			}
			else
			{
				reportParseError(context, StringUtil.concatAll(new String[]{CipherHelper.decrypt(""), reader.getName()}), null);
				break;
			}
		}

		return container;
	}
}
