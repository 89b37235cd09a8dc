/*
 * Holds one vCard email address and a set of VCardEmailType flags, and converts it to and from an
 * EMAIL VCardProperty. The package-private constructor takes the address from the property value,
 * collects type names from its parameters, then maps each name through typeNames to a flag.
 * toProperty writes the address back and adds a TYPE parameter only for a limited range of flag
 * values. VCardContact builds one instance per EMAIL header on load and calls toProperty for each
 * one on save.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.util.ArrayList;

/**
 * Represents an Email object in vCard.
 * 
*/
public final class VCardEmail {
    private String emailAddress;
    /**
     * Gets the email address.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the email address.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final void setEmailAddress(String value) {
        emailAddress = value;
    }
    /**
     * Starts as the no-argument VCardEmailType instance. Parsed types are ORed into it, so
     * duplicate names have no further effect.
     */
    private VCardEmailType emailType = new VCardEmailType();
    /**
     * Gets the type of Email.
    
     
     * Type: <see cref="com.aspose.email.VCardEmailType" />
     * 
    */
    public final VCardEmailType getEmailType() {
        return emailType;
    }

    /**
     * Sets the type of Email.
    
     
     * Type: <see cref="com.aspose.email.VCardEmailType" />
     * 
    */
    public final void setEmailType(VCardEmailType value) {
        emailType = value;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.email.VCardEmail" /> class.
     * 
    */
    public VCardEmail() {
    }

    VCardEmail(VCardProperty emailProperty) {
        if (emailProperty == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("emailProperty");
        }

        // The address is copied from the property value unchanged, and its format is not checked.
        setEmailAddress(emailProperty.getValue());

        ArrayList<String> emailTypes = new ArrayList<String>();
        // A property without parameters (a null array) adds no type names.
        if (emailProperty.getParameters() != null) for (String line : emailProperty.getParameters()) {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line)) {
                continue;
            }
            // For "TYPE=INTERNET,PREF", the text after the first '=' is split on commas, giving
            // two names. Any other non-empty parameter, such as "PREF", is added as one name.
            if (com.aspose.ms.System.StringHelper.startsWith2(line, "TYPE", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)) {
                com.aspose.email.private_.collections.ListHelper.addRange(emailTypes, com.aspose.ms.System.StringHelper.split(line.substring(line.indexOf("=") + 1), ','));
            } else {
                com.aspose.email.private_.collections.ListHelper.add(emailTypes, line);
            }
        }

        for (String type : emailTypes) {
            // The case numbers are positions in typeNames. Names are upper-cased before lookup. An
            // unknown name gives -1, matches no case and leaves the flags unchanged.
            switch (typeNames.indexOf(type.toUpperCase())) {
                case 0:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.INTERNET);
                    break;
                case 1:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.PREF);
                    break;
                case 2:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.AOL);
                    break;
                case 3:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.APPLELINK);
                    break;
                case 4:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.ATTMAIL);
                    break;
                case 5:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.CIS);
                    break;
                case 6:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.EWORLD);
                    break;
                case 7:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.IBMMAIL);
                    break;
                case 8:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.MCIMAIL);
                    break;
                case 9:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.POWERSHARE);
                    break;
                case 10:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.PRODIGY);
                    break;
                // TLX (index 11) and TELEX (index 12) both set the TLX flag, so either spelling
                // loads the same way.
                case 11:
                case 12:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.TLX);
                    break;
                case 13:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.X400);
                    break;
                case 14:
                    emailType = (VCardEmailType) emailType.OR(VCardEmailType.IM);
                    break;
            }
        }
    }
    /**
     * The order of these names must stay in step with the switch in the constructor. Moving one
     * shifts every later case onto the wrong flag.
     */
    private static final com.aspose.email.private_.stringindex.StringIndex typeNames
            = new com.aspose.email.private_.stringindex.StringIndex(new String[]
            {
                "INTERNET",
                "PREF",
                "AOL",
                "APPLELINK",
                "ATTMAIL",
                "CIS",
                "EWORLD",
                "IBMMAIL",
                "MCIMAIL",
                "POWERSHARE",
                "PRODIGY",
                "TLX",
                "TELEX",
                "X400",
                "IM"
            });

    final VCardProperty toProperty() {
        VCardProperty emailProperty;
        emailProperty = new VCardProperty();
        emailProperty.setName("EMAIL");
        emailProperty.setValue(emailAddress);
        // A TYPE parameter is written only when the combined flag value is above 0 and not above
        // APPLELINK's value. For any combination beyond that bound, no TYPE parameter is added, so
        // loading the property back leaves emailType at its starting instance.
        if (emailType.getValue() > 0
                && emailType.getValue() <= VCardEmailType.APPLELINK.getValue()) {
            // Spaces are stripped from the flag text so that the parameter value holds none.
            String value = com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[]{_String.replace(emailType.toString(), " ", "")});
            emailProperty.setParameters(new String[]{value});
        }

        return emailProperty;
    }
}
