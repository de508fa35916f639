/*
 * Formats debug output onto a Writer: log lines get a bracketed timestamp prefix, while writeLine
 * and newLine add plain lines. The no-argument constructor makes a writer where every method
 * silently does nothing. I/O errors are printed, never thrown, so logging cannot interrupt the
 * caller.
 */
package me.coder.combatindicator;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public final class DebugWriter {
	private final Writer writer;
	private java.text.SimpleDateFormat timestampFormat;

	public DebugWriter(Writer w) {
		this.writer = w;
		// The quoted brackets and trailing space yield a prefix such as "[yyyy.MM.dd HH:mm:ss] "
		// before the message.
		this.timestampFormat = new java.text.SimpleDateFormat("'['yyyy.MM.dd HH:mm:ss'] '");
	}

	// Null Writer Constructor
	public DebugWriter() {
		// The timestamp format stays null here, but log never reads it because it checks the
		// writer first.
		this.writer = null;
	}

	public final void log(String string) {
		if (writer != null) {
			try {
				// Log with timestamp
				Date d = new Date();
				writer.write(timestampFormat.format(d));
				writer.write(string);
				writer.write(System.lineSeparator());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void flush() {
		if (writer != null) {
			try {
				// Nothing above flushes, so written lines may stay buffered until flush or close.
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void close() {
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void newLine() {
		if (writer != null) {
			try {
				writer.write(System.lineSeparator());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void writeLine(String string) {
		if (writer != null) {
			try {
				writer.write(string);
				writer.write(System.lineSeparator());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
