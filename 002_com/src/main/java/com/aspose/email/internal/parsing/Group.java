/*
 * Parses a group element from a token reader into a node, links it into the node tree, then
 * validates and renders it. parse reads the attributes first and then the child elements. A state
 * counter makes the child elements follow a fixed order: section, then one body particle, then
 * text or MIME children, then header. linkChildren makes this group the owner of its body, header
 * and children. render skips the node if it was already processed in the current pass, and
 * otherwise validates it, renders its parts, adds up their error counts and records the pass's
 * compile id.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;

public class Group extends Node2
{
	/**
	 * Defaults to EMPTY, so a group whose level attribute is absent fails the level check in
	 * render.
	 */
	private BlockKind level = BlockKind.EMPTY;

	/**
	 * Holds at most one particle, because parse accepts a body element only while state is 2 or
	 * less.
	 */
	private Expression body;

	/**
	 * parse only ever adds TextRun and MimeText nodes here.
	 */
	private NodeList2 children;

	private Footer header;

	public Group()
	{
		children = new NodeList2();
	}

	public BlockKind getLevel()
	{
		return level;
	}

	public Expression getBody()
	{
		return body;
	}

	public NodeList2 getChildren()
	{
		return children;
	}

	public Footer getHeader()
	{
		return header;
	}

	public void setHeader(Footer value)
	{
		header = value;
	}


	@Override
	boolean isLeaf()
	{
		return false;
	}


	@Override
	void linkChildren(Node3 owner)
	{
		// The base links first; body, header and children then each take this group as owner.
		super.linkChildren(owner);

		if (getBody() != null)
			getBody().linkChildren(this);

		if (getHeader() != null)
			getHeader().linkChildren(this);

		for (Node3 child : (Iterable<Node3>) getChildren())
			child.linkChildren(this);
	}


	@Override
	int render(ParseContext context, Element2 element)
	{
		// Already processed in this compile pass
		if (Guid.areEqual(getCompileId(), element.getCompileId()))
		{
			return 0;
		}

		// The redefined flag is pushed down before any part renders, so the section, header,
		// children and body are all marked as well.
		if (redefined)
		{
			if (getSection() != null)
				getSection().redefined = true;

			if (getHeader() != null)
				getHeader().redefined = true;

			for (Node3 child : (Iterable<Node3>) getChildren())
				child.redefined = true;

			if (getBody() != null)
				getBody().redefined = true;
		}

		// A null or empty level reports one error. Any other level that ElementParser rejects
		// reports a different error.
		if (getLevel() == null || getLevel().isEmpty())
		{
			error(context, Literals.get(""));
		}
		else if (!ElementParser.isValid(getLevel()))
		{
			error(context, Literals.get(""));
		}

		if (getHeader() != null)
		{
			errorCount += getHeader().render(context, element);
		}

		// Children render in the order they were parsed. A child of any other type adds an error,
		// and the loop goes on with the next child.
		for (Node3 child : (Iterable<Node3>) getChildren())
		{
			if (child instanceof TextRun)
			{
				TextRun text = child instanceof TextRun ? (TextRun)child : (TextRun)null;
				errorCount += text.render(context, element);
			}
			else if (child instanceof MimeText)
			{
				MimeText mime = child instanceof MimeText ? (MimeText)child : (MimeText)null;
				errorCount += mime.render(context, element);
			}
			else
			{
				error(context, ObjectEquality.describe(child) + Literals.get(""));
			}
		}

		if (getBody() != null)
		{
			// Dispatch depends on the concrete type of the body, and each branch adds that
			// particle's returned error count.
			if (getBody() instanceof SequenceParticle)
			{
				errorCount += ((SequenceParticle)getBody()).render(context, element);
			}
			else if (getBody() instanceof GroupNode)
			{
				errorCount += ((GroupNode)getBody()).render(context, element);
			}
			else if (getBody() instanceof AllParticle)
			{
				errorCount += ((AllParticle)getBody()).render(context, element);
			}
			else if (getBody() instanceof ChoiceParticle)
			{
				errorCount += ((ChoiceParticle)getBody()).render(context, element);
			}
			else
			{
				error(context, Literals.get(""));
			}
		}

		// The id is registered and the compile id stamped only after rendering, so a second call
		// in the same pass returns 0 at the top.
		ElementParser.registerId(getId(), this, element.getIdTable(), context);
		setCompileId(element.getCompileId().copy());

		// errorCount is a field that is not reset here, so repeated renders keep adding to it.
		return errorCount;
	}


	@Override
	BlockKind getKind()
	{
		return level;
	}


	@Override
	int renderBody(ParseContext context, Element2 element)
	{
		// The body's return value is ignored, and only this node's own errorCount is returned.
		if (getBody() != null)
		{
			getBody().renderBody(context, element);
		}

		return errorCount;
	}

	static Group parse(TokenReader tr, ParseContext context)
	{
		Group result = new Group();
		tr.moveToElement();
		// On a name or namespace mismatch, the whole element is skipped and null is returned.
		if (!StringTable.get("").equals(tr.getNamespaceUri()) || !StringTable.get("").equals(tr.getLocalName()))
		{
			error(context, StringUtils.concat(new String[]{
					StringTable.get(""), tr.getName()}), null);
			tr.skip();
			return null;
		}

		result.setLineNumber(tr.getLineNumber());
		result.setLinePosition(tr.getLinePosition());
		result.setSourceUri(tr.getSourceUri());

		while (tr.moveToNextAttribute())
		{

			if (StringTable.get("").equals(tr.getName()))
			{
				// This single-slot array acts as an out parameter for the exception from
				// readBlockKind.
				com.aspose.email.system.exceptions.Exception[] errors = new com.aspose.email.system.exceptions.Exception[]{null};
				result.level = ElementParser.readBlockKind(tr, errors);
				com.aspose.email.system.exceptions.Exception ex = errors[0];
				if (ex != null)
				{
					error(context,
							StringUtils.concat(new String[]{
									tr.getValue(),
									StringTable.get("")}),
							ex);
				}

				continue;
			}

			if (StringTable.get("").equals(tr.getName()))
			{
				result.setId(tr.getValue());
				continue;
			}
            // Unknown attributes without a namespace, and any attribute in the reserved namespace,
            // are reported as errors. Attributes in other namespaces are kept through
            // readUnhandledAttribute.
            if ("".equals(tr.getNamespaceUri())
                && !StringTable.get("").equals(tr.getName())
                || StringTable.get("").equals(tr.getNamespaceUri()))
			{
                error(context,
                        StringUtils.concat(new String[]{
                                tr.getName(),
                                StringTable.get("")}),
                        null);
				continue;
			}
			ElementParser.readUnhandledAttribute(tr, result);
		}

		// The attribute loop leaves the reader on an attribute, so it has to move back before the
		// empty-element check.
		tr.moveToElement();
		if (tr.isEmptyElement())
		{
			return result;
		}

		// State 1 is the start, 2 comes after the section, 3 after a body or text child, and 5
		// after the header. For example, once the header sets state 5, a later body element fails
		// every check and is skipped.
		int state = 1;

		while (tr.readNextElement())
		{
			// 15: end element
			if (tr.getNodeType() == 15)
			{
				// A mismatched end tag is reported, but parsing still ends here.
				if (!StringTable.get("").equals(tr.getLocalName()))
				{
					error(context, StringUtils.concat(new String[]{
							StringTable.get(""), tr.getName()}),
							null);
				}
				break;
			}

			if (state <= 1 && StringTable.get("").equals(tr.getLocalName()))
			{
				state = 2;

				SectionNode node = SectionNode.parse(tr, context);
				if (node != null)
				{
					result.setSection(node);
				}

				continue;
			}

			if (state <= 2)
			{
				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;

					SequenceParticle body = SequenceParticle.parse(tr, context);
					if (body != null)
					{
						result.body = body;
					}

					continue;
				}

				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;

					GroupNode body = GroupNode.parse(tr, context);
					if (body != null)
					{
						result.body = body;
					}

					continue;
				}

				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;

					AllParticle body = AllParticle.parse(tr, context);
					if (body != null)
					{
						result.body = body;
					}

					continue;
				}

				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;

					ChoiceParticle body = ChoiceParticle.parse(tr, context);
					if (body != null)
					{
						result.body = body;
					}

					continue;
				}
			}

			// Text and MIME children may repeat, because state stays at 3.
			if (state <= 3)
			{

				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;
					TextRun text = TextRun.parse(tr, context);
					if (text != null)
					{
						result.getChildren().add(text);
					}

					continue;
				}

				if (StringTable.get("").equals(tr.getLocalName()))
				{
					state = 3;
					MimeText mime = MimeText.parse(tr, context);

					if (mime != null)
					{
						result.children.add(mime);
					}

					continue;
				}
			}

			// The header must come last; once state is 5, every remaining element is skipped.
			if (state <= 4 && StringTable.get("").equals(tr.getLocalName()))
			{
				state = 5;

				Footer header = Footer.parse(tr, context);
				if (header != null)
				{
					result.setHeader(header);
				}

				continue;
			}

			tr.skipInvalidElement();
		}

		return result;
	}
}
