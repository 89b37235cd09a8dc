/*
 * Binds the UpdateFolderType request; a(...) copies an array of folder changes into a new cU
 * wrapper through its bvU() list.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java类 UpdateFolderType 的JavaBean
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType", propOrder = {
        "folderChanges"
})
public class eg
        extends B {

    @XmlElement(name = "FolderChanges", required = true)
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cU dpr;


    /**
     * 设置folderChanges属性的值
     */
    public void a(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.bH[] folderChanges) {

        // Each call discards earlier changes; a null array throws NullPointerException.
        this.dpr = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cU();
        for (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.bH folderChange:folderChanges){
            // No null check here, so a null array element is added to the list as is.
            this.dpr.bvU().add(folderChange);
        }

    }



}
