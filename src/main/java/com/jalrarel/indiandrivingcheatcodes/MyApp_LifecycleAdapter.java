package com.jalrarel.indiandrivingcheatcodes;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.HashMap;

/**
 * Forwards lifecycle events to MyApp. Only ON_START, outside the onAny pass, reaches
 * onMoveToForeground.
 */
public class MyApp_LifecycleAdapter {
    public final MyApp app;

    public MyApp_LifecycleAdapter(MyApp app) {
        this.app = app;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (hasLogger) {
                    // The logger records calls so onMoveToForeground runs only once
                    HashMap calledMethods = methodCallsLogger.a;
                    Integer previous = (Integer) calledMethods.get("onMoveToForeground");
                    // A missing entry counts as 0. The first call stores 1 and runs; a second call
                    // finds bit 1 set and returns.
                    int mask = previous != null ? previous : 0;
                    boolean wasCalled = (mask & 1) != 0;
                    calledMethods.put("onMoveToForeground", mask | 1);
                    if (wasCalled) {
                        return;
                    }
                }
                this.app.onMoveToForeground();
            }
        }
    }
}
