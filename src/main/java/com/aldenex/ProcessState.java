package com.aldenex;

import android.content.Context;

final class ProcessState {

    /**
     * Any broadcast but the daily report, such as BOOT_COMPLETED: setup runs again, so the alarm
     * that a reboot cleared is armed again.
     */
    static void advance(Context context) {
        AppConfig.attemptSetup(context);
    }
}
