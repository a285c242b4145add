/*
 * Persists TimesheetRequest objects in timesheet_request through Room. Writes take three forms,
 * each in its own transaction: saveRequests inserts or replaces a whole list, cancelRequest
 * deletes one id, and deleteRequest trims the table to the rows with the largest time_inserted.
 * get returns a Single that queries one id on each subscription. The three list methods return
 * Flowables that query on subscription and again whenever Room sees timesheet_request change.
 * Every method shares one database and three converters, and the two deletes reuse statements
 * compiled once per DAO.
 */
package au.com.lordaro.torrinix.android.timesheet.converter;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest;

import com.torrinix.service.attachment.AttachmentDto;
import com.torrinix.service.timesheet.TimesheetBreakDto;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores TimesheetRequest rows in the timesheet_request table and rebuilds them on read. Every
 * write sets all 49 columns and every read fills all 49 constructor arguments. A new field
 * therefore has to be added in several places together: the INSERT column list, its placeholders,
 * the binder, the index lookups and the constructor call in all four readers.
 */
public final class TimesheetRequestDao_Impl implements TimesheetRequestRepository {
    /**
     * Every statement and query in this class runs against this one instance.
     */
    private final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE together with its bind step. saveRequests is its only
     * caller here: it passes the whole list, and the adapter binds and executes one statement per
     * request, in list order. Because conflicts are resolved by replacing, a saved request
     * overwrites every column of the row it replaces, and stored values are never merged with the
     * new ones.
     */
    private final EntityInsertionAdapter<TimesheetRequest> insertionAdapter;

    /**
     * Handles two conversions: Date to Long and back for the four date columns, and List<Long> to
     * JSON text and back for the shift condition ids. The write and read sides must go through the
     * same converter so that stored values round-trip.
     */
    private final DateConverter converter = new DateConverter();

    /**
     * Converts the breaks list to and from the text stored in the breaks column. fromJson must
     * accept anything toJson produced, including a NULL column.
     */
    private final BreakConverter breakConverter = new BreakConverter();

    /**
     * Converts the attachment to and from the text stored in the attachment column. The same
     * round-trip rule as for breaks applies.
     */
    private final AttachmentConverter attachmentConverter = new AttachmentConverter();

    /**
     * Built once and reused by every cancelRequest call. Each call binds a fresh id before
     * executing.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Built once and reused by every deleteRequest call. Each call binds a fresh limit before
     * executing.
     */
    private final SharedSQLiteStatement deleteAllExceptLatestStatement;

    /**
     * Only wires the three statement holders to __db and keeps the database. No SQL is compiled or
     * run here, so constructing the DAO reads and writes nothing. Each holder compiles the text
     * from its createQuery the first time a method acquires it.
     */
    public TimesheetRequestDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        // Binds one TimesheetRequest per row. The binding index of each value must match the
        // position of its column in the INSERT list below.
        this.insertionAdapter = new EntityInsertionAdapter<TimesheetRequest>(__db) {
            @Override
            public String createQuery() {
                // Lists 49 columns with 49 placeholders; placeholder n feeds the nth column. For
                // example, placeholder 16 is start_date and 49 is time_inserted. If the two counts
                // differ, SQLite rejects the statement. OR REPLACE means a row that conflicts on a
                // unique key is replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `timesheet_request` (`id`,`can_delete`,`business_id`,`employee_name`,`employee_id`,`location_id`,`workType_id`,`classification_id`,`classification_name`,`workType_name`,`location_name`,`unit_type`,`is_unit_based_work_type`,`is_unit_based_work_type_user`,`pay_run_id`,`start_date`,`end_date`,`submitted_start`,`submitted_end`,`units`,`status`,`pay_slip_url`,`payScheduleId`,`payScheduleName`,`breaks`,`attachment`,`newAttachmentFileName`,`comments`,`external_reference_id`,`leave_request_id`,`source`,`pay_category_id`,`is_locked`,`discard`,`shift_condition_id_list`,`marked_as_deleted`,`work_duration_in_minutes`,`breaks_duration_in_minutes`,`total_duration_in_minutes`,`can_edit`,`cost`,`cost_formatted`,`can_view_Costs`,`canApproveOrDecline`,`is_overlapping`,`overdraws_leave`,`employee_start_date`,`termination_date`,`time_inserted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per request on the same compiled statement within one insert call. Bound
            // values stay on that statement from one row to the next, so this method must set
            // every index from 1 to 49 each time. An index it skipped would keep the previous
            // request's value. That is why every branch below binds either a value or NULL and
            // never leaves an index untouched.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final TimesheetRequest value) {
                // Binding indexes are 1-based, following SQLite, so the first column is index 1,
                // not 0.
                stmt.bindLong(1, value.getId());
                // _tmp holds the 1 or 0 for can_delete. The numbered _tmp_ locals that follow do
                // the same for the other booleans, or carry a converted date or JSON text, with
                // one local per converted column.
                final int _tmp;
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a
                // stored 2 would also read back as true.
                _tmp = value.getCanDelete() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // business_id is bound straight from the getter with no null branch and read back
                // with getLong, so unlike the text columns it has no NULL state in either
                // direction.
                stmt.bindLong(3, value.getBusinessId());
                // Each nullable text value branches on null, so the text binding is never handed a
                // null reference. A null name is stored as a NULL column.
                if (value.getEmployeeName() == null) {
                    // A text column has only two outcomes, bindNull or bindString. An empty name
                    // is a non-null string, so it is stored as empty text, which stays distinct
                    // from NULL when read back.
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmployeeName());
                }
                // Primitive long ids are bound without a null check, so an unset id is stored as 0
                // rather than NULL.
                stmt.bindLong(5, value.getEmployeeId());
                stmt.bindLong(6, value.getLocationId());
                stmt.bindLong(7, value.getWorkTypeId());
                stmt.bindLong(8, value.getClassificationId());
                // The three names follow the INSERT list: classification, then work type, then
                // location. That is the reverse of the id order at indexes 6 to 8. Each name is
                // stored as given and never looked up from its id, so a name and its id can
                // disagree without anything here noticing.
                if (value.getClassificationName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getClassificationName());
                }
                if (value.getWorkTypeName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWorkTypeName());
                }
                if (value.getLocationName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocationName());
                }
                // unit_type is free text stored beside the two unit-based flags at 13 and 14.
                // Nothing here derives either flag from it or checks that they agree.
                if (value.getUnitType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnitType());
                }
                final int _tmp_1;
                _tmp_1 = value.isUnitBasedWorkType() ? 1 : 0;
                // Example: a request that is unit based for the work type but not for the user
                // stores 1 at index 13 and 0 at index 14, and the readers turn them back into true
                // and false separately.
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isUnitBasedWorkTypeUser() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                // Index 15 completes the run of primitive ids. Together with 1, 3, 5 to 8, 23 and
                // 32, these are the id columns that never hold NULL, because each is bound with
                // bindLong directly from the getter.
                stmt.bindLong(15, value.getPayRunId());
                // Dates go through the converter as Long. A null result is stored as NULL, and the
                // readers turn it back into a null Date by checking isNull first.
                final Long _tmp_3 = converter.toLong(value.getStartDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                // end_date is converted on its own. Nothing here compares it with start_date, so
                // an end earlier than the start is stored and read back exactly as given.
                final Long _tmp_4 = converter.toLong(value.getEndDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_4);
                }
                // submitted_start and submitted_end are plain text, unlike start_date and
                // end_date, which go through the converter. Their content is never parsed here,
                // and every reader returns the same text.
                if (value.getSubmittedStart() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSubmittedStart());
                }
                if (value.getSubmittedEnd() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSubmittedEnd());
                }
                // Units are bound as a floating value and read back with getFloat, so fractional
                // units survive the round trip.
                stmt.bindDouble(20, value.getUnits());
                // Apart from id, status is the only column the reads filter on, so the exact text
                // stored here decides which lists a row appears in. getRequestsByIdsAndStatus
                // compares it with COLLATE NOCASE, and getRequestsByIdsAndStatuses with no COLLATE
                // clause. A NULL status is returned by getRequestsByIds but by neither status
                // query, because a comparison with NULL is never true.
                if (value.getStatus() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getStatus());
                }
                // pay_slip_url is kept as opaque text; nothing here checks or rewrites its form.
                if (value.getPaySlipUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPaySlipUrl());
                }
                // Column spellings mix styles: payScheduleId, payScheduleName,
                // newAttachmentFileName, canApproveOrDecline, workType_id and can_view_Costs sit
                // beside snake-case names. The readers look each column up by a string literal, so
                // a spelling changed in the INSERT list must be changed in all four sets of
                // lookups too.
                stmt.bindLong(23, value.getPayScheduleId());
                if (value.getPayScheduleName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getPayScheduleName());
                }
                // The breaks list is stored as JSON text. A null serialisation is stored as NULL
                // and is passed back to fromJson as null on read.
                final String _tmp_5 = breakConverter.toJson(value.getBreaks());
                if (_tmp_5 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_5);
                }
                // The attachment is stored as JSON text in one column. Any field added to the
                // attachment is persisted only if the converter writes it.
                final String _tmp_6 = attachmentConverter.toJson(value.getAttachment());
                if (_tmp_6 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_6);
                }
                // newAttachmentFileName is its own text column, separate from the attachment JSON
                // at 26. Each is stored and restored independently, so a row can hold both, either
                // or neither.
                if (value.getNewAttachmentFileName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getNewAttachmentFileName());
                }
                if (value.getComments() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getComments());
                }
                // external_reference_id is text even though it is named an id. It is bound with
                // bindString and read with getString, so any characters survive, unlike the
                // numeric id columns.
                if (value.getExternalReferenceId() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getExternalReferenceId());
                }
                // Unlike the other ids, the leave request id is a boxed Long. Absence is stored as
                // NULL rather than 0, and the readers restore it as null.
                if (value.getLeaveRequestId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.getLeaveRequestId());
                }
                // source is free text stored as given; no reader interprets it.
                if (value.getSource() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getSource());
                }
                stmt.bindLong(32, value.getPayCategoryId());
                final int _tmp_7;
                // is_locked and discard are independent flags with the same 1/0 encoding, and no
                // combination is rejected or normalised here.
                _tmp_7 = value.isLocked() ? 1 : 0;
                stmt.bindLong(33, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.getDiscard() ? 1 : 0;
                stmt.bindLong(34, _tmp_8);
                // The shift condition ids use the date converter's JSON path, not the break
                // converter. Both directions must stay on the same converter.
                final String _tmp_9 = converter.toJson(value.getShiftConditionIdList());
                if (_tmp_9 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmp_9);
                }
                // Setting marked_as_deleted keeps the row in the table. No query in this class
                // filters on it, so flagged rows are still returned by every reader. deleteRequest
                // keeps or removes them like any other row, purely by time_inserted. Only
                // cancelRequest and deleteRequest actually take rows out of the table.
                final int _tmp_10;
                _tmp_10 = value.getMarkedAsDeleted() ? 1 : 0;
                stmt.bindLong(36, _tmp_10);
                // The three durations are bound independently as given. Nothing here derives one
                // from the others or checks that they agree.
                stmt.bindLong(37, value.getWorkDurationInMinutes());
                stmt.bindLong(38, value.getBreaksDurationInMinutes());
                stmt.bindLong(39, value.getTotalDurationInMinutes());
                final int _tmp_11;
                // Like can_delete at index 2, the flags can_edit, can_view_Costs and
                // canApproveOrDecline are only stored. cancelRequest and deleteRequest remove rows
                // without reading any of them, and saveRequests overwrites a row whatever its
                // stored can_edit holds.
                _tmp_11 = value.getCanEdit() ? 1 : 0;
                stmt.bindLong(40, _tmp_11);
                // Cost is kept as text, not a number, and is stored exactly as supplied.
                // cost_formatted is stored alongside it with no link between the two.
                if (value.getCost() == null) {
                    // cost at 41 and cost_formatted at 42 are both text and bound one after the
                    // other. Swapping the two getters here would still compile and would store
                    // each value in the other's column.
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCost());
                }
                if (value.getCostFormatted() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCostFormatted());
                }
                final int _tmp_12;
                _tmp_12 = value.getCanViewCosts() ? 1 : 0;
                stmt.bindLong(43, _tmp_12);
                final int _tmp_13;
                _tmp_13 = value.getCanApproveOrDecline() ? 1 : 0;
                stmt.bindLong(44, _tmp_13);
                final int _tmp_14;
                // is_overlapping and overdraws_leave are taken from the model as they are; this
                // class computes neither from the stored dates or units.
                _tmp_14 = value.isOverlapping() ? 1 : 0;
                stmt.bindLong(45, _tmp_14);
                final int _tmp_15;
                _tmp_15 = value.getOverdrawsLeave() ? 1 : 0;
                stmt.bindLong(46, _tmp_15);
                final Long _tmp_16 = converter.toLong(value.getEmployeeStartDate());
                if (_tmp_16 == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindLong(47, _tmp_16);
                }
                final Long _tmp_17 = converter.toLong(value.getTerminationDate());
                if (_tmp_17 == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindLong(48, _tmp_17);
                }
                // time_inserted is the only ordering key used by the retention delete. A request
                // saved with a smaller value than older rows is treated as older and is removed
                // first.
                stmt.bindLong(49, value.getTimeInserted());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes at most the rows with this id. An id with no row deletes nothing and
                // raises no error.
                final String _query = "DELETE FROM timesheet_request WHERE id = ?";
                return _query;
            }
        };
        // Only time_inserted decides which rows survive. Status, id and every flag play no part,
        // so a pending or flagged row stays or goes purely by when it was inserted relative to the
        // others.
        this.deleteAllExceptLatestStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the rows with the largest time_inserted, up to the bound limit, and
                // deletes the rest. Example: with rows at 100, 200, 300 and 400 and a limit of 2,
                // the rows at 100 and 200 are deleted. A limit of 0 empties the subquery, so NOT
                // IN matches every row and the table is cleared. SQLite treats a negative LIMIT as
                // no bound, so nothing is deleted. Rows that share the cutoff time_inserted have
                // no defined order, so which of them survives is arbitrary.
                final String _query = "DELETE FROM timesheet_request where id NOT IN (SELECT id from timesheet_request ORDER BY time_inserted DESC LIMIT ?)";
                // The LIMIT is a bound parameter rather than text built into the SQL, which is why
                // one compiled statement serves every limit value.
                return _query;
            }
        };
    }

    /**
     * Writes the whole list as one unit. Example: if the third of three requests fails in a
     * converter, setTransactionSuccessful is never reached, so the first two rows are rolled back
     * and the table is as it was. An empty list opens and commits an empty transaction and changes
     * nothing. Requests are written in list order, so if two conflict on a unique key, the later
     * one replaces the earlier. Other readers see none of the list's rows until the transaction
     * commits.
     */
    @Override
    public void saveRequests(final List<TimesheetRequest> requests) {
        // Room throws here if this blocking call is made from a coroutine context inherited from a
        // suspending transaction, instead of letting it run outside that transaction.
        // cancelRequest and deleteRequest begin with the same check.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // t() on the next line is reached only if every row was written without throwing. The
            // call in finally runs on every path.
            insertionAdapter.insert(requests);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful has run. After an
            // exception it rolls back, and the exception still propagates to the caller, because
            // finally does not catch it.
            database.endTransaction();
        }
    }

    /**
     * Deletes the row or rows whose id equals requestId and returns nothing. The count from
     * executeUpdateDelete is dropped, so a caller cannot tell whether any row existed, and an
     * unknown id is a silent no-op. The change is committed before the method returns; if a row
     * was removed, subscribed Flowable readers then query again.
     */
    @Override
    public void cancelRequest(final long requestId) {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed from the shared deleteByIdStatement and handed back through
        // f() in finally. Do not keep _stmt after this method returns.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens. Binding only stores the value on the
        // statement and neither reads nor writes the table.
        _stmt.bindLong(_argIndex, requestId);
        database.beginTransaction();
        try {
            // t() follows only when the delete did not throw. g() in finally runs either way.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returned after g() on success and failure alike, so the shared statement is always
            // available to the next call.
            deleteByIdStatement.release(_stmt);
        }
    }

    // Keeps only the given number of most recently inserted rows and deletes the rest.
    @Override
    public void deleteRequest(final long limit) {
        database.assertNotSuspendingTransaction();
        // Borrowed from the shared deleteAllExceptLatestStatement and handed back in finally, the
        // same way as in cancelRequest.
        final SupportSQLiteStatement _stmt = deleteAllExceptLatestStatement.acquire();
        // Worked example: with 60 rows and a limit of 50, the subquery selects the 50 ids with the
        // largest time_inserted and the other 10 rows are deleted. With 30 rows and the same
        // limit, every id is in the subquery and nothing is deleted.
        int _argIndex = 1;
        // The limit fills the LIMIT placeholder, the only parameter in the statement. Its edge
        // cases for 0 and negative values follow the SQL in the constructor.
        _stmt.bindLong(_argIndex, limit);
        // The DELETE and its subquery run as one statement inside this transaction. Readers
        // therefore never see a table where only part of the trimming happened, and a failure
        // leaves the table untrimmed.
        database.beginTransaction();
        try {
            // t() follows only when the delete did not throw. g() in finally runs on every path.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllExceptLatestStatement.release(_stmt);
        }
    }

    /**
     * Returns a Single for one request. The SQL is built and the id bound when get is called, but
     * the query runs only when the Single is subscribed, and again on each later subscription to
     * the same Single. It does not watch the table: a change made after the result is delivered
     * reaches the subscriber only if it subscribes again.
     */
    @Override
    public Single<TimesheetRequest> get(final long id) {
        // IS compares like = but also treats two NULLs as equal. Since the id is bound from a
        // primitive long, it behaves as a plain equality test.
        final String _sql = "SELECT * from timesheet_request WHERE id IS (?)";
        // Sized for exactly one argument, matching the single bind below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound into _statement once, here. Every later subscription reuses this
        // binding, so a given Single always asks for the same id.
        _statement.bindLong(_argIndex, id);
        // RxRoom.createSingle turns the Callable's return value into onSuccess. Anything the
        // Callable throws, whether EmptyResultSetException or a converter failure, becomes
        // onError.
        return RxRoom.createSingle(new Callable<TimesheetRequest>() {
            @Override
            public TimesheetRequest call() throws Exception {
                // The cursor is opened per call() and closed in finally, so an exception from any
                // converter still closes it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the column order that SELECT *
                    // returns does not matter. A renamed column breaks this lookup.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "can_delete");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_id");
                    final int _cursorIndexOfClassificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_id");
                    final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
                    final int _cursorIndexOfWorkTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfIsUnitBasedWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type");
                    final int _cursorIndexOfIsUnitBasedWorkTypeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type_user");
                    final int _cursorIndexOfPayRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_run_id");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfSubmittedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_start");
                    final int _cursorIndexOfSubmittedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_end");
                    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPaySlipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_slip_url");
                    // payScheduleId and payScheduleName are looked up in camel case, as written in
                    // the INSERT list. getColumnIndexOrThrow throws IllegalArgumentException when
                    // no column has the given name, which ends the Single with an error.
                    final int _cursorIndexOfPayScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleId");
                    final int _cursorIndexOfPayScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleName");
                    final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                    final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
                    final int _cursorIndexOfNewAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "newAttachmentFileName");
                    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
                    final int _cursorIndexOfExternalReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_reference_id");
                    final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_request_id");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfPayCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_category_id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "discard");
                    final int _cursorIndexOfShiftConditionIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_condition_id_list");
                    final int _cursorIndexOfMarkedAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "marked_as_deleted");
                    final int _cursorIndexOfWorkDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "work_duration_in_minutes");
                    final int _cursorIndexOfBreaksDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks_duration_in_minutes");
                    final int _cursorIndexOfTotalDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_in_minutes");
                    final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCostFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_formatted");
                    final int _cursorIndexOfCanViewCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view_Costs");
                    final int _cursorIndexOfCanApproveOrDecline = CursorUtil.getColumnIndexOrThrow(_cursor, "canApproveOrDecline");
                    final int _cursorIndexOfIsOverlapping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overlapping");
                    final int _cursorIndexOfOverdrawsLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraws_leave");
                    final int _cursorIndexOfEmployeeStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_start_date");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    // All 49 lookups run before moveToFirst, so a column missing from the table
                    // fails the read even when no row has the requested id.
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // _result is final and assigned on both branches below, so the null check
                    // after them is the one place the empty case is turned into an error.
                    final TimesheetRequest _result;
                    // Only the first row is mapped. Any further rows with the same id are ignored.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpCanDelete;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanDelete);
                        // Any nonzero stored value reads as true, matching the 1/0 written by the
                        // binder.
                        _tmpCanDelete = _tmp != 0;
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final String _tmpEmployeeName;
                        // getString returns null for a NULL column, so a name stored as NULL comes
                        // back as null rather than as empty text. Every text column read here
                        // follows the same rule.
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpEmployeeId;
                        // getLong on a NULL column yields 0. Since the binder also writes an unset
                        // primitive id as 0, a 0 read here cannot tell a stored 0 from a NULL.
                        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final long _tmpWorkTypeId;
                        _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                        final long _tmpClassificationId;
                        _tmpClassificationId = _cursor.getLong(_cursorIndexOfClassificationId);
                        final String _tmpClassificationName;
                        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
                        final String _tmpWorkTypeName;
                        _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                        final String _tmpLocationName;
                        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        final String _tmpUnitType;
                        _tmpUnitType = _cursor.getString(_cursorIndexOfUnitType);
                        final boolean _tmpIsUnitBasedWorkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkType);
                        _tmpIsUnitBasedWorkType = _tmp_1 != 0;
                        final boolean _tmpIsUnitBasedWorkTypeUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkTypeUser);
                        _tmpIsUnitBasedWorkTypeUser = _tmp_2 != 0;
                        final long _tmpPayRunId;
                        // pay_run_id follows the same primitive rule: a row never yields a null
                        // pay run id, only a number, possibly 0.
                        _tmpPayRunId = _cursor.getLong(_cursorIndexOfPayRunId);
                        final Long _tmp_3;
                        // isNull is checked before getLong because a primitive long cannot carry
                        // NULL. A NULL start_date reaches toDate as null.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        final Date _tmpStartDate;
                        _tmpStartDate = converter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final Date _tmpEndDate;
                        // The two dates are restored independently, so a row can come back with
                        // one date set and the other null.
                        _tmpEndDate = converter.toDate(_tmp_4);
                        final String _tmpSubmittedStart;
                        _tmpSubmittedStart = _cursor.getString(_cursorIndexOfSubmittedStart);
                        final String _tmpSubmittedEnd;
                        _tmpSubmittedEnd = _cursor.getString(_cursorIndexOfSubmittedEnd);
                        final float _tmpUnits;
                        // units is a float in the constructor. Writing widened it to a double, and
                        // getFloat narrows it back, which returns exactly the float that was
                        // written. For example, 7.25 units are stored as 7.25 and read back as
                        // 7.25.
                        _tmpUnits = _cursor.getFloat(_cursorIndexOfUnits);
                        final String _tmpStatus;
                        // status comes back exactly as stored, letter case included, here and in
                        // every other reader.
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPaySlipUrl;
                        _tmpPaySlipUrl = _cursor.getString(_cursorIndexOfPaySlipUrl);
                        final long _tmpPayScheduleId;
                        _tmpPayScheduleId = _cursor.getLong(_cursorIndexOfPayScheduleId);
                        final String _tmpPayScheduleName;
                        _tmpPayScheduleName = _cursor.getString(_cursorIndexOfPayScheduleName);
                        final List<TimesheetBreakDto> _tmpBreaks;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfBreaks);
                        // Whatever text the breaks column holds, including NULL, goes straight to
                        // fromJson. Malformed text fails this whole read, not just this field.
                        _tmpBreaks = breakConverter.fromJson(_tmp_5);
                        final AttachmentDto _tmpAttachment;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAttachment);
                        _tmpAttachment = attachmentConverter.fromJson(_tmp_6);
                        final String _tmpNewAttachmentFileName;
                        _tmpNewAttachmentFileName = _cursor.getString(_cursorIndexOfNewAttachmentFileName);
                        final String _tmpComments;
                        _tmpComments = _cursor.getString(_cursorIndexOfComments);
                        final String _tmpExternalReferenceId;
                        _tmpExternalReferenceId = _cursor.getString(_cursorIndexOfExternalReferenceId);
                        final Long _tmpLeaveRequestId;
                        // A NULL leave request id stays null instead of being read as 0.
                        if (_cursor.isNull(_cursorIndexOfLeaveRequestId)) {
                            _tmpLeaveRequestId = null;
                        } else {
                            _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
                        }
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final long _tmpPayCategoryId;
                        _tmpPayCategoryId = _cursor.getLong(_cursorIndexOfPayCategoryId);
                        final boolean _tmpIsLocked;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_7 != 0;
                        final boolean _tmpDiscard;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfDiscard);
                        _tmpDiscard = _tmp_8 != 0;
                        final List<Long> _tmpShiftConditionIdList;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfShiftConditionIdList);
                        // Shift condition ids come back through the converter's JSON path, the
                        // counterpart of the toJson used when writing.
                        _tmpShiftConditionIdList = converter.fromJson(_tmp_9);
                        final boolean _tmpMarkedAsDeleted;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkedAsDeleted);
                        _tmpMarkedAsDeleted = _tmp_10 != 0;
                        final long _tmpWorkDurationInMinutes;
                        _tmpWorkDurationInMinutes = _cursor.getLong(_cursorIndexOfWorkDurationInMinutes);
                        final long _tmpBreaksDurationInMinutes;
                        _tmpBreaksDurationInMinutes = _cursor.getLong(_cursorIndexOfBreaksDurationInMinutes);
                        final long _tmpTotalDurationInMinutes;
                        _tmpTotalDurationInMinutes = _cursor.getLong(_cursorIndexOfTotalDurationInMinutes);
                        final boolean _tmpCanEdit;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
                        _tmpCanEdit = _tmp_11 != 0;
                        final String _tmpCost;
                        _tmpCost = _cursor.getString(_cursorIndexOfCost);
                        final String _tmpCostFormatted;
                        _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                        final boolean _tmpCanViewCosts;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCanViewCosts);
                        _tmpCanViewCosts = _tmp_12 != 0;
                        final boolean _tmpCanApproveOrDecline;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCanApproveOrDecline);
                        _tmpCanApproveOrDecline = _tmp_13 != 0;
                        final boolean _tmpIsOverlapping;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsOverlapping);
                        _tmpIsOverlapping = _tmp_14 != 0;
                        final boolean _tmpOverdrawsLeave;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfOverdrawsLeave);
                        _tmpOverdrawsLeave = _tmp_15 != 0;
                        final Long _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfEmployeeStartDate)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfEmployeeStartDate);
                        }
                        final Date _tmpEmployeeStartDate;
                        _tmpEmployeeStartDate = converter.toDate(_tmp_16);
                        final Long _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = converter.toDate(_tmp_17);
                        final long _tmpTimeInserted;
                        // time_inserted is restored as written. Saving the returned object again
                        // therefore keeps its place in deleteRequest's ordering, unless the caller
                        // changes the value first.
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // The constructor arguments are positional and follow the same order as
                        // the INSERT columns. Swapping two of the same type, such as the start and
                        // end dates or cost and cost_formatted, still compiles but silently stores
                        // values in the wrong fields.
                        _result = new TimesheetRequest(_tmpId,_tmpCanDelete,_tmpBusinessId,_tmpEmployeeName,_tmpEmployeeId,_tmpLocationId,_tmpWorkTypeId,_tmpClassificationId,_tmpClassificationName,_tmpWorkTypeName,_tmpLocationName,_tmpUnitType,_tmpIsUnitBasedWorkType,_tmpIsUnitBasedWorkTypeUser,_tmpPayRunId,_tmpStartDate,_tmpEndDate,_tmpSubmittedStart,_tmpSubmittedEnd,_tmpUnits,_tmpStatus,_tmpPaySlipUrl,_tmpPayScheduleId,_tmpPayScheduleName,_tmpBreaks,_tmpAttachment,_tmpNewAttachmentFileName,_tmpComments,_tmpExternalReferenceId,_tmpLeaveRequestId,_tmpSource,_tmpPayCategoryId,_tmpIsLocked,_tmpDiscard,_tmpShiftConditionIdList,_tmpMarkedAsDeleted,_tmpWorkDurationInMinutes,_tmpBreaksDurationInMinutes,_tmpTotalDurationInMinutes,_tmpCanEdit,_tmpCost,_tmpCostFormatted,_tmpCanViewCosts,_tmpCanApproveOrDecline,_tmpIsOverlapping,_tmpOverdrawsLeave,_tmpEmployeeStartDate,_tmpTerminationDate,_tmpTimeInserted);
                    } else {
                        _result = null;
                    }
                    // An empty result becomes EmptyResultSetException carrying the SQL text, so a
                    // missing id reaches the caller as an error rather than a null value.
                    if(_result == null) {
                        // The message carries the SQL text with its placeholder, "Query returned
                        // empty result set: SELECT * from timesheet_request WHERE id IS (?)", not
                        // the id that was requested. A caller that needs the id must keep it
                        // itself.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // _statement is created once per get() call and reused by every call() on this
                // Callable. It is released here, when the Callable is collected, not after each
                // query.
                _statement.release();
            }
        });
    }

    /**
     * Returns a Flowable of every stored request whose id is in ids. It emits on subscription and
     * again each time Room sees timesheet_request change, including changes to rows outside ids,
     * so a subscriber can receive a list equal to the previous one. The ids are fixed for the
     * Flowable's whole life, so a different set needs a new call.
     */
    @Override
    public Flowable<List<TimesheetRequest>> getRequestsByIds(final List<Long> ids) {
        // The SQL is assembled on every call. For ids [4, 9, 12] the finished text is SELECT *
        // from timesheet_request WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from timesheet_request WHERE id IN (");
        // An empty ids list produces an empty IN list; SQLite accepts that and matches nothing, so
        // the result is an empty list.
        final int _inputSize = ids.size();
        // The number of placeholders is ids.size(), which must equal _argCount below. With 3 ids,
        // the placeholders are bound at 1, 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // ids is used without a null check, so a null list throws NullPointerException while the
        // SQL is being built, before any query exists.
        final String _sql = _stringBuilder.toString();
        // SQLite caps the number of bound parameters in one statement, so a very long ids list can
        // fail when the statement is prepared.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Duplicate ids do not duplicate rows: IN matches each row at most once. For example, ids
        // [5, 5, 7] returns at most two requests while still binding three parameters.
        for (Long _item : ids) {
            // A null id is bound as NULL. id IN (NULL) never matches, so null entries add nothing
            // to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The array names the only table watched, and false means the query is not wrapped in a
        // transaction of its own. On each reported change, Room runs call() again on this same
        // bound _statement, so every emission reflects the ids fixed above. Row changes made by
        // saveRequests, cancelRequest and deleteRequest all touch timesheet_request, so each one
        // leads to a fresh query.
        return RxRoom.createFlowable(database, false, new String[] {"timesheet_request"}, new Callable<List<TimesheetRequest>>() {
            @Override
            public List<TimesheetRequest> call() throws Exception {
                // Opened per call() and closed in finally on every path.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The 49 lookups sit inside call(), so they run again on every re-query rather
                    // than once per Flowable.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "can_delete");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_id");
                    final int _cursorIndexOfClassificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_id");
                    final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
                    final int _cursorIndexOfWorkTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfIsUnitBasedWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type");
                    final int _cursorIndexOfIsUnitBasedWorkTypeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type_user");
                    final int _cursorIndexOfPayRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_run_id");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfSubmittedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_start");
                    final int _cursorIndexOfSubmittedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_end");
                    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPaySlipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_slip_url");
                    final int _cursorIndexOfPayScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleId");
                    final int _cursorIndexOfPayScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleName");
                    final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                    final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
                    final int _cursorIndexOfNewAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "newAttachmentFileName");
                    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
                    final int _cursorIndexOfExternalReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_reference_id");
                    final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_request_id");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfPayCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_category_id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "discard");
                    final int _cursorIndexOfShiftConditionIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_condition_id_list");
                    final int _cursorIndexOfMarkedAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "marked_as_deleted");
                    final int _cursorIndexOfWorkDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "work_duration_in_minutes");
                    final int _cursorIndexOfBreaksDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks_duration_in_minutes");
                    final int _cursorIndexOfTotalDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_in_minutes");
                    final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCostFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_formatted");
                    final int _cursorIndexOfCanViewCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view_Costs");
                    final int _cursorIndexOfCanApproveOrDecline = CursorUtil.getColumnIndexOrThrow(_cursor, "canApproveOrDecline");
                    final int _cursorIndexOfIsOverlapping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overlapping");
                    final int _cursorIndexOfOverdrawsLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraws_leave");
                    final int _cursorIndexOfEmployeeStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_start_date");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // Presized from the cursor count. No matching rows gives an empty list, not an
                    // exception, unlike get.
                    final List<TimesheetRequest> _result = new ArrayList<TimesheetRequest>(_cursor.getCount());
                    // Each row is mapped with the same column rules as get: nonzero means true,
                    // NULL dates become null, and JSON columns go through their converters.
                    while(_cursor.moveToNext()) {
                        // Each row becomes a new TimesheetRequest, and each re-query builds new
                        // objects again, so equal content in two emissions does not mean the same
                        // instances.
                        final TimesheetRequest _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpCanDelete;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanDelete);
                        _tmpCanDelete = _tmp != 0;
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final long _tmpWorkTypeId;
                        _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                        final long _tmpClassificationId;
                        _tmpClassificationId = _cursor.getLong(_cursorIndexOfClassificationId);
                        final String _tmpClassificationName;
                        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
                        final String _tmpWorkTypeName;
                        _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                        final String _tmpLocationName;
                        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        final String _tmpUnitType;
                        _tmpUnitType = _cursor.getString(_cursorIndexOfUnitType);
                        final boolean _tmpIsUnitBasedWorkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkType);
                        _tmpIsUnitBasedWorkType = _tmp_1 != 0;
                        final boolean _tmpIsUnitBasedWorkTypeUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkTypeUser);
                        _tmpIsUnitBasedWorkTypeUser = _tmp_2 != 0;
                        final long _tmpPayRunId;
                        _tmpPayRunId = _cursor.getLong(_cursorIndexOfPayRunId);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        final Date _tmpStartDate;
                        _tmpStartDate = converter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final Date _tmpEndDate;
                        _tmpEndDate = converter.toDate(_tmp_4);
                        final String _tmpSubmittedStart;
                        _tmpSubmittedStart = _cursor.getString(_cursorIndexOfSubmittedStart);
                        final String _tmpSubmittedEnd;
                        _tmpSubmittedEnd = _cursor.getString(_cursorIndexOfSubmittedEnd);
                        final float _tmpUnits;
                        // units takes the same float path as in get, so a list emission and a get
                        // call return the same units for the same row.
                        _tmpUnits = _cursor.getFloat(_cursorIndexOfUnits);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPaySlipUrl;
                        _tmpPaySlipUrl = _cursor.getString(_cursorIndexOfPaySlipUrl);
                        final long _tmpPayScheduleId;
                        _tmpPayScheduleId = _cursor.getLong(_cursorIndexOfPayScheduleId);
                        final String _tmpPayScheduleName;
                        _tmpPayScheduleName = _cursor.getString(_cursorIndexOfPayScheduleName);
                        final List<TimesheetBreakDto> _tmpBreaks;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfBreaks);
                        // Inside a Flowable, a failure here ends the stream. An exception from
                        // fromJson leaves call() and reaches the subscriber as onError, and after
                        // that no further table change is delivered to it. One malformed breaks
                        // value in any matching row therefore stops the whole list, not just that
                        // row.
                        _tmpBreaks = breakConverter.fromJson(_tmp_5);
                        final AttachmentDto _tmpAttachment;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAttachment);
                        _tmpAttachment = attachmentConverter.fromJson(_tmp_6);
                        final String _tmpNewAttachmentFileName;
                        _tmpNewAttachmentFileName = _cursor.getString(_cursorIndexOfNewAttachmentFileName);
                        final String _tmpComments;
                        _tmpComments = _cursor.getString(_cursorIndexOfComments);
                        final String _tmpExternalReferenceId;
                        _tmpExternalReferenceId = _cursor.getString(_cursorIndexOfExternalReferenceId);
                        final Long _tmpLeaveRequestId;
                        if (_cursor.isNull(_cursorIndexOfLeaveRequestId)) {
                            _tmpLeaveRequestId = null;
                        } else {
                            // leave_request_id keeps its null in lists too: a row without a leave
                            // request yields null here, never 0.
                            _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
                        }
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final long _tmpPayCategoryId;
                        _tmpPayCategoryId = _cursor.getLong(_cursorIndexOfPayCategoryId);
                        final boolean _tmpIsLocked;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_7 != 0;
                        final boolean _tmpDiscard;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfDiscard);
                        _tmpDiscard = _tmp_8 != 0;
                        final List<Long> _tmpShiftConditionIdList;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfShiftConditionIdList);
                        // A shift condition list that fromJson cannot read ends the stream in the
                        // same way as malformed breaks.
                        _tmpShiftConditionIdList = converter.fromJson(_tmp_9);
                        final boolean _tmpMarkedAsDeleted;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkedAsDeleted);
                        _tmpMarkedAsDeleted = _tmp_10 != 0;
                        final long _tmpWorkDurationInMinutes;
                        _tmpWorkDurationInMinutes = _cursor.getLong(_cursorIndexOfWorkDurationInMinutes);
                        final long _tmpBreaksDurationInMinutes;
                        _tmpBreaksDurationInMinutes = _cursor.getLong(_cursorIndexOfBreaksDurationInMinutes);
                        final long _tmpTotalDurationInMinutes;
                        _tmpTotalDurationInMinutes = _cursor.getLong(_cursorIndexOfTotalDurationInMinutes);
                        final boolean _tmpCanEdit;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
                        _tmpCanEdit = _tmp_11 != 0;
                        final String _tmpCost;
                        _tmpCost = _cursor.getString(_cursorIndexOfCost);
                        final String _tmpCostFormatted;
                        _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                        final boolean _tmpCanViewCosts;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCanViewCosts);
                        _tmpCanViewCosts = _tmp_12 != 0;
                        final boolean _tmpCanApproveOrDecline;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCanApproveOrDecline);
                        _tmpCanApproveOrDecline = _tmp_13 != 0;
                        final boolean _tmpIsOverlapping;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsOverlapping);
                        _tmpIsOverlapping = _tmp_14 != 0;
                        final boolean _tmpOverdrawsLeave;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfOverdrawsLeave);
                        _tmpOverdrawsLeave = _tmp_15 != 0;
                        final Long _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfEmployeeStartDate)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfEmployeeStartDate);
                        }
                        final Date _tmpEmployeeStartDate;
                        _tmpEmployeeStartDate = converter.toDate(_tmp_16);
                        final Long _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = converter.toDate(_tmp_17);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // The constructor order here must stay identical to get and to the INSERT
                        // columns.
                        _item = new TimesheetRequest(_tmpId,_tmpCanDelete,_tmpBusinessId,_tmpEmployeeName,_tmpEmployeeId,_tmpLocationId,_tmpWorkTypeId,_tmpClassificationId,_tmpClassificationName,_tmpWorkTypeName,_tmpLocationName,_tmpUnitType,_tmpIsUnitBasedWorkType,_tmpIsUnitBasedWorkTypeUser,_tmpPayRunId,_tmpStartDate,_tmpEndDate,_tmpSubmittedStart,_tmpSubmittedEnd,_tmpUnits,_tmpStatus,_tmpPaySlipUrl,_tmpPayScheduleId,_tmpPayScheduleName,_tmpBreaks,_tmpAttachment,_tmpNewAttachmentFileName,_tmpComments,_tmpExternalReferenceId,_tmpLeaveRequestId,_tmpSource,_tmpPayCategoryId,_tmpIsLocked,_tmpDiscard,_tmpShiftConditionIdList,_tmpMarkedAsDeleted,_tmpWorkDurationInMinutes,_tmpBreaksDurationInMinutes,_tmpTotalDurationInMinutes,_tmpCanEdit,_tmpCost,_tmpCostFormatted,_tmpCanViewCosts,_tmpCanApproveOrDecline,_tmpIsOverlapping,_tmpOverdrawsLeave,_tmpEmployeeStartDate,_tmpTerminationDate,_tmpTimeInserted);
                        // Rows are appended in cursor order. The query has no ORDER BY, so that
                        // order is whatever SQLite returns and need not follow the order of ids.
                        _result.add(_item);
                    }
                    // The list is handed to Room for emission. An empty list is a normal emission
                    // and does not end the stream.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when this Callable is collected, not after
                // each call().
                _statement.release();
            }
        });
    }

    /**
     * Same Flowable contract as getRequestsByIds, narrowed to rows whose status matches the status
     * argument. Both ids and status are fixed when this method is called. A row whose stored
     * status changes moves into or out of the list on the next re-query.
     */
    @Override
    public Flowable<List<TimesheetRequest>> getRequestsByIdsAndStatus(final List<Long> ids,
                                                                 final String status) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        // For ids [4, 9] and status "approved", the finished SQL is SELECT * from
        // timesheet_request WHERE id IN (?,?) AND status = (?) COLLATE NOCASE, with 4 and 9 bound
        // at 1 and 2 and "approved" at 3. A null ids list throws NullPointerException at
        // ids.size() below.
        _stringBuilder.append(" from timesheet_request WHERE id IN (");
        // An empty ids list matches nothing, whatever the status.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND");
        _stringBuilder.append(" status = (");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        // COLLATE NOCASE makes "approved" match "APPROVED" or "Approved". SQLite's NOCASE folds
        // ASCII letters only. getRequestsByIdsAndStatuses compares statuses case-sensitively
        // instead.
        _stringBuilder.append(" COLLATE NOCASE");
        final String _sql = _stringBuilder.toString();
        // One parameter per id plus one for status. With 3 ids, there are 4 parameters.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound first, in list order. A null entry still takes its slot as NULL, so the
        // loop always uses exactly ids.size() indexes and status lands right after them.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The status index is set explicitly rather than taken from the loop counter. With 3 ids,
        // status goes at index 4.
        _argIndex = 1 + _inputSize;
        // A null status is bound as NULL. status = NULL is never true, so the result is always
        // empty.
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The status is bound as text and compared literally apart from ASCII case. An empty
            // string is a valid argument and matches only rows whose stored status is also empty.
            _statement.bindString(_argIndex, status);
        }
        // Re-queried after every reported change to timesheet_request with the same bound ids and
        // status; no other table is watched.
        return RxRoom.createFlowable(database, false, new String[] {"timesheet_request"}, new Callable<List<TimesheetRequest>>() {
            @Override
            public List<TimesheetRequest> call() throws Exception {
                // Opened per call() and closed in finally on every path.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Looked up afresh in each call(), so a missing column ends this Flowable with
                    // an error instead of returning rows.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "can_delete");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_id");
                    final int _cursorIndexOfClassificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_id");
                    final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
                    final int _cursorIndexOfWorkTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfIsUnitBasedWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type");
                    final int _cursorIndexOfIsUnitBasedWorkTypeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type_user");
                    final int _cursorIndexOfPayRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_run_id");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfSubmittedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_start");
                    final int _cursorIndexOfSubmittedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_end");
                    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPaySlipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_slip_url");
                    final int _cursorIndexOfPayScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleId");
                    final int _cursorIndexOfPayScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleName");
                    final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                    final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
                    final int _cursorIndexOfNewAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "newAttachmentFileName");
                    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
                    final int _cursorIndexOfExternalReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_reference_id");
                    final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_request_id");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfPayCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_category_id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "discard");
                    final int _cursorIndexOfShiftConditionIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_condition_id_list");
                    final int _cursorIndexOfMarkedAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "marked_as_deleted");
                    final int _cursorIndexOfWorkDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "work_duration_in_minutes");
                    final int _cursorIndexOfBreaksDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks_duration_in_minutes");
                    final int _cursorIndexOfTotalDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_in_minutes");
                    final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCostFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_formatted");
                    final int _cursorIndexOfCanViewCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view_Costs");
                    final int _cursorIndexOfCanApproveOrDecline = CursorUtil.getColumnIndexOrThrow(_cursor, "canApproveOrDecline");
                    final int _cursorIndexOfIsOverlapping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overlapping");
                    final int _cursorIndexOfOverdrawsLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraws_leave");
                    final int _cursorIndexOfEmployeeStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_start_date");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // Presized from the cursor count. No match gives an empty list.
                    final List<TimesheetRequest> _result = new ArrayList<TimesheetRequest>(_cursor.getCount());
                    // Rows reaching this loop already passed both conditions in SQL; nothing here
                    // checks id or status again in Java.
                    while(_cursor.moveToNext()) {
                        final TimesheetRequest _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpCanDelete;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanDelete);
                        _tmpCanDelete = _tmp != 0;
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final long _tmpWorkTypeId;
                        _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                        final long _tmpClassificationId;
                        _tmpClassificationId = _cursor.getLong(_cursorIndexOfClassificationId);
                        final String _tmpClassificationName;
                        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
                        final String _tmpWorkTypeName;
                        _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                        final String _tmpLocationName;
                        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        final String _tmpUnitType;
                        _tmpUnitType = _cursor.getString(_cursorIndexOfUnitType);
                        final boolean _tmpIsUnitBasedWorkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkType);
                        _tmpIsUnitBasedWorkType = _tmp_1 != 0;
                        final boolean _tmpIsUnitBasedWorkTypeUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkTypeUser);
                        _tmpIsUnitBasedWorkTypeUser = _tmp_2 != 0;
                        final long _tmpPayRunId;
                        _tmpPayRunId = _cursor.getLong(_cursorIndexOfPayRunId);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        final Date _tmpStartDate;
                        _tmpStartDate = converter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final Date _tmpEndDate;
                        _tmpEndDate = converter.toDate(_tmp_4);
                        final String _tmpSubmittedStart;
                        _tmpSubmittedStart = _cursor.getString(_cursorIndexOfSubmittedStart);
                        final String _tmpSubmittedEnd;
                        _tmpSubmittedEnd = _cursor.getString(_cursorIndexOfSubmittedEnd);
                        final float _tmpUnits;
                        _tmpUnits = _cursor.getFloat(_cursorIndexOfUnits);
                        final String _tmpStatus;
                        // status is returned as stored, so its case can differ from the argument.
                        // Asking for "approved" can return a row whose status reads "APPROVED" or
                        // "Approved".
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPaySlipUrl;
                        _tmpPaySlipUrl = _cursor.getString(_cursorIndexOfPaySlipUrl);
                        final long _tmpPayScheduleId;
                        _tmpPayScheduleId = _cursor.getLong(_cursorIndexOfPayScheduleId);
                        final String _tmpPayScheduleName;
                        _tmpPayScheduleName = _cursor.getString(_cursorIndexOfPayScheduleName);
                        final List<TimesheetBreakDto> _tmpBreaks;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfBreaks);
                        // As in getRequestsByIds, breaks or attachment text that its converter
                        // cannot read ends this Flowable with onError.
                        _tmpBreaks = breakConverter.fromJson(_tmp_5);
                        final AttachmentDto _tmpAttachment;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAttachment);
                        _tmpAttachment = attachmentConverter.fromJson(_tmp_6);
                        final String _tmpNewAttachmentFileName;
                        _tmpNewAttachmentFileName = _cursor.getString(_cursorIndexOfNewAttachmentFileName);
                        final String _tmpComments;
                        _tmpComments = _cursor.getString(_cursorIndexOfComments);
                        final String _tmpExternalReferenceId;
                        _tmpExternalReferenceId = _cursor.getString(_cursorIndexOfExternalReferenceId);
                        final Long _tmpLeaveRequestId;
                        if (_cursor.isNull(_cursorIndexOfLeaveRequestId)) {
                            _tmpLeaveRequestId = null;
                        } else {
                            _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
                        }
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final long _tmpPayCategoryId;
                        _tmpPayCategoryId = _cursor.getLong(_cursorIndexOfPayCategoryId);
                        final boolean _tmpIsLocked;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_7 != 0;
                        final boolean _tmpDiscard;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfDiscard);
                        _tmpDiscard = _tmp_8 != 0;
                        final List<Long> _tmpShiftConditionIdList;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfShiftConditionIdList);
                        _tmpShiftConditionIdList = converter.fromJson(_tmp_9);
                        final boolean _tmpMarkedAsDeleted;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkedAsDeleted);
                        _tmpMarkedAsDeleted = _tmp_10 != 0;
                        final long _tmpWorkDurationInMinutes;
                        _tmpWorkDurationInMinutes = _cursor.getLong(_cursorIndexOfWorkDurationInMinutes);
                        final long _tmpBreaksDurationInMinutes;
                        _tmpBreaksDurationInMinutes = _cursor.getLong(_cursorIndexOfBreaksDurationInMinutes);
                        final long _tmpTotalDurationInMinutes;
                        _tmpTotalDurationInMinutes = _cursor.getLong(_cursorIndexOfTotalDurationInMinutes);
                        final boolean _tmpCanEdit;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
                        _tmpCanEdit = _tmp_11 != 0;
                        final String _tmpCost;
                        _tmpCost = _cursor.getString(_cursorIndexOfCost);
                        final String _tmpCostFormatted;
                        _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                        final boolean _tmpCanViewCosts;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCanViewCosts);
                        _tmpCanViewCosts = _tmp_12 != 0;
                        final boolean _tmpCanApproveOrDecline;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCanApproveOrDecline);
                        _tmpCanApproveOrDecline = _tmp_13 != 0;
                        final boolean _tmpIsOverlapping;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsOverlapping);
                        _tmpIsOverlapping = _tmp_14 != 0;
                        final boolean _tmpOverdrawsLeave;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfOverdrawsLeave);
                        _tmpOverdrawsLeave = _tmp_15 != 0;
                        final Long _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfEmployeeStartDate)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfEmployeeStartDate);
                        }
                        final Date _tmpEmployeeStartDate;
                        _tmpEmployeeStartDate = converter.toDate(_tmp_16);
                        final Long _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = converter.toDate(_tmp_17);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // The constructor order here must stay identical to get and to the INSERT
                        // columns.
                        _item = new TimesheetRequest(_tmpId,_tmpCanDelete,_tmpBusinessId,_tmpEmployeeName,_tmpEmployeeId,_tmpLocationId,_tmpWorkTypeId,_tmpClassificationId,_tmpClassificationName,_tmpWorkTypeName,_tmpLocationName,_tmpUnitType,_tmpIsUnitBasedWorkType,_tmpIsUnitBasedWorkTypeUser,_tmpPayRunId,_tmpStartDate,_tmpEndDate,_tmpSubmittedStart,_tmpSubmittedEnd,_tmpUnits,_tmpStatus,_tmpPaySlipUrl,_tmpPayScheduleId,_tmpPayScheduleName,_tmpBreaks,_tmpAttachment,_tmpNewAttachmentFileName,_tmpComments,_tmpExternalReferenceId,_tmpLeaveRequestId,_tmpSource,_tmpPayCategoryId,_tmpIsLocked,_tmpDiscard,_tmpShiftConditionIdList,_tmpMarkedAsDeleted,_tmpWorkDurationInMinutes,_tmpBreaksDurationInMinutes,_tmpTotalDurationInMinutes,_tmpCanEdit,_tmpCost,_tmpCostFormatted,_tmpCanViewCosts,_tmpCanApproveOrDecline,_tmpIsOverlapping,_tmpOverdrawsLeave,_tmpEmployeeStartDate,_tmpTerminationDate,_tmpTimeInserted);
                        _result.add(_item);
                    }
                    // Handed to Room for emission. An empty list, for example when no stored
                    // status matches, is emitted like any other.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when this Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Like getRequestsByIdsAndStatus, but with several statuses. A row is returned when its id is
     * in ids and its status equals any one of statuses. Both lists are fixed for the Flowable's
     * whole life, and a change to either needs a new call.
     */
    @Override
    public Flowable<List<TimesheetRequest>> getRequestsByIdsAndStatuses(final List<Long> ids,
                                                                   final List<String> statuses) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from timesheet_request WHERE id IN (");
        // Neither list is null-checked. A null ids or statuses list throws NullPointerException
        // while the SQL is being assembled, before any query runs.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // There is no COLLATE clause here, so statuses must match exactly, including case, unlike
        // the single-status variant.
        _stringBuilder.append(" AND status IN (");
        // An empty statuses list produces an empty IN list, which matches nothing, so the result
        // is empty whatever the ids.
        final int _inputSize_1 = statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        // Example: ids [4, 9] and statuses ["approved", "submitted"] give SELECT * from
        // timesheet_request WHERE id IN (?,?) AND status IN (?,?), with the ids at indexes 1 and 2
        // and the statuses at 3 and 4.
        final String _sql = _stringBuilder.toString();
        // Ids take the first parameters and statuses follow. With 2 ids and 3 statuses, ids are
        // bound at 1–2 and statuses at 3–5, for 5 in all.
        final int _argCount = _inputSize + 0 + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Statuses start right after the last id, so both lists' placeholders must be generated in
        // this same order.
        _argIndex = 1 + _inputSize;
        // Duplicate statuses, like duplicate ids, do not duplicate rows; a row matches the IN list
        // once, however often its status appears in it.
        for (String _item_1 : statuses) {
            // A null status entry is bound as NULL and never matches any row.
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                // Each status is bound as text, so an empty string in statuses matches only rows
                // whose stored status is empty.
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // Saving a request with a new status re-runs this query with the same bound lists, so the
        // row can join or leave the next emitted list.
        return RxRoom.createFlowable(database, false, new String[] {"timesheet_request"}, new Callable<List<TimesheetRequest>>() {
            @Override
            public List<TimesheetRequest> call() throws Exception {
                // Opened per call() and closed in finally on every path.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "can_delete");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_id");
                    final int _cursorIndexOfClassificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_id");
                    final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
                    final int _cursorIndexOfWorkTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "workType_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
                    final int _cursorIndexOfIsUnitBasedWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type");
                    final int _cursorIndexOfIsUnitBasedWorkTypeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unit_based_work_type_user");
                    final int _cursorIndexOfPayRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_run_id");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfSubmittedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_start");
                    final int _cursorIndexOfSubmittedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_end");
                    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPaySlipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_slip_url");
                    final int _cursorIndexOfPayScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleId");
                    final int _cursorIndexOfPayScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "payScheduleName");
                    final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                    final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
                    final int _cursorIndexOfNewAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "newAttachmentFileName");
                    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
                    final int _cursorIndexOfExternalReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_reference_id");
                    final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_request_id");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfPayCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_category_id");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "discard");
                    final int _cursorIndexOfShiftConditionIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_condition_id_list");
                    final int _cursorIndexOfMarkedAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "marked_as_deleted");
                    final int _cursorIndexOfWorkDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "work_duration_in_minutes");
                    final int _cursorIndexOfBreaksDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks_duration_in_minutes");
                    final int _cursorIndexOfTotalDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration_in_minutes");
                    final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
                    final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                    final int _cursorIndexOfCostFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_formatted");
                    final int _cursorIndexOfCanViewCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view_Costs");
                    final int _cursorIndexOfCanApproveOrDecline = CursorUtil.getColumnIndexOrThrow(_cursor, "canApproveOrDecline");
                    final int _cursorIndexOfIsOverlapping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overlapping");
                    final int _cursorIndexOfOverdrawsLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraws_leave");
                    final int _cursorIndexOfEmployeeStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_start_date");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // Presized from the cursor count. No match gives an empty list.
                    final List<TimesheetRequest> _result = new ArrayList<TimesheetRequest>(_cursor.getCount());
                    // Only rows that matched both IN lists reach this loop, and nothing here
                    // filters them again in Java.
                    while(_cursor.moveToNext()) {
                        final TimesheetRequest _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpCanDelete;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanDelete);
                        _tmpCanDelete = _tmp != 0;
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final long _tmpWorkTypeId;
                        _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                        final long _tmpClassificationId;
                        _tmpClassificationId = _cursor.getLong(_cursorIndexOfClassificationId);
                        final String _tmpClassificationName;
                        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
                        final String _tmpWorkTypeName;
                        _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                        final String _tmpLocationName;
                        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        final String _tmpUnitType;
                        _tmpUnitType = _cursor.getString(_cursorIndexOfUnitType);
                        final boolean _tmpIsUnitBasedWorkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkType);
                        _tmpIsUnitBasedWorkType = _tmp_1 != 0;
                        final boolean _tmpIsUnitBasedWorkTypeUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnitBasedWorkTypeUser);
                        _tmpIsUnitBasedWorkTypeUser = _tmp_2 != 0;
                        final long _tmpPayRunId;
                        _tmpPayRunId = _cursor.getLong(_cursorIndexOfPayRunId);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        final Date _tmpStartDate;
                        _tmpStartDate = converter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final Date _tmpEndDate;
                        _tmpEndDate = converter.toDate(_tmp_4);
                        final String _tmpSubmittedStart;
                        _tmpSubmittedStart = _cursor.getString(_cursorIndexOfSubmittedStart);
                        final String _tmpSubmittedEnd;
                        _tmpSubmittedEnd = _cursor.getString(_cursorIndexOfSubmittedEnd);
                        final float _tmpUnits;
                        _tmpUnits = _cursor.getFloat(_cursorIndexOfUnits);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPaySlipUrl;
                        _tmpPaySlipUrl = _cursor.getString(_cursorIndexOfPaySlipUrl);
                        final long _tmpPayScheduleId;
                        _tmpPayScheduleId = _cursor.getLong(_cursorIndexOfPayScheduleId);
                        final String _tmpPayScheduleName;
                        _tmpPayScheduleName = _cursor.getString(_cursorIndexOfPayScheduleName);
                        final List<TimesheetBreakDto> _tmpBreaks;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfBreaks);
                        _tmpBreaks = breakConverter.fromJson(_tmp_5);
                        final AttachmentDto _tmpAttachment;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAttachment);
                        _tmpAttachment = attachmentConverter.fromJson(_tmp_6);
                        final String _tmpNewAttachmentFileName;
                        _tmpNewAttachmentFileName = _cursor.getString(_cursorIndexOfNewAttachmentFileName);
                        final String _tmpComments;
                        _tmpComments = _cursor.getString(_cursorIndexOfComments);
                        final String _tmpExternalReferenceId;
                        _tmpExternalReferenceId = _cursor.getString(_cursorIndexOfExternalReferenceId);
                        final Long _tmpLeaveRequestId;
                        if (_cursor.isNull(_cursorIndexOfLeaveRequestId)) {
                            _tmpLeaveRequestId = null;
                        } else {
                            _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
                        }
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final long _tmpPayCategoryId;
                        _tmpPayCategoryId = _cursor.getLong(_cursorIndexOfPayCategoryId);
                        final boolean _tmpIsLocked;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_7 != 0;
                        final boolean _tmpDiscard;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfDiscard);
                        _tmpDiscard = _tmp_8 != 0;
                        final List<Long> _tmpShiftConditionIdList;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfShiftConditionIdList);
                        _tmpShiftConditionIdList = converter.fromJson(_tmp_9);
                        final boolean _tmpMarkedAsDeleted;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfMarkedAsDeleted);
                        _tmpMarkedAsDeleted = _tmp_10 != 0;
                        final long _tmpWorkDurationInMinutes;
                        _tmpWorkDurationInMinutes = _cursor.getLong(_cursorIndexOfWorkDurationInMinutes);
                        final long _tmpBreaksDurationInMinutes;
                        _tmpBreaksDurationInMinutes = _cursor.getLong(_cursorIndexOfBreaksDurationInMinutes);
                        final long _tmpTotalDurationInMinutes;
                        _tmpTotalDurationInMinutes = _cursor.getLong(_cursorIndexOfTotalDurationInMinutes);
                        final boolean _tmpCanEdit;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
                        _tmpCanEdit = _tmp_11 != 0;
                        final String _tmpCost;
                        _tmpCost = _cursor.getString(_cursorIndexOfCost);
                        final String _tmpCostFormatted;
                        _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                        final boolean _tmpCanViewCosts;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfCanViewCosts);
                        _tmpCanViewCosts = _tmp_12 != 0;
                        final boolean _tmpCanApproveOrDecline;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCanApproveOrDecline);
                        _tmpCanApproveOrDecline = _tmp_13 != 0;
                        final boolean _tmpIsOverlapping;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsOverlapping);
                        _tmpIsOverlapping = _tmp_14 != 0;
                        final boolean _tmpOverdrawsLeave;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfOverdrawsLeave);
                        _tmpOverdrawsLeave = _tmp_15 != 0;
                        final Long _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfEmployeeStartDate)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfEmployeeStartDate);
                        }
                        final Date _tmpEmployeeStartDate;
                        _tmpEmployeeStartDate = converter.toDate(_tmp_16);
                        final Long _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = converter.toDate(_tmp_17);
                        final long _tmpTimeInserted;
                        // Each row's time_inserted is the value deleteRequest orders by. Among the
                        // returned rows, those with the smallest values are the first to go when
                        // the table is trimmed.
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // The constructor order here must stay identical to get and to the INSERT
                        // columns.
                        _item = new TimesheetRequest(_tmpId,_tmpCanDelete,_tmpBusinessId,_tmpEmployeeName,_tmpEmployeeId,_tmpLocationId,_tmpWorkTypeId,_tmpClassificationId,_tmpClassificationName,_tmpWorkTypeName,_tmpLocationName,_tmpUnitType,_tmpIsUnitBasedWorkType,_tmpIsUnitBasedWorkTypeUser,_tmpPayRunId,_tmpStartDate,_tmpEndDate,_tmpSubmittedStart,_tmpSubmittedEnd,_tmpUnits,_tmpStatus,_tmpPaySlipUrl,_tmpPayScheduleId,_tmpPayScheduleName,_tmpBreaks,_tmpAttachment,_tmpNewAttachmentFileName,_tmpComments,_tmpExternalReferenceId,_tmpLeaveRequestId,_tmpSource,_tmpPayCategoryId,_tmpIsLocked,_tmpDiscard,_tmpShiftConditionIdList,_tmpMarkedAsDeleted,_tmpWorkDurationInMinutes,_tmpBreaksDurationInMinutes,_tmpTotalDurationInMinutes,_tmpCanEdit,_tmpCost,_tmpCostFormatted,_tmpCanViewCosts,_tmpCanApproveOrDecline,_tmpIsOverlapping,_tmpOverdrawsLeave,_tmpEmployeeStartDate,_tmpTerminationDate,_tmpTimeInserted);
                        _result.add(_item);
                    }
                    // An empty list is emitted whenever ids or statuses match nothing, including
                    // when statuses itself is empty; the stream goes on.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when this Callable is collected.
                _statement.release();
            }
        });
    }
}
