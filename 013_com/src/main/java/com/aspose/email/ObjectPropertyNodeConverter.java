/*
 * Turns a content node and its children into a MapiObjectProperty on the container. Each child
 * goes to a handler picked by the child's name, and dispatchProperty gets the first chance at it.
 * An attachment handler acts on the container itself when that is a MapiAttachment; every other
 * handler acts on the property's inner container. A provider from the factory, when there is one,
 * then supplies the object data, type and title before the property is stored, and a document name
 * is also written as a string property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;

class ObjectPropertyNodeConverter extends ContentNodeConverter {
    private final long propertyId;

    public ObjectPropertyNodeConverter(long propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    protected void buildNodes(MapiPropertyContainer container, ContentNode node, ContentNodeList children, BuildContext context) {
        // With no children, nothing is built and no property is set on the container.
        if (children == null || children.size() <= 0) return;
        MapiObjectProperty property = new MapiObjectProperty(propertyId);
        for (ContentNode child : children) {
            NodeHandler processor = property.createHandler(child.getName());
            if (dispatchProperty(processor, property.getInnerContainer(), child, context)) {
                continue;
            }
            if (TypeCaster.isInstance(processor, AttachmentNodeHandler.class) && TypeCaster.isInstance(container, MapiAttachment.class)) {
                processor.apply(container, child, context);
            } else {
                processor.apply(property.getInnerContainer(), child, context);
            }
        }
        ObjectDataProvider provider = ObjectDataProviderFactory.getInstance().createProvider(container, node, children, context);
        if (provider != null) {
            RootAwareProvider saver = TypeCaster.castOrNull(provider, RootAwareProvider.class);
            if (saver != null) {
                // Providers that need the root get it before build runs.
                saver.setRoot(root);
            }
            property.setObjectData(provider.build(node, children, context));
            property.setObjectType(provider.getObjectType());
            property.setObjectTitle(provider.getObjectTitle());
        }
        container.setProperty(property);
        if (!StringHelper.isNullOrEmpty(property.getDocumentName())) {
            // Unicode bytes go under the first tag when the store accepts Unicode; otherwise the
            // container's own encoding goes under the second tag.
            if (container.isStoreUnicodeOk()) {
                container.setPropertyStringAuto(923205663L, TextEncoding.getUnicode().getBytes(property.getDocumentName()));
            } else {
                container.setPropertyStringAuto(923205662L, container.getStringEncoding().getBytes(property.getDocumentName()));
            }
        }
    }

    @Override
    public long getPropertyId() {
        return propertyId;
    }
}
