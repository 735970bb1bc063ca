package com.belnevio.uba;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import decryption.StringDecryptor;

public class UbaLifecycleMonitor_LifecycleAdapter implements GeneratedAdapter {
    public final UbaLifecycleMonitor monitor;

    public UbaLifecycleMonitor_LifecycleAdapter(final UbaLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void callMethods(final LifecycleOwner owner, final Lifecycle.Event event, final boolean hasPrevCall, final MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!hasPrevCall) {
            if ((event == Lifecycle.Event.ON_START)) {
                if ((!hasLogger || logger.approveCall(StringDecryptor.decodeTripleKey("ZX6W]KI8R(PRDEOKPH=", '¢', 'ð', '\u0000'), 1)))
                    this.monitor.onLifecycleStart();
            } else if ((event == Lifecycle.Event.ON_STOP)) {
                if ((!hasLogger || logger.approveCall(StringDecryptor.decodeDoubleKey("b`>_eSQ@Z,JKRMWSXPE", 'Ø', '\u0003'), 1))) {
                    // Opaque state shuffle; every path ends in the stop callback.
                    int stateA = this.stateA;
                    int stateB = this.stateB;
                    int ppaUbaCallTime = stateA + stateB;
                    if (((stateA + stateB) * stateB) % modulus != zeroValue()) {
                        this.stateB = twentyOneValue();
                        this.current = twentyOneValue();
                    }
                    if (((ppaUbaCallTime * stateB) % modulus == current))
                        this.monitor.onLifecycleStop();
                    else {
                        this.stateB = twentyOneValue();
                        this.current = 66;
                        if (((twentyOneValue() + this.stateA) * twentyOneValue()) % modulus == zeroValue())
                            this.monitor.onLifecycleStop();
                        else {
                            this.stateB = twentyOneValue();
                            this.current = 96;
                            this.monitor.onLifecycleStop();
                        }
                    }
                }
            }
        }
    }

    public static int modulus = 2;
    public static int current;
    public static int stateA = 1;
    public static int stateB = 87;

    public static int zeroValue() {
        return 0;
    }

    public static int twentyOneValue() {
        return 21;
    }
}
