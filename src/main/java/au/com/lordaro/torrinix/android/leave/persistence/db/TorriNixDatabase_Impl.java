/*
 * Wires a Room database over five request tables into the platform SQLite helper, so SQLite's
 * create, open and upgrade events reach the delegate callbacks defined inside createOpenHelper. A
 * fresh file gets its tables and the schema identity hash from createAllTables. Each open stores
 * the connection and starts the invalidation tracker. After a migration, onValidateSchema compares
 * every live table against the expected column layout. The CREATE statements, the validation
 * column maps, the tracker's table list and clearAllTables all name the same five tables, and they
 * must change together with the identity hash. Each DAO accessor builds its implementation once,
 * passes it this database, and caches it in a volatile field that all threads share.
 */
package au.com.lordaro.torrinix.android.leave.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import au.com.lordaro.torrinix.android.data.dao.ClockInDao;
import au.com.lordaro.torrinix.android.data.dao.ShiftRequestDao_Impl;
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestDao_Impl;
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.leave.repository.LeaveRequestDao_Impl;
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestDao_Impl;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository;
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao;
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete TorriNixDatabase: it builds the SQLite open helper for the five request tables, checks
 * the schema on disk against them on open, and hands out one shared instance of each DAO.
 */
public final class TorriNixDatabase_Impl extends TorriNixDatabase {
    /**
     * Cached leave DAO, declared as LeaveRepository but holding a LeaveRequestDao_Impl. It stays
     * null until leaveRequestDao() first runs. volatile makes a thread that reads it outside the
     * lock see either null or the fully constructed object, never a partly built one.
     */
    private volatile LeaveRepository leaveRequestDao_Impl;

    /**
     * Timesheet DAO cache filled by timesheetRequestDao(), with the same lazy, volatile pattern as
     * the leave field. The code shown never clears it once it is set.
     */
    private volatile TimesheetRequestRepository timesheetRequestDao_Impl;

    /**
     * Expense DAO cache. It is written only inside the synchronized block of expenseRequestDao()
     * and read without the lock on that method's fast path.
     */
    private volatile ExpenseRequestRepository expenseRequestDao_Impl;

    /**
     * Holds the ShiftRequestDao_Impl that shiftRequestDao() returns, declared as ClockInDao. The
     * field name and the declared type differ, so trace uses through the accessor rather than by
     * type.
     */
    private volatile ClockInDao shiftRequestDao_Impl;

    /**
     * Unavailability DAO cache, set on the first call to unavailabilityRequestDao() and reused
     * afterwards.
     */
    private volatile UnavailabilityRequestDao unavailabilityRequestDao_Impl;

    /**
     * Room calls this once while building the database. The helper it returns does not open the
     * file yet. The delegate callbacks below run only when a connection is first requested. The
     * RoomOpenHelper also receives the identity hash, which must equal the value that
     * createAllTables writes into room_master_table, and a legacy hash. On open, Room raises an
     * error if the stored hash matches neither.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(18) sets the schema version Room compares with the file's version. Raising it
        // without a matching migration sends Room down its migration path, which can end in
        // dropAllTables followed by createAllTables when destructive fallback is enabled.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            // Runs on a brand-new file and again after a destructive migration has dropped the
            // tables. IF NOT EXISTS keeps it from failing on any table that is still present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each NOT NULL here has to match the notNull flag for that column in
                // onValidateSchema. For example, description has no NOT NULL, so its Column entry
                // passes false. PRIMARY KEY(`id`) corresponds to primary-key position 1 there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `expense_request` (`id` INTEGER NOT NULL, `employeeId` TEXT NOT NULL, `employeeName` TEXT NOT NULL, `business_id` INTEGER NOT NULL, `can_cancel` INTEGER NOT NULL, `can_modify` INTEGER NOT NULL, `canApprove` INTEGER NOT NULL, `status` TEXT NOT NULL, `description` TEXT, `statusUpdatedByUser` TEXT, `statusUpdateNotes` TEXT, `dateStatusUpdated` INTEGER, `dateCreated` INTEGER, `termination_date` INTEGER, `lineItems` TEXT NOT NULL, `attachments` TEXT NOT NULL, `time_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_request` (`id` INTEGER NOT NULL, `employee_id` INTEGER NOT NULL, `employeeName` TEXT NOT NULL, `business_id` INTEGER NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `leaveCategoryId` INTEGER NOT NULL, `leaveCategoryName` TEXT NOT NULL, `totalUnits` REAL, `totalUnitType` TEXT NOT NULL, `hoursPerDay` REAL NOT NULL, `termination_date` INTEGER, `status` TEXT NOT NULL, `notes` TEXT, `exceedsBalance` INTEGER NOT NULL, `isApproved` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, `isRejected` INTEGER NOT NULL, `isDeclined` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `inProgress` INTEGER NOT NULL, `canModify` INTEGER NOT NULL, `canCancel` INTEGER NOT NULL, `canApprove` INTEGER NOT NULL, `attachment_id` INTEGER, `attachment_name` TEXT, `attachment_url` TEXT, `time_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike leave_request, employee_id and employeeName are nullable in this table,
                // and the shift validation map mirrors that with false flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shift_request` (`id` INTEGER NOT NULL, `employee_id` INTEGER, `employeeName` TEXT, `employeePhoneNumber` TEXT, `business_id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `notes` TEXT, `locationId` INTEGER, `locationName` TEXT, `cost` TEXT, `costFormatted` TEXT, `published` INTEGER NOT NULL, `accepted` INTEGER NOT NULL, `breaks` TEXT NOT NULL, `workTypeId` INTEGER, `classificationId` INTEGER, `classificationName` TEXT, `workTypeName` TEXT, `qualifications` TEXT NOT NULL, `warnings` TEXT NOT NULL, `clockInStatus` TEXT, `role` TEXT, `biddable` INTEGER NOT NULL, `totalBiddingEmployees` INTEGER, `biddingEmployees` TEXT NOT NULL, `isLeave` INTEGER NOT NULL, `time_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The widest table, with 49 columns, which is why its validation map is sized 49.
                // Several INTEGER NOT NULL columns sit alongside nullable INTEGER ones, so each
                // flag needs checking individually when editing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `timesheet_request` (`id` INTEGER NOT NULL, `can_delete` INTEGER NOT NULL, `business_id` INTEGER NOT NULL, `employee_name` TEXT, `employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `workType_id` INTEGER NOT NULL, `classification_id` INTEGER NOT NULL, `classification_name` TEXT, `workType_name` TEXT, `location_name` TEXT, `unit_type` TEXT, `is_unit_based_work_type` INTEGER NOT NULL, `is_unit_based_work_type_user` INTEGER NOT NULL, `pay_run_id` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `submitted_start` TEXT, `submitted_end` TEXT, `units` REAL NOT NULL, `status` TEXT, `pay_slip_url` TEXT, `payScheduleId` INTEGER NOT NULL, `payScheduleName` TEXT, `breaks` TEXT NOT NULL, `attachment` TEXT, `newAttachmentFileName` TEXT, `comments` TEXT, `external_reference_id` TEXT, `leave_request_id` INTEGER, `source` TEXT, `pay_category_id` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `discard` INTEGER NOT NULL, `shift_condition_id_list` TEXT NOT NULL, `marked_as_deleted` INTEGER NOT NULL, `work_duration_in_minutes` INTEGER NOT NULL, `breaks_duration_in_minutes` INTEGER NOT NULL, `total_duration_in_minutes` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL, `cost` TEXT, `cost_formatted` TEXT, `can_view_Costs` INTEGER NOT NULL, `canApproveOrDecline` INTEGER NOT NULL, `is_overlapping` INTEGER NOT NULL, `overdraws_leave` INTEGER NOT NULL, `employee_start_date` INTEGER, `termination_date` INTEGER, `time_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unavailability_request` (`id` INTEGER NOT NULL, `employee_id` INTEGER NOT NULL, `employee_name` TEXT NOT NULL, `business_id` INTEGER NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `endDate` TEXT, `reason` TEXT, `recurring` INTEGER NOT NULL, `recurringDay` TEXT, `isAllDay` INTEGER NOT NULL, `time_inserted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table is Room's bookkeeping table, not an entity table. That is why
                // dropAllTables, clearAllTables and the invalidation tracker all leave it out.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the existing row with the same id, so re-running
                // this after a destructive migration still leaves a single row. The hash literal
                // must equal the identity hash given to RoomOpenHelper, or the next open fails
                // Room's identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c05bd460536824332dc0046cb05a178')");
            }

            // Room calls this during a destructive migration, just before createAllTables. It
            // drops only the five entity tables. The identity row in room_master_table is then
            // rewritten by createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // DROP TABLE IF EXISTS lets the drops succeed on a file where some of the five
                // tables were never created.
                _db.execSQL("DROP TABLE IF EXISTS `expense_request`");
                _db.execSQL("DROP TABLE IF EXISTS `leave_request`");
                _db.execSQL("DROP TABLE IF EXISTS `shift_request`");
                _db.execSQL("DROP TABLE IF EXISTS `timesheet_request`");
                _db.execSQL("DROP TABLE IF EXISTS `unavailability_request`");
                // mCallbacks holds the callbacks registered on the Room builder and is null when
                // none were added, hence the guard. The size is captured once before the loop.
                // Callbacks learn of the data loss only after all five drops have finished.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards to the builder callbacks. The tables themselves come from
            // createAllTables, which Room runs before this on a new file, so callbacks can already
            // insert seed rows.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open of the file, after any create or migration step has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored on the RoomDatabase before the tracker setup and the
                // callbacks, because both of them work through this database.
                mDatabase = _db;
                // Prepares the invalidation tracker on this connection so that later changes to
                // the five tracked tables can be reported to observers. It needs mDatabase to be
                // set first.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before any migration runs, this removes full-text-search content-sync triggers that
            // Room may have installed, so migrations that rebuild tables do not collide with them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to do here. The schema check that follows a migration happens in
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // For each table in turn (expense, leave, shift, timesheet, unavailability), this
            // builds the expected TableInfo, reads the live one and compares them. It returns on
            // the first mismatch, so later tables go unchecked in that run. Room treats a false
            // result as a failed migration and raises an error carrying the message built here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity of 17 equals the number of columns put below. It is only a
                // sizing hint, so a wrong count would not break the comparison.
                final HashMap<String, TableInfo.Column> _columnsExpenseRequest = new HashMap<String, TableInfo.Column>(17);
                // The arguments are the column name, declared type, notNull, primary-key position
                // (1 for the single key column id, 0 for every other column), default value and
                // origin. The default is null because the CREATE statement gives no DEFAULT
                // clause. Adding one there means putting the same text here.
                _columnsExpenseRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("employeeName", new TableInfo.Column("employeeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("can_cancel", new TableInfo.Column("can_cancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("can_modify", new TableInfo.Column("can_modify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The first nullable column in this table. Its false flag matches the missing NOT
                // NULL in the CREATE SQL, and flipping either side alone would fail validation on
                // existing installs.
                _columnsExpenseRequest.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("statusUpdatedByUser", new TableInfo.Column("statusUpdatedByUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("statusUpdateNotes", new TableInfo.Column("statusUpdateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("dateStatusUpdated", new TableInfo.Column("dateStatusUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("termination_date", new TableInfo.Column("termination_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("lineItems", new TableInfo.Column("lineItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpenseRequest.put("time_inserted", new TableInfo.Column("time_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the CREATE statement declares no foreign keys or
                // indices. Adding an index to the entity would need an entry here and a CREATE
                // INDEX in createAllTables.
                final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExpenseRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExpenseRequest = new TableInfo("expense_request", _columnsExpenseRequest, _foreignKeysExpenseRequest, _indicesExpenseRequest);
                final TableInfo _existingExpenseRequest = TableInfo.read(_db, "expense_request");
                // Worked case: suppose an install has expense_request without the attachments
                // column. The found side then lists 16 columns against the expected 17, equals is
                // false, and validation stops here with a failure.
                if (!_infoExpenseRequest.equals(_existingExpenseRequest)) {
                    // The message names the table and its entity class, then prints both layouts
                    // in full so the differing column can be spotted in the error text.
                    return new RoomOpenHelper.ValidationResult(false, "expense_request(au.com.lordaro.torrinix.android.expense.model.ExpenseRequest).\n"
                            + " Expected:\n" + _infoExpenseRequest + "\n"
                            + " Found:\n" + _existingExpenseRequest);
                }
                // Reached only when expense_request matched. It uses the same pattern with 28
                // columns, the count of entries put below.
                final HashMap<String, TableInfo.Column> _columnsLeaveRequest = new HashMap<String, TableInfo.Column>(28);
                _columnsLeaveRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("employeeName", new TableInfo.Column("employeeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("leaveCategoryId", new TableInfo.Column("leaveCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("leaveCategoryName", new TableInfo.Column("leaveCategoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // totalUnits is a nullable REAL while hoursPerDay is a non-null REAL. Both flags
                // follow the CREATE statement and must stay in step with it.
                _columnsLeaveRequest.put("totalUnits", new TableInfo.Column("totalUnits", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("totalUnitType", new TableInfo.Column("totalUnitType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("hoursPerDay", new TableInfo.Column("hoursPerDay", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("termination_date", new TableInfo.Column("termination_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("exceedsBalance", new TableInfo.Column("exceedsBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("isRejected", new TableInfo.Column("isRejected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("isDeclined", new TableInfo.Column("isDeclined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("inProgress", new TableInfo.Column("inProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("canModify", new TableInfo.Column("canModify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("canCancel", new TableInfo.Column("canCancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("attachment_id", new TableInfo.Column("attachment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLeaveRequest.put("time_inserted", new TableInfo.Column("time_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLeaveRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLeaveRequest = new TableInfo("leave_request", _columnsLeaveRequest, _foreignKeysLeaveRequest, _indicesLeaveRequest);
                final TableInfo _existingLeaveRequest = TableInfo.read(_db, "leave_request");
                if (!_infoLeaveRequest.equals(_existingLeaveRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "leave_request(au.com.lordaro.torrinix.android.leave.persistence.entity.LeaveRequest).\n"
                            + " Expected:\n" + _infoLeaveRequest + "\n"
                            + " Found:\n" + _existingLeaveRequest);
                }
                // The shift_request check also has 28 columns. Here employee_id passes notNull
                // false, matching its nullable declaration in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsShiftRequest = new HashMap<String, TableInfo.Column>(28);
                _columnsShiftRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("employeeName", new TableInfo.Column("employeeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("employeePhoneNumber", new TableInfo.Column("employeePhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("cost", new TableInfo.Column("cost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("costFormatted", new TableInfo.Column("costFormatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("accepted", new TableInfo.Column("accepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("breaks", new TableInfo.Column("breaks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("workTypeId", new TableInfo.Column("workTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("classificationId", new TableInfo.Column("classificationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("classificationName", new TableInfo.Column("classificationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("workTypeName", new TableInfo.Column("workTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("qualifications", new TableInfo.Column("qualifications", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("warnings", new TableInfo.Column("warnings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("clockInStatus", new TableInfo.Column("clockInStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("biddable", new TableInfo.Column("biddable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("totalBiddingEmployees", new TableInfo.Column("totalBiddingEmployees", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("biddingEmployees", new TableInfo.Column("biddingEmployees", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("isLeave", new TableInfo.Column("isLeave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShiftRequest.put("time_inserted", new TableInfo.Column("time_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShiftRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShiftRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShiftRequest = new TableInfo("shift_request", _columnsShiftRequest, _foreignKeysShiftRequest, _indicesShiftRequest);
                final TableInfo _existingShiftRequest = TableInfo.read(_db, "shift_request");
                if (!_infoShiftRequest.equals(_existingShiftRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "shift_request(au.com.lordaro.torrinix.android.shift.persistence.ShiftRequest).\n"
                            + " Expected:\n" + _infoShiftRequest + "\n"
                            + " Found:\n" + _existingShiftRequest);
                }
                // Timesheet check with 49 entries, the largest map. A column added to the
                // timesheet entity has to appear in the CREATE statement and in this list with the
                // same type and nullability.
                final HashMap<String, TableInfo.Column> _columnsTimesheetRequest = new HashMap<String, TableInfo.Column>(49);
                _columnsTimesheetRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("can_delete", new TableInfo.Column("can_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("employee_name", new TableInfo.Column("employee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("workType_id", new TableInfo.Column("workType_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("classification_id", new TableInfo.Column("classification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("classification_name", new TableInfo.Column("classification_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("workType_name", new TableInfo.Column("workType_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("unit_type", new TableInfo.Column("unit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("is_unit_based_work_type", new TableInfo.Column("is_unit_based_work_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("is_unit_based_work_type_user", new TableInfo.Column("is_unit_based_work_type_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("pay_run_id", new TableInfo.Column("pay_run_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("submitted_start", new TableInfo.Column("submitted_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("submitted_end", new TableInfo.Column("submitted_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // units is the only REAL in this table and it is not null, so the entity needs a
                // non-null value for it.
                _columnsTimesheetRequest.put("units", new TableInfo.Column("units", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("pay_slip_url", new TableInfo.Column("pay_slip_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("payScheduleId", new TableInfo.Column("payScheduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("payScheduleName", new TableInfo.Column("payScheduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("breaks", new TableInfo.Column("breaks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("newAttachmentFileName", new TableInfo.Column("newAttachmentFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("external_reference_id", new TableInfo.Column("external_reference_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("leave_request_id", new TableInfo.Column("leave_request_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("pay_category_id", new TableInfo.Column("pay_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("discard", new TableInfo.Column("discard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("shift_condition_id_list", new TableInfo.Column("shift_condition_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("marked_as_deleted", new TableInfo.Column("marked_as_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("work_duration_in_minutes", new TableInfo.Column("work_duration_in_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("breaks_duration_in_minutes", new TableInfo.Column("breaks_duration_in_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("total_duration_in_minutes", new TableInfo.Column("total_duration_in_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("cost", new TableInfo.Column("cost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("cost_formatted", new TableInfo.Column("cost_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("can_view_Costs", new TableInfo.Column("can_view_Costs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("canApproveOrDecline", new TableInfo.Column("canApproveOrDecline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("is_overlapping", new TableInfo.Column("is_overlapping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("overdraws_leave", new TableInfo.Column("overdraws_leave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("employee_start_date", new TableInfo.Column("employee_start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("termination_date", new TableInfo.Column("termination_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimesheetRequest.put("time_inserted", new TableInfo.Column("time_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimesheetRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimesheetRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimesheetRequest = new TableInfo("timesheet_request", _columnsTimesheetRequest, _foreignKeysTimesheetRequest, _indicesTimesheetRequest);
                final TableInfo _existingTimesheetRequest = TableInfo.read(_db, "timesheet_request");
                if (!_infoTimesheetRequest.equals(_existingTimesheetRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "timesheet_request(au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest).\n"
                            + " Expected:\n" + _infoTimesheetRequest + "\n"
                            + " Found:\n" + _existingTimesheetRequest);
                }
                // The last table checked, with 12 columns. Its message names the entity class
                // whose layout is being compared.
                final HashMap<String, TableInfo.Column> _columnsUnavailabilityRequest = new HashMap<String, TableInfo.Column>(12);
                _columnsUnavailabilityRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("employee_name", new TableInfo.Column("employee_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("recurringDay", new TableInfo.Column("recurringDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("isAllDay", new TableInfo.Column("isAllDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnavailabilityRequest.put("time_inserted", new TableInfo.Column("time_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnavailabilityRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnavailabilityRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnavailabilityRequest = new TableInfo("unavailability_request", _columnsUnavailabilityRequest, _foreignKeysUnavailabilityRequest, _indicesUnavailabilityRequest);
                final TableInfo _existingUnavailabilityRequest = TableInfo.read(_db, "unavailability_request");
                if (!_infoUnavailabilityRequest.equals(_existingUnavailabilityRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "unavailability_request(au.com.lordaro.torrinix.android.unavailibility.persistence.UnavailabilityRequest).\n"
                            + " Expected:\n" + _infoUnavailabilityRequest + "\n"
                            + " Found:\n" + _existingUnavailabilityRequest);
                }
                // Reached only when all five live tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1c05bd460536824332dc0046cb05a178", "da839f9eef99707fda1a099add7d273e");
        // Takes the context and file name from Room's configuration and installs the
        // RoomOpenHelper as the SQLite callback, which is how lifecycle events reach the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the Room builder configuration. The helper is returned without
        // opening the file, so no delegate callback has run at this point.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room calls this while constructing the database. The tracker watches the listed tables so
     * queries observing them can be told when their rows change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because none of these tables is a full-text-search table with shadow tables to
        // map.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);

        // Empty because this database defines no views that would need mapping to underlying
        // tables.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must exactly match the tables in createAllTables. A table left out here
        // would change without notifying its observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "expense_request","leave_request","shift_request","timesheet_request","unavailability_request");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row from the five tables but keeps the tables themselves and
        // room_master_table. The false argument tells performClear that there are no foreign keys
        // to defer. Room rejects calls to this on the main thread.
        super.performClear(false, "expense_request", "leave_request", "shift_request", "timesheet_request", "unavailability_request");
    }

    @Override
    public ExpenseRequestRepository expenseRequestDao() {
        // Fast path: once the DAO exists, callers get it without taking any lock.
        if (expenseRequestDao_Impl != null) {
            return expenseRequestDao_Impl;
        } else {
            // Locks on the database instance itself. All five accessors share this monitor, so
            // first calls for different DAOs wait on each other briefly.
            synchronized(this) {
                // Second check: another thread may have created the DAO between the unlocked check
                // and acquiring the lock. Without it, two instances could exist and callers would
                // hold different objects.
                if(expenseRequestDao_Impl == null) {
                    // The DAO receives this database to run its queries. Writing the volatile
                    // field publishes the finished object to the unlocked readers.
                    expenseRequestDao_Impl = new ExpenseRequestDao_Impl(this);
                }
                // Returns inside the lock, so the caller gets whichever instance won, whether it
                // was built here or by another thread.
                return expenseRequestDao_Impl;
            }
        }
    }

    @Override
    public LeaveRepository leaveRequestDao() {
        // Same double-checked lazy creation as expenseRequestDao(), for the leave DAO.
        if (leaveRequestDao_Impl != null) {
            return leaveRequestDao_Impl;
        } else {
            synchronized(this) {
                // Re-checked under the lock so at most one LeaveRequestDao_Impl is ever stored.
                if(leaveRequestDao_Impl == null) {
                    leaveRequestDao_Impl = new LeaveRequestDao_Impl(this);
                }
                return leaveRequestDao_Impl;
            }
        }
    }

    @Override
    public ClockInDao shiftRequestDao() {
        // Unlocked read of the cached shift DAO. A non-null value is always fully built because
        // the field is volatile.
        if (shiftRequestDao_Impl != null) {
            return shiftRequestDao_Impl;
        } else {
            synchronized(this) {
                // The shift implementation is built only once, even when several threads arrive
                // here together.
                if(shiftRequestDao_Impl == null) {
                    shiftRequestDao_Impl = new ShiftRequestDao_Impl(this);
                }
                return shiftRequestDao_Impl;
            }
        }
    }

    @Override
    public TimesheetRequestRepository timesheetRequestDao() {
        // Fast path for the timesheet DAO, avoiding the shared lock once it is set.
        if (timesheetRequestDao_Impl != null) {
            return timesheetRequestDao_Impl;
        } else {
            synchronized(this) {
                // Only the first thread inside the lock constructs TimesheetRequestDao_Impl, and
                // later ones reuse it.
                if(timesheetRequestDao_Impl == null) {
                    timesheetRequestDao_Impl = new TimesheetRequestDao_Impl(this);
                }
                return timesheetRequestDao_Impl;
            }
        }
    }

    @Override
    public UnavailabilityRequestDao unavailabilityRequestDao() {
        // Unlocked read of the unavailability DAO cache.
        if (unavailabilityRequestDao_Impl != null) {
            return unavailabilityRequestDao_Impl;
        } else {
            synchronized(this) {
                // The re-check under the lock stops a second UnavailabilityRequestDao_Impl from
                // replacing the first.
                if(unavailabilityRequestDao_Impl == null) {
                    unavailabilityRequestDao_Impl = new UnavailabilityRequestDao_Impl(this);
                }
                return unavailabilityRequestDao_Impl;
            }
        }
    }
}
