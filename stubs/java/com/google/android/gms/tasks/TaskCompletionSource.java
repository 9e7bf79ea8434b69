// Stand-in for Play services tasks' TaskCompletionSource, which this build cannot fetch: only the members this project's fragments call.
package com.google.android.gms.tasks;

/**
 * Completes a task with a result, at most once.
 */
public class TaskCompletionSource<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }

    /**
     * Completes the task with the result, unless it is already complete; true when this call completed it.
     */
    public boolean trySetResult(TResult result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }

    /**
     * Fails the task with the exception, unless it is already complete; true when this call completed it.
     */
    public boolean trySetException(Exception exception) {
        if (complete) {
            return false;
        }
        this.exception = exception;
        complete = true;
        return true;
    }
}
