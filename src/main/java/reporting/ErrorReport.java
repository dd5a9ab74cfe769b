package reporting;

import android.util.Log;

import com.bugsnag.android.Bugsnag;

/**
 * An error caught in a class and method, reported to error reporting and the log.
 */
public class ErrorReport {
    private final String className;
    private final String methodName;
    private Throwable exception;

    public ErrorReport(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public ErrorReport withException(Throwable exception) {
        this.exception = exception;
        return this;
    }

    public void log() {
        Log.e(className, methodName + ": " + exception.getMessage(), exception);
        Bugsnag.notify(exception);
    }
}
