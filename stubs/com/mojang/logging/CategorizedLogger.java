// Stand-in for the logging library's CategorizedLogger: an slf4j logger that also hands each line to the in-game console.
package com.mojang.logging;

import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.AbstractLogger;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.LoggingEventBuilder;

public class CategorizedLogger extends AbstractLogger {
	private final Logger delegate;

	CategorizedLogger(Logger delegate) {
		this.delegate = delegate;
		this.name = delegate.getName();
	}

	@Override
	protected String getFullyQualifiedCallerName() {
		return null;
	}

	@Override
	protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments, Throwable throwable) {
		String message = MessageFormatter.basicArrayFormat(messagePattern, arguments);
		LoggingEventBuilder builder = delegate.atLevel(level).setCause(throwable);
		if (marker != null) builder = builder.addMarker(marker);
		builder.log(message);
		StringBuilder line = new StringBuilder(message);
		if (throwable != null) {
			line.append('\n').append(throwable);
			for (StackTraceElement element : throwable.getStackTrace()) {
				line.append("\n\tat ").append(element);
			}
		}
		LogMessageReceiver.append(line.toString(), LogMessage.Level.valueOf(level.name()));
	}

	@Override
	public boolean isTraceEnabled() {
		return delegate.isTraceEnabled();
	}

	@Override
	public boolean isTraceEnabled(Marker marker) {
		return delegate.isTraceEnabled(marker);
	}

	@Override
	public boolean isDebugEnabled() {
		return delegate.isDebugEnabled();
	}

	@Override
	public boolean isDebugEnabled(Marker marker) {
		return delegate.isDebugEnabled(marker);
	}

	@Override
	public boolean isInfoEnabled() {
		return delegate.isInfoEnabled();
	}

	@Override
	public boolean isInfoEnabled(Marker marker) {
		return delegate.isInfoEnabled(marker);
	}

	@Override
	public boolean isWarnEnabled() {
		return delegate.isWarnEnabled();
	}

	@Override
	public boolean isWarnEnabled(Marker marker) {
		return delegate.isWarnEnabled(marker);
	}

	@Override
	public boolean isErrorEnabled() {
		return delegate.isErrorEnabled();
	}

	@Override
	public boolean isErrorEnabled(Marker marker) {
		return delegate.isErrorEnabled(marker);
	}
}
