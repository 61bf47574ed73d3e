/*
 * Shows a screen for users who are not logged in, with a button that replaces it with the login
 * fragment and a back button, both handled when their ripple animation ends. onCreateView inflates
 * and binds the layout and creates a progress dialog, and onDestroyView releases the bindings.
 * Between onResume and onPause the fragment is the activity's ApplicationListener, so a language
 * change relabels the login button.
 */
package app.weldenex.ui.fragments.account;

import android.content.DialogInterface;
import android.os.Bundle;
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

import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment shown to users who are not logged in, leading to the login screen
 */
public class UnauthenticatedFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener{

    /**
     * Filled by UnauthenticatedFragment_ViewBinding, so these fields are null outside the span
     * from onCreateView to onDestroyView.
     */
    RippleView backRippleView;
    Unbinder unbinder;

    RippleView submitRippleView;
    TextView submitTextView;

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null although nothing is
     * passed.
     */
    public static UnauthenticatedFragment newInstance() {
        UnauthenticatedFragment unauthenticatedFragment = new UnauthenticatedFragment();
        Bundle args = new Bundle();
        unauthenticatedFragment.setArguments(args);
        return unauthenticatedFragment;
    }

    @Override
    public void onResume() {
        // Registers this fragment for language callbacks while it is resumed; onPause unregisters
        // it.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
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
        View rootView = inflater.inflate(R.layout.unauthenticated_layout, container, false);
        // Must come before the listener setup below, because the view fields are null until
        // binding fills them.
        unbinder = ButterKnife.bind(this, rootView);

        submitRippleView.setOnRippleCompleteListener(this);

        // Define the back buttons actions
        backRippleView.setOnRippleCompleteListener(this);

        // Initialize progress dialog
        dialog = Device.getProgressDialog(getActivity());
        // The dialog goes into the inherited dialog field, which showProgress, stopProgresses and
        // onMessageEvent use.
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
     * Each language callback sets the single login label from its own string set (ar_, en_ or
     * ku_).
     */
    @Override
    public void onArabic() {
        submitTextView.setText(getResources().getString(R.string.ar_1081));
    }

    @Override
    public void onEnglish() {
        submitTextView.setText(getResources().getString(R.string.en_1081));
    }

    @Override
    public void onKurdish() {
        submitTextView.setText(getResources().getString(R.string.ku_1081));
    }

    @Override
    public void onShouldStop() {

    }

    @Override
    public void onShouldRestart() {

    }

    /**
     * Shows the dialog only if it exists and is not already on screen.
     */
    public void showProgress(){
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Runs the stop hook and then dismisses any dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        onShouldStop();
        stopProgresses();
    }

    /**
     * Dispatched by the id of the ripple view whose animation has finished.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()){
            case R.id.backRippleView:
                // Go one Fragment back
                getActivity().onBackPressed();
                break;

            // Removes this fragment before opening the login screen in the same mode the login
            // button uses (true), so going back does not return here.
            case R.id.submitRippleView:
                ((ApplicationActivity) getActivity()).removeFragment(this);
                ((ApplicationActivity) getActivity()).openLoginFragment(true);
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
        // After unbind the view fields are null; unlike the register screen, this fragment does
        // not change the bottom bar.
        unbinder.unbind();
    }

    /**
     * Clears the language listener before passing the back press to the activity.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the progress dialog when EventBus posts an AddBasketIItemResponse, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBasketIItemResponse response) {
        dialog.cancel();
    }

    public void stopProgresses(){
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

}
