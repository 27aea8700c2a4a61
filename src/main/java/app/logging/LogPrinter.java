/*
 * Declares one output method per log level, each taking a tag and the text to print.
 */
package app.logging;

/**
 * Des: 日志打印引擎
 */
public interface LogPrinter {
    void v(String tag, String content);

    void d(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);

    void e(String tag, String content);

    void wtf(String tag, String content);
}
