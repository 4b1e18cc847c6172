/*
 * Runs a store query as a Callable. It first readies the owner's engine, then checks that the
 * engine's store is initialized, then returns the result of querying it with the task's name,
 * origin and value.
 */
package app.analytics2;

import java.util.concurrent.Callable;

public final class ConsentUpdateTask implements Callable {
    public final AppHolder owner;
    public final String name;
    public final String origin;
    public final String value;

    public ConsentUpdateTask(AppHolder owner, String name, String origin, String value) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        AppHolder holder = this.owner;
        holder.engine.ensureReady();
        EventStore store = holder.engine.store;
        MeasurementContext.checkInitialized(store);
        String value = this.value;
        return store.query(name, origin, value);
    }
}
