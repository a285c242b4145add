/*
 * Stores and reads shift requests in the shift_request table through Room. insertAll writes a list
 * in one transaction using insert-or-replace. findById and findByIds return Flowables that run
 * their query again after changes to the table. deleteAllButNewest trims the table down to the
 * most recently inserted rows. Breaks, qualifications, warnings, clock-in status, role and bidding
 * employees are stored as text through the six converters, while nullable ids and the bidding
 * count keep NULL distinct from zero.
 */
package au.com.lordaro.torrinix.android.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import au.com.lordaro.torrinix.android.shift.request.ShiftRequest;
import au.com.lordaro.torrinix.android.data.converter.BiddableEmployeeListConverter;
import au.com.lordaro.torrinix.android.data.converter.ClockInStatusConverter;
import au.com.lordaro.torrinix.android.data.converter.QualificationListConverter;
import au.com.lordaro.torrinix.android.data.converter.RoleConverter;
import au.com.lordaro.torrinix.android.data.converter.ShiftBreakListConverter;
import au.com.lordaro.torrinix.android.data.converter.ShiftWarningListConverter;
import au.com.lordaro.torrinix.android.shift.model.BiddableEmployee;
import au.com.lordaro.torrinix.android.shift.model.ClockInStatus;
import au.com.lordaro.torrinix.android.shift.model.Role;
import au.com.lordaro.torrinix.android.shift.model.ShiftWarning;

import com.torrinix.service.shift.QualificationDto;
import com.torrinix.service.shift.ShiftBreakDto;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ShiftRequest objects to rows of the shift_request table and back. The insert binds values
 * by column position, while both queries read them by column name. The column list, the bind
 * indices and the names looked up below must therefore all agree with the table.
 */
public final class ShiftRequestDao_Impl implements ClockInDao {
    /**
     * Every statement, transaction and query here runs against this database, which is also where
     * the Flowables get their change notifications.
     */
    private final RoomDatabase database;

    /**
     * Holds the prepared insert and binds each ShiftRequest into it; insertAll uses it only inside
     * its own transaction.
     */
    private final EntityInsertionAdapter<ShiftRequest> insertionAdapter;

    /**
     * Each converter is used in both directions: toDatabaseValue when binding and
     * fromDatabaseValue when reading. A change to either side must keep already stored text
     * readable by the other.
     */
    private final ShiftBreakListConverter breakConverter = new ShiftBreakListConverter();

    /**
     * Writes column 20 (qualifications) and reads it back.
     */
    private final QualificationListConverter qualificationConverter = new QualificationListConverter();

    /**
     * Writes column 21 (warnings) and reads it back.
     */
    private final ShiftWarningListConverter warningConverter = new ShiftWarningListConverter();

    /**
     * Writes column 22 (clockInStatus), a single value rather than a list.
     */
    private final ClockInStatusConverter clockInStatusConverter = new ClockInStatusConverter();

    /**
     * Writes column 23 (role), also a single value.
     */
    private final RoleConverter roleConverter = new RoleConverter();

    /**
     * Writes column 26 (biddingEmployees), the last converted column.
     */
    private final BiddableEmployeeListConverter biddableEmployeeConverter =
            new BiddableEmployeeListConverter();

    /**
     * deleteAllButNewest reuses this for every call. Its only parameter is the LIMIT count.
     */
    private final SharedSQLiteStatement deleteOldAdapter;

    /**
     * Only the statement holders are built here; each SQL string is prepared on first use, and the
     * database must stay open for as long as this object is used.
     */
    public ShiftRequestDao_Impl(final RoomDatabase database) {
        this.database = database;
        // A single prepared insert is reused for every element of a list passed to insertAll.
        this.insertionAdapter = new EntityInsertionAdapter<ShiftRequest>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, SQLite deletes any row that clashes on a primary or
                // unique key before inserting. Writing a request with an existing id therefore
                // overwrites all 28 columns instead of failing. The 28 placeholders map one to one
                // onto the column list, so bind index n in g() is the nth column here. Adding,
                // removing or reordering a column means renumbering every later bind.
                return "INSERT OR REPLACE INTO `shift_request` (`id`,`employee_id`,`employeeName`,`employeePhoneNumber`,`business_id`,`startTime`,`endTime`,`notes`,`locationId`,`locationName`,`cost`,`costFormatted`,`published`,`accepted`,`breaks`,`workTypeId`,`classificationId`,`classificationName`,`workTypeName`,`qualifications`,`warnings`,`clockInStatus`,`role`,`biddable`,`totalBiddingEmployees`,`biddingEmployees`,`isLeave`,`time_inserted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ShiftRequest value) {
                // Each nullable getter is checked and written as SQL NULL through v0, and the
                // others are bound directly. id (1), business_id (5) and time_inserted (28) have
                // no null check, so these columns always receive a value.
                stmt.bindLong(1, value.getId());
                // employee_id, column 2, is the first nullable column. Its getter is called twice,
                // once for the check and once for the value, so it must return the same result
                // both times.
                if (value.getEmployeeId() == null) {
                    stmt.bindNull(2);
                } else {
                    // The Long is unboxed only on this branch, after the null check, so a missing
                    // employee id cannot throw here.
                    stmt.bindLong(2, value.getEmployeeId());
                }
                // employeeName and employeePhoneNumber, columns 3 and 4, are plain text with no
                // conversion.
                if (value.getEmployeeName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmployeeName());
                }
                if (value.getEmployeePhoneNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmployeePhoneNumber());
                }
                // business_id, column 5, is bound without a check, and the readers take it back as
                // a primitive long.
                stmt.bindLong(5, value.getBusinessId());
                // startTime and endTime, columns 6 and 7, are stored as the model's strings; no
                // date parsing happens on write or read.
                if (value.getStartTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndTime());
                }
                if (value.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotes());
                }
                // locationId, column 9, is a nullable Long handled like employee_id, and the
                // readers restore a NULL here as null, not 0.
                if (value.getLocationId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getLocationId());
                }
                if (value.getLocationName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLocationName());
                }
                // cost and costFormatted, columns 11 and 12, are both text, so the table never
                // rounds or reformats an amount.
                if (value.getCost() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCost());
                }
                if (value.getCostFormatted() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCostFormatted());
                }
                // Booleans are stored as 1 or 0, and the readers below treat any nonzero value as
                // true.
                final int tmp = value.isPublished() ? 1 : 0;
                // published is column 13 and accepted is column 14; for example, published true
                // with accepted false binds 1 and 0.
                stmt.bindLong(13, tmp);
                final int tmp_1 = value.isAccepted() ? 1 : 0;
                stmt.bindLong(14, tmp_1);
                // The converted string, not the list, decides NULL here. The column is NULL only
                // when the converter returns null, whatever getBreaks() returned.
                final String tmp_2 = breakConverter.toDatabaseValue(value.getBreaks());
                if (tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    // Column 15 holds the text that breakConverter.fromDatabaseValue parses back
                    // into the list on read.
                    stmt.bindString(15, tmp_2);
                }
                // workTypeId and classificationId, columns 16 and 17, are nullable Longs handled
                // like employee_id.
                if (value.getWorkTypeId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getWorkTypeId());
                }
                if (value.getClassificationId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getClassificationId());
                }
                // classificationName is column 18 and workTypeName is column 19, the reverse of
                // the ids' order (work type then classification), so the indices must follow the
                // column list and not that pairing.
                if (value.getClassificationName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getClassificationName());
                }
                if (value.getWorkTypeName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getWorkTypeName());
                }
                // Column 20; as with breaks, the converter's output and not the list itself
                // decides whether NULL is stored.
                final String tmp_3 = qualificationConverter.toDatabaseValue(value.getQualifications());
                if (tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, tmp_3);
                }
                // Column 21, converted in the same way.
                final String tmp_4 = warningConverter.toDatabaseValue(value.getWarnings());
                if (tmp_4 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, tmp_4);
                }
                // clockInStatus (column 22) and role (column 23) are single values, yet they still
                // pass through converters, whose text the matching fromDatabaseValue must be able
                // to read.
                final String tmp_5 = clockInStatusConverter.toDatabaseValue(value.getClockInStatus());
                if (tmp_5 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, tmp_5);
                }
                final String tmp_6 = roleConverter.toDatabaseValue(value.getRole());
                if (tmp_6 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, tmp_6);
                }
                final int tmp_7 = value.isBiddable() ? 1 : 0;
                // biddable, column 24, uses the same 1 or 0 encoding as published.
                stmt.bindLong(24, tmp_7);
                // A null count is stored as NULL rather than 0, and the readers keep that
                // distinction.
                if (value.getTotalBiddingEmployees() == null) {
                    stmt.bindNull(25);
                } else {
                    // Column 25; the Integer is unboxed only after the null check and widened to
                    // long for binding, and the readers take it back with getInt.
                    stmt.bindLong(25, value.getTotalBiddingEmployees().intValue());
                }
                // Column 26, converted like the other lists.
                final String tmp_8 = biddableEmployeeConverter.toDatabaseValue(value.getBiddingEmployees());
                if (tmp_8 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, tmp_8);
                }
                final int tmp_9 = value.isLeave() ? 1 : 0;
                // isLeave, column 27, is the last flag and is encoded like the others.
                stmt.bindLong(27, tmp_9);
                // time_inserted drives which rows deleteAllButNewest keeps, so every insert must set it.
                stmt.bindLong(28, value.getTimeInserted());
            }
        };
        // Created but not kept or used by any method.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM shift_request WHERE id = ?";
            }
        };
        // Kept in a field so its prepared delete is reused across calls instead of being compiled
        // each time.
        this.deleteOldAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps the rows with the highest time_inserted and deletes all others. For
                // example, five rows with time_inserted 10, 20, 30, 40 and 50 and a limit of 2
                // keep 40 and 50 and delete three. A limit of 0 makes the subquery empty, so every
                // row is deleted. In SQLite a negative limit means no limit, so nothing is
                // deleted. Rows tied on time_inserted at the cutoff are kept or deleted in no
                // fixed order.
                final String _query =
                        "DELETE FROM shift_request where id NOT IN (SELECT id from shift_request ORDER BY time_inserted DESC LIMIT ?)";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ShiftRequest> shiftRequests) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // One transaction around the whole list means the rows are committed together; an empty
        // list commits with nothing written.
        database.beginTransaction();
        // t() is reached only if h() returns normally, while g() runs in every case. A failure
        // part-way through the list therefore leaves t() uncalled.
        try {
            // With insert-or-replace, two requests in one list with the same id leave only the
            // later one, and inserting the same list twice still leaves one row per id.
            insertionAdapter.insert(shiftRequests);
            // Without this mark, endTransaction rolls back every row written in this call.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<ShiftRequest> findById(final long id) {
        // IS behaves like = here, because the bound id is a primitive long and so is never NULL.
        final String _sql = "SELECT * from shift_request WHERE id IS (?)";
        // Takes a query object with one argument slot from Room's shared pool; finalize below
        // gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind positions start at 1, not 0.
        _statement.bindLong(_argIndex, id);
        // call() runs on subscription and again after each committed change to shift_request,
        // including changes to other rows. false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"shift_request"},
                new Callable<ShiftRequest>() {
                    @Override
                    public ShiftRequest call() throws Exception {
                        // The cursor is closed in finally, so it is released even when a converter
                        // throws part-way through a row.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are looked up by name on each call, before any row
                            // is read. getColumnIndexOrThrow throws if a name is missing from the
                            // result, so a renamed column fails here instead of reading the wrong
                            // data.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfEmployeeId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                            final int _cursorIndexOfEmployeeName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                            final int _cursorIndexOfEmployeePhoneNumber =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employeePhoneNumber");
                            final int _cursorIndexOfBusinessId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                            final int _cursorIndexOfStartTime =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            final int _cursorIndexOfEndTime =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                            final int _cursorIndexOfNotes =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            final int _cursorIndexOfLocationId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
                            final int _cursorIndexOfLocationName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
                            final int _cursorIndexOfCost =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                            final int _cursorIndexOfCostFormatted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "costFormatted");
                            final int _cursorIndexOfPublished =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                            final int _cursorIndexOfAccepted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "accepted");
                            final int _cursorIndexOfBreaks =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                            final int _cursorIndexOfWorkTypeId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
                            final int _cursorIndexOfClassificationId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "classificationId");
                            final int _cursorIndexOfClassificationName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "classificationName");
                            final int _cursorIndexOfWorkTypeName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeName");
                            final int _cursorIndexOfQualifications =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "qualifications");
                            final int _cursorIndexOfWarnings =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "warnings");
                            final int _cursorIndexOfClockInStatus =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "clockInStatus");
                            final int _cursorIndexOfRole =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                            final int _cursorIndexOfBiddable =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "biddable");
                            final int _cursorIndexOfTotalBiddingEmployees =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "totalBiddingEmployees");
                            final int _cursorIndexOfBiddingEmployees =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "biddingEmployees");
                            final int _cursorIndexOfIsLeave =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "isLeave");
                            // time_inserted is the column that deleteAllButNewest orders by.
                            final int _cursorIndexOfTimeInserted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                            // Assigned on both branches below, so each call returns either a
                            // mapped request or null.
                            final ShiftRequest _result;
                            // Only the first row is read. If no row matches, the result is null.
                            if (_cursor.moveToFirst()) {
                                final long _tmpId;
                                // id has no isNull check, because every insert binds it from a
                                // value that cannot be null.
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final Long _tmpEmployeeId;
                                // Nullable numeric columns are checked with isNull first, because
                                // getLong on a NULL column returns 0. Without the check, a missing
                                // employee id would come back as 0 instead of null.
                                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                                    _tmpEmployeeId = null;
                                } else {
                                    _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                                }
                                final String _tmpEmployeeName;
                                // String columns need no check, since getString gives null for a
                                // NULL column.
                                _tmpEmployeeName =
                                        _cursor.getString(_cursorIndexOfEmployeeName);
                                final String _tmpEmployeePhoneNumber;
                                _tmpEmployeePhoneNumber =
                                        _cursor.getString(_cursorIndexOfEmployeePhoneNumber);
                                final long _tmpBusinessId;
                                // business_id is read as a primitive; the insert never writes NULL
                                // here, and a NULL would read back as 0.
                                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                                final String _tmpStartTime;
                                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                                final String _tmpEndTime;
                                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                                final String _tmpNotes;
                                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                final Long _tmpLocationId;
                                // locationId follows the same isNull pattern as employee_id.
                                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                                    _tmpLocationId = null;
                                } else {
                                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                                }
                                final String _tmpLocationName;
                                _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                                final String _tmpCost;
                                _tmpCost = _cursor.getString(_cursorIndexOfCost);
                                final String _tmpCostFormatted;
                                _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                                final boolean _tmpPublished;
                                final int _tmp;
                                // A NULL in a flag column reads as 0, so a missing flag comes back
                                // as false.
                                _tmp = _cursor.getInt(_cursorIndexOfPublished);
                                // Any nonzero value counts as true; for example, 1 and 2 both read
                                // as true and only 0 reads as false.
                                _tmpPublished = _tmp != 0;
                                final boolean _tmpAccepted;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfAccepted);
                                _tmpAccepted = _tmp_1 != 0;
                                final String _tmp_2;
                                // The text is read before converting, so a NULL column reaches the
                                // converter as null.
                                _tmp_2 = _cursor.getString(_cursorIndexOfBreaks);
                                final List<ShiftBreakDto> _tmpBreaks;
                                // The raw column text, possibly null, goes straight to the
                                // converter, which decides how null is handled.
                                _tmpBreaks = breakConverter.fromDatabaseValue(_tmp_2);
                                final Long _tmpWorkTypeId;
                                // workTypeId and classificationId keep a stored NULL as null
                                // through the isNull check.
                                if (_cursor.isNull(_cursorIndexOfWorkTypeId)) {
                                    _tmpWorkTypeId = null;
                                } else {
                                    _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                                }
                                final Long _tmpClassificationId;
                                if (_cursor.isNull(_cursorIndexOfClassificationId)) {
                                    _tmpClassificationId = null;
                                } else {
                                    _tmpClassificationId =
                                            _cursor.getLong(_cursorIndexOfClassificationId);
                                }
                                final String _tmpClassificationName;
                                _tmpClassificationName =
                                        _cursor.getString(_cursorIndexOfClassificationName);
                                final String _tmpWorkTypeName;
                                _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfQualifications);
                                final List<QualificationDto> _tmpQualifications;
                                // qualifications, warnings, clockInStatus, role and
                                // biddingEmployees follow the same read-then-convert steps as
                                // breaks, each using the converter that wrote its column.
                                _tmpQualifications = qualificationConverter.fromDatabaseValue(_tmp_3);
                                final String _tmp_4;
                                _tmp_4 = _cursor.getString(_cursorIndexOfWarnings);
                                final List<ShiftWarning> _tmpWarnings;
                                _tmpWarnings = warningConverter.fromDatabaseValue(_tmp_4);
                                final String _tmp_5;
                                _tmp_5 = _cursor.getString(_cursorIndexOfClockInStatus);
                                final ClockInStatus _tmpClockInStatus;
                                _tmpClockInStatus =
                                        clockInStatusConverter.fromDatabaseValue(_tmp_5);
                                final String _tmp_6;
                                _tmp_6 = _cursor.getString(_cursorIndexOfRole);
                                final Role _tmpRole;
                                _tmpRole = roleConverter.fromDatabaseValue(_tmp_6);
                                final boolean _tmpBiddable;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(_cursorIndexOfBiddable);
                                // biddable decodes like published.
                                _tmpBiddable = _tmp_7 != 0;
                                final Integer _tmpTotalBiddingEmployees;
                                // Read as Integer so that a stored NULL stays null instead of
                                // becoming 0.
                                if (_cursor.isNull(_cursorIndexOfTotalBiddingEmployees)) {
                                    _tmpTotalBiddingEmployees = null;
                                } else {
                                    // getInt matches the intValue used on write, so a count
                                    // written by insertAll reads back unchanged.
                                    _tmpTotalBiddingEmployees =
                                            _cursor.getInt(_cursorIndexOfTotalBiddingEmployees);
                                }
                                final String _tmp_8;
                                _tmp_8 = _cursor.getString(_cursorIndexOfBiddingEmployees);
                                final List<BiddableEmployee> _tmpBiddingEmployees;
                                _tmpBiddingEmployees = biddableEmployeeConverter.fromDatabaseValue(_tmp_8);
                                final boolean _tmpIsLeave;
                                final int _tmp_9;
                                _tmp_9 = _cursor.getInt(_cursorIndexOfIsLeave);
                                // isLeave decodes like published.
                                _tmpIsLeave = _tmp_9 != 0;
                                final long _tmpTimeInserted;
                                // time_inserted is read as a primitive; the insert above always
                                // writes it.
                                _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                                // The arguments follow the insert's column order. A new column
                                // needs an argument here and in findByIds, and a swapped pair of
                                // the same type would pass values into the wrong fields without
                                // any error.
                                _result = new ShiftRequest(_tmpId, _tmpEmployeeId, _tmpEmployeeName,
                                        _tmpEmployeePhoneNumber, _tmpBusinessId, _tmpStartTime,
                                        _tmpEndTime, _tmpNotes, _tmpLocationId, _tmpLocationName,
                                        _tmpCost, _tmpCostFormatted, _tmpPublished, _tmpAccepted,
                                        _tmpBreaks, _tmpWorkTypeId, _tmpClassificationId,
                                        _tmpClassificationName, _tmpWorkTypeName, _tmpQualifications,
                                        _tmpWarnings, _tmpClockInStatus, _tmpRole, _tmpBiddable,
                                        _tmpTotalBiddingEmployees, _tmpBiddingEmployees, _tmpIsLeave,
                                        _tmpTimeInserted);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // call() runs again after every table change, so closing here frees
                            // each cursor as soon as its row has been mapped.
                            _cursor.close();
                        }
                    }

                    // This runs when the Callable is garbage-collected, not after each call().
                    // _statement therefore stays bound to the same id for every repeated call(),
                    // and the JVM gives no timing guarantee for when this runs.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Flowable<List<ShiftRequest>> findByIds(final List<Long> ids) {
        // The SQL text is built on each call, because the number of placeholders depends on the
        // list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from shift_request WHERE id IN (");
        // The statement gets exactly ids.size() parameters, one per element, bound in list order
        // from index 1. An empty list gives zero parameters and nothing is bound.
        final int _inputSize = ids.size();
        // For example, three ids give IN (?,?,?), and zero ids give IN (), which SQLite accepts
        // and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments come before the list, hence 0 plus the list size.
        final int _argCount = 0 + _inputSize;
        // Takes a pooled query object with one slot per id; finalize below gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element is bound as NULL. Because "id IN (NULL)" matches no row, it adds
            // nothing to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // The element is unboxed here only when it is not null.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Rows come back in whatever order the database returns them, not the order of ids, since
        // the query has no ORDER BY. A row matches IN only once, so duplicate ids do not duplicate
        // results and the list can be shorter than ids. SQLite caps the number of ? parameters per
        // statement, so a very long ids list can fail when the statement is prepared.
        return RxRoom.createFlowable(database, false, new String[]{"shift_request"},
                new Callable<List<ShiftRequest>>() {
                    @Override
                    public List<ShiftRequest> call() throws Exception {
                        // The ids are bound once above, so every later re-query uses the same
                        // values; a change to the caller's list after this call does not affect
                        // them.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // As in findById, column positions are found by name once per call,
                            // and a missing column throws here.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfEmployeeId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
                            final int _cursorIndexOfEmployeeName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                            final int _cursorIndexOfEmployeePhoneNumber =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "employeePhoneNumber");
                            final int _cursorIndexOfBusinessId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
                            final int _cursorIndexOfStartTime =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            final int _cursorIndexOfEndTime =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                            final int _cursorIndexOfNotes =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            final int _cursorIndexOfLocationId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
                            final int _cursorIndexOfLocationName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
                            final int _cursorIndexOfCost =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                            final int _cursorIndexOfCostFormatted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "costFormatted");
                            final int _cursorIndexOfPublished =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                            final int _cursorIndexOfAccepted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "accepted");
                            final int _cursorIndexOfBreaks =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
                            final int _cursorIndexOfWorkTypeId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
                            final int _cursorIndexOfClassificationId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "classificationId");
                            final int _cursorIndexOfClassificationName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "classificationName");
                            final int _cursorIndexOfWorkTypeName =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeName");
                            final int _cursorIndexOfQualifications =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "qualifications");
                            final int _cursorIndexOfWarnings =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "warnings");
                            final int _cursorIndexOfClockInStatus =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "clockInStatus");
                            final int _cursorIndexOfRole =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                            final int _cursorIndexOfBiddable =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "biddable");
                            final int _cursorIndexOfTotalBiddingEmployees =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "totalBiddingEmployees");
                            final int _cursorIndexOfBiddingEmployees =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "biddingEmployees");
                            final int _cursorIndexOfIsLeave =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "isLeave");
                            final int _cursorIndexOfTimeInserted =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "time_inserted");
                            // Sized from the row count so the list does not grow while rows are
                            // added.
                            final List<ShiftRequest> _result = new ArrayList<ShiftRequest>(_cursor.getCount());
                            // Every matching row is mapped the same way as in findById; an empty
                            // match gives an empty list, never null.
                            while (_cursor.moveToNext()) {
                                // Each pass builds one request from the current row with the same
                                // column mapping as findById, so a change to one mapping must be
                                // made in both places.
                                final ShiftRequest _item_1;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final Long _tmpEmployeeId;
                                // A NULL employee_id stays null here as well, through the isNull
                                // check.
                                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                                    _tmpEmployeeId = null;
                                } else {
                                    _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                                }
                                final String _tmpEmployeeName;
                                _tmpEmployeeName =
                                        _cursor.getString(_cursorIndexOfEmployeeName);
                                final String _tmpEmployeePhoneNumber;
                                _tmpEmployeePhoneNumber =
                                        _cursor.getString(_cursorIndexOfEmployeePhoneNumber);
                                final long _tmpBusinessId;
                                // business_id is again read as a primitive long.
                                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                                final String _tmpStartTime;
                                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                                final String _tmpEndTime;
                                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                                final String _tmpNotes;
                                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                final Long _tmpLocationId;
                                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                                    _tmpLocationId = null;
                                } else {
                                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                                }
                                final String _tmpLocationName;
                                _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                                final String _tmpCost;
                                _tmpCost = _cursor.getString(_cursorIndexOfCost);
                                final String _tmpCostFormatted;
                                _tmpCostFormatted = _cursor.getString(_cursorIndexOfCostFormatted);
                                final boolean _tmpPublished;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfPublished);
                                // Flags decode as in findById: any nonzero value is true.
                                _tmpPublished = _tmp != 0;
                                final boolean _tmpAccepted;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfAccepted);
                                _tmpAccepted = _tmp_1 != 0;
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfBreaks);
                                final List<ShiftBreakDto> _tmpBreaks;
                                // The converters run once per row, so a result of n rows parses n
                                // sets of lists.
                                _tmpBreaks = breakConverter.fromDatabaseValue(_tmp_2);
                                final Long _tmpWorkTypeId;
                                if (_cursor.isNull(_cursorIndexOfWorkTypeId)) {
                                    _tmpWorkTypeId = null;
                                } else {
                                    _tmpWorkTypeId = _cursor.getLong(_cursorIndexOfWorkTypeId);
                                }
                                final Long _tmpClassificationId;
                                if (_cursor.isNull(_cursorIndexOfClassificationId)) {
                                    _tmpClassificationId = null;
                                } else {
                                    _tmpClassificationId =
                                            _cursor.getLong(_cursorIndexOfClassificationId);
                                }
                                final String _tmpClassificationName;
                                _tmpClassificationName =
                                        _cursor.getString(_cursorIndexOfClassificationName);
                                final String _tmpWorkTypeName;
                                _tmpWorkTypeName = _cursor.getString(_cursorIndexOfWorkTypeName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfQualifications);
                                final List<QualificationDto> _tmpQualifications;
                                _tmpQualifications = qualificationConverter.fromDatabaseValue(_tmp_3);
                                final String _tmp_4;
                                _tmp_4 = _cursor.getString(_cursorIndexOfWarnings);
                                final List<ShiftWarning> _tmpWarnings;
                                _tmpWarnings = warningConverter.fromDatabaseValue(_tmp_4);
                                final String _tmp_5;
                                _tmp_5 = _cursor.getString(_cursorIndexOfClockInStatus);
                                final ClockInStatus _tmpClockInStatus;
                                _tmpClockInStatus =
                                        clockInStatusConverter.fromDatabaseValue(_tmp_5);
                                final String _tmp_6;
                                _tmp_6 = _cursor.getString(_cursorIndexOfRole);
                                final Role _tmpRole;
                                _tmpRole = roleConverter.fromDatabaseValue(_tmp_6);
                                final boolean _tmpBiddable;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(_cursorIndexOfBiddable);
                                _tmpBiddable = _tmp_7 != 0;
                                final Integer _tmpTotalBiddingEmployees;
                                if (_cursor.isNull(_cursorIndexOfTotalBiddingEmployees)) {
                                    _tmpTotalBiddingEmployees = null;
                                } else {
                                    // As in findById, a NULL bidding count stays null instead of
                                    // becoming 0.
                                    _tmpTotalBiddingEmployees =
                                            _cursor.getInt(_cursorIndexOfTotalBiddingEmployees);
                                }
                                final String _tmp_8;
                                _tmp_8 = _cursor.getString(_cursorIndexOfBiddingEmployees);
                                final List<BiddableEmployee> _tmpBiddingEmployees;
                                _tmpBiddingEmployees = biddableEmployeeConverter.fromDatabaseValue(_tmp_8);
                                final boolean _tmpIsLeave;
                                final int _tmp_9;
                                _tmp_9 = _cursor.getInt(_cursorIndexOfIsLeave);
                                _tmpIsLeave = _tmp_9 != 0;
                                final long _tmpTimeInserted;
                                // time_inserted is carried into the model, so a request read back
                                // keeps its insertion time.
                                _tmpTimeInserted = _cursor.getLong(_cursorIndexOfTimeInserted);
                                _item_1 = new ShiftRequest(_tmpId, _tmpEmployeeId, _tmpEmployeeName,
                                        _tmpEmployeePhoneNumber, _tmpBusinessId, _tmpStartTime,
                                        _tmpEndTime, _tmpNotes, _tmpLocationId, _tmpLocationName,
                                        _tmpCost, _tmpCostFormatted, _tmpPublished, _tmpAccepted,
                                        _tmpBreaks, _tmpWorkTypeId, _tmpClassificationId,
                                        _tmpClassificationName, _tmpWorkTypeName, _tmpQualifications,
                                        _tmpWarnings, _tmpClockInStatus, _tmpRole, _tmpBiddable,
                                        _tmpTotalBiddingEmployees, _tmpBiddingEmployees, _tmpIsLeave,
                                        _tmpTimeInserted);
                                _result.add(_item_1);
                            }
                            // Each call builds a new list, so every emission of the Flowable is a
                            // separate list.
                            return _result;
                        } finally {
                            // The cursor is closed even if a converter throws during the loop.
                            _cursor.close();
                        }
                    }

                    // Same lifetime rule as in findById: _statement is reused by every call() and
                    // handed to f() only here.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Deletes all shift requests except the {@code keepCount} most recently inserted ones.
     */
    @Override
    public void deleteAllButNewest(final long keepCount) {
        database.assertNotSuspendingTransaction();
        // _stmt is taken before c() and passed back through f() after g() in the finally block. It
        // is therefore returned even when z() throws.
        final SupportSQLiteStatement _stmt = deleteOldAdapter.acquire();
        // LIMIT is the statement's only parameter, so index 1 covers all of its binding.
        int _argIndex = 1;
        // keepCount fills the LIMIT in the query above, which shows the results for 0 and negative
        // values.
        _stmt.bindLong(_argIndex, keepCount);
        // The delete runs in its own transaction and commits only if executeUpdateDelete returns
        // normally.
        database.beginTransaction();
        try {
            // The count of removed rows is not used; for example, seven rows with keepCount 4
            // remove three.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, so the shared statement is free for the next
            // call even when the delete threw.
            deleteOldAdapter.release(_stmt);
        }
    }
}
