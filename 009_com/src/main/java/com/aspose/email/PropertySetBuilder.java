/*
 * Builds the list of property definitions to request for an item: a base list chosen by the item's
 * type, plus caller-supplied descriptors. Each PropertyDescriptor becomes a dt through
 * createPropertyDefinition, which maps its data type with mapDataType and fills identifiers by
 * descriptor kind. addProperty skips any entry that isSameProperty finds already present, and
 * toPropertyArray returns the collected entries.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ae;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.an;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bj;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cr;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dN;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dt;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.du;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fh;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.k;

class PropertySetBuilder
{
    /**
     * Every add in this class goes through createPropertyDefinition, so all entries are dt
     * instances.
     */
    private i<ae> properties;

    PropertySetBuilder(cl item, Iterable<PropertyDescriptor> properties)
    {
        i<PropertyDescriptor> pdList = null;

        // Branches are tried in order against these classes; an item matching none starts from an
        // empty list, so only the extra properties are used.
        if (b.b(item, MessageItemType.class) || b.b(item, dN.class))
        {
            pdList = KnownPropertyList.getValues().a(
                KnownPropertySets.COMMON.c(),
                KnownPropertySets.MESSAGING.c(),
                KnownPropertySets.NOTE.c(),
                KnownPropertySets.PUBLIC_STRINGS.c());
        }
        else if (b.b(item, aC.class) || b.b(item, bj.class))
        {
            pdList = KnownPropertyList.getValues().a(
                KnownPropertySets.COMMON.c(),
                KnownPropertySets.ADDRESS.c());

            // This branch adds two single properties on top of its two property sets.
            pdList.addItem(KnownPropertyList.ACCOUNT);
            pdList.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX);
        }
        else if (b.b(item, an.class))
        {
            pdList = KnownPropertyList.getValues().a(
                KnownPropertySets.COMMON.c(),
                KnownPropertySets.APPOINTMENT.c(),
                KnownPropertySets.MEETING.c());
        }
        else if (b.b(item, fh.class))
        {
            pdList = KnownPropertyList.getValues().a(
                KnownPropertySets.COMMON.c(),
                KnownPropertySets.TASK.c());
        }
        else
        {
            pdList = new i<PropertyDescriptor>();
        }

        if (pdList != null)
        {
            this.properties = new i<ae>(pdList.size());
            // Base entries skip the duplicate check that addProperty applies to the extra
            // properties.
            for (PropertyDescriptor pd : pdList)
            {
                dt prop = createPropertyDefinition(pd);
                this.properties.addItem(prop);
            }
        }

        // A null properties argument leaves just the base list.
        if (properties != null)
        {
            if (this.properties == null)
            {
                this.properties = new i<ae>();
            }

            for (PropertyDescriptor pd : properties)
            {
                addProperty(pd);
            }
        }
    }

    private PropertySetBuilder()
    {
        this.properties = new i<ae>();
    }

    /**
     * The definition is built before the check, so an unsupported descriptor throws and nothing is
     * added; the check scans the whole list, so n additions cost on the order of n squared
     * comparisons.
     */
    final void addProperty(PropertyDescriptor property)
    {
        dt prop = createPropertyDefinition(property);

        if (!containsProperty(prop))
        {
            this.properties.addItem(prop);
        }
    }

    final ae[] toPropertyArray()
    {
        ae[] result = this.properties.toArray(new ae[0]);
        return result;
    }

    /**
     * The data type is mapped first, so an unsupported type throws whatever the descriptor kind.
     * Kinds are tried in a fixed order, PidLid then PidName then PidTag, and the first match
     * returns; any other descriptor raises AsposeArgumentException.
     */
    private dt createPropertyDefinition(PropertyDescriptor descriptor)
    {
        dt prop = new dt();
        prop.b(mapDataType(descriptor.getDataType()));

        PidLidPropertyDescriptor lidPd = b.a(descriptor, PidLidPropertyDescriptor.class);
        if (lidPd != null)
        {
            prop.N(b.d(Long.valueOf(lidPd.getLongId()), 11));
            prop.mS(lidPd.getPropertySetId().a(""));
            return prop;
        }

        PidNamePropertyDescriptor namePd = b.a(descriptor, PidNamePropertyDescriptor.class);
        if (namePd != null)
        {
            prop.mU(namePd.getName());
            prop.mS(namePd.getPropertySetId().a(""));
            return prop;
        }

        PidTagPropertyDescriptor tagPd = b.a(descriptor, PidTagPropertyDescriptor.class);
        if (tagPd != null)
        {
            prop.mT(r.a(new String[] { "", ab.a(tagPd.getId(), "") }));
            return prop;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", g.av(descriptor));
    }

    /**
     * True on the first stored entry that isSameProperty accepts; an empty list gives false.
     */
    private boolean containsProperty(ae def)
    {
        for (ae currentProp : this.properties)
        {
            if (isSameProperty(def, currentProp))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each array code is its scalar code plus 4096: 2 is SHORT and 4096 + 2 = 4098 is SHORT_ARRAY,
     * 258 is BINARY and 4354 is BINARY_ARRAY. 30 and 31 both give STRING, and 4126 and 4127 both
     * give STRING_ARRAY.
     */
    private cr mapDataType(int propertyType)
    {
        switch (propertyType)
        {
            // These codes are rejected with AsposeArgumentException; 4107 is rejected even though
            // 11, its scalar form, maps to BOOLEAN.
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.",
                        k.toString(PropertyDataType.class, propertyType));
            case 1:
                return cr.NULL;
            case 2:
                return cr.SHORT;
            case 3:
                return cr.INTEGER;
            case 4:
                return cr.FLOAT;
            case 5:
                return cr.DOUBLE;
            case 6:
                return cr.CURRENCY;
            case 7:
                return cr.APPLICATION_TIME;
            case 10:
                return cr.ERROR;
            case 11:
                return cr.BOOLEAN;
            case 13:
                return cr.OBJECT;
            case 20:
                return cr.LONG;
            case 30:
            case 31:
                return cr.STRING;
            case 64:
                return cr.SYSTEM_TIME;
            case 72:
                return cr.CLSID;
            case 258:
                return cr.BINARY;

            case 4098:
                return cr.SHORT_ARRAY;
            case 4099:
                return cr.INTEGER_ARRAY;
            case 4100:
                return cr.FLOAT_ARRAY;
            case 4101:
                return cr.DOUBLE_ARRAY;
            case 4102:
                return cr.CURRENCY_ARRAY;
            case 4103:
                return cr.APPLICATION_TIME_ARRAY;
            case 4116:
                return cr.LONG_ARRAY;
            case 4126:
            case 4127:
                return cr.STRING_ARRAY;
            case 4160:
                return cr.SYSTEM_TIME_ARRAY;
            case 4168:
                return cr.CLSID_ARRAY;
            case 4354:
                return cr.BINARY_ARRAY;

            // Any unlisted code, such as 8 or 12, raises AsposeArgumentOutOfRangeException
            // instead.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        k.toString(PropertyDataType.class, propertyType));
        }
    }

    /**
     * Both sides must be instances of the same one of dt, dv or du; a mixed pair or any other
     * class gives false. For dv, bwu is compared with ==; for du, bwt is compared with r.e and bws
     * with ==.
     */
    private boolean isSameProperty(ae left, ae right)
    {
        dt efuLeft = b.a(left, dt.class);
        dt efuRight = b.a(right, dt.class);
        // Fields are compared in turn and the first mismatch returns false; bwp uses != rather
        // than an equality call, while bwo is compared with equals called on the left value.
        if (efuLeft != null && efuRight != null)
        {
            // Compare nullable properties manually.
            if (efuLeft.bwp() != efuRight.bwp())
            {
                return false;
            }
            else if (!r.e(efuLeft.bwm(), efuRight.bwm()))
            {
                return false;
            }
            else if (!efuLeft.bwo().equals(efuRight.bwo()))
            {
                return false;
            }
            else if (!r.e(efuLeft.getPropertyName(), efuRight.getPropertyName()))
            {
                return false;
            }
            else
            {
                return r.e(efuLeft.bwn(), efuRight.bwn());
            }
        }
        else
        {
            dv unindxfldLeft = b.a(left, dv.class);
            dv unindxfldRight = b.a(right, dv.class);
            if (unindxfldLeft != null && unindxfldRight != null)
            {
                return unindxfldLeft.bwu() == unindxfldRight.bwu();
            }
            else
            {
                du epLeft = b.a(left, du.class);
                du epRight = b.a(right, du.class);
                if (epLeft != null && epRight != null)
                {
                    return r.e(epLeft.bwt(), epRight.bwt())
                            && epLeft.bws() == epRight.bws();
                }
            }
        }

        return false;
    }
}
