// Stand-in for the logging library's LogUtils: hands out slf4j loggers named after the calling class.
package com.mojang.logging;

import org.slf4j.LoggerFactory;

public class LogUtils {
	private static final StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	public static CategorizedLogger getLogger() {
		Class<?> caller = STACK_WALKER.getCallerClass();
		return new CategorizedLogger(LoggerFactory.getLogger(caller));
	}
}
