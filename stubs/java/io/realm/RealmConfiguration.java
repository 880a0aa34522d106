// Stand-in for Realm: a configuration holds its own rows, in memory, for the life of the process.
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class RealmConfiguration {

    /** Committed rows per model class. Never changed once published; a commit replaces it. */
    volatile Map<Class<?>, List<RealmObject>> rows = new HashMap<>();
    /** Held by the thread whose transaction is open. */
    final ReentrantLock writeLock = new ReentrantLock();

    private RealmConfiguration() {
    }

    public static class Builder {

        /** Nothing is kept between runs, so there is never an older schema to migrate. */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
