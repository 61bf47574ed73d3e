/*
 * Shows a splash image for the stored language and, unless built as an empty splash, replaces
 * itself with the next startup screen after three seconds. On first run that is the notification
 * settings step. Later it is the home screen, or the addresses screen first when GPS is off and no
 * location is saved. The delay runs on a Timer thread, and navigation is posted back to the main
 * looper, where views and fragments must be changed.
 */
package app.weldenex.ui.fragments.startup;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.addresses.AddressesFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SplashFragment extends Fragment {

    Unbinder unbinder;

    /**
     * When true the splash only shows its image and never navigates by itself.
     */
    private boolean emptySplash;

    @Inject
    JobManager jobManager;

    @BindView(R.id.splashImageView)
    ImageView splashImageView;

    /**
     * The flag goes both into the field and into the arguments; onCreate re-reads the arguments,
     * so the value survives the fragment being recreated without this factory.
     */
    public static SplashFragment newInstance( boolean emptySplash) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putBoolean("emptySplash", emptySplash);
        fragment.setEmptySplash(emptySplash);
        fragment.setArguments(args);
        return fragment;
 }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null) {
            emptySplash = getArguments().getBoolean("emptySplash", emptySplash);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.splash_fragment, container, false);


        unbinder = ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.state3));
        }

        // default the language to the device locale when it is Arabic or English, otherwise English
        if (AppRecord.get("language", null) == null) {
            // Example: a French or Kurdish device stores "en", an Arabic one stores "ar"; a
            // language already saved is never overwritten here.
            if (!Locale.getDefault().getLanguage().equalsIgnoreCase("ar") && !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
                AppRecord.put("language", "en");
            } else {
                AppRecord.put("language", Locale.getDefault().getLanguage());
            }
        }

        // Runs after the default above, so a language is stored before the image is chosen through
        // the per-language callback.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                splashImageView.setImageResource(R.drawable.splash_en);
            }

            @Override
            public void onArabic() {
                splashImageView.setImageResource(R.drawable.splash_ar);
            }

            @Override
            public void onKurdish() {
                splashImageView.setImageResource(R.drawable.splash_ku);
            }
        });

        // Called on every view creation, so a recreated view schedules a new timer.
        startApp();
        return view;
    }





    public void startApp (){
            if (!emptySplash) {
                // java.util.Timer runs the task on its own background thread after 3000 ms.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Fragment and view changes must run on the main thread, so the work is
                        // handed to the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());

                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((ApplicationActivity) getActivity()).removeFragment(SplashFragment.this);

                                    if (AppRecord.getBoolean("first.run.flag", true)) {
                                        ((ApplicationActivity) getActivity()).openNotificationSettingsFragment();
                                    } else {
                                        // Example: GPS off and no saved id gives the default -2,
                                        // which is <= -1, so the addresses screen opens and its
                                        // listener opens home after a pick; GPS on, or an id of 0
                                        // or more, opens home directly.
                                        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                                        // without GPS and without a saved location, ask for an address first
                                        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && (AppRecord.getInt("selected.loc.id", -2) <= -1)) {

                                            ((ApplicationActivity) getActivity()).openAddressesFragment( new AddressesFragment.Listener() {
                                                @Override
                                                public void onLocationSelect(Activity activity) {
                                                    ((ApplicationActivity) activity).openHomeFragment();
                                                }
                                            }, true);
                                        } else {
                                            ((ApplicationActivity) getActivity()).openHomeFragment();
                                        }
                                    }
                                }catch (Exception e){
                                    // If the fragment was detached during the delay, getActivity()
                                    // returns null and the resulting exception lands here, so
                                    // nothing opens.
                                    e.printStackTrace();
                                }
                            }
                        };
                        mainHandler.post(myRunnable);
                    }
                }, 3000);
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

    /**
     * Only sets the field; onCreate prefers the value stored in the arguments when they exist.
     */
    public void setEmptySplash(boolean emptySplash) {
        this.emptySplash = emptySplash;
    }
}
