/*
 * Singleton PropertyFactory that returns a new writer on each call: a BinaryPropertyWriter for
 * properties and a ChildNodeWriter for both recipients and attachments. The private constructor
 * keeps INSTANCE the only instance.
 */
package com.aspose.email;

/// 
/// Node factory
/// 
class NodeFactory2 extends PropertyFactory
{
	private static final NodeFactory2 INSTANCE = new NodeFactory2();

	public static NodeFactory2 getInstance()
	{
		return INSTANCE;
	}

	private NodeFactory2()
	{
	}

	/// 
    /// Returns PropertyWriter for properties
    /// 
    @Override
    public PropertyWriter createProperties()
    {
        return new BinaryPropertyWriter();
    }

	/// 
    /// Returns PropertyWriter for recipients
    /// 
    @Override
    public PropertyWriter createRecipients()
    {
        return new ChildNodeWriter();
    }

	/// 
    /// Returns PropertyWriter for attachments
    /// 
    @Override
    public PropertyWriter createAttachments()
    {
        return new ChildNodeWriter();
    }
}
