/*
 * Captures, once at construction, the device memory figures from ActivityManager and the name of
 * the current process.
 */
package app.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import logging.Logger;

public class ProcessMemoryInfo {

    public static final Logger log = Logger.getInstance();

    public final String processName;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Context context;
    public final ActivityManager activityManager;
    public final Runtime runtime;

    public ProcessMemoryInfo(Context context) {
        String str;
        Runtime runtime = Runtime.getRuntime();
        this.runtime = runtime;
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // Filled only here, so memoryInfo reflects the moment of construction and is never
        // refreshed.
        activityManager.getMemoryInfo(memoryInfo);
        // The name comes from the running-process entry whose pid equals Process.myPid(). If no
        // entry matches, or the list is null, the package name is used instead.
        int myPid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    str = runningAppProcessInfo.processName;
                    this.processName = str;
                    return;
                }
            }
            str = this.context.getPackageName();
            this.processName = str;
            return;
        }
        str = this.context.getPackageName();
        this.processName = str;
    }
}
