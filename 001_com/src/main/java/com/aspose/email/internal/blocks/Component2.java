/*
 * Builds a component node from a streaming block reader and keeps its child items parented to it.
 * The read method first checks the current element against an expected namespace and local name.
 * It then records the element's position and source, sorts its attributes, and reads child
 * elements until the end tag. Each recognized child kind is handed to that type's own read method,
 * and non-null results are added to items. The setParent method re-parents every held item
 * whenever this component is attached.
 */
package com.aspose.email.internal.blocks;

public class Component2 extends ComponentBase
{
	private Visitor primaryVisitor = new Visitor();

	private Visitor secondaryVisitor = new Visitor();

	private NodeList2 items = new NodeList2(this);

	private Visitor auxiliaryVisitor = new Visitor();

	public NodeList2 getItems()
	{
		return this.items;
	}

	@Override
	void setParent(Element2 parent)
	{
		// After the base call, each item is pointed back at this component and both of its flags
		// are set, so the items follow the component wherever it is attached.
		super.setParent(parent);
		for(Element2 item : (Iterable<Element2>) getItems())
		{
			item.setParent(this);
			item.parentAssigned = true;
			item.parentNotified = true;
		}
	}

	static Component2 read(BlockReader reader, ParseContext context)
	{
		Component2 component = new Component2();
		reader.moveToElement();
		// A mismatched element is reported, skipped whole, and yields null, just as the child
		// reads below return null when they fail.
		if(!StringDecrypter.decrypt("") .equals(reader.getNamespaceUri()) || !StringDecrypter.decrypt("") .equals(reader.getLocalName()))
		{
			error(context, com.aspose.email.internal.convert.StringUtil.concatAll(new String[] {StringDecrypter.decrypt(""),reader.getName()}), null);
			reader.skip();
			return null;
		}
		// Position and base URI are captured before the attribute loop moves the reader off the
		// element.
		component.setLineNumber(reader.getLineNumber());
		component.setLinePosition(reader.getLinePosition());
		component.setSourceUri(reader.getBaseUri());
		// Two named attributes are stored. A disallowed unqualified or reserved-namespace
		// attribute is reported but reading continues, and any other attribute is kept as
		// unhandled.
		while(reader.moveToNextAttribute())
		{
			if(StringDecrypter.decrypt("") .equals(reader.getName()))
			{
				component.setPrimaryAttribute(reader.getValue());
			}
			else
			if(StringDecrypter.decrypt("") .equals(reader.getName()))
			{
				component.setSecondaryAttribute(reader.getValue());
			}
			else
			if("".equals(reader.getNamespaceUri()) && !StringDecrypter.decrypt("") .equals(reader.getName()) || StringDecrypter.decrypt("") .equals(reader.getNamespaceUri()))
			{
				error(context, com.aspose.email.internal.convert.StringUtil.concatAll(new String[] {reader.getName(),StringDecrypter.decrypt("")}), null);
			}
			else
			{
				AttributeUtil.readUnhandledAttribute(reader, component);
			}
		}
		// Returning to the element makes the empty check below refer to the element itself, not to
		// the last attribute visited.
		reader.moveToElement();
		// An empty element has no end tag, so the child loop must not run.
		if(reader.isEmptyElement())
		{
			return component;
		}
		while(reader.read())
		{
			// 15 marks the end of the current element
			if(reader.getNodeType() == 15)
			{
				if(!StringDecrypter.decrypt("") .equals(reader.getLocalName()))
				{
					error(context, com.aspose.email.internal.convert.StringUtil.concatAll(new String[] {StringDecrypter.decrypt(""),reader.getName()}), null);
				}
				// The loop stops at the first end node, even when its name did not match and an
				// error was reported.
				break;
			}
			if(StringDecrypter.decrypt("") .equals(reader.getLocalName()))
			{
				NestedComponent nested = NestedComponent.read(reader, context);
				if(nested != null)
				{
					component.items.add(nested);
				}
			}
			else if(StringDecrypter.decrypt("") .equals(reader.getLocalName()))
			{
				SubComponent sub = SubComponent.read(reader, context);
				if(sub != null)
				{
					component.items.add(sub);
				}
			}
			else if(StringDecrypter.decrypt("") .equals(reader.getLocalName()))
			{
				ChildComponent child = ChildComponent.read(reader, context);
				if(child != null)
				{
					component.items.add(child);
				}
			}
			else if(StringDecrypter.decrypt("") .equals(reader.getLocalName()))
			{
				InnerComponent inner = InnerComponent.read(reader, context);
				if(inner != null)
				{
					component.items.add(inner);
				}
			}
			else if(StringDecrypter.decrypt("") .equals(reader.getLocalName()))
			{
				EmbeddedComponent embedded = EmbeddedComponent.read(reader, context);
				if(embedded != null)
				{
					component.items.add(embedded);
				}
			}
			else
			{
				// Unrecognized children go to the reader's own handling instead of being added to
				// items.
				reader.handleUnexpectedElement();
			}
		}
		return component;
	}
}
