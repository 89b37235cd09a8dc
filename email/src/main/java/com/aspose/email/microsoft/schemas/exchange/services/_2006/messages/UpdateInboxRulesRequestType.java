/*
 * Inbox rules update request that JAXB writes as MailboxSmtpAddress, RemoveOutlookRuleBlob and
 * Operations elements in that order. Only the operations can be read back; the other two fields
 * are set-only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType", propOrder = {
        "mailboxSmtpAddress",
        "removeOutlookRuleBlob",
        "operations"
})
public class UpdateInboxRulesRequestType extends BaseRequestType {

    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;
    // Boxed so the element is left out until setRemoveOutlookRuleBlob is called. The setter takes
    // a primitive, so it can't reset the field to null.
    @XmlElement(name = "RemoveOutlookRuleBlob")
    protected Boolean removeOutlookRuleBlob;
    @XmlElement(name = "Operations")
    protected ArrayOfRuleOperationsType operations;

    public void setMailboxSmtpAddress(String value) {
        this.mailboxSmtpAddress = value;
    }

    public void setRemoveOutlookRuleBlob(boolean value) {
        this.removeOutlookRuleBlob = value;
    }

    public ArrayOfRuleOperationsType getOperations() {
        return operations;
    }

    public void setOperations(ArrayOfRuleOperationsType value) {
        this.operations = value;
    }

    // Builds a fresh operations wrapper from the array in order and drops any earlier one. An
    // empty array gives an empty list, and a null array throws NullPointerException.
    public void setOperations(RuleOperationType[] value) {
        this.operations = new ArrayOfRuleOperationsType();
        for (RuleOperationType operation : value) {
            this.operations.getRuleOperation().add(operation);
        }
    }

}
