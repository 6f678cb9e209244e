/*
 * Reads component classes from a metadata bundle and builds each one, creating an initializer's
 * dependencies before calling its own create method. A process-wide instance is reached through
 * getInstance. Every result is cached in created, keyed by class, so a class listed both as a
 * metadata entry and as a dependency runs only once. A per-pass set of classes still under
 * construction detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;

import com.velbetra.burnittimer.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Discovers startup components declared in metadata and creates them after their dependencies. */
public final class StartupInitializer {
    /**
     * Double-checked locking: the volatile field lets later calls skip the lock. The first
     * caller's context is the one kept, and later contexts are ignored.
     */
    public static volatile StartupInitializer sInstance = null;
    public static final Object sLock = new Object();

    public final Context appContext;
    public final HashSet discovered;
    public final HashMap created;

    public static StartupInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new StartupInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public StartupInitializer(Context context) {
        appContext = context.getApplicationContext();
        discovered = new HashSet();
        created = new HashMap();
    }

    public final void discoverComponents(Bundle metadata) {
        String startup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    // Only entries whose string value equals the startup marker string count. If
                    // Class.forName fails for any such key, the whole pass stops with a
                    // StartupException.
                    if (startup.equals(value)) {
                        Class klass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(klass)) {
                            discovered.add(klass);
                        }
                    }
                }

                // The initializing set is shared across this loop, and each successful creation
                // removes its class from it again.
                for (Class component : (HashSet<Class>) discovered) {
                    createComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object createComponent(Class component, HashSet initializing) {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. Creating A marks A, then creating B
            // reaches A while it is still marked, so this throws. Because that happens inside the
            // outer call's try, the caller receives it wrapped in a StartupException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!created.containsKey(component)) {
                initializing.add(component);
                try {
                    Object current = component.getDeclaredConstructor().newInstance();
                    Initializer initializer = (Initializer) current;
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class clazz : (List<Class>) dependencies) {
                            if (!created.containsKey(clazz)) {
                                createComponent(clazz, initializing);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // Removed only after create returns, so a component counts as in progress for
                    // the whole time its dependencies are being built.
                    initializing.remove(component);
                    created.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = created.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
