/*
 * API response holding a list of schedule entries, each with a start date, an end date and an
 * integer status.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ScheduleResponse extends ApiResponse {

    /**
     * Starts as an empty list, and nothing in this class assigns it afterwards.
     */
    private final List<ScheduleItem> schedule = CollectionsKt.emptyList();

    public final List<ScheduleItem> getSchedule() {
        return schedule;
    }

    public final static class ScheduleItem implements Serializable {
        /**
         * These fields have no setter or initializer here, so both getters return null until
         * something outside this class fills them.
         */
        private Date start_time;
        private Date end_time;
        private int status;

        public final Date getStartTime() {
            return start_time;
        }

        public final Date getEndTime() {
            return end_time;
        }
    }
}
