/*
 * Lifecycle adapter for MyApp. On an ON_START event passed outside the onAny call, it calls
 * MyApp.onMoveToForeground unless a non-null logger refuses. All other events do nothing.
 */
package com.jalrarel.indiandrivingcheatcodes;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApp_LifecycleAdapter implements GeneratedAdapter {
    public final MyApp app;

    public MyApp_LifecycleAdapter(MyApp app) {
        this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        // With a null logger the check is skipped and the call always goes through.
        boolean hasLogger = methodCallsLogger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // The logger records calls so onMoveToForeground runs only once
                if (hasLogger && !methodCallsLogger.approveCall("onMoveToForeground", 1)) {
                    return;
                }
                this.app.onMoveToForeground();
            }
        }
    }
}
