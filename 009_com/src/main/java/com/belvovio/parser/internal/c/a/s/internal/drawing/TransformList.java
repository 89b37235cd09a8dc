/*
 * Collects the Transform children of an element into a list, in the order they are read. Both
 * constructors create the list first, so it is never null and getTransforms gives an empty array
 * when there were no Transform children.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Transformation list.
 * 
 */
public class TransformList extends XmlParserBase
{
	/** Transform child elements in document order. */
	private GenericList<Transform> transforms;
	
	public final Transform[] getTransforms()
	{
		return transforms.toArray(new Transform[0]);
	}
	
	private static final AttributeNames tagNames = new AttributeNames("Transform");
	
	public TransformList()
	{
		this.initTransforms();
	}
	
	public TransformList(XmlReader reader)
	{
		this.initTransforms();
		
		
		final XmlReader reader2 = reader;
		
		this.skipElements(reader, new ChildHandler()
		{
			@Override
			public boolean accept(XmlReader owner)
			{
				{
					int switchTmp = tagNames.getIndex(reader2.getLocalName());
					switch (switchTmp)
					{
						case 0:
							// Every Transform child is added, so repeats are all kept rather than
							// replaced.
							Transform transform = new Transform(reader2);
							transforms.addItem(transform);
							break;
						
						default:
							// Children with any other name return false as not handled.
							return false;
					}
				}
				return true;
			}
		});
	}
	
	private void initTransforms()
	{
		transforms = new GenericList<Transform>();
	}
}
