/*
 * Carries one work event's details and applies them through WorkService.applyWorkEvent after the
 * server's planned start time has been checked. onError always applies the event. onSuccess
 * applies it unless the given time parses to today's date. WorkVolleyCallback is what invokes
 * these two methods.
 */
package com.weldazo.hrstudio.service;

import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class WorkTimeCallback implements WorkService.ServerTimeCallback {
    public final String employeeNo;
    public final String startTime;
    public final String endTime;
    public final String code;
    public final String reason;
    public final boolean workStatus;
    public final boolean notifyFlag;

    public final WorkService workService;
    public final String extra;

    public WorkTimeCallback(WorkService workService, String employeeNo, String startTime, String endTime, String code, String reason, String extra, boolean workStatus, boolean notifyFlag, String history) {
        this.workService = workService;
        this.employeeNo = employeeNo;

        this.startTime = startTime;
        this.endTime = endTime;
        this.code = code;
        this.reason = reason;
        this.extra = extra;

        this.workStatus = workStatus;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final void onError() {
        workService.applyWorkEvent(employeeNo, startTime, endTime, code, workStatus, reason, notifyFlag, extra);
    }

    @Override
    public final void onSuccess(String dateTime) {
        // A blank time skips the date check and the event is applied.
        if (!TextCheckUtils.isEmpty(dateTime)) {
            try {
                Calendar current = Calendar.getInstance();
                Calendar server = Calendar.getInstance();

                // The pattern needs a numeric zone offset such as +0900. A value without one
                // throws, is printed, and the event is still applied below.
                Date pdt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateTime);
                server.setTime(pdt);

                // 서버 날짜와 현재 날짜가 같으면 처리하지 않는다.
                if (current.get(Calendar.YEAR) == server.get(Calendar.YEAR)
                    && current.get(Calendar.DAY_OF_YEAR) == server.get(Calendar.DAY_OF_YEAR)){
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        workService.applyWorkEvent(employeeNo, startTime, endTime, code, workStatus, reason, notifyFlag, extra);
    }
}
