package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class TimeZoneComponent extends PropertyId {
    private EntryList2 attributes;

    public EntryList2 getAttributes() {
        return this.attributes;
    }

    public TitledElement getTitle() {
        return (TitledElement) this.getProperty(ResolvedNode.titleKind);
    }

    public TimeZoneComponent() {
        super(eventKind);
        this.attributes = new EntryList2();
    }

    public TimeZoneComponent(ComponentList components) {
        super(eventKind, components);
        this.attributes = new EntryList2();
    }

    public TimeZoneComponent(EntryList2 attributes) {
        super(eventKind);
        this.attributes = attributes;
    }

    public TimeZoneComponent(ComponentList components, EntryList2 attributes) {
        super(eventKind, components);
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        TextBuilder text = new TextBuilder();
        text.append(beginPrefix);
        text.append(':');
        text.append(this.getName());
        text.append(ContentLine.EMPTY);
        text.append(this.getPropertyList());
        text.append(this.attributes);
        text.append(endPrefix);
        text.append(':');
        text.append(this.getName());
        text.append(ContentLine.EMPTY);
        return text.toString();
    }
}
