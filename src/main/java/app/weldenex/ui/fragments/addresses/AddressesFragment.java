/*
 * Shows the user's saved delivery addresses as a single-choice list whose first row is the
 * device's current position, and hands the chosen entry to the hosting ApplicationActivity.
 * bindData rebuilds the rows from the data field, or queues AddressesJob when nothing is loaded
 * yet. Results come back as EventBus events (AddressesResponse, CityCountryRsponse,
 * AddAddressEvent) handled on the main thread. A one-shot SmartLocation update stores the device
 * position in the activity and queues AddressJob to turn it into a readable address, which then
 * fills the first row. Selection lives only in the rows' radio buttons, which the done button
 * scans before removing the fragment and notifying the Listener.
 */
package app.weldenex.ui.fragments.addresses;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.main.AddAddressEvent;
import app.weldenex.jobs.get.AddressJob;
import app.weldenex.jobs.get.AddressesJob;
import app.weldenex.jobs.post.RemoveAddressJob;
import app.weldenex.models.api.addresses.AddressesResponse;
import app.weldenex.models.api.addresses.Location;
import app.weldenex.models.api.city.CityCountryRsponse;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ripple listener for both the add-address and done buttons; onComplete tells them
 * apart by view id.
 */
public class AddressesFragment extends BaseFragment implements RippleView.OnRippleCompleteListener {
    Unbinder unbinder;
    /**
     * Called from onComplete after a selection is confirmed; when null, confirming only removes
     * the fragment.
     */
    private Listener listener;

    /**
     * Callback for the screen that opened this fragment; it receives the activity after the
     * fragment has been removed.
     */
    public static interface Listener {
        public void onLocationSelect(Activity activity);
    }

    @BindView(R.id.addressesView)
    PercentLinearLayout addressesView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;

    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.headerTextView)
    TextView headerTextView;
    @BindView(R.id.addNewAddressTextView)
    TextView addNewAddressTextView;
    @BindView(R.id.doneLabelTextView)
    TextView doneLabelTextView;
    @BindView(R.id.doneRippleView)
    RippleView doneRippleView;
    @BindView(R.id.addAddressRippleView)
    RippleView addAddressRippleView;


    /**
     * Latest server response, null until the first AddressesResponse arrives; bindData uses that
     * null to decide whether to load. Index 0 of its list is the device-location entry inserted by
     * the response handler.
     */
    AddressesResponse data;
    /**
     * Keeps the confirmation dialog of the latest delete so its confirm handler can dismiss it.
     */
    SweetAlertDialog deleteDialog;
    /**
     * When true the header shows no back control; it is set only through newInstance(listener,
     * true).
     */
    private boolean startup;


    @Inject
    JobManager jobManager;

    /**
     * Arguments are an empty Bundle; listener and startup live in plain fields, so they are not
     * restored if the system recreates the fragment.
     */
    public static AddressesFragment newInstance(Listener listener,boolean startup) {
        AddressesFragment addressesFragment = new AddressesFragment();
        addressesFragment.setListener(listener);
        addressesFragment.setStartup(startup);
        addressesFragment.setArguments(new Bundle());
        return addressesFragment;
    }

    /**
     * Same as the two-argument factory with startup left false, so the back control is shown.
     */
    public static AddressesFragment newInstance(Listener listener) {
        AddressesFragment addressesFragment = new AddressesFragment();
        addressesFragment.setListener(listener);
        addressesFragment.setArguments(new Bundle());
        return addressesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which reaches jobManager through bindData and
        // updateLocation.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View mainView = layoutInflater.inflate(R.layout.addresses_fragment, container, false);
        // The unbinder is released in onDestroyView, which also shows the bottom bar again after
        // it is hidden on the next line.
        unbinder = ButterKnife.bind(this, mainView);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        // On API 21 and above the window draws the status bar itself and tints it with the primary
        // colour instead of leaving it translucent.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The back control just delegates to the activity's normal back handling.
        if (!startup)
        {
            backRippleView.setVisibility(View.VISIBLE);
            backRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    getActivity().onBackPressed();

                }
            });
        }
        else
        {
            backRippleView.setVisibility(View.GONE);
        }
        // Draws the device row at once; while data is still null this also queues the first
        // AddressesJob.
        bindData();
        doneRippleView.setOnRippleCompleteListener(this);
        addAddressRippleView.setOnRippleCompleteListener(this);
        // Starts a location update right away so the device row can be filled without the user
        // pressing refresh.
        updateLocation();
        return mainView;
    }


    /**
     * Reloads the list after an address is added and cancels the progress dialog; any exception is
     * swallowed, leaving the screen as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddAddressEvent addAddressEvent) {
        try {
            fetchDataFromServer();
            dialog.cancel();
        } catch (Exception e) {
        }

    }

    /**
     * True while an AddressesJob is outstanding: set by fetchDataFromServer, cleared when a
     * response arrives.
     */
    boolean isConnectionWithServer;

    /**
     * Handles the list loaded by AddressesJob. A response with null data keeps the previous list,
     * but the page spinner is still stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressesResponse response) {
        isConnectionWithServer =false;
        progressBar.stop();
        if (response.getData() != null) {
            data = response;
            // Puts the device entry (id -1) at index 0, so the activity's list and
            // updateLocation's index-0 writes both refer to it; bindData skips id -1 when drawing
            // saved rows because the device row is drawn on its own.
            data.getData().add(0, getDeviceLocation());
            ((ApplicationActivity) getActivity()).setDeliveryLocations(data.getData());
            bindData();
        }
    }

    /**
     * Requests one location update. When it arrives the activity's device location is set,
     * AddressJob is queued with the coordinates, and the coordinates are copied into the index-0
     * entry of data. If data is still null that copy throws and is only printed, after the job has
     * already been queued.
     */
    public void updateLocation() {
        SmartLocation
                .with(getActivity())
                .location()
                .oneFix()
                .start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(android.location.Location location) {
                        try {
                            ((ApplicationActivity) getActivity()).setDeviceLocation(location);
                            // Coordinates are passed as text by concatenating an empty string, so
                            // a latitude of 36.19 becomes "36.19".
                            jobManager.addJobInBackground(new AddressJob(BaseActivity.getPriority(), ((ApplicationActivity) getActivity()).getDeviceLocation().getLatitude() + "",
                                    ((ApplicationActivity) getActivity()).getDeviceLocation().getLongitude() + "", true));
                            data.getData().get(0).setLatitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLatitude());
                            data.getData().get(0).setLongitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Readable address for the device row; null until a CityCountryRsponse for the user's own
     * location arrives. While it is null, bindData shows a spinner in that row if GPS and
     * permission are available.
     */
    String currentAddress;

    /**
     * Receives the reverse-geocoded address. Child 0 of addressesView is the device row that
     * bindData adds first, so its spinner is swapped for the refresh button; the text is set only
     * when the response has a display name and is marked as the user's location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityCountryRsponse deliveryLocationEvent) {
        try {
            progressBar.stop();
            AddressesViewHolder addressesViewHolder = new AddressesViewHolder(addressesView.getChildAt(0));
            addressesViewHolder.progressBar.stop();
            addressesViewHolder.progressBar.setVisibility(View.GONE);
            addressesViewHolder.refreshBtn.setVisibility(View.VISIBLE);
            if (deliveryLocationEvent.getDisplay_name() != null) {
                if (deliveryLocationEvent.isMyLocation() == true) {
                    try {
                        currentAddress = deliveryLocationEvent.getDisplay_name();
                        addressesViewHolder.addressTextView.setText(currentAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Wraps one inflated address_item row. A new holder is built whenever a row must be read, so
     * holders carry no state beyond the views themselves.
     */
    class AddressesViewHolder {
        @BindView(R.id.btn)
        PercentLinearLayout btn;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.addressTextView)
        TextView addressTextView;
        @BindView(R.id.appCompatRadioButton)
        AppCompatRadioButton appCompatRadioButton;
        @BindView(R.id.refreshBtn)
        ImageView refreshBtn;
        @BindView(R.id.locationIcon)
        ImageView locationIcon;
        @BindView(R.id.progressBar)
        RotateLoading progressBar;

        AddressesViewHolder(View mainView) {
            ButterKnife.bind(this, mainView);
        }
    }

    /**
     * Device-location entry, created once and reused, so the same object sits at index 0 of data
     * and is what the activity gets as the delivery location.
     */
    Location deviceLocationInfo;

    /**
     * Returns the cached entry after refreshing its coordinates. The activity's device location is
     * preferred, then SmartLocation's last known location; if neither exists the coordinates keep
     * their old values, which are null on first creation. The title is localized and the id is -1,
     * the marker bindData uses to skip this entry.
     */
    public Location getDeviceLocation() {
        if (deviceLocationInfo == null) {
            deviceLocationInfo = new Location();
            deviceLocationInfo.setTitle(LanguageDictionary.getInstance().location(getActivity()));
            deviceLocationInfo.setId(-1);
            // Any failure here leaves the coordinates as they were instead of stopping the screen
            // from drawing.
            try {
                if (((ApplicationActivity) getActivity()).getDeviceLocation() != null) {
                    deviceLocationInfo.setLatitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLatitude());
                    deviceLocationInfo.setLongitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLongitude());
                } else if (SmartLocation.with(getActivity()).location().getLastLocation() != null) {
                    deviceLocationInfo.setLatitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLatitude());
                    deviceLocationInfo.setLongitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLongitude());
                }

            } catch (Exception ex) {

            }
        } else {
            try {
                if (((ApplicationActivity) getActivity()).getDeviceLocation() != null) {
                    deviceLocationInfo.setLatitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLatitude());
                    deviceLocationInfo.setLongitude("" + ((ApplicationActivity) getActivity()).getDeviceLocation().getLongitude());
                } else if (SmartLocation.with(getActivity()).location().getLastLocation() != null) {
                    deviceLocationInfo.setLatitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLatitude());
                    deviceLocationInfo.setLongitude("" + SmartLocation.with(getActivity()).location().getLastLocation().getLongitude());
                }
            } catch (Exception ex) {

            }
        }
        return deviceLocationInfo;
    }

    /**
     * No request code is checked: any result redraws the list when GPS is now on, so the device
     * row can start loading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            bindData();
        }
    }

    /**
     * Asks Play services whether the current settings can serve a high-accuracy request, and if
     * the user can change them, shows the system dialog to turn location on. The 10 s and 5 s
     * intervals only describe the request being checked; no updates are started here.
     */
    private void displayLocationSettingsRequest(Context context) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Marks location as required for the app to continue.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // The client is needed only for this single check, so it is disconnected as soon
                // as the result arrives.
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the enable-location dialog; its result goes to the activity's
                            // onActivityResult with request code 20001.
                            status.startResolutionForResult(getActivity(), 20001);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                }
            }
        });

    }

    /**
     * Rebuilds every row from scratch: the device row first, then one row per saved address except
     * id -1. Because each row is a separate layout, the radio buttons are made exclusive by hand,
     * unchecking every child before checking the clicked one. Tapping anywhere on a row forwards
     * to its radio button. New views start unchecked, so a selection made earlier is not shown
     * after a rebuild.
     */
    public void bindData() {
        addressesView.removeAllViews();
        try {
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View deviceLocationView = vi.inflate(R.layout.address_item, null);

            final AddressesViewHolder addressesViewHolder = new AddressesViewHolder(deviceLocationView);
            addressesViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressesViewHolder.appCompatRadioButton.performClick();
                }
            });
            final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Spinner case: the address is unknown, GPS is on and, on API 23 and above, fine or
            // coarse permission is granted, so the update started by updateLocation can fill the
            // row. Otherwise the row shows the refresh button and whatever address is known, which
            // may be none.
            if (currentAddress == null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && (Build.VERSION.SDK_INT < 23 || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                addressesViewHolder.refreshBtn.setVisibility(View.GONE);
                addressesViewHolder.progressBar.setVisibility(View.VISIBLE);
                addressesViewHolder.progressBar.start();
            } else {
                addressesViewHolder.progressBar.stop();

                addressesViewHolder.appCompatRadioButton.setChecked(false);
                addressesViewHolder.progressBar.setVisibility(View.GONE);
                addressesViewHolder.refreshBtn.setVisibility(View.VISIBLE);
                addressesViewHolder.addressTextView.setText(currentAddress);
            }

            addressesViewHolder.titleTextView.setText(getDeviceLocation().getTitle());
            // Refresh: with GPS off it opens the settings dialog; without permission it asks for
            // fine location with request code 1, handled in onRequestPermissionsResult; otherwise
            // it shows the spinner and asks for a new location.
            addressesViewHolder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                            addressesViewHolder.appCompatRadioButton.setChecked(false);
                        } else {
                            addressesViewHolder.progressBar.start();
                            addressesViewHolder.progressBar.setVisibility(View.VISIBLE);
                            addressesViewHolder.refreshBtn.setVisibility(View.GONE);
                            updateLocation();
                        }
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }
                }
            });

            // Selecting the device row needs GPS, permission and known coordinates: if
            // getDeviceLocation still has no latitude, every row is left unchecked and the
            // activity's delivery location stays as it was.
            addressesViewHolder.appCompatRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        try {
                            if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                                addressesViewHolder.appCompatRadioButton.setChecked(false);
                            } else {
                                for (int i = 0; i < addressesView.getChildCount(); i++) {
                                    final View refView = addressesView.getChildAt(i);
                                    // This holder shadows the device row's holder only inside the
                                    // loop; the check after the loop applies to the device row
                                    // again.
                                    final AddressesViewHolder addressesViewHolder = new AddressesViewHolder(refView);
                                    addressesViewHolder.appCompatRadioButton.setChecked(false);
                                }
                                Location deviceLocation = getDeviceLocation();
                                if (deviceLocation.getLatitude() != null && deviceLocation.getLatitude().length() > 0) {
                                    addressesViewHolder.appCompatRadioButton.setChecked(true);
                                    ((ApplicationActivity) getActivity()).setDeliveryLocation(deviceLocation);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        addressesViewHolder.appCompatRadioButton.setChecked(false);
                        displayLocationSettingsRequest(getActivity());
                    }
                }
            });
            // Added first so that child 0 is the device row, which the CityCountryRsponse handler
            // relies on.
            addressesView.addView(deviceLocationView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // With no data yet only the device row is shown and a load is queued; the response handler
        // then calls bindData again.
        if (data != null) {
            for (final Location address : data.getData()) {
                // Skips the device entry that the response handler inserted at index 0.
                if (address.getId() != -1) {
                    try {
                        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View addressView = vi.inflate(R.layout.address_item, null);
                        final AddressesViewHolder addressesViewHolder = new AddressesViewHolder(addressView);

                        addressesViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addressesViewHolder.appCompatRadioButton.performClick();
                            }
                        });
                        // On saved rows the same button becomes a menu icon that opens the delete
                        // confirmation.
                        addressesViewHolder.refreshBtn.setImageResource(R.drawable.more);
                        addressesViewHolder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                                sweetAlertDialog.setTitleText(LanguageDictionary.getInstance().sure(getActivity()))
                                        .setContentText(LanguageDictionary.getInstance().recovryMessage(getActivity()))
                                        .setConfirmText(LanguageDictionary.getInstance().yesDelete(getActivity()))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                try {
                                                    // Dismisses the confirmation, shows the progress
                                                    // dialog and queues the removal; the row stays on
                                                    // screen until the list is reloaded.
                                                    deleteDialog = sDialog;
                                                    deleteDialog.dismiss();
                                                    dialog.show();
                                                    RemoveAddressJob removeAddressJob = new RemoveAddressJob(BaseActivity.getPriority(), address.getId() + "");
                                                    jobManager.addJobInBackground(removeAddressJob);
                                                    try {
                                                        // If the deleted address is the current delivery
                                                        // location, falls back to the first entry of the
                                                        // activity's list (the device entry when that list
                                                        // came from this fragment), or clears it when the
                                                        // list is empty. A null delivery location throws
                                                        // here and is only printed.
                                                        if (address.getId() == ((ApplicationActivity) getActivity()).getDeliveryLocation().getId()) {
                                                            if (((ApplicationActivity) getActivity()).getDeliveryLocations().size() > 0) {
                                                                ((ApplicationActivity) getActivity()).setDeliveryLocation(((ApplicationActivity) getActivity()).getDeliveryLocations().get(0));
                                                            } else {
                                                                ((ApplicationActivity) getActivity()).setDeliveryLocation(null);
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                } catch (Exception error) {
                                                    error.printStackTrace();
                                                }
                                            }
                                        }).show();

                            }
                        });
                        // Only the device row keeps its location icon.
                        addressesViewHolder.locationIcon.setVisibility(View.GONE);
                        addressesViewHolder.addressTextView.setText(address.getAddress());
                        addressesViewHolder.titleTextView.setText(address.getTitle());
                        // Unlike the device row, saved rows are selected without any GPS or
                        // permission check.
                        addressesViewHolder.appCompatRadioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                for (int i = 0; i < addressesView.getChildCount(); i++) {
                                    final View refView = addressesView.getChildAt(i);
                                    final AddressesViewHolder addressesViewHolder = new AddressesViewHolder(refView);
                                    addressesViewHolder.appCompatRadioButton.setChecked(false);
                                }
                                addressesViewHolder.appCompatRadioButton.setChecked(true);
                                ((ApplicationActivity) getActivity()).setDeliveryLocation(address);
                            }
                        });
                        addressesView.addView(addressView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            fetchDataFromServer();
        }
    }

    /**
     * Marks a load as running, starts the page spinner and queues AddressesJob; the result arrives
     * as an AddressesResponse event.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer =true;
        progressBar.start();
        jobManager.addJobInBackground(new AddressesJob(ApplicationActivity.getPriority()));
    }

    /**
     * Sets the three header labels from the Arabic strings; onEnglish and onKurdish do the same
     * with their own resource sets.
     */
    @Override
    public void onArabic() {
        headerTextView.setText(getResources().getString(R.string.ar_1053));
        addNewAddressTextView.setText(getResources().getString(R.string.ar_1013));
        doneLabelTextView.setText(getResources().getString(R.string.ar_1023));
    }

    @Override
    public void onEnglish() {
        headerTextView.setText(getResources().getString(R.string.en_1053));
        addNewAddressTextView.setText(getResources().getString(R.string.en_1013));
        doneLabelTextView.setText(getResources().getString(R.string.en_1023));
    }

    @Override
    public void onKurdish() {
        headerTextView.setText(getResources().getString(R.string.ku_1053));
        addNewAddressTextView.setText(getResources().getString(R.string.ku_1013));
        doneLabelTextView.setText(getResources().getString(R.string.ku_1023));
    }

    /**
     * Add opens the add-address screen in the activity. Done scans the rows for a checked radio
     * button; only then is the fragment removed and the listener called, otherwise a warning asks
     * the user to choose a location.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.addAddressRippleView:
                ((ApplicationActivity) getActivity()).openAddAddressFragment();
                break;
            case R.id.doneRippleView:
                boolean isLocationSelected = false;
                try {
                    for (int i = 0; i < addressesView.getChildCount(); i++) {
                        final View refView = addressesView.getChildAt(i);
                        final AddressesViewHolder addressesViewHolder = new AddressesViewHolder(refView);
                        // Overwritten for each row and the loop breaks on the first checked one,
                        // so the final value is true only if some row is checked.
                        isLocationSelected = addressesViewHolder.appCompatRadioButton.isChecked();
                        if (isLocationSelected)
                            break;
                    }
                } catch (Exception ex) {
                }
                if (isLocationSelected) {
                    try {
                        ((ApplicationActivity) getActivity()).removeFragment(this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if(listener!=null)
                        listener.onLocationSelect(getActivity());
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                            .setContentText(LanguageDictionary.getInstance().selectLocation(getActivity()))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
                }
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStartup(boolean startup) {
        this.startup = startup;
    }

    /**
     * Handles request code 1 from the refresh and radio handlers. On a grant it starts a new
     * location update, or opens the settings dialog when GPS is off; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case 1: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // Checks both permissions again, because only the first result was
                            // examined; if neither is held it asks once more and stops.
                            if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                                return;
                            }
                            updateLocation();
                        } else {
                            displayLocationSettingsRequest(getActivity());
                        }
                    }
                    return;
                }

            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops any pending SmartLocation update so its callback does not touch the destroyed view,
     * shows the bottom bar again and releases the view bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            SmartLocation
                    .with(getActivity())
                    .location()
                    .stop();

        } catch (Exception ex) {

        }
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        unbinder.unbind();

    }
}
