// Stand-in for GrowingIO's @Instrumented: the mark its build plugin leaves on methods it has instrumented.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented { }
