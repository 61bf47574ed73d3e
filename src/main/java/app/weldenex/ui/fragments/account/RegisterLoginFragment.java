/*
 * Shows a screen offering login, account creation or guest access, with a back button, and acts
 * when each button's ripple animation finishes. onCreateView inflates the layout, binds the views,
 * hides the activity's bottom bar and creates a progress dialog. onDestroyView shows the bar again
 * and releases the bindings. While the fragment is resumed it is the activity's
 * ApplicationListener, so the language callbacks relabel its buttons. Login and create-account
 * both remove this fragment and then open the login fragment, with a flag that tells the two
 * apart.
 */
package app.weldenex.ui.fragments.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment offering login, account creation or continuing as a guest
 */
public class RegisterLoginFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener{

    /**
     * The view fields are filled by RegisterLoginFragment_ViewBinding, so they are null before
     * onCreateView binds them and again after onDestroyView unbinds. unbinder keeps that binding
     * so it can be released.
     */
    RippleView backRippleView;
    Unbinder unbinder;

    RippleView submitRippleView;
    TextView submitTextView;

    PercentRelativeLayout headerView;
    TextView createAccountTextView;
    RippleView createAccountRippleView;
    TextView orTextView;

    TextView guestTextView;
    RippleView guestRippleView;

    /**
     * Attaches an empty arguments bundle, so getArguments() returns non-null even though no values
     * are passed.
     */
    public static RegisterLoginFragment newInstance() {
        RegisterLoginFragment registerLoginFragment = new RegisterLoginFragment();
        Bundle args = new Bundle();
        registerLoginFragment.setArguments(args);
        return registerLoginFragment;
    }

    /**
     * Registering in onResume and clearing in onPause limits the language callbacks to the time
     * this fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Clears the activity's listener so language changes stop reaching this fragment while it
        // is paused.
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView	(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.register_login_layout, container, false);
        // Must run before the listener setup below, because the view fields stay null until
        // binding fills them.
        unbinder = ButterKnife.bind(this, rootView);

        // All four ripple views, including back, report to this fragment, and onComplete tells
        // them apart by view id.
        submitRippleView.setOnRippleCompleteListener(this);
        createAccountRippleView.setOnRippleCompleteListener(this);
        guestRippleView.setOnRippleCompleteListener(this);

        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);

        // Define the back buttons actions
        backRippleView.setOnRippleCompleteListener(this);

        // Initialize progress dialog
        dialog = Device.getProgressDialog(getActivity());
        // The dialog just created goes into the dialog field inherited from BaseFragment, which
        // showProgress, stopProgresses and onMessageEvent all use.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            public void onCancel(DialogInterface dialogInterface){
            }
        });

        // Return the inflated layout as a view to be displayed in the parent activity
        return rootView;
    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntities){

    }

    /**
     * Each language callback sets the same four labels from its own string set (ar_, en_ or ku_).
     * The "or" label is wrapped in dashes, so a resource text X shows as "- X -".
     */
    @Override
    public void onArabic() {
        submitTextView.setText(getResources().getString(R.string.ar_1081));
        createAccountTextView.setText(getResources().getString(R.string.ar_1091));
        orTextView.setText("- " + getResources().getString(R.string.ar_9113) + " -");
        guestTextView.setText(getResources().getString(R.string.ar_9114));
    }

    @Override
    public void onEnglish() {
        submitTextView.setText(getResources().getString(R.string.en_1081));
        createAccountTextView.setText(getResources().getString(R.string.en_1091));
        orTextView.setText("- " + getResources().getString(R.string.en_9113) + " -");
        guestTextView.setText(getResources().getString(R.string.en_9114));
    }

    @Override
    public void onKurdish() {
        submitTextView.setText(getResources().getString(R.string.ku_1081));
        createAccountTextView.setText(getResources().getString(R.string.ku_1091));
        orTextView.setText("- " + getResources().getString(R.string.ku_9113) + " -");
        guestTextView.setText(getResources().getString(R.string.ku_9114));
    }

    @Override
    public void onShouldStop() {

    }

    @Override
    public void onShouldRestart() {

    }

    /**
     * The isShowing check means repeated calls do not show the dialog twice, and the null check
     * covers calls made before onCreateView has created it.
     */
    public void showProgress(){
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Runs the stop hook and then closes a dialog that is still showing, so it is dismissed when
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        onShouldStop();
        stopProgresses();
    }

    /**
     * Called after a ripple animation finishes, not on the touch itself, and dispatched by the id
     * of the ripple view that finished.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()){
            case R.id.backRippleView:
                // Go one Fragment back
                getActivity().onBackPressed();
                break;

            // Login passes true and create-account passes false to the same activity method. This
            // fragment is removed first, so the back stack does not return here from the login
            // screen.
            case R.id.submitRippleView:
                ((ApplicationActivity) getActivity()).removeFragment(this);
                ((ApplicationActivity) getActivity()).openLoginFragment(true);
                break;

            case R.id.createAccountRippleView:
                ((ApplicationActivity) getActivity()).removeFragment(this);
                ((ApplicationActivity) getActivity()).openLoginFragment(false);
                break;

            // Guest access removes every fragment the support manager holds, including this one,
            // and skips null entries in the list. Only then does it open the home fragment, so
            // home starts from an empty fragment set.
            case R.id.guestRippleView:
                for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                    if (fragment != null) {
                        ((ApplicationActivity) getActivity()).removeFragment(fragment);
                    }
                }
                ((ApplicationActivity) getActivity()).openHomeFragment();
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Makes the bottom bar visible again, because onCreateView hid it.
        super.onDestroyView();
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // After this, all bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * Detaches the language listener before handing the back press to the activity, so a callback
     * cannot reach this fragment while it is leaving.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * EventBus delivers an AddBasketIItemResponse here on the main thread, and the progress dialog
     * is cancelled when it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBasketIItemResponse response) {
        dialog.cancel();
    }

    /**
     * Cancels only a dialog that exists and is showing, so it can be called from onDestroy at any
     * point in the lifecycle.
     */
    public void stopProgresses(){
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

}
