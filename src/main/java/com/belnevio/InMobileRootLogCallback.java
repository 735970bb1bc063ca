package com.belnevio;

public interface InMobileRootLogCallback extends InMobileCallback {
    void onComplete(RootLog result, InMobileException error);

    // Forwards the untyped callback to the RootLog overload.
    @Override
    default void onComplete(Object result, InMobileException error) {
        // Throws ClassCastException for a non-RootLog result; null passes through unchanged.
        onComplete((RootLog) result, error);
    }
}
