/*
 * Stand-in for the support library's ActivityCompat (not served here): the same permission calls as
 * the AndroidX stand-in, which it inherits.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
