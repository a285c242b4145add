/*
 * Stores expense requests in the SQLite table expense_request through Room and reads them back,
 * mapping each ExpenseRequest to seventeen columns and back. Writes use an insertion adapter and
 * two reusable delete statements built in the constructor, and each write runs inside its own
 * transaction. Reads build a parameterised SELECT, bind the ids and other values, and turn each
 * cursor row into a new ExpenseRequest. The three list queries return Flowables that Room runs
 * again after writes to expense_request, while get returns a Single that fails when no row
 * matches. Dates pass through DateConverter as longs, and the line item and attachment lists pass
 * through JSON converters; the same converter instances serve both writing and reading.
 */
package au.com.lordaro.torrinix.android.expense.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import au.com.lordaro.torrinix.android.expense.json.AttachmentExpenseJsonConverter;
import au.com.lordaro.torrinix.android.expense.json.LineItemJsonConverter;
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest;
import au.com.lordaro.torrinix.android.timesheet.converter.DateConverter;

import com.torrinix.service.expense.AttachmentExpenseDto;
import com.torrinix.service.expense.LineItemDto;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works on the one table expense_request of the database given to the constructor.
 * The write methods block the calling thread until they finish. The read methods bind their
 * arguments at call time but query only when the returned Rx type is subscribed.
 */
public final class ExpenseRequestDao_Impl implements ExpenseRequestRepository {
    /**
     * Runs the queries and transactions, and through RxRoom it also reports the writes to
     * expense_request that make the Flowables query again.
     */
    private final RoomDatabase database;

    /**
     * Turns a Date into a nullable long for placeholders 12 to 14 and turns it back when reading.
     * One instance serves both bind and every read, so a stored date is decoded by the same rules
     * that encoded it.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Serialises the line item list into the JSON text kept in the lineItems column, and parses
     * that text back into LineItemDto objects when rows are read.
     */
    private final LineItemJsonConverter lineItemsConverter = new LineItemJsonConverter();

    /**
     * Does the same for the attachment list, which is stored in the column named attachments.
     */
    private final AttachmentExpenseJsonConverter attachmentsConverter = new AttachmentExpenseJsonConverter();

    /**
     * Binds an ExpenseRequest into the INSERT OR REPLACE statement defined below. In this class
     * only saveAll uses it.
     */
    private final EntityInsertionAdapter<ExpenseRequest> insertionAdapter;

    /**
     * Prepared once and reused by deleteById. Each acquire must be matched by a release, which
     * deleteById does in its finally block.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Prepared once and reused by deleteAllButNewest, with the same acquire and release pairing.
     */
    private final SharedSQLiteStatement deleteOldStatement;

    /**
     * Only defines the three write statements. Room compiles a statement's SQL when it is first
     * acquired, so the constructor itself runs nothing against the database.
     */
    public ExpenseRequestDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ExpenseRequest>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the stored
                // one instead of failing, so saving the same requests again refreshes them. The 17
                // placeholders follow the order of the column list, and bind below fills them by
                // those same positions.
                return "INSERT OR REPLACE INTO `expense_request` (`id`,`employeeId`,`employeeName`,`business_id`,`can_cancel`,`can_modify`,`canApprove`,`status`,`description`,`statusUpdatedByUser`,`statusUpdateNotes`,`dateStatusUpdated`,`dateCreated`,`termination_date`,`lineItems`,`attachments`,`time_inserted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExpenseRequest value) {
                // The id is a primitive long, so it is bound directly with no null check.
                statement.bindLong(1, value.getId());

                // A null text field is bound as SQL NULL rather than an empty string, so the read
                // side gets null back from getString.
                if (value.getEmployeeId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEmployeeId());
                }

                if (value.getEmployeeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEmployeeName());
                }

                // businessId is a primitive and always binds a number.
                statement.bindLong(4, value.getBusinessId());

                // SQLite has no boolean type, so each flag is stored as 1 when true and 0
                // otherwise. The read side turns any non-zero value back into true.
                final int canCancel = value.getCanCancel() == true ? 1 : 0;
                statement.bindLong(5, (long) canCancel);

                final int canModify = value.getCanModify() == true ? 1 : 0;
                statement.bindLong(6, (long) canModify);

                final int canApprove = value.getCanApprove() == true ? 1 : 0;
                statement.bindLong(7, (long) canApprove);

                // status is the column that fetchByIdsForEmployee and fetchByIdsAndStatuses filter
                // on, so the exact stored text decides whether those queries match.
                if (value.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getStatus());
                }

                if (value.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDescription());
                }

                if (value.getStatusUpdatedByUser() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getStatusUpdatedByUser());
                }

                if (value.getStatusUpdateNotes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getStatusUpdateNotes());
                }

                // A null date is bound as NULL and not as 0. This lets the read side tell a
                // missing date apart from the epoch.
                final Long __tmp_0 = dateConverter.toLong(value.getDateStatusUpdated());
                if (__tmp_0 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, __tmp_0);
                }

                final Long __tmp_1 = dateConverter.toLong(value.getDateCreated());
                if (__tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, __tmp_1);
                }

                final Long __tmp_2 = dateConverter.toLong(value.getTerminationDate());
                if (__tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, __tmp_2);
                }

                // The whole line item list is stored as one JSON string in a single column. SQL
                // cannot filter by single items; the list is only usable after a row is read and
                // decoded.
                final String __tmp_3 = lineItemsConverter.toJson(value.getLineItems());
                if (__tmp_3 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, __tmp_3);
                }

                // The attachment list is stored the same way, in placeholder 16, which is the
                // attachments column.
                final String __tmp_4 = attachmentsConverter.toJson(value.getAttachmentExpenseList());
                if (__tmp_4 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, __tmp_4);
                }

                // time_inserted is the order that deleteAllButNewest keeps rows by, with the
                // largest values kept. It is written exactly as the model holds it; this class
                // never sets it.
                statement.bindLong(17, value.getTimeInserted());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row whose id equals the bound value. An id with no matching row
                // deletes nothing and raises no error.
                final String query = "DELETE FROM expense_request WHERE id = ?";
                return query;
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery picks the ids of the newest rows by time_inserted, and the outer
                // DELETE removes every other row. With five rows and a bound value of 3, the two
                // rows with the smallest time_inserted are deleted. A value of 0 makes the
                // subquery empty and deletes every row. SQLite treats a negative LIMIT as no
                // limit, so a negative value deletes nothing. Rows tied on time_inserted at the
                // cut-off are kept or dropped in no set order.
                final String query = "DELETE FROM expense_request where id NOT IN (SELECT id from expense_request ORDER BY time_inserted DESC LIMIT ?)";
                return query;
            }
        };
    }

    /**
     * Emits the stored requests whose id is in ids, in the order SQLite returns them, and emits
     * again after each write to expense_request. An id with no row is simply absent, so the list
     * can be shorter than ids.
     */
    @Override
    public Flowable<List<ExpenseRequest>> fetchByIds(List<Long> ids) {
        // The SQL is built on each call because the number of placeholders depends on the list
        // size. For three ids it reads SELECT * from expense_request WHERE id IN (?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from expense_request WHERE id IN (");
        // An empty list produces IN (), which SQLite accepts and treats as matching nothing, so
        // the Flowable then emits empty lists.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // acquire takes a pooled query object sized to the argument count. It is handed back in
        // finalize below rather than after each run, because the Flowable reuses the same bound
        // query every time it queries again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id binds NULL. id IN (NULL) never matches, so null entries add no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The false argument means each read runs without a transaction. The table-name array is
        // the set of tables whose writes make Room call call again.
        return RxRoom.createFlowable(database, false, new String[]{"expense_request"}, new Callable<List<ExpenseRequest>>() {
            public List<ExpenseRequest> call() throws Exception {
                // Each run of call opens a new cursor from the same bound statement. The cursor is
                // closed in finally, even when a column lookup or a converter throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop, so the
                    // mapping does not depend on the column order that SELECT * returns. A missing
                    // column makes the lookup throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "can_cancel");
                    final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "can_modify");
                    final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStatusUpdatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdatedByUser");
                    final int _cursorIndexOfStatusUpdateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateNotes");
                    final int _cursorIndexOfDateStatusUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStatusUpdated");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfLineItems = CursorUtil.getColumnIndexOrThrow(_cursor, "lineItems");
                    final int _cursorIndexOfAttachmentExpenseList = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // Sizing the list to the row count up front avoids growing it while rows are
                    // copied.
                    final List<ExpenseRequest> _result = new ArrayList<ExpenseRequest>(_cursor.getCount());
                    // Builds one new ExpenseRequest per row from values copied out of the cursor,
                    // so the results stay valid after the cursor closes.
                    while(_cursor.moveToNext()) {
                        final ExpenseRequest _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final boolean _tmpCanCancel;
                        final int _tmp;
                        // Reads the 1 or 0 that bind wrote. The != 0 test treats any non-zero
                        // value as true.
                        _tmp = _cursor.getInt(_cursorIndexOfCanCancel);
                        _tmpCanCancel = _tmp != 0;
                        final boolean _tmpCanModify;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanModify);
                        _tmpCanModify = _tmp_1 != 0;
                        final boolean _tmpCanApprove;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanApprove);
                        _tmpCanApprove = _tmp_2 != 0;
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpStatusUpdatedByUser;
                        _tmpStatusUpdatedByUser = _cursor.getString(_cursorIndexOfStatusUpdatedByUser);
                        final String _tmpStatusUpdateNotes;
                        _tmpStatusUpdateNotes = _cursor.getString(_cursorIndexOfStatusUpdateNotes);
                        final Long _tmp_3;
                        // isNull is checked first because getLong returns a primitive and cannot
                        // express NULL. With the check, a missing date reaches toDate as null
                        // instead of as a number.
                        if (_cursor.isNull(_cursorIndexOfDateStatusUpdated)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateStatusUpdated);
                        }
                        final Date _tmpDateStatusUpdated;
                        _tmpDateStatusUpdated = dateConverter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Date _tmpDateCreated;
                        _tmpDateCreated = dateConverter.toDate(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = dateConverter.toDate(_tmp_5);
                        final String _tmp_6;
                        // The JSON text, which is null when the column is NULL, goes to the
                        // converter unchanged. What comes back for null or malformed text is
                        // decided by LineItemJsonConverter.
                        _tmp_6 = _cursor.getString(_cursorIndexOfLineItems);
                        final List<LineItemDto> _tmpLineItems;
                        _tmpLineItems = lineItemsConverter.fromJson(_tmp_6);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfAttachmentExpenseList);
                        final List<AttachmentExpenseDto> _tmpAttachmentExpenseList;
                        _tmpAttachmentExpenseList = attachmentsConverter.fromJson(_tmp_7);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // The constructor arguments follow the same order as the INSERT column
                        // list. A new column has to be added to the INSERT, to bind, to each read
                        // and to this call together.
                        _item = new ExpenseRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeName,_tmpBusinessId,_tmpCanCancel,_tmpCanModify,_tmpCanApprove,_tmpStatus,_tmpDescription,_tmpStatusUpdatedByUser,_tmpStatusUpdateNotes,_tmpDateStatusUpdated,_tmpDateCreated,_tmpTerminationDate,_tmpLineItems,_tmpAttachmentExpenseList,_tmpTimeInserted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query only when this Callable is garbage collected, because the
            // query must stay bound for as long as the Flowable may run it again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes all rows except the most recently inserted ones; the argument is the number of rows to keep.
     */
    @Override
    public void deleteAllButNewest(long keepCount) {
        // Room throws here if this blocking call is made while a coroutine transaction is in
        // progress, instead of running it outside that transaction.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a separate one if another caller is
        // holding it. It is released in finally so the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
        int _argIndex = 1;
        // The value goes into the LIMIT of the subquery, so it counts rows to keep; it is not an
        // id or a time.
        _stmt.bindLong(_argIndex, keepCount);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. After a commit, Room tells the Flowables watching expense_request
        // to query again.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but that number is dropped,
            // so callers cannot tell how many rows were removed.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOldStatement.release(_stmt);
        }
    }

    /**
     * Writes every item in one transaction, replacing rows that conflict. Either all items are
     * saved, or none are if binding or inserting any one of them throws.
     */
    @Override
    public void saveAll(List<ExpenseRequest> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and executes each item in list order with the shared insert statement. An
            // empty list inserts nothing and still commits.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            // A missing setTransactionSuccessful call before this point means rollback, so any
            // exception from insert discards the whole batch.
            database.endTransaction();
        }
    }

    /**
     * Removes the row with the given id in its own transaction and notifies the watching Flowables
     * after the commit. A missing id is not an error.
     */
    @Override
    public void deleteById(long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            // Runs the delete on the compiled statement that holds the id bound just above.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, so the shared statement is free for the next caller
            // even when the delete fails.
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * The second argument is matched case-insensitively against the status column.
     */
    @Override
    public Flowable<List<ExpenseRequest>> fetchByIdsForEmployee(List<Long> ids,
            String employeeId) {
        // Builds the SQL the same way as fetchByIds, with one extra placeholder after the id list.
        // For two ids it reads ... WHERE id IN (?,?) AND status = (?) COLLATE NOCASE.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from expense_request WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND status = (");
        _stringBuilder.append("?");
        _stringBuilder.append(") COLLATE NOCASE");
        final String _sql = _stringBuilder.toString();
        // The argument count is one more than the number of ids, for the single string value.
        final int _argCount = 1 + _inputSize;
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
        // The index is reset to just past the id placeholders, so the string goes into the last
        // one. With three ids it is bound at position 4.
        _argIndex = 1 + _inputSize;
        // A null string binds NULL. status = NULL is never true, so the query then emits only
        // empty lists.
        if (employeeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, employeeId);
        }
        // Like fetchByIds, this runs the query again after any write to expense_request, even when
        // the write touched rows outside ids.
        return RxRoom.createFlowable(database, false, new String[]{"expense_request"}, new Callable<List<ExpenseRequest>>() {
            public List<ExpenseRequest> call() throws Exception {
                // A new cursor per run; the bound ids and string stay fixed for the life of the
                // Flowable.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "can_cancel");
                    final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "can_modify");
                    final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStatusUpdatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdatedByUser");
                    final int _cursorIndexOfStatusUpdateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateNotes");
                    final int _cursorIndexOfDateStatusUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStatusUpdated");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfLineItems = CursorUtil.getColumnIndexOrThrow(_cursor, "lineItems");
                    final int _cursorIndexOfAttachmentExpenseList = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    // Holds the rows that match both conditions, in the order SQLite returns them.
                    final List<ExpenseRequest> _result = new ArrayList<ExpenseRequest>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ExpenseRequest _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final boolean _tmpCanCancel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanCancel);
                        _tmpCanCancel = _tmp != 0;
                        final boolean _tmpCanModify;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanModify);
                        _tmpCanModify = _tmp_1 != 0;
                        final boolean _tmpCanApprove;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanApprove);
                        _tmpCanApprove = _tmp_2 != 0;
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpStatusUpdatedByUser;
                        _tmpStatusUpdatedByUser = _cursor.getString(_cursorIndexOfStatusUpdatedByUser);
                        final String _tmpStatusUpdateNotes;
                        _tmpStatusUpdateNotes = _cursor.getString(_cursorIndexOfStatusUpdateNotes);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateStatusUpdated)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateStatusUpdated);
                        }
                        final Date _tmpDateStatusUpdated;
                        _tmpDateStatusUpdated = dateConverter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Date _tmpDateCreated;
                        _tmpDateCreated = dateConverter.toDate(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = dateConverter.toDate(_tmp_5);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfLineItems);
                        final List<LineItemDto> _tmpLineItems;
                        _tmpLineItems = lineItemsConverter.fromJson(_tmp_6);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfAttachmentExpenseList);
                        final List<AttachmentExpenseDto> _tmpAttachmentExpenseList;
                        _tmpAttachmentExpenseList = attachmentsConverter.fromJson(_tmp_7);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // Each row is mapped exactly as in fetchByIds, so the two methods return
                        // equal objects for the same row.
                        _item = new ExpenseRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeName,_tmpBusinessId,_tmpCanCancel,_tmpCanModify,_tmpCanApprove,_tmpStatus,_tmpDescription,_tmpStatusUpdatedByUser,_tmpStatusUpdateNotes,_tmpDateStatusUpdated,_tmpDateCreated,_tmpTerminationDate,_tmpLineItems,_tmpAttachmentExpenseList,_tmpTimeInserted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Keeps the pooled query bound until the Callable is collected, for the same reason as
            // in fetchByIds.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    /**
     * Emits the stored requests whose id is in ids and whose status is one of statuses, and emits
     * again after each write to the table. A row must match both lists to be included.
     */
    @Override
    public Flowable<List<ExpenseRequest>> fetchByIdsAndStatuses(List<Long> ids,
            List<String> statuses) {
        // Two lists of any length give two placeholder groups. Two ids and three statuses produce
        // id IN (?,?) AND status IN (?,?,?), with five arguments in total.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from expense_request WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND status IN (");
        // An empty statuses list gives status IN (), so nothing matches, whatever ids holds.
        final int _inputSize_1 = statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize + _inputSize_1;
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
        // The status values start right after the id values, at position 1 + ids.size(). In the
        // example above they fill positions 3, 4 and 5.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : statuses) {
            // A null status binds NULL, which no row's status can match through IN, so it only
            // takes up a slot.
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // Uses the same table watch and reuse of the bound query as the other list queries.
        return RxRoom.createFlowable(database, false, new String[]{"expense_request"}, new Callable<List<ExpenseRequest>>() {
            public List<ExpenseRequest> call() throws Exception {
                // Each run reads a fresh result set, so rows whose status has changed since the
                // last emission leave or join the list.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "can_cancel");
                    final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "can_modify");
                    final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStatusUpdatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdatedByUser");
                    final int _cursorIndexOfStatusUpdateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateNotes");
                    final int _cursorIndexOfDateStatusUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStatusUpdated");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfLineItems = CursorUtil.getColumnIndexOrThrow(_cursor, "lineItems");
                    final int _cursorIndexOfAttachmentExpenseList = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    final List<ExpenseRequest> _result = new ArrayList<ExpenseRequest>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ExpenseRequest _item_2;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final boolean _tmpCanCancel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanCancel);
                        _tmpCanCancel = _tmp != 0;
                        final boolean _tmpCanModify;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanModify);
                        _tmpCanModify = _tmp_1 != 0;
                        final boolean _tmpCanApprove;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanApprove);
                        _tmpCanApprove = _tmp_2 != 0;
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpStatusUpdatedByUser;
                        _tmpStatusUpdatedByUser = _cursor.getString(_cursorIndexOfStatusUpdatedByUser);
                        final String _tmpStatusUpdateNotes;
                        _tmpStatusUpdateNotes = _cursor.getString(_cursorIndexOfStatusUpdateNotes);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateStatusUpdated)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateStatusUpdated);
                        }
                        final Date _tmpDateStatusUpdated;
                        _tmpDateStatusUpdated = dateConverter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Date _tmpDateCreated;
                        _tmpDateCreated = dateConverter.toDate(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = dateConverter.toDate(_tmp_5);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfLineItems);
                        final List<LineItemDto> _tmpLineItems;
                        _tmpLineItems = lineItemsConverter.fromJson(_tmp_6);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfAttachmentExpenseList);
                        final List<AttachmentExpenseDto> _tmpAttachmentExpenseList;
                        _tmpAttachmentExpenseList = attachmentsConverter.fromJson(_tmp_7);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        // Built with the same constructor argument order as the other reads and as
                        // the INSERT column list.
                        _item_2 = new ExpenseRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeName,_tmpBusinessId,_tmpCanCancel,_tmpCanModify,_tmpCanApprove,_tmpStatus,_tmpDescription,_tmpStatusUpdatedByUser,_tmpStatusUpdateNotes,_tmpDateStatusUpdated,_tmpDateCreated,_tmpTerminationDate,_tmpLineItems,_tmpAttachmentExpenseList,_tmpTimeInserted);
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the query to Room's pool once the Callable is no longer reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up one request by id. The Single succeeds with the row or fails with
     * EmptyResultSetException when there is none. Unlike the Flowables, it queries once per
     * subscription and does not watch the table.
     */
    @Override
    public Single<ExpenseRequest> get(long id) {
        // For a non-null value, IS compares the same way as =. The id here is bound as a long, so
        // NULL never reaches the comparison.
        final String _sql = "SELECT * from expense_request WHERE id IS (?)";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // createSingle runs call when the Single is subscribed and delivers any exception thrown
        // there as the Single's error.
        return RxRoom.createSingle(new Callable<ExpenseRequest>() {
            public ExpenseRequest call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                    final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                    final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "can_cancel");
                    final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "can_modify");
                    final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfStatusUpdatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdatedByUser");
                    final int _cursorIndexOfStatusUpdateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateNotes");
                    final int _cursorIndexOfDateStatusUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStatusUpdated");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
                    final int _cursorIndexOfLineItems = CursorUtil.getColumnIndexOrThrow(_cursor, "lineItems");
                    final int _cursorIndexOfAttachmentExpenseList = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                    final ExpenseRequest _result;
                    // Only the first row of the result is read; any further rows are ignored.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpEmployeeId;
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                        final String _tmpEmployeeName;
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                        final long _tmpBusinessId;
                        _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                        final boolean _tmpCanCancel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanCancel);
                        _tmpCanCancel = _tmp != 0;
                        final boolean _tmpCanModify;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanModify);
                        _tmpCanModify = _tmp_1 != 0;
                        final boolean _tmpCanApprove;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanApprove);
                        _tmpCanApprove = _tmp_2 != 0;
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpStatusUpdatedByUser;
                        _tmpStatusUpdatedByUser = _cursor.getString(_cursorIndexOfStatusUpdatedByUser);
                        final String _tmpStatusUpdateNotes;
                        _tmpStatusUpdateNotes = _cursor.getString(_cursorIndexOfStatusUpdateNotes);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateStatusUpdated)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateStatusUpdated);
                        }
                        final Date _tmpDateStatusUpdated;
                        _tmpDateStatusUpdated = dateConverter.toDate(_tmp_3);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Date _tmpDateCreated;
                        _tmpDateCreated = dateConverter.toDate(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfTerminationDate);
                        }
                        final Date _tmpTerminationDate;
                        _tmpTerminationDate = dateConverter.toDate(_tmp_5);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfLineItems);
                        final List<LineItemDto> _tmpLineItems;
                        _tmpLineItems = lineItemsConverter.fromJson(_tmp_6);
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfAttachmentExpenseList);
                        final List<AttachmentExpenseDto> _tmpAttachmentExpenseList;
                        _tmpAttachmentExpenseList = attachmentsConverter.fromJson(_tmp_7);
                        final long _tmpTimeInserted;
                        _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                        _result = new ExpenseRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeName,_tmpBusinessId,_tmpCanCancel,_tmpCanModify,_tmpCanApprove,_tmpStatus,_tmpDescription,_tmpStatusUpdatedByUser,_tmpStatusUpdateNotes,_tmpDateStatusUpdated,_tmpDateCreated,_tmpTerminationDate,_tmpLineItems,_tmpAttachmentExpenseList,_tmpTimeInserted);
                    } else {
                        _result = null;
                    }
                    // A missing row becomes an error rather than a null, because a Single cannot
                    // emit null. The message includes the SQL text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed both on success and when the empty-result exception is
                    // thrown.
                    _cursor.close();
                }
            }

            // Keeps the bound query until the Callable is collected, so every subscription to the
            // same Single can run it again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
