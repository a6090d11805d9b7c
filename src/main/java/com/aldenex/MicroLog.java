/*
 * Thin logging layer over android.util.Log. logError writes a stack trace at error level only
 * after enable has been called, and the static flag is shared by every caller in the process. The
 * private part loggers join their arguments into one message under the tag "Microlog" and write it
 * whatever the flag says. The remaining no-argument methods and exception have empty bodies and do
 * nothing.
 */
package com.aldenex;

import android.util.Log;

public final class MicroLog
{
    /**
     * Starts false, and nothing in this class turns it back off once enable has run.
     */
    private static boolean enabled = false;

    public static void enable()
    {
        enabled = true;
    }

    /**
     * The stack trace string is built even when logging is off; it is written only when enabled.
     */
    public static void logError(String _tag, Throwable _ex)
    {
        String stackTrace = Log.getStackTraceString(_ex);
        if (enabled)
        {
            Log.e(_tag, stackTrace);
        }
    }

    public static String getStackTraceString(Throwable _ex)
    {
        return Log.getStackTraceString(_ex);
    }

    /**
     * Null arguments print as "null" and parts are joined with no separator, so ("id=", 5) gives
     * "id=5".
     */
    private static void logDebugParts(Object ... _objs)
    {
        StringBuilder builder = new StringBuilder();
        for (Object obj : _objs)
        {
            if (obj == null)
            {
                obj = "null";
            }
            builder.append(obj.toString());
        }
        Log.d("Microlog", builder.toString());
    }

    /**
     * Same joining as logDebugParts, written at error level.
     */
    private static void logErrorParts(Object ... _objs)
    {
        StringBuilder builder = new StringBuilder();
        for (Object obj : _objs)
        {
            if (obj == null)
            {
                obj = "null";
            }
            builder.append(obj.toString());
        }
        Log.e("Microlog", builder.toString());
    }

    public static void verbose()
    {
    }

    public static void debug()
    {
    }

    public static void info()
    {
    }

    public static void warn()
    {
    }

    public static void error()
    {
    }

    public static void trace()
    {
    }

    public static void traceEnter()
    {
    }

    public static void traceExit()
    {
    }

    public static void exception(Throwable _ex)
    {
    }

    public static void markStart()
    {
    }

    public static void markEnd()
    {
    }

    public static void flush()
    {
    }

    public static void dump()
    {
    }

    public static void reset()
    {
    }
}
