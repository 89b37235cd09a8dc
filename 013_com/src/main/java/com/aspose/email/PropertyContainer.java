/*
 * A calendar component holding two collections: the inherited property list and a separate
 * ItemList store. The typed getters look up single properties by their NamedHeader key and cast
 * the result to the matching property type. toString writes a BEGIN token and the component name,
 * then the properties and the store, and closes with an END token and the name again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

class PropertyContainer extends CalendarComponent {
    static final String COMPONENT_KIND = StringDecoder.decode(new byte[]{});

    /**
     * A second collection, serialized after the properties. It is either supplied by the
     * three-argument constructor or created empty.
     */
    private ItemList propertyStore;

    public ItemList getPropertyStore() {
        return propertyStore;
    }

    /**
     * Each getter casts whatever is stored under its key, so a property of another type stored
     * under that key makes the cast fail.
     */
    public StampProperty getStamp() {
        return (StampProperty) getProperty(NamedHeader.STAMP);
    }

    public UidProperty getUid() {
        return (UidProperty) getProperty(NamedHeader.UID);
    }

    public StartProperty getStart() {
        return (StartProperty) getProperty(NamedHeader.START);
    }

    public AccessClassProperty getAccessClass() {
        return (AccessClassProperty) getProperty(NamedHeader.ACCESS_CLASS);
    }

    public CreatedProperty getCreated() {
        return (CreatedProperty) getProperty(NamedHeader.CREATED);
    }

    public DescriptionProperty getDescription() {
        return (DescriptionProperty) getProperty(NamedHeader.DESCRIPTION);
    }

    public GeoProperty getGeo() {
        return (GeoProperty) getProperty(NamedHeader.GEO);
    }

    public LastModifiedProperty getLastModified() {
        return (LastModifiedProperty) getProperty(NamedHeader.LAST_MODIFIED);
    }

    public LocationProperty getLocation() {
        return (LocationProperty) getProperty(NamedHeader.LOCATION);
    }

    public OrganizerProperty getOrganizer() {
        return (OrganizerProperty) getProperty(NamedHeader.ORGANIZER);
    }

    public PriorityProperty getPriority() {
        return (PriorityProperty) getProperty(NamedHeader.PRIORITY);
    }

    /**
     * Only the no-argument constructor seeds the property list with an InitialProperty; the
     * header-based constructors add nothing to it.
     */
    public PropertyContainer() {
        super(COMPONENT_KIND);
        this.propertyStore = new ItemList();
        getProperties().add(new InitialProperty());
    }

    public PropertyContainer(HeaderList headers) {
        super(COMPONENT_KIND, headers);
        this.propertyStore = new ItemList();
    }

    public PropertyContainer(HeaderList headers, ItemList items) {
        super(COMPONENT_KIND, headers);
        // The caller's list is kept by reference, so later changes to it show up in this
        // component's store and in its output.
        this.propertyStore = items;
    }

    @Override
    public String toString() {
        MessageBuilder d = new MessageBuilder();
        // Output is framed as BEGIN_TOKEN ':' name, then properties and store, then END_TOKEN ':'
        // name, so the two name lines bracket the content.
        d.append(BEGIN_TOKEN);
        d.appendChar(':');
        d.append(getName());
        d.append(StringUtils.EMPTY);
        d.appendObject(getProperties());
        d.appendObject(getPropertyStore());
        d.append(END_TOKEN);
        d.appendChar(':');
        d.append(getName());
        d.append(StringUtils.EMPTY);
        return d.toString();
    }
}
