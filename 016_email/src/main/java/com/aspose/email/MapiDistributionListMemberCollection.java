package com.aspose.email;

import java.util.ArrayList;

/** <summary>
 * Represents contact list
 * </summary>
 */
public final class MapiDistributionListMemberCollection extends ArrayList<MapiDistributionListMember>
{
}
