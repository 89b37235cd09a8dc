package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The appenders of a {@link Logger}.
 */
public class AppenderCollection extends List<IAppender>
{
}
