/*
 * Stand-in for com.google.android.gms.tasks.Task (Play services tasks), which can't be had here.
 * The stand-ins only hand out tasks that are already complete (Tasks.forResult/forException), so a
 * listener is called at once.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
