/*
 * Builds an object property for a fixed property id from a list of chunk descriptors and stores it
 * in the target MAPI container. Each descriptor is applied to the node selected by its key. When a
 * format extractor is found, the extractor's content, document format and extracted text fill the
 * property. A non-empty extracted text is also stored as a string property, in Unicode or in the
 * container's own encoding.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;

class NamedPropertyApplier extends PropertyHandlerBase {
	
	private final long propertyId;

	public NamedPropertyApplier(long id) {
		this.propertyId = id;
	}

	@Override
	protected void applyProperties(MapiPropertyContainer mapiContainer, ChunkDescriptor descriptor,
			ChunkDescriptorList binaryContainer, ChunkContext entryContainer) {
		// A null or empty list sets nothing on the container.
		if(binaryContainer != null && binaryContainer.size() > 0) {
			MapiObjectProperty property = new MapiObjectProperty(propertyId);
			for(ChunkDescriptor item : (Iterable<ChunkDescriptor>) binaryContainer)
			{
				MapiNode node;
				// tryApply runs first; the node applies the descriptor itself only when tryApply
				// returns false.
				if(!tryApply(node = property.getNode(item.getKey()), property.getPropertyContainer(), item, entryContainer))
				{
					// Apply properties
					node.apply(property.getPropertyContainer(), item, entryContainer);
				}
			}
			
			ContentExtractor extractor;
            if ((extractor = MapiFormatSelector.getInstance().selectExtractor(mapiContainer, descriptor, binaryContainer, entryContainer)) != null) 
            {
                // Only an extractor that casts to OleMessageWriter is prepared with the handler's
                // settings before extraction.
                OleMessageWriter writer = (OleMessageWriter)ResponseCodeFormatter.cast(extractor, OleMessageWriter.class);
                if (writer != null) 
                {
                    writer.prepare(settings);
                }

                property.setObjectData(extractor.extractContent(descriptor, binaryContainer, entryContainer));
                property.setOleDocumentFormat(extractor.getDocumentFormat());
                property.setDocumentName(extractor.getExtractedText());
            }
			
            // The property is stored even when no extractor was found, in which case it has no
            // object data.
            mapiContainer.setProperty(property);
            
            if (!StringHelper.isNullOrEmpty(property.getDocumentName())) {                
                // The two property ids differ by one: the first is used with Unicode bytes and the
                // second with the container's encoding.
                if (mapiContainer.isStoreUnicodeOk()) {                    
                    mapiContainer.setPropertyString(923205663L, TextEncoding.getUnicode().encode(property.getDocumentName()));
                }
                else {
                    mapiContainer.setPropertyString(923205662L, mapiContainer.getEncoding().encode(property.getDocumentName()));
                }                
            }
		}
		
	}

	@Override
	public long getPropertyId() {
		return propertyId;
	}

}
