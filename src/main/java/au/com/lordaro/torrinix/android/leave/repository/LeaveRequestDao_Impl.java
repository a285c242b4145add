/*
 * Stores LeaveRequest rows in the leave_request table through Room and exposes them as RxJava
 * Flowables that re-run their query whenever that table changes. Writes go through one
 * insert-or-replace adapter whose bind method maps each of the 28 entity properties to a
 * positional placeholder, turning booleans into 0/1 and the termination date into a Long via
 * DateConverter. Reads rebuild entities column by column, reversing those conversions. The two
 * shared delete statements, one by id and one that trims to the newest rows by time_inserted, are
 * each acquired, bound, run inside a transaction and then released. Every write method asserts it
 * is not inside a suspending transaction before opening its own blocking one.
 */
package au.com.lordaro.torrinix.android.leave.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest;
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository;
import au.com.lordaro.torrinix.android.timesheet.converter.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link LeaveRepository} for room
 */
public final class LeaveRequestDao_Impl implements LeaveRepository {
  /**
   * Room database behind every statement and query in this class; transactions and the table
   * invalidation that drives the Flowables both run against it.
   */
  private final RoomDatabase database;

  /**
   * One converter serves both directions: toLong when binding termination_date and toDate when
   * reading it back, so a date survives a round trip only as far as the two methods agree.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Reused by both saveLeave and saveLeaves, so a single entity and a list are written with the
   * same column mapping and conflict rule.
   */
  private final EntityInsertionAdapter<LeaveRequest> insertionAdapter;

  /**
   * Shared statement that is compiled once and reused; each use must acquire it, bind the id and
   * release it afterwards.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Shared trimming statement with one LIMIT placeholder; it follows the same acquire, bind and
   * release cycle as the delete-by-id statement.
   */
  private final SharedSQLiteStatement deleteAllExceptLatestStatement;

  /**
   * Builds the adapter and statements only; none of their SQL is compiled or run until a public
   * method uses them.
   */
  public LeaveRequestDao_Impl(RoomDatabase database) {
    this.database = database;
    // bind fills placeholders in the exact order of the column list in createQuery, so adding,
    // removing or reordering a column means changing both places together.
    this.insertionAdapter = new EntityInsertionAdapter<LeaveRequest>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveRequest entity) {
        // Placeholder n matches the nth column name: 1 is id, 3 is employeeName and 28 is
        // time_inserted. A shifted index silently writes a value into the wrong column.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getEmployeeId());
        // Nullable text columns get an explicit SQL NULL instead of a string, and the same pattern
        // repeats for every nullable property below.
        if (entity.getEmployeeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEmployeeName());
        }
        stmt.bindLong(4, entity.getBusinessId());
        if (entity.getFromDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getFromDate());
        }
        if (entity.getToDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getToDate());
        }
        stmt.bindLong(7, entity.getCategoryId());
        if (entity.getCategoryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCategoryName());
        }
        // totalUnits is a nullable Float that is widened to double for bindDouble; reads use
        // getFloat, so the stored value comes back at float precision (7.5f is stored as 7.5 and
        // read back as 7.5f).
        if (entity.getTotalUnits() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, entity.getTotalUnits().floatValue());
        }
        if (entity.getTotalUnitType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getTotalUnitType());
        }
        // hoursPerDay is a primitive float and is always bound, so this column never receives NULL
        // from this adapter.
        stmt.bindDouble(11, entity.getHoursPerDay());
        final Long _tmp;
        // The termination date is stored as a Long from the converter; whenever the converter
        // yields null, the column is set to NULL.
        _tmp = dateConverter.toLong(entity.getTerminationDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getStatus());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getNotes());
        }
        final int _tmp_1;
        // Each boolean is stored as 1 or 0. Reads treat any nonzero value as true, so only 0 comes
        // back as false.
        _tmp_1 = entity.getExceedsBalance() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isApproved() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isPending() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isRejected() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isDeclined() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.isCancelled() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.getInProgress() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.getCanModify() ? 1 : 0;
        stmt.bindLong(22, _tmp_8);
        final int _tmp_9;
        _tmp_9 = entity.getCanCancel() ? 1 : 0;
        stmt.bindLong(23, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.getCanApprove() ? 1 : 0;
        stmt.bindLong(24, _tmp_10);
        // attachmentId is a nullable Long, and NULL here is read back as null rather than 0.
        if (entity.getAttachmentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, entity.getAttachmentId());
        }
        if (entity.getAttachmentName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getAttachmentName());
        }
        if (entity.getAttachmentUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getAttachmentUrl());
        }
        // time_inserted is the only ordering used by deleteAllButNewest, so it decides which rows survive
        // trimming.
        stmt.bindLong(28, entity.getTimeInserted());
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a constraint conflict replace the existing row instead of
        // failing, so saving a request again overwrites every one of its columns, time_inserted
        // included.
        return "INSERT OR REPLACE INTO `leave_request` (`id`,`employee_id`,`employeeName`,`business_id`,`fromDate`,`toDate`,`leaveCategoryId`,`leaveCategoryName`,`totalUnits`,`totalUnitType`,`hoursPerDay`,`termination_date`,`status`,`notes`,`exceedsBalance`,`isApproved`,`isPending`,`isRejected`,`isDeclined`,`isCancelled`,`inProgress`,`canModify`,`canCancel`,`canApprove`,`attachment_id`,`attachment_name`,`attachment_url`,`time_inserted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletes at most the rows whose id equals the bound value; deleteById binds and runs it.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM leave_request WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllExceptLatestStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Keeps the keepCount rows with the largest time_inserted. With rows inserted at 10, 20,
        // 30 and 40 and keepCount 3, the rows at 40, 30 and 20 survive and the row at 10 is
        // deleted. keepCount 0 empties the subquery and deletes every row, while a negative LIMIT
        // means no limit in SQLite and deletes nothing. Rows that tie at the cutoff time are kept
        // or dropped in no defined order.
        final String _query = "DELETE FROM leave_request where id NOT IN (SELECT id from leave_request ORDER BY time_inserted DESC LIMIT ?)";
        return _query;
      }
    };
  }

  /**
   * Writes one entity inside its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void saveLeave(final LeaveRequest leaveRequest) {
    // Room's guard, run before a blocking transaction is opened on this thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(leaveRequest);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Keeps only the most recently inserted rows, up to the given limit
  @Override
  public void deleteAllButNewest(final long keepCount) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. Releasing it in the
    // finally block returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllExceptLatestStatement.acquire();
    int _argIndex = 1;
    // keepCount is bound as the LIMIT of the subquery, and its value alone decides how many rows
    // remain.
    _stmt.bindLong(_argIndex, keepCount);
    database.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so callers cannot tell how many rows were
      // removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      this.deleteAllExceptLatestStatement.release(_stmt);
    }
  }

  /**
   * Emits the row with the given id and emits again each time leave_request is written, because
   * the query is re-run on every invalidation of that table.
   */
  @Override
  public Flowable<LeaveRequest> watchLeave(long leaveId) {
    // IS compares like = but also treats two NULLs as equal; since a long is always bound here, it
    // acts as plain equality on id.
    final String _sql = "SELECT * from leave_request WHERE id IS (?)";
    // The query object is bound once and reused by every re-run of call, so it lives as long as
    // the Callable and is released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leaveId);
    // The table array lists leave_request as the only table watched, so writes to other tables
    // never trigger a re-query; false runs each query outside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"leave_request"}, new Callable<LeaveRequest>() {
      @Override
      public LeaveRequest call() throws Exception {
        // Each emission opens a fresh cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by column name on every run, and getColumnIndexOrThrow throws if
          // a column is missing, so the table schema and these names must stay in step.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfLeaveCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveCategoryId");
          final int _cursorIndexOfLeaveCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveCategoryName");
          final int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnits");
          final int _cursorIndexOfTotalUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnitType");
          final int _cursorIndexOfHoursPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursPerDay");
          final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfExceedsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "exceedsBalance");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfIsDeclined = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeclined");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "canModify");
          final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "canCancel");
          final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_name");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_url");
          final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
          final LeaveRequest _result;
          // Only the first row is read; an empty result produces null instead of an entity.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final String _tmpEmployeeName;
            _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
            final long _tmpBusinessId;
            _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfLeaveCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfLeaveCategoryName);
            final Float _tmpTotalUnits;
            // Nullable numeric columns are checked with isNull first, so a NULL stays null instead
            // of being read as a number.
            if (_cursor.isNull(_cursorIndexOfTotalUnits)) {
              _tmpTotalUnits = null;
            } else {
              _tmpTotalUnits = _cursor.getFloat(_cursorIndexOfTotalUnits);
            }
            final String _tmpTotalUnitType;
            _tmpTotalUnitType = _cursor.getString(_cursorIndexOfTotalUnitType);
            final float _tmpHoursPerDay;
            // hoursPerDay is read without a null check, matching the write side, which always
            // binds a value.
            _tmpHoursPerDay = _cursor.getFloat(_cursorIndexOfHoursPerDay);
            final Date _tmpTerminationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTerminationDate);
            }
            // toDate receives null whenever the column is NULL, so a missing termination date
            // round-trips through the converter.
            _tmpTerminationDate = dateConverter.toDate(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpExceedsBalance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExceedsBalance);
            // Any nonzero integer becomes true: 1 gives true and 0 gives false. The same rule
            // holds for each flag below.
            _tmpExceedsBalance = _tmp_1 != 0;
            final boolean _tmpIsApproved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIsApproved = _tmp_2 != 0;
            final boolean _tmpIsPending;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_3 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_4 != 0;
            final boolean _tmpIsDeclined;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeclined);
            _tmpIsDeclined = _tmp_5 != 0;
            final boolean _tmpIsCancelled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_6 != 0;
            final boolean _tmpInProgress;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfInProgress);
            _tmpInProgress = _tmp_7 != 0;
            final boolean _tmpCanModify;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCanModify);
            _tmpCanModify = _tmp_8 != 0;
            final boolean _tmpCanCancel;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCanCancel);
            _tmpCanCancel = _tmp_9 != 0;
            final boolean _tmpCanApprove;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanApprove);
            _tmpCanApprove = _tmp_10 != 0;
            final Long _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            }
            final String _tmpAttachmentName;
            _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
            final String _tmpAttachmentUrl;
            _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            final long _tmpTimeInserted;
            _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
            // Arguments are positional and must follow the LeaveRequest constructor's parameter
            // order; swapping two same-typed values, such as the fromDate and toDate strings,
            // compiles without error.
            _result = new LeaveRequest(_tmpId, _tmpEmployeeId, _tmpEmployeeName, _tmpBusinessId, _tmpFromDate, _tmpToDate, _tmpCategoryId, _tmpCategoryName, _tmpTotalUnits, _tmpTotalUnitType, _tmpHoursPerDay, _tmpTerminationDate, _tmpStatus, _tmpNotes, _tmpExceedsBalance, _tmpIsApproved, _tmpIsPending, _tmpIsRejected, _tmpIsDeclined, _tmpIsCancelled, _tmpInProgress, _tmpCanModify, _tmpCanCancel, _tmpCanApprove, _tmpAttachmentId, _tmpAttachmentName, _tmpAttachmentUrl, _tmpTimeInserted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or conversion throws.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected, which returns the pooled query object only
      // once no further re-runs can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction, so if any insert throws, none of the rows are kept.
   * An empty list writes nothing and commits an empty transaction.
   */
  @Override
  public void saveLeaves(final List<LeaveRequest> leaveRequests) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(leaveRequests);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<LeaveRequest>> watchLeaves(List<Long> ids) {
    // The SQL is built per call because the number of IN placeholders depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from leave_request WHERE id IN (");
    final int _inputSize = ids.size();
    // Writes one comma-separated placeholder per id; for ids [4, 9, 12] the query ends in id IN
    // (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no rows, so the
    // Flowable emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every placeholder gets exactly one bound
    // value.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound once, here, so later changes to the caller's list do not change what the
    // Flowable queries.
    for (Long _item : ids) {
      // A null id is bound as NULL. Since id IN (NULL) never matches, such entries add no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(database, false, new String[]{"leave_request"}, new Callable<List<LeaveRequest>>() {
      @Override
      public List<LeaveRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfLeaveCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveCategoryId");
          final int _cursorIndexOfLeaveCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveCategoryName");
          final int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnits");
          final int _cursorIndexOfTotalUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnitType");
          final int _cursorIndexOfHoursPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursPerDay");
          final int _cursorIndexOfTerminationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "termination_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfExceedsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "exceedsBalance");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfIsDeclined = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeclined");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfCanModify = CursorUtil.getColumnIndexOrThrow(_cursor, "canModify");
          final int _cursorIndexOfCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "canCancel");
          final int _cursorIndexOfCanApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "canApprove");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_name");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_url");
          final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
          // There is no ORDER BY, so the rows come back in whatever order SQLite returns them, not
          // the order of ids. A duplicated id still yields its row only once, because IN tests
          // membership.
          final List<LeaveRequest> _result = new ArrayList<LeaveRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeaveRequest _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final String _tmpEmployeeName;
            _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
            final long _tmpBusinessId;
            _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfLeaveCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfLeaveCategoryName);
            final Float _tmpTotalUnits;
            if (_cursor.isNull(_cursorIndexOfTotalUnits)) {
              _tmpTotalUnits = null;
            } else {
              _tmpTotalUnits = _cursor.getFloat(_cursorIndexOfTotalUnits);
            }
            final String _tmpTotalUnitType;
            _tmpTotalUnitType = _cursor.getString(_cursorIndexOfTotalUnitType);
            final float _tmpHoursPerDay;
            _tmpHoursPerDay = _cursor.getFloat(_cursorIndexOfHoursPerDay);
            final Date _tmpTerminationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTerminationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTerminationDate);
            }
            _tmpTerminationDate = dateConverter.toDate(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpExceedsBalance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExceedsBalance);
            _tmpExceedsBalance = _tmp_1 != 0;
            final boolean _tmpIsApproved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIsApproved = _tmp_2 != 0;
            final boolean _tmpIsPending;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_3 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_4 != 0;
            final boolean _tmpIsDeclined;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeclined);
            _tmpIsDeclined = _tmp_5 != 0;
            final boolean _tmpIsCancelled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_6 != 0;
            final boolean _tmpInProgress;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfInProgress);
            _tmpInProgress = _tmp_7 != 0;
            final boolean _tmpCanModify;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCanModify);
            _tmpCanModify = _tmp_8 != 0;
            final boolean _tmpCanCancel;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCanCancel);
            _tmpCanCancel = _tmp_9 != 0;
            final boolean _tmpCanApprove;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCanApprove);
            _tmpCanApprove = _tmp_10 != 0;
            final Long _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            }
            final String _tmpAttachmentName;
            _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
            final String _tmpAttachmentUrl;
            _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            final long _tmpTimeInserted;
            _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
            // Built positionally exactly as in watchLeave, so a change to the LeaveRequest
            // constructor must be made in both readers.
            _item_1 = new LeaveRequest(_tmpId, _tmpEmployeeId, _tmpEmployeeName, _tmpBusinessId, _tmpFromDate, _tmpToDate, _tmpCategoryId, _tmpCategoryName, _tmpTotalUnits, _tmpTotalUnitType, _tmpHoursPerDay, _tmpTerminationDate, _tmpStatus, _tmpNotes, _tmpExceedsBalance, _tmpIsApproved, _tmpIsPending, _tmpIsRejected, _tmpIsDeclined, _tmpIsCancelled, _tmpInProgress, _tmpCanModify, _tmpCanCancel, _tmpCanApprove, _tmpAttachmentId, _tmpAttachmentName, _tmpAttachmentUrl, _tmpTimeInserted);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(long leaveId) {
    // The delete runs with the same bracketing as deleteAllButNewest. An id with no matching row deletes
    // nothing and does not throw.
    database.assertNotSuspendingTransaction();
    // As in deleteAllButNewest, the shared statement is acquired and bound before the transaction
    // and released in finally, after the transaction has ended.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, leaveId);
    database.beginTransaction();
    try {
      // The count of affected rows is discarded, so callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }
}
