/*
 * Single shared node factory: getInstance2 returns the one instance built at class load, and the
 * private constructor blocks others. Message nodes get a new MessagePropertyHandler, while mailbox
 * and folder nodes each get a new BinaryPropertyHandler.
 */
package com.aspose.email;

class DefaultOlmNodeFactory extends OlmNodeFactory
{
    public static DefaultOlmNodeFactory getInstance2()
    {
        return INSTANCE;
    }

    private static final DefaultOlmNodeFactory INSTANCE = new DefaultOlmNodeFactory();

    private DefaultOlmNodeFactory()
    {
    }

    @Override
    public PropertyHandler createMessageNode()
    {
        return new MessagePropertyHandler();
    }

    @Override
    public PropertyHandler createMailboxNode()
    {
        return new BinaryPropertyHandler();
    }

    @Override
    public PropertyHandler createFolderNode()
    {
        return new BinaryPropertyHandler();
    }
}
