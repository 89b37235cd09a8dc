package com.aspose.email;

/**
 * This class represents holder of items for item description.
 */
class ComponentHolder {
    /**
     * All fields start null until their setters run. The getters return the stored references.
     */
    private ItemArrayHolder Contents; //contents
    private String Description; //description
    private String Name; //name

    ItemArrayHolder getContents() {
        return Contents;
    }

    void setContents(ItemArrayHolder value) {
        Contents = value;
    }

    void setName(String value) {
        Name = value;
    }

    String getDescription() {
        return Description;
    }

    void setDescription(String value) {
        Description = value;
    }
}
