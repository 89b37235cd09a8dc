package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the acceptance state of a delegated task.
 *
 */
public final class MapiTaskAcceptanceState extends Enum
{
	/**
	 * The task has been accepted.
	 */
	public static final int Accepted = 2;

	/**
	 * The task has not been assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 * The task has been rejected.
	 */
	public static final int Rejected = 3;

	/**
	 * It is unknown whether the master task has been accepted.
	 */
	public static final int Unknown = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {
			{
				addConstant( XorStringDecoder.decode(new byte[]{}), 0l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 1l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 2l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 3l);
			}
		});
	}

}
