/*
 * Declares the work_event queue operations: insert, oldest and latest lookups, delete by id, full
 * clear, emptiness check and latest-by-device lookup.
 */
package com.weldazo.hrstudio.workevent;

import unnamed.WorkEventEntity;

public interface WorkEventDao {
    void insert(WorkEventEntity workEvent);

    WorkEventEntity getOldestOne();

    void delete(long id);

    WorkEventEntity getLatestOne();

    void deleteAll();

    boolean hasAny();

    WorkEventEntity getLatestOneByDevice(String serial, String type, String group, String name);

}
