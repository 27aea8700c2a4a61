/*
 * Declares a logging interface with one method per level, most taking a format string and
 * arguments, plus json, xml and raw log entry points; init and t take a tag and return settings or
 * a Logger.
 */
package app.logging;

public interface Logger {

    void d(Object object);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void w(String message, Object... args);

    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void log(int priority, String tag, String message, Throwable throwable);

    LoggerSettings init(String tag);

    Logger t(String tag, int methodCount);

    LoggerSettings getSettings();

    void resetSettings();
}
