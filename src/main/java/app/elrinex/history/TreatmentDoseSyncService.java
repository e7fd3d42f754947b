package app.elrinex.history;

import io.CurrentUser;
import kotlin.jvm.internal.Intrinsics;
import processors.RecordProcessors;
import records.RecordsProcessor;

/**
 * Binds TreatmentRepository to the Treatment_Dose__c object and its down-sync and up-sync names.
 */
public final class TreatmentDoseSyncService extends TreatmentRepository {

    /**
     * These fields are assigned only after super returns. An overridden getter called from the
     * superclass constructor would see null.
     */
    public final RecordsProcessor dataSource = RecordProcessors.treatmentDose;

    public final String objectName;

    public final String downSyncName;

    public final String upSyncName;

    public TreatmentDoseSyncService(CurrentUser user) {
        super(user, checkIoDispatcher(kotlinx.coroutines.k0_2.b));
        this.objectName = "Treatment_Dose__c";
        this.downSyncName = "syncDownTreatmentDose";
        this.upSyncName = "syncUpTreatmentDose";
    }

    private static kotlinx.coroutines.scheduling.c_2 checkIoDispatcher(kotlinx.coroutines.scheduling.c_2 ioDispatcher) {
        // A null dispatcher fails here, before the superclass receives it.
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        return ioDispatcher;
    }

    @Override
    public final RecordsProcessor getDataSource() {
        return this.dataSource;
    }

    @Override
    public final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final String getDownSyncName() {
        return this.downSyncName;
    }

    @Override
    public final String getUpSyncName() {
        return this.upSyncName;
    }
}
