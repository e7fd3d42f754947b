/*
 * Immutable pair of a record id and its outcome date. Kotlin's null checks throw at construction
 * if either argument is null.
 */
package app.elrinex.history;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndOutcomeDate {
      public final String recordId;
      public final String outcomeDate;


    public IdAndOutcomeDate(String id, String outcomeDate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(outcomeDate, "outcomeDate");
        recordId = id;
        this.outcomeDate = outcomeDate;
    }
}
