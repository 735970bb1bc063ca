package com.belnevio;

/** Stand-in for the device-check SDK's root-detection log (not served); nothing in the app reads it. */
public class RootLog {
}
