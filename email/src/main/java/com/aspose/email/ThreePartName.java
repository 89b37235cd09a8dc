/*
 * Holds a first, last and display name and renders them through a fixed format string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ThreePartName {
    /**
     * Gets / sets first name.
     */
    private String firstName;

    final String getFirstName() {
        return this.firstName;
    }

    final void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets / sets last name.
     */
    private String lastName;

    final String getLastName() {
        return this.lastName;
    }

    final void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets / sets a display name.
     */
    private String displayName;

    final String getDisplayName() {
        return this.displayName;
    }

    final void setDisplayName(String value) {
        this.displayName = value;
    }

    ThreePartName() {
        //Do nothing
    }

    /**
     * This constructor leaves the display name null.
     */
    ThreePartName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        // The arguments fill positions {0}, {1} and {2} of the pattern as last name, first name
        // and display name. A part that was never set is passed as null.
        return StringHelper.format(XorStringDecoder.decode(new byte[]{
        }), new Object[]{getLastName(), getFirstName(), getDisplayName()});
    }
}
