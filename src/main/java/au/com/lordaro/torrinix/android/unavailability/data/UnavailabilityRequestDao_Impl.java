/*
 * Stores and reads UnavailabilityRequest rows in the unavailability_request table through Room.
 * The constructor prepares one insert adapter and two reusable delete statements on the given
 * database. Each write method wraps its statement in a transaction. get and findAllByIds build a
 * one-off query and return RxJava types that run it on subscription. Booleans are written as 1/0
 * and read back with nonzero meaning true, so bind and the readers must keep the same
 * twelve-column order and mapping.
 */
package au.com.lordaro.torrinix.android.unavailability.data;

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

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest;

import io.reactivex.Flowable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UnavailabilityRequestDao_Impl implements UnavailabilityRequestDao {
  private final RoomDatabase __db;

  /**
   * Compiles the insert SQL once and binds all twelve columns of each entity; only insertAll uses
   * it.
   */
  private final EntityInsertionAdapter<UnavailabilityRequest> __insertionAdapterOfUnavailabilityRequest;

  /**
   * Reusable compiled statement. Every acquire must be paired with a release so the next caller
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptLatest;

  public UnavailabilityRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnavailabilityRequest = new EntityInsertionAdapter<UnavailabilityRequest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row's id clashes with a uniqueness constraint on the table,
        // the stored row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `unavailability_request` (`id`,`employee_id`,`employee_name`,`business_id`,`fromDate`,`toDate`,`endDate`,`reason`,`recurring`,`recurringDay`,`isAllDay`,`time_inserted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnavailabilityRequest value) {
        // Placeholder positions follow the column list in createQuery: id is 1 and time_inserted
        // is 12. Adding or moving a column means changing both in step.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEmployeeId());
        // Each nullable String is checked so that a null getter value is written as SQL NULL.
        if (value.getEmployeeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployeeName());
        }
        stmt.bindLong(4, value.getBusinessId());
        if (value.getFromDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReason());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; get and findAllByIds read any nonzero value back as true.
        _tmp = value.getRecurring() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getRecurringDay() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecurringDay());
        }
        final int _tmp_1;
        _tmp_1 = value.isAllDay() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // This value decides which rows deleteAllButNewest keeps.
        stmt.bindLong(12, value.getTimeInserted());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM unavailability_request WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptLatest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery ranks rows newest first by time_inserted and keeps the first ? ids; every
        // other row is deleted. Example: five rows with time_inserted 10, 20, 30, 40, 50 and max 2
        // leave the rows at 50 and 40. A max of 0 deletes every row. A negative LIMIT means no
        // limit in SQLite, so nothing is deleted. If rows tie on time_inserted at the cut-off,
        // which one survives is not fixed.
        final String _query = "DELETE FROM unavailability_request where id NOT IN (SELECT id from unavailability_request ORDER BY time_inserted DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<UnavailabilityRequest> requests) {
    // Blocks mixing this blocking transaction with a suspending transaction already open on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in inside one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole list.
      __insertionAdapterOfUnavailabilityRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. The release in finally
    // returns it to the shared slot even when the delete throws. Deleting an absent id changes no
    // rows and raises nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAllButNewest(final long max) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExceptLatest.acquire();
    // max is the number of newest rows to keep, not the number to delete.
    _stmt.bindLong(1, max);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExceptLatest.release(_stmt);
    }
  }

  @Override
  public Single<UnavailabilityRequest> get(final long id) {
    final String _sql = "SELECT * from unavailability_request WHERE id IS (?)";
    // The id is bound now, at call time. Each subscription reruns the same bound statement until
    // the Callable is garbage-collected, and finalize then releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<UnavailabilityRequest>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UnavailabilityRequest call() throws Exception {
        // Runs on each subscription against the database held in __db.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a column missing from the result throws here instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfEmployeeNameField = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
          final int _cursorIndexOfRecurringDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringDay");
          final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllDay");
          final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
          final UnavailabilityRequest _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final String _tmpEmployeeNameField;
            _tmpEmployeeNameField = _cursor.getString(_cursorIndexOfEmployeeNameField);
            final long _tmpBusinessId;
            _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            final boolean _tmpRecurring;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecurring);
            // This reverses bind's 1/0 encoding: any nonzero value becomes true.
            _tmpRecurring = _tmp != 0;
            final String _tmpRecurringDay;
            _tmpRecurringDay = _cursor.getString(_cursorIndexOfRecurringDay);
            final boolean _tmpIsAllDay;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllDay);
            _tmpIsAllDay = _tmp_1 != 0;
            final long _tmpTimeInserted;
            _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
            _result = new UnavailabilityRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeNameField,_tmpBusinessId,_tmpFromDate,_tmpToDate,_tmpEndDate,_tmpReason,_tmpRecurring,_tmpRecurringDay,_tmpIsAllDay,_tmpTimeInserted);
          } else {
            _result = null;
          }
          // No matching row leaves _result null. The Single then fails with
          // EmptyResultSetException, because RxJava does not allow a Single to emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          } else {
            return _result;
          }
        } finally {
          // The cursor is closed on every path, including when mapping throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<UnavailabilityRequest>> findAllByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from unavailability_request WHERE id IN (");
    // One placeholder is added per id. Example: ids [3, 7, 9] give WHERE id IN (?,?,?) with three
    // bound arguments.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds SQL NULL, which never compares equal under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room reruns call() whenever it sees the unavailability_request table change. Inserts and
    // deletes through this class therefore push a fresh list to subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"unavailability_request"}, new Callable<List<UnavailabilityRequest>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UnavailabilityRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfEmployeeNameField = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
          final int _cursorIndexOfRecurringDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringDay");
          final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllDay");
          final int _cursorIndexOfTimeInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
          // Rows come back in whatever order SQLite returns, not the order of ids. An id repeated
          // in ids still yields each stored match only once.
          final List<UnavailabilityRequest> _result = new ArrayList<UnavailabilityRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnavailabilityRequest _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final String _tmpEmployeeNameField;
            _tmpEmployeeNameField = _cursor.getString(_cursorIndexOfEmployeeNameField);
            final long _tmpBusinessId;
            _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            final boolean _tmpRecurring;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecurring);
            _tmpRecurring = _tmp != 0;
            final String _tmpRecurringDay;
            _tmpRecurringDay = _cursor.getString(_cursorIndexOfRecurringDay);
            final boolean _tmpIsAllDay;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllDay);
            _tmpIsAllDay = _tmp_1 != 0;
            final long _tmpTimeInserted;
            _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
            _item_1 = new UnavailabilityRequest(_tmpId,_tmpEmployeeId,_tmpEmployeeNameField,_tmpBusinessId,_tmpFromDate,_tmpToDate,_tmpEndDate,_tmpReason,_tmpRecurring,_tmpRecurringDay,_tmpIsAllDay,_tmpTimeInserted);
            // Each row becomes a new entity, built with the same boolean decoding used by get.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
