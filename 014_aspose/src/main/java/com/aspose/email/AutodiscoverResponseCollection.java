/*
 * Reads a list of Autodiscover responses from an XML reader and exposes them by index and by
 * enumeration. readResponse walks the nodes up to the closing element it was given. It sends the
 * container element named by getItemElementName to readItems and passes every other element to the
 * base class, which picks up the error code and message. readItems builds one response for each
 * child named by getResponseElementName through createResponse, lets that response read its own
 * content, then appends it to the list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
A collection of AutodiscoverResponse instances
*/
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse>
{
	private final List<TResponse> responses = new List<TResponse>();

	protected AutodiscoverResponseCollection()
	{
	}

	/**
	Gets the number of responses in this collection.
	*/
	public final int getCount()
	{
		return getResponses().size();
	}

	/**
	Gets the responses at the specified index.
	*/
	public final TResponse get_Item(int index)
	{
		return getResponses().get_Item(index);
	}

	final List<TResponse> getResponses()
	{
		return responses;
	}

	@Override
	void readResponse(PropertyReader reader, String xmlElementName)
	{
		ArgumentGuard.requireNonNull(reader, ResourceKey.decode(new byte[]{}));

		do
		{
			// Reading before the end check moves the reader off the opening element, so the loop
			// stops only at the matching closing element.
			reader.read();

			// 1 is the element node type
			if (reader.getNodeType() == 1)
			{
				if (StringHelper.areEqual(reader.getLocalName(), (getItemElementName())))
				{
					readItems(reader);
				}
				else
				{
					super.readResponse(reader, xmlElementName);
				}
			}
		} while (!reader.isEndElement(10, xmlElementName));
	}

	private void readItems(PropertyReader reader)
	{
		// An empty container has no closing element, so without this check the loop would read
		// past the container looking for one.
		if (!reader.isEmptyElement())
		{
			do
			{
				reader.read();
				if (reader.getNodeType() == 1)
				{
					if (StringHelper.areEqual(reader.getLocalName(), (getResponseElementName())))
					{
						AutodiscoverResponse response = createResponse();

						// The child reads up to its own closing element and leaves the reader
						// there, so this loop's next read continues after it.
						response.readResponse(reader, (getResponseElementName()));

						getResponses().addItem((TResponse)response);
					}
				}
			} while (!reader.isEndElement(10, getItemElementName()));
		}
	}

	/**
	 * Subclasses supply the container element name, the child element name and a factory for new
	 * children.
	 */
	abstract String getItemElementName();

	abstract String getResponseElementName();

	abstract TResponse createResponse();

	/**
	Returns an enumerator that iterates through the collection.

	@return  An enumerator that iterates through the collection.
	*/
	@Override
	public final IGenericEnumerator<TResponse> iterator()
	{
		return this.getResponses().iterator();
	}

	public final IEnumerator iterator_()
	{
		return TypeHelper.castTo(this.getResponses(), IEnumerable.class).iterator();
	}
}
