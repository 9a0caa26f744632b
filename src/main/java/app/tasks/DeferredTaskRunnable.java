/*
 * Runs one of two deferred calls, chosen by taskId, with target and argument cast to the types
 * that call needs.
 */
package app.tasks;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.unity3d.services.store.core.api.Store;

public final class DeferredTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DeferredTaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Id 0 casts target to Integer and argument to String for Store.a. Every other id casts
        // both to the ViewIndexer types, so objects of the wrong type throw ClassCastException
        // only when the task runs.
        switch (taskId) {
            case 0:
                Store.a((Integer) target, (String) argument);
                return;
            default:
                ViewIndexer.b((ViewIndexer) target, (ViewIndexer$schedule$indexingTask$1) argument);
        }
    }
}
