package com.aspose.email;

class ResourceWrapper extends VCardProperty {
    /**
     * Gets the resource.
     */
    public ResourceReference getResource() {
        return this.resourceField;
    }

    @Override
    protected boolean canReset() {
        return false;
    }

    private final ResourceReference resourceField;

    /**
     * Initializes a new instance of the ResourceWrapper class (supplying a
     * string representation).
     */
    public ResourceWrapper(String resource) {
        this(new ResourceReference(resource));
    }

    /**
     * Initializes a new instance of the ResourceWrapper class (supplying a
     * resource).
     */
    public ResourceWrapper(ResourceReference resource) {
        super(DEFAULT_KIND);
        this.resourceField = resource;
    }

    /** Returns the string representation of the resource. */
    @Override
    protected String describe() {
        return getResource().toString();
    }
}
