/*
 * Binds the ResponseMessageType XML shape to Java: an optional MessageText element, an optional
 * ResponseCode element held as dp, and the ResponseClass attribute held as ep. JAXB fills these
 * fields directly on unmarshal, and the getters only read them back; bqH builds on bqG to report
 * whether a response code arrived. The XmlSeeAlso list puts every class named there into the same
 * JAXB context whenever this one is bound.
 */
package com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB reads and writes the protected fields itself, so no setters are needed;
 * propOrder puts MessageText before ResponseCode, and the attribute stays outside that element
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType", propOrder = { "dpd", "dpe" })
@XmlSeeAlso({ D.class, cj.class, cG.class, bz.class, ch.class, cC.class, cT.class, aN.class, cr.class, bH.class,
        aq.class, bi.class, bN.class, k.class, dD.class, aR.class, ca.class, bF.class, bP.class, cp.class, cn.class,
        da.class, bR.class, Y.class, cc.class, bJ.class, dF.class, ao.class, eu.class, bw.class, bL.class, E.class,
        ea.class, aT.class, cV.class, i.class, dH.class, bD.class, aM.class, di.class, bt.class, dg.class, cz.class,
        bp.class, br.class, de.class, W.class, bC.class, bY.class, dM.class, c.class, g.class, cE.class, dr.class,
        dX.class, cl.class, ak.class, bb.class, ei.class, bT.class, dK.class, aA.class, e.class, cY.class, dk.class,
        aX.class, aF.class, er.class, dR.class, dt.class, ce.class, cv.class, bk.class, dy.class, dU.class, bd.class,
        w.class, aP.class, dO.class, aI.class, G.class, dm.class, ac.class, x.class, dA.class, cM.class, ax.class,
        ad.class, cJ.class, bV.class, aC.class, cI.class, au.class
})
public class dq {

    // Null when the MessageText element is absent.
    @XmlElement(name = "MessageText")
    protected String dpd;
    @XmlElement(name = "ResponseCode")
    protected dp dpe;
    @XmlAttribute(name = "ResponseClass", required = true)
    protected com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ep dpf;

    /**
     * Gets the value of the messageText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String en() {
        return dpd;
    }

    /**
     * Gets the value of the responseCode property.
     * 
     * @return
     *     possible object is
     *     {@link dp }
     *     
     */
    public dp bqG() {
        return dpe;
    }

    public boolean bqH() {
        // True only when a ResponseCode element was present; it goes through bqG, so a subclass
        // that overrides that getter changes this result too.
        return bqG() != null;
    }

    /**
     * Gets the value of the responseClass property.
     * 
     * @return
     *     possible object is
     *     {@link com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ep }
     *     
     */
    public com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.ep bqI() {
        return dpf;
    }

}
