package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element with an anonymous type. Every value maps to an attribute, so the element carries no
 * child content.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="")
@XmlRootElement(name="ServerVersionInfo")
public class ServerVersionInfo {

    /**
     * The version parts are boxed so an absent attribute stays null rather than reading as 0.
     */
    @XmlAttribute(name="MajorVersion")
    protected Integer majorVersion;
    @XmlAttribute(name="MinorVersion")
    protected Integer minorVersion;
    @XmlAttribute(name="MajorBuildNumber")
    protected Integer majorBuildNumber;
    @XmlAttribute(name="MinorBuildNumber")
    protected Integer minorBuildNumber;
    /**
     * Has a setter but no getter here.
     */
    @XmlAttribute(name="Version")
    protected String version;

    public Integer getMajorVersion() {
        return this.majorVersion;
    }

    public void setMajorVersion(Integer value) {
        this.majorVersion = value;
    }

    public Integer getMinorVersion() {
        return this.minorVersion;
    }

    public void setMinorVersion(Integer value) {
        this.minorVersion = value;
    }

    public Integer getMajorBuildNumber() {
        return this.majorBuildNumber;
    }

    public void setMajorBuildNumber(Integer value) {
        this.majorBuildNumber = value;
    }

    public Integer getMinorBuildNumber() {
        return this.minorBuildNumber;
    }

    public void setMinorBuildNumber(Integer value) {
        this.minorBuildNumber = value;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Goes through the getter, while the build-number checks read the field. The result is the
     * same unless a subclass overrides the getter.
     */
    public boolean isMajorVersionSet() {
        return this.getMajorVersion() != null;
    }

    public boolean isMinorVersionSet() {
        return this.getMinorVersion() != null;
    }

    public boolean isMajorBuildNumberSet() {
        return (this.majorBuildNumber!= null);
    }

    public boolean isMinorBuildNumberSet() {
        return (this.minorBuildNumber!= null);
    }
}
