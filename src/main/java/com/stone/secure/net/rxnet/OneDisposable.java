/*
 * Holds at most one Disposable in an atomic slot, and installing a new one disposes the one it
 * replaces. isDisposed reports true for an empty slot and otherwise asks the held value.
 */
package com.stone.secure.net.rxnet;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public class OneDisposable implements Disposable {

    private final AtomicReference<Disposable> res = new AtomicReference<>();

    /**
     * getAndSet swaps the new value in and takes the old one out in a single step, so two
     * concurrent updates never both keep or both skip disposing the same predecessor. Passing null
     * simply empties the slot.
     */
    public void update(Disposable disposable) {
        Disposable d = res.getAndSet(disposable);
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void dispose() {
        Disposable d = res.getAndSet(null);
        // The slot is cleared atomically and whatever value it held is disposed.
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        Disposable d = res.get();
        if (d != null) {
            return d.isDisposed();
        }
        return true;
    }
}
