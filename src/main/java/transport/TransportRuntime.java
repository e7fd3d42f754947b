/*
 * Wires the objects behind the event transport: a context holder, DoubleCheck providers for an
 * executor, a database and a work scheduler, and the factories and initializers that feed them.
 * DoubleCheck.provider builds its object on the first get() and hands the same instance to every
 * consumer afterwards. For that reason the database provider, passed many times into the scheduler
 * graph, gives all of those parts one shared database. close() closes that database, which first
 * creates it if nothing had asked for it yet.
 */
package transport;

import android.content.Context;
import android.support.v4.media.session.j_2;

import app.compose.support.ComposeUtils;
import app.compose.support.ImageLoaders;
import app.delivery.ui.AppUtils;
import app.delivery.ui.Intrinsics;
import app.diary.ui.ActionListKt;

import components.ComponentFactory;

import inject.Provider;

import factory.ProviderFactory;

import java.io.Closeable;

import lazy.DoubleCheck;

import config.ConfigResolver;
import config.WorkConstraintTrackers;

import instance.ContextHolder;

import database.DatabaseHandle;
import database.SqliteHelper;

import work.WorkInitializer;

import migration.ColumnMigration;

import time.Clock;

import switching.SwitchingProvider;

import store.EventStoreFactory;

public final class TransportRuntime implements Closeable {

    public ContextHolder contextHolder;
    public Provider executorProvider;
    public ProviderFactory sqliteComponent;
    public Provider databaseProvider;
    public Provider workSchedulerProvider;
    public Provider wallClockProvider;

    public TransportRuntime(Context context) {
        super();

        // Must be set before the scheduler graph below reads this field; otherwise those parts
        // would capture null.
        this.wallClockProvider = DoubleCheck.provider(AppUtils.cache);
        // A null context throws here with the message shown, and the rest of the graph is not
        // built.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        ContextHolder contextHolder = new ContextHolder(context);
        this.contextHolder = contextHolder;

        Clock clock = Intrinsics.clock;
        ColumnMigration columnMigration = ConfigResolver.columnMigration;

        // This first ProviderFactory is used only as an input to the executor provider and is not
        // kept in a field.
        ProviderFactory sqliteComponent = new ProviderFactory(contextHolder, columnMigration, clock, 0);
        Provider executorProvider = DoubleCheck.provider(
                new SwitchingProvider(
                        3,
                        contextHolder,
                        sqliteComponent
                )
        );
        this.executorProvider = executorProvider;

        // The sqliteComponent field holds this second factory, not the one made above.
        ProviderFactory sqliteComponent2 = new ProviderFactory(this.contextHolder, ActionListKt.lazyHelper, ComposeUtils.diaryDefaults, 1);
        this.sqliteComponent = sqliteComponent2;

        // Every later consumer receives this one DoubleCheck instance, so all of them work through
        // the same database handle.
        Provider databaseProvider = DoubleCheck.provider(
                new FactoryProvider(
                        columnMigration,
                        clock,
                        ImageLoaders.configProvider,
                        sqliteComponent2,
                        DoubleCheck.provider(new j_2(this.contextHolder, 18)),
                        2
                )
        );
        this.databaseProvider = databaseProvider;

        // One EventStoreFactory is shared by the three scheduler parts below, which also receive
        // the same database provider.
        EventStoreFactory eventStoreFactory = new EventStoreFactory(
                this.contextHolder,
                databaseProvider,
                new ComponentFactory(columnMigration, 18),
                clock
        );

        // The scheduler's inputs are nested here: an inner FactoryProvider, a WorkInitializer and
        // WorkConstraintTrackers, each given the shared providers; the scheduler itself is built
        // only on the first get() of this provider.
        Provider workSchedulerProvider = DoubleCheck.provider(
                new FactoryProvider(
                        columnMigration,
                        clock,
                        new FactoryProvider(
                                this.wallClockProvider,
                                this.executorProvider,
                                eventStoreFactory,
                                this.databaseProvider,
                                this.databaseProvider,
                                1
                        ),
                        new WorkInitializer(
                                this.contextHolder,
                                this.executorProvider,
                                this.databaseProvider,
                                eventStoreFactory,
                                this.wallClockProvider,
                                this.databaseProvider,
                                columnMigration,
                                clock,
                                this.databaseProvider,
                                1
                        ),
                        new WorkConstraintTrackers(
                                this.wallClockProvider,
                                this.databaseProvider,
                                eventStoreFactory,
                                this.databaseProvider
                        ),
                        0
                )
        );
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public final void closeDatabase() {
        // get() creates the database on first use, so closing a runtime that never used it still
        // creates it first; the casts assume the provided object is a SqliteHelper.
        Object handler = this.databaseProvider.get();
        ((SqliteHelper) ((DatabaseHandle) handler)).close();
    }

    @Override
    public final void close() {
        // Closing the runtime closes only the database; the executor and scheduler providers are
        // left as they are.
        closeDatabase();
    }
}
