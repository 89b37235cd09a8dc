/*
 * Singleton factory, reached through getInstance3, that maps value kinds to MAPI node handlers.
 * Text values get a MapiBinaryPropertyWriter, while date and number values both get a
 * MapiStreamPropertyHandler, and each call returns a new handler.
 */
package com.aspose.email;

class NodeFactory extends ValueFormatFactory
{
    private static final NodeFactory INSTANCE;
    
    public static NodeFactory getInstance3() {
        return NodeFactory.INSTANCE;
    }
    
    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private NodeFactory() {
    }
    
    @Override
    public MapiNodeHandler createTextValue() {
        return new MapiBinaryPropertyWriter();
    }
    
    @Override
    public MapiNodeHandler createDateValue() {
        return new MapiStreamPropertyHandler();
    }
    
    @Override
    public MapiNodeHandler createNumberValue() {
        return new MapiStreamPropertyHandler();
    }
    
    static {
        INSTANCE = new NodeFactory();
    }
}
