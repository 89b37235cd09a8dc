/*
 * Immutable pair of a name and an AbstractIntRange; NamedCollection.findItem searches lists of
 * these by name and returns the range.
 */
package com.aspose.email;

class NamedEntry
{
    private final String name;
    private final AbstractIntRange value;
    
    public NamedEntry(final String name, final AbstractIntRange value) {
        this.name = name;
        this.value = value;
    }
    
    public final AbstractIntRange getValue() {
        return this.value;
    }
    
    public final String getName() {
        return this.name;
    }
}
