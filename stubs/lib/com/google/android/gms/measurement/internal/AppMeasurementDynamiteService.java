package com.google.android.gms.measurement.internal;

import nemesis.HostComponent;

/**
 * Stand-in for the measurement SDK's dynamite service (play-services-measurement-sdk is not served),
 * with only the member the app reaches: {@code d}, the measurement scope, set once the service starts.
 */
public class AppMeasurementDynamiteService {
    public HostComponent d;
}
