/*
 * Plain holder of eleven contact-style text fields, each read and written through its own final
 * getter and setter pair. Nothing is validated or normalised. A setter stores exactly what it is
 * given, null included, and a field never set reads back as null.
 */
package com.aspose.email;

class FolderUriHolder {
    /**
     * All fields start null because no constructor or initializer assigns them.
     */
    private String displayName;
    private String email;
    private String address;
    private String title;
    private String department;
    private String company;
    private String phone;
    private String mobile;
    private String fax;
    private String street;
    private String city;

    /**
     * Accessors are final, so subclasses cannot change how a value is stored or read.
     */
    public final String getDisplayName() {
        return displayName;
    }
    public final void setDisplayName(String value) {
        displayName = value;
    }

    public final String getEmail() {
        return email;
    }
    public final void setEmail(String value) {
        email = value;
    }

    public final String getAddress() {
        return address;
    }
    public final void setAddress(String value) {
        address = value;
    }

    public final String getTitle() {
        return title;
    }
    public final void setTitle(String value) {
        title = value;
    }

    public final String getDepartment() {
        return department;
    }
    public final void setDepartment(String value) {
        department = value;
    }

    public final String getCompany() {
        return company;
    }
    public final void setCompany(String value) {
        company = value;
    }

    public final String getPhone() {
        return phone;
    }
    public final void setPhone(String value) {
        phone = value;
    }

    public final String getMobile() {
        return mobile;
    }
    public final void setMobile(String value) {
        mobile = value;
    }

    public final String getFax() {
        return fax;
    }
    public final void setFax(String value) {
        fax = value;
    }

    public final String getStreet() {
        return street;
    }
    public final void setStreet(String value) {
        street = value;
    }

    public final String getCity() {
        return city;
    }
    /**
     * Each accessor pair touches only its own field, so setting city changes nothing else.
     */
    public final void setCity(String value) {
        city = value;
    }

}
