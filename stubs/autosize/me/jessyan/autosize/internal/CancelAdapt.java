// Stands in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (not served by the registry).
package me.jessyan.autosize.internal;

/**
 * Marker for activities that keep the system density instead of the adapted one.
 */
public interface CancelAdapt {
}
