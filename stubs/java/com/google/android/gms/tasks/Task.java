/*
 * Stand-in for Google Play services' Task: here every task is complete when it is made, a null
 * result standing for a failure, and listeners run at once.
 */
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
