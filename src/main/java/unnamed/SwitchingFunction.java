/*
 * Implements four unrelated one-argument functions, chosen by functionId. They return an
 * EmbeddingBackend after a null check, wrap an int in cv0, rebuild a bc2 from a saved two-item
 * list, or read every workspec row with state 1 into a list. The id is fixed at construction, so
 * each instance always runs the same branch. Ids 0, 1 and 2 have their own cases, and any other
 * id, including a negative one, runs the database query.
 */
package unnamed;

import androidx.compose.ui.text.NonNullValueClassSaver;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.window.embedding.EmbeddingBackend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function shared by several call sites; {@code functionId} selects which behavior runs.
 */
public final class SwitchingFunction implements Function1 {
    public final int functionId;

    public SwitchingFunction(int i) {
        this.functionId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The cases share no state; each reads only its argument.
        switch (this.functionId) {
            case 0:
                EmbeddingBackend backend = (EmbeddingBackend) argument;
                // getClass acts as a null check, so a null argument throws NullPointerException
                // instead of being returned.
                backend.getClass();
                return backend;
            case 1:
                // Unboxing throws NullPointerException for null and ClassCastException for an
                // argument that is not an Integer.
                int value = ((Integer) argument).intValue();
                return new cv0(value);
            case 2:
                // Expects a list of at least two items: index 0 is a non-null Boolean flag, and
                // index 1 is the saved form handed to the saver.
                List list = (List) argument;
                Boolean firstArgument = (Boolean) list.get(0);
                boolean booleanValue = firstArgument.booleanValue();
                Object arg = list.get(1);
                boolean isFalse = ga1.a(arg, Boolean.FALSE);
                s10 saver = zu2.b;
                // The saver is skipped, giving null, when the saved item is null. It is also
                // skipped when ga1.a(arg, Boolean.FALSE) is true and zu2.b is not a
                // NonNullValueClassSaver. Otherwise saver.a is invoked as a Function1 on the item.
                vk0 restored = ((isFalse && !((Object) saver instanceof NonNullValueClassSaver)) || arg == null) ? null : (vk0) ((Function1) saver.a).invoke(arg);
                // When the restore was skipped, restored is null here and getClass throws
                // NullPointerException, so no bc2 is built.
                restored.getClass();
                int restoredValue = restored.a;
                // The restored integer goes first and the flag from index 0 goes second in the bc2
                // constructor.
                return new bc2(restoredValue, booleanValue);
            default:
                // Default branch: prepares the query on the given connection, resolves every
                // column index once, then maps rows until step returns false.
                SQLiteConnection db = (SQLiteConnection) argument;
                db.getClass();
                // The statement is closed in the finally block, even when a column lookup or the
                // mapping of a row throws.
                final SQLiteStatement _stmt = db.prepare("SELECT * FROM workspec WHERE state=1");
                try {
                    // Column positions are looked up by name through nr2.d before stepping, so the
                    // row loop reads by index and does not depend on the column order of SELECT *.
                    final int _cursorIndexOfId = nr2.d(_stmt, "id");
                    final int _cursorIndexOfState = nr2.d(_stmt, "state");
                    final int _cursorIndexOfWorkerClassName = nr2.d(_stmt, "worker_class_name");
                    final int _cursorIndexOfInputMergerClassName = nr2.d(_stmt, "input_merger_class_name");
                    final int _cursorIndexOfInput = nr2.d(_stmt, "input");
                    final int _cursorIndexOfOutput = nr2.d(_stmt, "output");
                    final int _cursorIndexOfInitialDelay = nr2.d(_stmt, "initial_delay");
                    final int _cursorIndexOfIntervalDuration = nr2.d(_stmt, "interval_duration");
                    final int _cursorIndexOfFlexDuration = nr2.d(_stmt, "flex_duration");
                    final int _cursorIndexOfRunAttemptCount = nr2.d(_stmt, "run_attempt_count");
                    final int _cursorIndexOfBackoffPolicy = nr2.d(_stmt, "backoff_policy");
                    final int _cursorIndexOfBackoffDelayDuration = nr2.d(_stmt, "backoff_delay_duration");
                    final int _cursorIndexOfLastEnqueueTime = nr2.d(_stmt, "last_enqueue_time");
                    final int _cursorIndexOfMinimumRetentionDuration = nr2.d(_stmt, "minimum_retention_duration");
                    final int _cursorIndexOfScheduleRequestedAt = nr2.d(_stmt, "schedule_requested_at");
                    final int _cursorIndexOfRunInForeground = nr2.d(_stmt, "run_in_foreground");
                    final int _cursorIndexOfOutOfQuotaPolicy = nr2.d(_stmt, "out_of_quota_policy");
                    final int _cursorIndexOfPeriodCount = nr2.d(_stmt, "period_count");
                    final int _cursorIndexOfGeneration = nr2.d(_stmt, "generation");
                    final int _cursorIndexOfNextScheduleTimeOverride = nr2.d(_stmt, "next_schedule_time_override");
                    final int _cursorIndexOfNextScheduleTimeOverrideGeneration = nr2.d(_stmt, "next_schedule_time_override_generation");
                    final int _cursorIndexOfStopReason = nr2.d(_stmt, "stop_reason");
                    final int _cursorIndexOfTraceTag = nr2.d(_stmt, "trace_tag");
                    final int _cursorIndexOfBackoffOnSystemInterruptions = nr2.d(_stmt, "backoff_on_system_interruptions");
                    final int _cursorIndexOfRequiredNetworkType = nr2.d(_stmt, "required_network_type");
                    final int _cursorIndexOfRequiredNetworkRequest = nr2.d(_stmt, "required_network_request");
                    final int _cursorIndexOfRequiresCharging = nr2.d(_stmt, "requires_charging");
                    final int _cursorIndexOfRequiresDeviceIdle = nr2.d(_stmt, "requires_device_idle");
                    final int _cursorIndexOfRequiresBatteryNotLow = nr2.d(_stmt, "requires_battery_not_low");
                    final int _cursorIndexOfRequiresStorageNotLow = nr2.d(_stmt, "requires_storage_not_low");
                    final int _cursorIndexOfTriggerContentUpdateDelay = nr2.d(_stmt, "trigger_content_update_delay");
                    final int _cursorIndexOfTriggerMaxContentDelay = nr2.d(_stmt, "trigger_max_content_delay");
                    final int _cursorIndexOfContentUriTriggers = nr2.d(_stmt, "content_uri_triggers");
                    // Rows are collected in the order the query returns them. No matching rows
                    // gives an empty list, not null.
                    final ArrayList _collectionItem = new ArrayList();
                    while (_stmt.step()) {
                        final String _tmpId = _stmt.getText(_cursorIndexOfId);
                        // Stored integer codes are converted by yw3 helpers: state by f, backoff
                        // policy by c, out-of-quota policy by e and network type by d.
                        final hu3 _tmpState = yw3.f((int) _stmt.getLong(_cursorIndexOfState));
                        final String _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName);
                        final String _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName);
                        androidx.work.a _tmpInput;
                        // The input and output blobs are each turned into an androidx.work.a
                        // through androidx.work.a.b.a.
                        final byte[] _tmp = _stmt.getBlob(_cursorIndexOfInput);
                        _tmpInput = androidx.work.a.b.a(_tmp);
                        androidx.work.a _tmpOutput;
                        final byte[] _tmp_1 = _stmt.getBlob(_cursorIndexOfOutput);
                        _tmpOutput = androidx.work.a.b.a(_tmp_1);
                        final long _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                        final long _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                        final long _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                        // Integer columns are read as long and narrowed with an int cast, which
                        // keeps only the low 32 bits of an out-of-range value.
                        final int _tmpRunAttemptCount = (int) (_stmt.getLong(_cursorIndexOfRunAttemptCount));
                        final vi _tmpBackoffPolicy = yw3.c((int) (_stmt.getLong(_cursorIndexOfBackoffPolicy)));
                        final long _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                        final long _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                        final long _tmpMinimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration);
                        final long _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt);
                        // Flags are stored as integers, and any non-zero value reads as true, so 1
                        // and 2 both give true.
                        final boolean _tmpRunInForeground = (int) (_stmt.getLong(_cursorIndexOfRunInForeground)) != 0;
                        final d32 _tmpOutOfQuotaPolicy = yw3.e((int) (_stmt.getLong(_cursorIndexOfOutOfQuotaPolicy)));
                        final int _tmpPeriodCount = (int) (_stmt.getLong(_cursorIndexOfPeriodCount));
                        final int _tmpGeneration = (int) (_stmt.getLong(_cursorIndexOfGeneration));
                        final long _tmpNextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                        final int _tmpNextScheduleTimeOverrideGeneration = (int) (_stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration));
                        final int _tmpStopReason = (int) (_stmt.getLong(_cursorIndexOfStopReason));
                        String _tmpTraceTag;
                        // trace_tag is checked with isNull first, so a NULL column maps to a null
                        // tag.
                        if (_stmt.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null;
                        } else {
                            _tmpTraceTag = _stmt.getText(_cursorIndexOfTraceTag);
                        }
                        final Integer _tmp_2;
                        // backoff_on_system_interruptions has three states: NULL stays null, 0
                        // gives false and any other number gives true, by way of a nullable
                        // Integer.
                        if (_stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions));
                        }
                        final Boolean _tmpBackoffOnSystemInterruptions;
                        if (_tmp_2 == null) {
                            _tmpBackoffOnSystemInterruptions = null;
                        } else {
                            _tmpBackoffOnSystemInterruptions = (_tmp_2 != 0);
                        }
                        final xx1 _tmpNetworkType = yw3.d((int) (_stmt.getLong(_cursorIndexOfRequiredNetworkType)));
                        // The network request and the content URI triggers are decoded from blobs
                        // by yw3.j and yw3.a.
                        final nx1 _tmpRequiredNetworkRequest = yw3.j(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest));
                        final boolean _tmpRequiresCharging = (int) (_stmt.getLong(_cursorIndexOfRequiresCharging)) != 0;
                        final boolean _tmpRequiresDeviceIdle = (int) (_stmt.getLong(_cursorIndexOfRequiresDeviceIdle)) != 0;
                        final boolean _tmpRequiresBatteryNotLow = (int) (_stmt.getLong(_cursorIndexOfRequiresBatteryNotLow)) != 0;
                        final boolean _tmpRequiresStorageNotLow = (int) (_stmt.getLong(_cursorIndexOfRequiresStorageNotLow)) != 0;
                        final long _tmpTriggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                        final long _tmpTriggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                        final LinkedHashSet _tmpContentUriTriggers = yw3.a(_stmt.getBlob(_cursorIndexOfContentUriTriggers));
                        // The nine constraint values are bundled into v20 first, then passed to
                        // the row object as one argument.
                        final v20 _tmpConstraints = new v20(_tmpRequiredNetworkRequest, _tmpNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);

                        // Arguments are positional, and several neighbouring ones share a type, so
                        // changing their order still compiles but stores values in the wrong
                        // fields.
                        final androidx.work.impl.model.b r =
                                    new androidx.work.impl.model.b(
                                            _tmpId,
                                    _tmpState,
                                    _tmpWorkerClassName,
                                    _tmpInputMergerClassName,
                                    _tmpInput,
                                    _tmpOutput,
                                    _tmpInitialDelay,
                                    _tmpIntervalDuration,
                                    _tmpFlexDuration,
                                    _tmpConstraints,
                                    _tmpRunAttemptCount,
                                    _tmpBackoffPolicy,
                                    _tmpBackoffDelayDuration,
                                    _tmpLastEnqueueTime,
                                    _tmpMinimumRetentionDuration,
                                    _tmpScheduleRequestedAt,
                                    _tmpRunInForeground,
                                    _tmpOutOfQuotaPolicy,
                                    _tmpPeriodCount,
                                    _tmpGeneration,
                                    _tmpNextScheduleTimeOverride,
                                    _tmpNextScheduleTimeOverrideGeneration,
                                    _tmpStopReason,
                                    _tmpTraceTag,
                                    _tmpBackoffOnSystemInterruptions);
                        _collectionItem.add(r);
                    }
                    // The list is returned from inside the try, so the finally block closes the
                    // statement after all rows are read.
                    return _collectionItem;

                } finally {
                    _stmt.close();
                }
        }
    }
}
