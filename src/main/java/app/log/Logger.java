/*
 * Formats messages with an optional prefix and forwards them to a LogSink under a fixed tag,
 * stamped with the current time. debug writes only when isEnabled allows it and appends the stack
 * trace of an optional exception; error always appends the throwable's stack trace, so it needs a
 * non-null th; warn writes the plain formatted text.
 */
package app.log;

import app.shared.LogSink;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.text.StringUtils;

public final class Logger {

    public final LogSink sink;
    public final String tag;
    public final String prefix;

    public Logger(LogSink logSink, String str, String pre) {
        this.sink = logSink;
        this.tag = str;
        this.prefix = pre;
    }

    public final void debug(String str, Exception exc, Object... objArr) {
        if (isEnabled()) {
            String strFormat = format(str, objArr);
            if (exc != null) {
                StringWriter stringWriter = new StringWriter();
                exc.printStackTrace(new PrintWriter(stringWriter));
                strFormat = strFormat + "\n" + stringWriter.toString();
            }
            LogLevel level = LogLevel.DEBUG;
            sink.write(level, tag, strFormat, System.currentTimeMillis());
        }
    }

    public final void error(String str, Throwable th) {
        String strFormat = format(str);
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String string = strFormat + "\n" + stringWriter.toString();
        LogLevel e = LogLevel.ERROR;
        sink.write(e, tag, string, System.currentTimeMillis());
    }

    public final boolean isEnabled() {
        // ordinal() <= 0 holds only for DEBUG, the first LogLevel, so any higher minimum such as
        // INFO turns debug output off.
        return ((LogLevel) sink.minLevel).ordinal() <= 0;
    }

    public final String format(String str, Object... objArr) {
        // Without arguments the text skips String.format, so a literal percent sign survives; with
        // the argument 3, "%d rows" becomes "3 rows" before the prefix is added.
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        String str2 = prefix;
        return str2 != null ? StringUtils.concat(str2, " - ", str) : str;
    }

    public final void warn(String str) {
        String strFormat = format(str);
        LogLevel w = LogLevel.WARN;
        sink.write(w, tag, strFormat, System.currentTimeMillis());
    }
}
