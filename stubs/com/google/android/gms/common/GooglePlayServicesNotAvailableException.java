// Stand-in for Google Play services' exception of the same name, which no registry here serves.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
