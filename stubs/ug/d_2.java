// Stand-in for a crash SDK's internals: one stack frame of a crash report (class, method, file,
// line), as app/util/AppUtils.kt builds it from a StackTraceElement.
package ug;

public final class d_2 {
    public final String className;
    public final String methodName;
    public final String fileName;
    public final int lineNumber;

    public d_2(String className, String methodName, String fileName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }
}
