/*
 * Exposes a TreeWalker to scripts under the type name "TreeWalker" through four properties and
 * seven methods registered on the binder. Each anonymous delegate casts its untyped arguments to
 * the concrete types and forwards them to a private helper here. Node-like results are cast to
 * EventDispatcher and wrapped with the current browsing context, or returned as null when the cast
 * yields null; whatToShow is converted as a plain value. Only currentNode has a setter. The method
 * helpers ignore their script arguments and call the TreeWalker method of the same name, so the
 * walker object holds all traversal state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.shaded.core.pd.internal.html.dom.Node;
import com.belvovio.parser.internal.shaded.core.pd.internal.html.dom.traversal.TreeWalker;
import com.belvovio.parser.internal.shaded.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the TreeWalker type.
 */
public class TreeWalkerBinding extends ElementBinding<TreeWalker>
{
	public TreeWalkerBinding( HtmlDocument owner)
	{
		super(owner);
	}

	@Override
	public String getTypeName()
	{
		return "TreeWalker";
	}

	@Override
	protected void defineProperties( MemberBinder binder)
	{
		// currentNode is registered with 3 rather than 1 and with an Action2 setter, which makes
		// it the only writable member here.
		binder.addIndexedProperty("currentNode", 3, new Func1()
			{
				public PropertyValue convert( TreeWalker arg1)
				{
					return getCurrentNode(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((TreeWalker)arg1);
				}
			}, new Action2()
			{
				public void set( TreeWalker arg1, PropertyValue arg2)
				{
					setCurrentNode(arg1, arg2);
				}

				// The binder supplies both arguments as Object; the casts throw ClassCastException
				// if the target is not a TreeWalker or the value is not a PropertyValue.
				@Override
				public void accept( Object arg1, Object arg2)
				{
					set((TreeWalker)arg1, (PropertyValue)arg2);
				}
			});

		// root, whatToShow and filter pass null as the setter, so scripts can read them but not
		// assign them.
		binder.addIndexedProperty("root", 1, new Func1()
			{
				public PropertyValue convert( TreeWalker arg1)
				{
					return getRoot(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((TreeWalker)arg1);
				}
			}, null);

		binder.addIndexedProperty("whatToShow", 1, new Func1()
			{
				public PropertyValue convert( TreeWalker arg1)
				{
					return getWhatToShow(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((TreeWalker)arg1);
				}
			}, null);

		binder.addIndexedProperty("filter", 1, new Func1()
			{
				public PropertyValue convert( TreeWalker arg1)
				{
					return getFilter(arg1);
				}

				@Override
				public Object invoke( Object arg1)
				{
					return convert((TreeWalker)arg1);
				}
			}, null);

		// Methods use Func2, whose second argument is the script's argument array; none of the
		// helpers below read it.
		binder.addMethod("parentNode", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getParentNode(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					// Because of the array cast, the binder must pass a PropertyValue[] or null as
					// the second argument.
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("firstChild", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getFirstChild(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("lastChild", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getLastChild(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("previousSibling", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getPreviousSibling(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("nextSibling", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getNextSibling(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("previousNode", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getPreviousNode(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});

		binder.addMethod("nextNode", new Func2()
			{
				public PropertyValue convert( TreeWalker arg1, PropertyValue[] arg2)
				{
					return getNextNode(arg1, arg2);
				}

				@Override
				public Object apply( Object arg1, Object arg2)
				{
					return convert((TreeWalker)arg1, (PropertyValue[])arg2);
				}
			});
	}

	/**
	 * Every node-returning helper below has the same shape: cast the result to EventDispatcher,
	 * return null if that gives null, otherwise wrap it for getBrowsingContext() and convert the
	 * wrapper to a PropertyValue.
	 */
	private PropertyValue getCurrentNode( TreeWalker obj)
	{
		EventDispatcher currentNode = ValueConverter.cast(obj.getCurrentNode(), EventDispatcher.class);
		return currentNode != null ? ElementWrapper.wrap(currentNode, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * Takes the raw object inside the PropertyValue and casts it to Node. A value holding anything
	 * else throws ClassCastException, and a null value argument throws NullPointerException before
	 * the walker is touched.
	 */
	private void setCurrentNode( TreeWalker obj, PropertyValue value)
	{
		obj.setCurrentNode((Node)value.getValue());
	}

	private PropertyValue getRoot( TreeWalker obj)
	{
		EventDispatcher root = ValueConverter.cast(obj.getRoot(), EventDispatcher.class);
		return root != null ? ElementWrapper.wrap(root, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * whatToShow is the only property not wrapped as an element; its raw value goes through
	 * ValueConverter.toValue and wrapValue.
	 */
	private PropertyValue getWhatToShow( TreeWalker obj)
	{
		return wrapValue(ValueConverter.toValue(obj.getWhatToShow()));
	}

	/**
	 * The filter goes through the same EventDispatcher cast and wrapping as the node getters.
	 */
	private PropertyValue getFilter( TreeWalker obj)
	{
		EventDispatcher filter = ValueConverter.cast(obj.getFilter(), EventDispatcher.class);
		return filter != null ? ElementWrapper.wrap(filter, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * __args is ignored; the result is whatever the walker's parentNode() returns, wrapped, or
	 * null.
	 */
	private PropertyValue getParentNode( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher parentNode = ValueConverter.cast(obj.parentNode(), EventDispatcher.class);
		return parentNode != null ? ElementWrapper.wrap(parentNode, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * This follows the same pattern as getParentNode: arguments are ignored and the walker's
	 * firstChild() result is wrapped or null.
	 */
	private PropertyValue getFirstChild( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher firstChild = ValueConverter.cast(obj.firstChild(), EventDispatcher.class);
		return firstChild != null ? ElementWrapper.wrap(firstChild, getBrowsingContext()).toPropertyValue() : null;
	}

	private PropertyValue getLastChild( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher lastChild = ValueConverter.cast(obj.lastChild(), EventDispatcher.class);
		return lastChild != null ? ElementWrapper.wrap(lastChild, getBrowsingContext()).toPropertyValue() : null;
	}

	private PropertyValue getPreviousSibling( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher previousSibling = ValueConverter.cast(obj.previousSibling(), EventDispatcher.class);
		return previousSibling != null ? ElementWrapper.wrap(previousSibling, getBrowsingContext()).toPropertyValue() : null;
	}

	private PropertyValue getNextSibling( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher nextSibling = ValueConverter.cast(obj.nextSibling(), EventDispatcher.class);
		return nextSibling != null ? ElementWrapper.wrap(nextSibling, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * This binding keeps no cursor of its own, so any position the walker tracks across
	 * previousNode() and nextNode() calls is read back only through getCurrentNode.
	 */
	private PropertyValue getPreviousNode( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher previousNode = ValueConverter.cast(obj.previousNode(), EventDispatcher.class);
		return previousNode != null ? ElementWrapper.wrap(previousNode, getBrowsingContext()).toPropertyValue() : null;
	}

	/**
	 * Returns null to the script when nextNode() gives nothing that casts to EventDispatcher.
	 */
	private PropertyValue getNextNode( TreeWalker obj, PropertyValue[] __args)
	{
		EventDispatcher nextNode = ValueConverter.cast(obj.nextNode(), EventDispatcher.class);
		return nextNode != null ? ElementWrapper.wrap(nextNode, getBrowsingContext()).toPropertyValue() : null;
	}
}
