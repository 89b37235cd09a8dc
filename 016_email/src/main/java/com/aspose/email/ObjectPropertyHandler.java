/*
 * Builds one MapiObjectProperty from the child entries of a stored object property and hands it to
 * the sink. processChildren first lets each child fill the property through a node chosen by the
 * child's name. It then asks the OLE handler factory for a handler that supplies the document
 * path, format and name. The finished property is set on the sink under this handler's property
 * id. copy yields a fresh handler with the same id and name.
 */
package com.aspose.email;

import com.aspose.email.private_.q.TypeCaster;

/// <summary>
/// The class is responsible for processsing MAPI objects properties
/// </summary>
class ObjectPropertyHandler extends AbstractStorageNode {
	
	private long propertyId;
    private String propertyName;

    public ObjectPropertyHandler(long propertyId, String propertyName)
    {
    	this.propertyId = propertyId;   	
    	this.propertyName = propertyName;
    }

    @Override
    protected void processChildren(MapiNodeSink sink, MsgEntryNode node, MsgEntryList children, PropertyStorage storageNode)
    {
        // With a null or empty child list nothing is built, and the sink receives no property at
        // all.
        if (children!= null && children.size() > 0)
        {
        	MapiObjectProperty objProp = new MapiObjectProperty(propertyId);
        	
        	// add all children
            for (MsgEntryNode entry : (Iterable<MsgEntryNode>) children)
            {
            	// The node is chosen by the entry name, and it then reads that entry into objProp;
            	// entries are processed in list order.
            	MapiNode mapiNode = objProp.createNode(entry.getName());
            	mapiNode.processEntry(objProp, entry, storageNode);
            }

            // get document path
            OleHandler oleHandler = OleHandlerFactory.getInstance().createHandler(sink, node, children);
            // If the factory returns no handler, the property still reaches the sink, only without
            // path, format or document name.
            if (oleHandler != null)
            {
                MsgOleHandler msgOleHandler = TypeCaster.cast(oleHandler, MsgOleHandler.class);
                // The root storage is handed over only when the cast to MsgOleHandler succeeds,
                // and this is done before extractPath runs below.
                if (msgOleHandler != null)
                {                    
                    msgOleHandler.setStorage(rootStorage);                    
                }

                objProp.setPath(oleHandler.extractPath(node, children, storageNode));
                
                objProp.setOleDocumentFormat(oleHandler.getOleDocumentFormat());
                
                objProp.setDocumentName(oleHandler.getDocumentName());
            }
            
            sink.setProperty(objProp, MapiProperty.signedMarker, this.getPropertyId());
        }


    }

    /// <summary>
    /// Copy
    /// </summary>
    /// <returns>Copied object</returns>
    @Override
    public MapiNode copy()
    {
        return new ObjectPropertyHandler(propertyId, propertyName);
    }
    
    @Override
    public long getPropertyId() {
    	return propertyId;
    }
}
