/*
 * Runs the startup step that asks whether the app may use location and stores the answer under
 * "enable.location" in AppRecord. Both ripple buttons report to onComplete. On Android 6.0 and
 * later it checks the runtime permission, then asks for it, opens the app's system settings, or
 * stores the choice and calls go. onRequestPermissionsResult ends the flow the same way once the
 * permission dialog answers. go opens the addresses screen on first run or steps back, then clears
 * "first.run.flag".
 */
package app.weldenex.ui.fragments.startup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppRecord;
import app.weldenex.events.main.UpdateSettingsEvent;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.addresses.AddressesFragment;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ripple-complete listener of both buttons, so both clicks arrive in onComplete and
 * are told apart by view id.
 */
public class LocationSettingsFragment extends BaseFragment  implements RippleView.OnRippleCompleteListener {

    @Inject
    JobManager jobManager;
    Unbinder unbinder;
    Map<String, String> requestData = new HashMap<>();
    @BindView(R.id.enableLocationTextView)
    TextView enableLocationTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.enableLabelTextView)
    TextView enableLabelTextView;
    @BindView(R.id.enableRippleView)
    RippleView enableRippleView;
    @BindView(R.id.disableLabelTextView)
    TextView disableLabelTextView;
    @BindView(R.id.cancelRippleView)
    RippleView cancelRippleView;


    /**
     * Uses an empty argument bundle, because every decision here reads AppRecord and the live
     * permission state rather than arguments.
     */
    public static LocationSettingsFragment newInstance() {
        LocationSettingsFragment fragment = new LocationSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the four texts from Arabic strings; onEnglish and onKurdish use the matching en_ and
     * ku_ resources with the same suffix per view, so a new text view must be added to all three.
     */
    @Override
    public void onArabic() {
        enableLocationTextView.setText(getResources().getString(R.string.ar_20121));
        descriptionTextView.setText(getResources().getString(R.string.ar_21121));
        enableLabelTextView.setText(getResources().getString(R.string.ar_22121));
        disableLabelTextView.setText(getResources().getString(R.string.ar_25111));
    }

    @Override
    public void onEnglish() {
        enableLocationTextView.setText(getResources().getString(R.string.en_20121));
        descriptionTextView.setText(getResources().getString(R.string.en_21121));
        enableLabelTextView.setText(getResources().getString(R.string.en_22121));
        disableLabelTextView.setText(getResources().getString(R.string.en_25111));
    }

    @Override
    public void onKurdish() {
        enableLocationTextView.setText(getResources().getString(R.string.ku_20121));
        descriptionTextView.setText(getResources().getString(R.string.ku_21121));
        enableLabelTextView.setText(getResources().getString(R.string.ku_22121));
        disableLabelTextView.setText(getResources().getString(R.string.ku_25111));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Binding has to happen before any @BindView field below is used.
        View view = inflater.inflate(R.layout.location_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Status bar colouring needs API 21, and setStatusBarColor only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        enableRippleView.setOnRippleCompleteListener(this);
        cancelRippleView.setOnRippleCompleteListener(this);

        // Below Android 6.0 permissions are granted at install, so the stored flag is left as it
        // was.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            // remember whether a location permission is already granted
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {

                // Reached only when neither fine nor coarse location is granted; holding either
                // one counts as enabled.
                AppRecord.putBoolean("enable.location", false);
            } else {

                AppRecord.putBoolean("enable.location", true);
            }
        }

        // a restored fragment moves straight on
        if (savedInstanceState != null) {

            go();
        }

        return view;
    }

    /**
     * Only cancels the progress dialog inherited from BaseFragment, on the main thread; the
     * event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSettingsEvent event) {

        dialog.cancel();
    }


    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {

            case R.id.cancelRippleView:

                // Declining on Android 6.0+ with no permission stores false and continues. If a
                // location permission is already held, it can only be withdrawn in system
                // settings, so those open instead and go is not called.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                    PackageManager.PERMISSION_GRANTED) {

                        AppRecord.putBoolean("enable.location", false);
                        go();
                    } else {
                        // permission already granted: open the app's details settings
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Before Android 6.0 there is no runtime dialog, so declining just stores
                    // false and continues.
                    AppRecord.putBoolean("enable.location", false);
                    go();
                }

                break;

            case R.id.enableRippleView:
                // Accepting without any location permission shows the system dialog and waits for
                // its answer; otherwise true is stored and go runs at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        // Asks only for fine location, with request code 1, the code
                        // onRequestPermissionsResult checks.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    } else {
                        AppRecord.putBoolean("enable.location", true);
                        go();
                    }
                } else {
                    AppRecord.putBoolean("enable.location", true);
                    go();
                }

                break;
            default:
        }
    }


    // on first run continue to the addresses screen, otherwise go back
    public void go() {

        // A missing key counts as first run. Example: on a fresh install the addresses screen
        // opens, and the key is then false, so a later call only steps back.
        if (AppRecord.getBoolean("first.run.flag", true)) {

            // The "target" extra carries AddressesFragment's simple class name, and the current
            // activity is finished so back does not return to this step.
            Intent i = new Intent(getActivity(), ApplicationActivity.class);

            i.putExtra("target", AddressesFragment.class.getSimpleName());

            getActivity().startActivity(i);

            getActivity().finish();
        } else {

            getActivity().onBackPressed();
        }

        // Runs after either branch; among these files this is the only place that sets the flag to
        // false, ending the first-run path of the splash and notification steps.
        AppRecord.putBoolean("first.run.flag", false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 1) {
            try {
                // An empty grantResults counts as denied, and only the first result is read since
                // one permission was asked; both outcomes store the answer and call go.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppRecord.putBoolean("enable.location", true);
                    go();
                } else {
                    AppRecord.putBoolean("enable.location", false);
                    go();
                }
            } catch (Exception e) {
                // A failure while navigating is logged instead of crashing.
                Log.e("LocationSettings", "navigation after permission result failed", e);
            }
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
