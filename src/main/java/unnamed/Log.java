/*
 * Static logging entry points share one debugEnabled flag, false by default, and each returns
 * immediately while the flag is off.
 */
package unnamed;

public class Log {
    public static boolean debugEnabled = false;

    public static void logDebug(String logMessage){
        if (!debugEnabled){
            return;
        }
    }

    public static void logWarning(String logMessage, Throwable exception){
        if (!debugEnabled){
            return;
        }
    }

    public static void logInfo(String logMessage){
        if (!debugEnabled){
            return;
        }
    }
}
