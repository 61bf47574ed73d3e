/*
 * Screen for adding an address: the user drags a map so a marker sits above its centre, picks one
 * of four location types, types a title and address, and the done button sends all of it as one
 * job. The map is set up half a second after the view is built. onMapReady places the marker at a
 * default point and again at the first device fix. Each camera move keeps the marker offset, and
 * each idle moment enqueues an AddressJob lookup. The shared dataParameters map gathers every
 * field, and EventBus handlers on the main thread apply the lookup and save results.
 */
package app.weldenex.ui.fragments.addresses;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.main.AddAddressEvent;
import app.weldenex.jobs.get.AddressJob;
import app.weldenex.jobs.get.AddressesJob;
import app.weldenex.jobs.post.AddAddressJob;
import app.weldenex.models.api.city.CityCountryRsponse;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;
import app.weldenex.ui.views.WorkaroundMapFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.victor.loading.rotate.RotateLoading;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, OnMapReadyCallback {

    /**
     * Set in onMapReady; the location callback, both camera listeners and moveToCenter all read
     * it, so they only work after the map is ready.
     */
    private GoogleMap mMap;

    @BindView(R.id.mainView)
    CardView mainView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.doneRippleView)
    RippleView doneRippleView;
    @BindView(R.id.doneLabelTextView)
    TextView doneLabelTextView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.addressEditText)
    EditText addressEditText;



    @BindView(R.id.homeTextView)
    TextView homeTextView;
    @BindView(R.id.companyTextView)
    TextView companyTextView;
    @BindView(R.id.officeTextView)
    TextView officeTextView;
    @BindView(R.id.othersTextView)
    TextView othersTextView;
    @BindView(R.id.homeIcon)
    ImageView homeIcon;
    @BindView(R.id.officeIcon)
    ImageView officeIcon;
    @BindView(R.id.companyIcon)
    ImageView companyIcon;
    @BindView(R.id.othersIcon)
    ImageView othersIcon;
    /**
     * Kept after onMapReady registers it; each time the camera stops, it enqueues a lookup for the
     * marker position.
     */
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * the bound views.
     */
    Unbinder unbinder;
    /**
     * Filled by the app component in onCreate; every server request on this screen is enqueued
     * through it in the background.
     */
    @Inject
    JobManager jobManager;

    /**
     * Request body built across the screen: location_type_id from the type buttons, latitude and
     * longitude from the marker, title and address from validation. This same map object is handed
     * to AddAddressJob.
     */
    Map<String, String> dataParameters = new HashMap<>();
    /**
     * The one marker on the map; null until onMapReady first places it, which is why both camera
     * listeners test it.
     */
    Marker marker;
    /**
     * Set true by fetchDataFromServer and back to false when an AddAddressEvent arrives.
     */
    boolean isConnectionWithServer;
    /**
     * Delays setupMap by 500 ms; cancelled in onDestroyView.
     */
    Timer timer;

    public AddAddressFragment() {
    }

    public static AddAddressFragment newInstance() {
        AddAddressFragment fragment = new AddAddressFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before any view or map callback can enqueue a job on jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView=inflater.inflate(R.layout.add_address_fragment,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        Helpers.setupLanguageUI(getActivity(),rootView);
        // Default location type before any type button is pressed; onViewClicked overwrites it
        // with "1" to "4".
        dataParameters.put("location_type_id","1");

        // On API 21 and up the window draws its own status bar background, opaque and in
        // colorPrimary, instead of a translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        // Set up the map shortly after the view is created, on the main thread; onDestroyView
        // cancels a timer that hasn't fired.
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so the Handler moves setupMap onto the
        // main looper, where fragment and map calls belong.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        setupMap();
                    }
                });
            }
        },500L);


        // Both ripple buttons report to onComplete, which tells them apart by view id.
        doneRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);




        // The request only fires on API 23 and up, and only when neither fine nor coarse location
        // is granted. It asks for fine location with request code 1, the code
        // onRequestPermissionsResult checks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        return rootView;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // On a grant for request code 1, setupMap runs again so onMapReady can turn on the
        // my-location layer. Other codes are ignored, and any exception here is swallowed.
        try {
                switch (requestCode) {
                    case 1:
                        // If request is cancelled, the result arrays are empty.
                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {




                            setupMap();
                        }
                        return;
                    }
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityCountryRsponse cityCountry) {

        // The spinner is stopped on every result, even one that leaves the address field
        // untouched.
        progressBar.stop();

        // The address text is replaced only when a display name is present and the result is not
        // flagged isMyLocation; this overwrites anything the user had typed.
        if (cityCountry.getDisplay_name() != null && !cityCountry.isMyLocation()) {


            addressEditText.setText(cityCountry.getDisplay_name());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddAddressEvent event) {
        // Clears the busy flag and closes the dialog that validation showed. A null message ends
        // here with nothing else shown.
        isConnectionWithServer = false;

        dialog.cancel();


        if (event.getMessage() != null) {


            // A type of "success", in any letter case, leaves the screen through the back action.
            // Any other type shows an error dialog with the message text.
            if(event.getMessage().getType().equalsIgnoreCase("success")){
                getActivity().onBackPressed();

            }else{
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                        .setContentText(event.getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))

                        .show();


            }



        }
    }


    public void setupMap() {
        // Finds the map fragment among the child fragments and asks for the map asynchronously,
        // with this fragment as callback. Every call registers again, so a permission grant after
        // the timer has fired leads to a second onMapReady, which clears and re-places the marker.
        // The touch listener does nothing.
        WorkaroundMapFragment mMapFragment = (WorkaroundMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);
        mMapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
            }
        });
    }


    public void fetchDataFromServer() {

        // Marks the screen busy, shows the dialog and enqueues an AddressesJob.
        isConnectionWithServer = true;
        dialog.show();

        jobManager.addJobInBackground(new AddressesJob(ApplicationActivity.getPriority()));


    }




    @Override
    public void onArabic() {
        // Sets the title, the four type labels, the done label and both hints from the Arabic
        // string set. onEnglish and onKurdish do the same with their own sets.
        screenTitleTextView.setText(this.getResources().getString(R.string.ar_1022));
        homeTextView.setText(this.getResources().getString(R.string.ar_1052));
        companyTextView.setText(this.getResources().getString(R.string.ar_1092));
        officeTextView.setText(this.getResources().getString(R.string.ar_1062));
        othersTextView.setText(this.getResources().getString(R.string.ar_1072));


        doneLabelTextView.setText(this.getResources().getString(R.string.ar_1082));

        titleEditText.setHint(this.getResources().getString(R.string.ar_1032));
        addressEditText.setHint(this.getResources().getString(R.string.ar_1042));



    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(this.getResources().getString(R.string.en_1022));
        homeTextView.setText(this.getResources().getString(R.string.en_1052));
        companyTextView.setText(this.getResources().getString(R.string.en_1092));
        officeTextView.setText(this.getResources().getString(R.string.en_1062));
        othersTextView.setText(this.getResources().getString(R.string.en_1072));

        doneLabelTextView.setText(this.getResources().getString(R.string.en_1082));
        titleEditText.setHint(this.getResources().getString(R.string.en_1032));
        addressEditText.setHint(this.getResources().getString(R.string.en_1042));

    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(this.getResources().getString(R.string.ku_1022));
        homeTextView.setText(this.getResources().getString(R.string.ku_1052));
        companyTextView.setText(this.getResources().getString(R.string.ku_1092));
        officeTextView.setText(this.getResources().getString(R.string.ku_1062));
        othersTextView.setText(this.getResources().getString(R.string.ku_1072));

        doneLabelTextView.setText(this.getResources().getString(R.string.ku_1082));

        titleEditText.setHint(this.getResources().getString(R.string.ku_1032));
        addressEditText.setHint(this.getResources().getString(R.string.ku_1042));

    }


    /**
     * map
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The whole callback sits in one try with an empty catch, so a failure here silently
        // leaves the rest of the map setup undone, including the camera listeners.
        try {
            // Must be assigned first, because the location callback and the camera listeners below
            // read mMap.
            mMap = googleMap;


            // The my-location layer and its button are enabled only if either location permission
            // is already granted, since setMyLocationEnabled needs one.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.setMyLocationEnabled(true);
            }


            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);


            // Asks for a single location fix. When it arrives, it repeats the default placement
            // below at the real position: centre at zoom 15, clear, drop a new marker, store its
            // coordinates, start the spinner and enqueue a lookup. Errors are only printed.
            SmartLocation.with(getActivity()).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            try {

                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                                // clear removes the earlier marker, so the field is pointed at a
                                // fresh marker just after.
                                mMap.clear();

                                final Projection projection = mMap.getProjection();
                                final Point screenPosition = projection.toScreenLocation(latLng);

                                // The marker is placed half of mainView's height above the target
                                // on screen. Example: target at screen point (540, 900) with
                                // mainView 401 px tall gives 401 / 2 = 200 by integer division, so
                                // the marker goes to (540, 700), converted back to map
                                // coordinates.
                                final LatLng cWaypoint = projection.fromScreenLocation(new Point(screenPosition.x, screenPosition.y - (mainView.getHeight() / 2)));
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(cWaypoint);
                                markerOptions.title("");
                                marker = mMap.addMarker(markerOptions);



                                // Coordinates are stored as decimal strings, made by concatenating
                                // with an empty string.
                                dataParameters.put("latitude",""+marker.getPosition().latitude);
                                dataParameters.put("longitude",""+marker.getPosition().longitude);

                                // The isStart check avoids restarting a spinner that is already
                                // turning.
                                if (!progressBar.isStart()) {
                                    progressBar.start();
                                }

                                jobManager.addJobInBackground(new AddressJob(BaseActivity.getPriority(),""+marker.getPosition().latitude,""+marker.getPosition().longitude));
                            }catch (Exception e){
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }
                        }
                    });


            // Runs at once, without waiting for the fix, so a marker and a lookup exist even if no
            // location ever arrives; a later fix replaces both.
            try {

                // Fixed starting centre, used until a device location is known.
                LatLng latLng = new LatLng(36.206293, 44.008870);

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                mMap.clear();

                final Projection projection = mMap.getProjection();
                final Point screenPosition = projection.toScreenLocation(latLng);

                final LatLng cWaypoint = projection.fromScreenLocation(new Point(screenPosition.x, screenPosition.y - (mainView.getHeight() / 2)));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(cWaypoint);
                markerOptions.title("");
                marker = mMap.addMarker(markerOptions);



                dataParameters.put("latitude",""+marker.getPosition().latitude);
                dataParameters.put("longitude",""+marker.getPosition().longitude);

                if (!progressBar.isStart()) {
                    progressBar.start();
                }

                jobManager.addJobInBackground(new AddressJob(BaseActivity.getPriority(),""+marker.getPosition().latitude,""+marker.getPosition().longitude));


            } catch (Exception e) {

                e.printStackTrace();
            }

            // While the camera moves, the marker follows the centre with the same offset, and its
            // stored coordinates follow too.
            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    if (marker!=null) {


                        LatLng cTarget = mMap.getCameraPosition().target;
                        moveToCenter(cTarget, marker);
                    }
                }
            });

            // When the camera stops, one lookup is enqueued for the marker's current position. The
            // spinner it starts is stopped by the CityCountryRsponse handler.
            onCameraIdleListener=new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    if(marker!=null){


                        if (!progressBar.isStart()) {
                            progressBar.start();
                        }
                        jobManager.addJobInBackground(new AddressJob(BaseActivity.getPriority(),""+marker.getPosition().latitude,""+marker.getPosition().longitude));

                    }
                }
            };

            mMap.setOnCameraIdleListener(onCameraIdleListener);


        }catch (Exception e){

        }
    }





    public void moveToCenter(LatLng cTarget, Marker marker) {
        // Converts the camera target to a screen point, moves up by half of mainView's height (the
        // same offset as in onMapReady), and converts back. Needs mMap set and the views bound.
        final Projection projection = mMap.getProjection();
        final Point screenPosition = projection.toScreenLocation(cTarget);

        final LatLng cWaypoint = projection.fromScreenLocation(new Point(screenPosition.x, screenPosition.y - (mainView.getHeight() / 2)));
        marker.setPosition(cWaypoint);


        // Keeps dataParameters in step with the marker, so a save sends the last position shown.
        dataParameters.put("latitude",""+marker.getPosition().latitude);
        dataParameters.put("longitude",""+marker.getPosition().longitude);

    }


    public boolean validation(){
        // Checks first, then submits. An empty or whitespace-only title or address gets focus and
        // an error and returns false without sending anything.
        if (titleEditText.getText().toString().trim().length() == 0) {
            titleEditText.requestFocus();
            titleEditText.setError(LanguageDictionary.getInstance().enterTitle(getActivity()));
            return false;
        }

        if (addressEditText.getText().toString().trim().length() == 0) {
            addressEditText.requestFocus();
            addressEditText.setError(LanguageDictionary.getInstance().enterTitle(getActivity()));
            return false;
        }


        // The trim above only decides emptiness, so a title of "  a " passes and is stored with
        // its spaces.
        dataParameters.put("address",addressEditText.getText().toString());
        dataParameters.put("title",titleEditText.getText().toString());
        // The dialog stays open until the AddAddressEvent handler cancels it.
        dialog.show();

        // Enqueues the save with the shared map, which by now holds type, coordinates, title and
        // address.
        jobManager.addJobInBackground(new AddAddressJob(BaseActivity.getPriority(),dataParameters));

        return true;
    }




    @Override
    public void onComplete(RippleView rippleView) {
        // Back leaves through the activity's back action. Done runs validation, whose boolean
        // result is ignored here. Other ids do nothing.
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.doneRippleView:
                validation();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a setupMap that has not yet been posted; unbind then nulls every bound
        // view.
        timer.cancel();
        unbinder.unbind();
    }

    public void unCheckAll() {
        // Resets all four type labels and icons to gray. onViewClicked calls it first, so exactly
        // one type ends up highlighted.
        homeTextView.setTextColor(getActivity().getResources().getColor(R.color.gray));
        officeTextView.setTextColor(getActivity().getResources().getColor(R.color.gray));
        companyTextView.setTextColor(getActivity().getResources().getColor(R.color.gray));
        othersTextView.setTextColor(getActivity().getResources().getColor(R.color.gray));

        // The tint is set on each icon's drawable with SRC_ATOP, which recolours the drawable
        // while keeping its shape.
        homeIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        officeIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        companyIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        othersIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.homeBtn, R.id.officeBtn, R.id.companyBtn, R.id.othersBtn})
    public void onViewClicked(View view) {
        // Maps the buttons to location_type_id "1" home, "2" office, "3" company and "4" others,
        // and colours the chosen label and icon with selected_btn.
        unCheckAll();
        switch (view.getId()) {
            case R.id.homeBtn:
                dataParameters.put("location_type_id", "1");
                homeTextView.setTextColor(getActivity().getResources().getColor(R.color.selected_btn));
                homeIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.selected_btn), PorterDuff.Mode.SRC_ATOP);
                break;
            case R.id.officeBtn:
                dataParameters.put("location_type_id", "2");
                officeTextView.setTextColor(getActivity().getResources().getColor(R.color.selected_btn));
                officeIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.selected_btn), PorterDuff.Mode.SRC_ATOP);
                break;
            case R.id.companyBtn:
                dataParameters.put("location_type_id", "3");
                companyTextView.setTextColor(getActivity().getResources().getColor(R.color.selected_btn));
                companyIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.selected_btn), PorterDuff.Mode.SRC_ATOP);
                break;
            case R.id.othersBtn:
                dataParameters.put("location_type_id", "4");
                othersTextView.setTextColor(getActivity().getResources().getColor(R.color.selected_btn));
                othersIcon.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.selected_btn), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }













    /**
     * Holds the title, address and radio-button views of one address row, bound by ButterKnife in
     * its constructor.
     */
    static class AddressesViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.addressTextView)
        TextView addressTextView;
        @BindView(R.id.appCompatRadioButton)
        AppCompatRadioButton appCompatRadioButton;
        AddressesViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }








}
