/*
 * A JAXB registry that builds JAXBElement wrappers, which tie a value to its element name in the
 * Exchange types namespace. The @XmlElementDecl methods declare the names JAXB may meet: Path with
 * its substitutes FieldURI, IndexedFieldURI and ExtendedFieldURI, Transition with two substitutes,
 * ExchangeImpersonation, and Create, Update and Delete scoped to each of the two sync change
 * types. ReadFlagChange is declared for items only. getFactoryPath and its aliases pick a path's
 * element name from its runtime class, and NonEmptyArrayOfPathsToElementType.addPath relies on
 * this to fill its list. One shared instance is reachable through getInstance.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final String NS = "http://schemas.microsoft.com/exchange/services/2006/types";
    private static final QName EXTENDED_FIELD_URI = new QName(NS, "ExtendedFieldURI");
    private static final QName FIELD_URI = new QName(NS, "FieldURI");
    private static final QName INDEXED_FIELD_URI = new QName(NS, "IndexedFieldURI");
    private static final QName PATH = new QName(NS, "Path");
    private static final QName EXCHANGE_IMPERSONATION = new QName(NS, "ExchangeImpersonation");
    /**
     * Created eagerly when the class loads. The factory has no instance fields, so one instance
     * serves every caller.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Head of a substitution group. FieldURI, IndexedFieldURI and ExtendedFieldURI name it as
     * substitutionHeadName, so any of them may stand where a Path element is expected.
     */
    @XmlElementDecl(namespace = NS, name = "Path")
    public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value) {
        // A null scope makes JAXBElement treat this as a global declaration, not tied to an
        // enclosing type.
        return new JAXBElement<BasePathToElementType>(PATH, BasePathToElementType.class, null, value);
    }

    /**
     * Declared as a substitute for Path, so JAXB accepts ExtendedFieldURI in any slot typed as
     * Path.
     */
    @XmlElementDecl(namespace = NS, name = "ExtendedFieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value) {
        return new JAXBElement<PathToExtendedFieldType>(EXTENDED_FIELD_URI, PathToExtendedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value) {
        return new JAXBElement<PathToUnindexedFieldType>(FIELD_URI, PathToUnindexedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "IndexedFieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value) {
        return new JAXBElement<PathToIndexedFieldType>(INDEXED_FIELD_URI, PathToIndexedFieldType.class, null, value);
    }

    /**
     * Head of a second substitution group, with RecurringDayTransition and AbsoluteDateTransition
     * as its members.
     */
    @XmlElementDecl(namespace = NS, name = "Transition")
    public JAXBElement<TransitionType> createTransition(TransitionType value) {
        // Builds a new QName on each call instead of using a constant. The result is the same
        // because QName equality compares only the namespace and local part.
        return new JAXBElement<TransitionType>(new QName(NS, "Transition"), TransitionType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "RecurringDayTransition", substitutionHeadNamespace = NS, substitutionHeadName = "Transition")
    public JAXBElement<RecurringDayTransitionType> createRecurringDayTransition(RecurringDayTransitionType value) {
        return new JAXBElement<RecurringDayTransitionType>(new QName(NS, "RecurringDayTransition"), RecurringDayTransitionType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "AbsoluteDateTransition", substitutionHeadNamespace = NS, substitutionHeadName = "Transition")
    public JAXBElement<AbsoluteDateTransitionType> createAbsoluteDateTransition(AbsoluteDateTransitionType value) {
        return new JAXBElement<AbsoluteDateTransitionType>(new QName(NS, "AbsoluteDateTransition"), AbsoluteDateTransitionType.class, null, value);
    }

    /**
     * Global element with no substitutes, declared outside both substitution groups.
     */
    @XmlElementDecl(namespace = NS, name = "ExchangeImpersonation")
    public JAXBElement<ExchangeImpersonationType> createExchangeImpersonation(ExchangeImpersonationType value) {
        return new JAXBElement<ExchangeImpersonationType>(EXCHANGE_IMPERSONATION, ExchangeImpersonationType.class, null, value);
    }

    // Wraps a path in the element its kind is written as: FieldURI, IndexedFieldURI or ExtendedFieldURI.
    @SuppressWarnings("unchecked")
    public static JAXBElement<? extends BasePathToElementType> getFactoryPath(BasePathToElementType path) {
        // The fallback for a path of none of the three known subclasses, such as a plain
        // BasePathToElementType, which is written as Path.
        QName name = PATH;
        // Example: a PathToIndexedFieldType fails this test and matches the next, giving
        // IndexedFieldURI. A subclass of any of the three takes its parent's name.
        if (path instanceof PathToExtendedFieldType) {
            name = EXTENDED_FIELD_URI;
        } else if (path instanceof PathToIndexedFieldType) {
            name = INDEXED_FIELD_URI;
        } else if (path instanceof PathToUnindexedFieldType) {
            name = FIELD_URI;
        }
        // The runtime class is used as the declared type, which needs the unchecked cast. A null
        // path passes all three instanceof tests as false and then throws NullPointerException on
        // getClass().
        return new JAXBElement<BasePathToElementType>(name, (Class<BasePathToElementType>) path.getClass(), null, path);
    }

    /**
     * Alias of getFactoryPath, as is createPathElement below, so all three return the same element
     * name for the same input.
     */
    public static JAXBElement<? extends BasePathToElementType> create(BasePathToElementType path) {
        return getFactoryPath(path);
    }

    /**
     * Instance alias of createExtendedFieldURI. The parameter type fixes the name, so the result
     * is always ExtendedFieldURI.
     */
    public JAXBElement<PathToExtendedFieldType> createExtendedFieldUriElement(PathToExtendedFieldType value) {
        return createExtendedFieldURI(value);
    }

    /**
     * Static like getFactoryPath, so it needs no factory instance.
     */
    public static JAXBElement<? extends BasePathToElementType> createPathElement(BasePathToElementType path) {
        return getFactoryPath(path);
    }

    /**
     * Scoped to SyncFolderItemsChangesType. The same local name Create is declared again below for
     * SyncFolderHierarchyChangesType with a different value type, and JAXB tells the two apart by
     * their enclosing type.
     */
    @XmlElementDecl(namespace = NS, name = "Create", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeCreate(SyncFolderItemsCreateOrUpdateType value) {
        // Passes SyncFolderItemsChangesType.class as the scope to match the annotation, where the
        // global creators pass null.
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName(NS, "Create"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Update", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeUpdate(SyncFolderItemsCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName(NS, "Update"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Delete", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsDeleteType> createSyncFolderItemsChangesTypeDelete(SyncFolderItemsDeleteType value) {
        return new JAXBElement<SyncFolderItemsDeleteType>(new QName(NS, "Delete"), SyncFolderItemsDeleteType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "ReadFlagChange", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsReadFlagType> createSyncFolderItemsChangesTypeReadFlagChange(SyncFolderItemsReadFlagType value) {
        return new JAXBElement<SyncFolderItemsReadFlagType>(new QName(NS, "ReadFlagChange"), SyncFolderItemsReadFlagType.class, SyncFolderItemsChangesType.class, value);
    }

    /**
     * Hierarchy counterpart of the item creators. It declares only Create, Update and Delete, with
     * no ReadFlagChange.
     */
    @XmlElementDecl(namespace = NS, name = "Create", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeCreate(SyncFolderHierarchyCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName(NS, "Create"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Update", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeUpdate(SyncFolderHierarchyCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName(NS, "Update"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Delete", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyDeleteType> createSyncFolderHierarchyChangesTypeDelete(SyncFolderHierarchyDeleteType value) {
        return new JAXBElement<SyncFolderHierarchyDeleteType>(new QName(NS, "Delete"), SyncFolderHierarchyDeleteType.class, SyncFolderHierarchyChangesType.class, value);
    }

}
