/*
 * Base for the clock-in, clock-out and break screens. setContentView connects a list backed by the
 * shared adapter, a pull-to-refresh layout, a note field and an action button that calls
 * onActionRequested, so subclasses must pass a layout holding all four ids. On each start the
 * screen reads the last known location, asking for fine-location permission first if needed, and
 * keeps latitude, longitude and the mock flag for its getters. takePicture and startActionActivity
 * open screens for a result. A returned picture path is stored and passed to onImageObtained, and
 * a successful action closes this screen.
 */
package au.com.lordaro.torrinix.android.clock.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.math.BigDecimal;

import au.com.lordaro.torrinix.android.TorriNixApplication;
import au.com.lordaro.torrinix.android.adapter.ItemAdapter;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.clock.R;
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent;
import au.com.lordaro.torrinix.android.view.common.BaseActivity;
import com.torrinix.service.shift.CurrentShiftDto;

/**
 * The clock-in, clock-out and break screens: a list of rows that the presenter fills, a note, an
 * action button, the device's location, a photo from the camera screen and the action screen
 * (ClockActionTransparentActivity), whose success closes this screen.
 */
public abstract class ClockBaseActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell the camera,
     * action and location replies apart; they only need to differ from one another.
     */
    private static final int RC_CAMERA = 21;
    private static final int RC_ACTION = 22;
    private static final int RC_LOCATION = 23;

    /**
     * Created with the activity, so subclasses can fill it through getAdapter before or after
     * setContentView attaches it to the list.
     */
    protected final ItemAdapter adapter = new ItemAdapter();
    protected SwipeRefreshLayout recycler_refresher;
    private Button actionButton;
    private EditText noteText;
    /**
     * Both stay null until a fix is read, and getHasActionLocation reports whether both were set;
     * a later read with no fix keeps the earlier values.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * Boxed, so it stays null rather than false when no location has been read.
     */
    private Boolean locationMock;
    private String imagePath;

    public abstract void injectDependencies();

    public abstract void onImageObtained(String imageAbsolutePath);

    /**
     * Does nothing here; subclasses override it to react to the action button.
     */
    public void onActionRequested() {
    }

    public void onDismissRequested() {
        finish();
    }

    @Override
    public void inject() {
        injectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookups below only work once the layout is set, so the fields they fill are null
        // until this override runs.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recycler_refresher = findViewById(R.id.swipe_refresh_layout);
        noteText = findViewById(R.id.edt);
        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(v -> onActionRequested());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a permission granted while the screen was in the background
        // is used when it returns.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RC_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result array when the request was interrupted, leaves the location
        // unset and the action without coordinates.
        if (requestCode == RC_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    /** The last fix of the GPS, else of the network; none leaves the action without a location. */
    @SuppressWarnings("MissingPermission")
    private void readLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The GPS fix is preferred; the network provider is asked only when GPS has no cached fix.
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = BigDecimal.valueOf(location.getLatitude());
            longitude = BigDecimal.valueOf(location.getLongitude());
            // Recorded with the coordinates so the mock flag always describes the same fix as
            // latitude and longitude.
            locationMock = location.isFromMockProvider();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through onDismissRequested, so a subclass that overrides it also changes what
        // back does.
        onDismissRequested();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reply from either screen is ignored, so this screen stays open and any
        // earlier image path is kept.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == RC_CAMERA && data != null) {
            // A reply that has data but no path extra stores null and still calls onImageObtained
            // with it.
            imagePath = data.getStringExtra("path");
            onImageObtained(imagePath);
        } else if (requestCode == RC_ACTION) {
            // A successful action closes this screen as well.
            finish();
        }
    }

    /** Opens the camera screen; its picture comes back to onImageObtained. */
    public void takePicture() {
        // The navigator comes from the application's component, so the cast fails unless the
        // application is a TorriNixApplication.
        startActivityForResult(((TorriNixApplication) getApplication()).getAppComponent().navigator().cameraIntent(this), RC_CAMERA);
    }

    public void startActionActivity(Intent intent) {
        startActivityForResult(intent, RC_ACTION);
    }

    public void launchClockAction(Intent intent) {
        // Goes through startActionActivity, so its reply also arrives under RC_ACTION and finishes
        // this screen on success.
        startActionActivity(intent);
    }

    public void onUserLoggedOut(LoggedOutEvent event) {
        handleUserLoggedOut(event);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public AnalyticsTracker getClockAnalytics() {
        return getAnalytics();
    }

    public String getNoteText() {
        // Reads the field found in setContentView, so it can only be called after the layout is
        // set.
        return noteText.getText().toString();
    }

    public void setRefreshing(boolean refreshing) {
        recycler_refresher.setRefreshing(refreshing);
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public boolean getHasActionLocation() {
        // True only when both coordinates were set by one successful readLocation.
        return latitude != null && longitude != null;
    }

    public Boolean getLocationMock() {
        return locationMock;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The id of the shift the screen was opened for (the CurrentShiftDto NavigatorImpl hands on). */
    public long getShiftId() {
        // A missing extra gives shift id 0 rather than an error.
        CurrentShiftDto shift = (CurrentShiftDto) getIntent().getSerializableExtra("extra_current_shift");
        return shift == null ? 0L : shift.getShiftId();
    }
}
