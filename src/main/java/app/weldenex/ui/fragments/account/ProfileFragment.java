/*
 * Shows the signed-in user's account screen: name, avatar, wallet balance, and cards that lead to
 * other screens through the host ApplicationActivity. Data arrives asynchronously. onCreateView
 * queues a WalletsJob and calls bindData. With no AccountResponse cached yet, bindData hides the
 * content, starts the spinner and queues a ProfileJob. The AccountResponse and WalletsResponse
 * event handlers then fill the views on the main thread. A shared progress dialog covers logout
 * and is cancelled by BasicsResponse, LogoutEvent or destruction. Between onResume and onPause the
 * fragment is the activity's ApplicationListener, so it receives language switches and stop
 * requests.
 */
package app.weldenex.ui.fragments.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.Info;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.LogoutEvent;
import app.weldenex.events.main.UpdateAccountEvent;
import app.weldenex.jobs.get.ProfileJob;
import app.weldenex.jobs.get.WalletsJob;
import app.weldenex.jobs.post.LogoutJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.models.api.wallet.WalletsResponse;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.ContactUsExpandableCardView;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment
        extends BaseFragment
        implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    /**
     * Bundle key that onResume looks for in the fragment arguments; newInstance never sets it.
     */
    public static final String ARG_SEARCH = "search";

    /**
     * Set during onCreate; every server request and cancellation here goes through this queue, so
     * it must be injected before onCreateView runs.
     */
    @Inject
    JobManager jobManager;

    @BindView(R.id.progressBar)
    RotateLoading progressBar;

    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.logoutTextView)
    TextView logoutTextView;

    @BindView(R.id.settingsTextView)
    TextView settingsTextView;

    @BindView(R.id.aboutTextView)
    TextView aboutTextView;

    @BindView(R.id.policyTextView)
    TextView policyTextView;

    @BindView(R.id.helpTextView)
    TextView helpTextView;

    @BindView(R.id.editTextView)
    TextView editTextView;

    @BindView(R.id.giftsTextView)
    TextView giftsTextView;

    @BindView(R.id.walletTextView)
    TextView walletTextView;

    TextView walletLabelTextView;

    @BindView(R.id.balanceTextView)
    TextView balanceTextView;

    @BindView(R.id.usernameTextView)
    TextView usernameTextView;

    @BindView(R.id.profile)
    ContactUsExpandableCardView profile;

    @BindView(R.id.fastCallTextView)
    TextView fastCallTextView;

    @BindView(R.id.chatTextView)
    TextView chatTextView;

    @BindView(R.id.whatsappTextView)
    TextView whatsappTextView;

    @BindView(R.id.profileImage)
    CircleImageView profileImage;

    /**
     * Shared progress dialog created in onCreateView; shown by showProgress and the logout card,
     * cancelled by stopProgresses and the BasicsResponse and LogoutEvent handlers.
     */
    Dialog dialog;

    /**
     * Last AccountResponse received; null until the first ProfileJob result arrives, and while
     * null bindData fetches instead of binding.
     */
    AccountResponse data;

    /**
     * Set true when a profile fetch is queued and false when onShouldStop cancels work.
     */
    boolean isConnectionWithServer;

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;

    public ProfileFragment() {

    }

    /**
     * Attaches an empty argument bundle, so getArguments in onResume is non-null but holds no
     * ARG_SEARCH key.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers as the activity's ApplicationListener while visible, and onPause clears it again,
     * so language and stop callbacks only reach a resumed fragment; the casts assume the host is
     * an ApplicationActivity and fail otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity)getActivity()).setApplicationListener(this);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARG_SEARCH)) {

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity)getActivity()).setApplicationListener(null);
    }

    /**
     * Same navigation as the edit account card.
     */
    public void profileHeader() {
        ((ApplicationActivity) getActivity()).openEditAccountFragment();
    }

    /**
     * Cancels the shared progress dialog on any BasicsResponse event; the dialog exists only after
     * onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse ev) {
        dialog.cancel();
    }

    /**
     * Injection happens here, before onCreateView, because onCreateView queues a WalletsJob on
     * jobManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW; if none does, startActivity
     * throws and the exception is swallowed.
     */
    public void smartWebBtn() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://studio.example"));
            startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Binding must come first because the listener setup and bindData touch bound views. The
     * dialog is created before any job is queued, so the handlers that cancel it find it set. The
     * balance is requested on every view creation, but the profile is fetched only while data is
     * null, so a recreated view reuses the cached account.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.profile_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        backRippleView.setOnRippleCompleteListener(this);

        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        jobManager.addJobInBackground(new WalletsJob(ApplicationActivity.getPriority(), null));

        bindData();

        return view;
    }

        /**
         * Opens the dialer prefilled with the enquiry phone stored in AppRecord; with no stored
         * value the number is empty. A failure to start is printed, not shown to the user.
         */
        public void callBtn() {
        String phone = AppRecord.get("enquiry.phone", "");
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the LiveChat window; the visitor name and email extras are added only when a token is
     * stored in AppRecord, otherwise the chat opens without them.
     */
    public void chatBtn() {
        Intent chatWindowIntent = new Intent(getActivity(), ChatWindowActivity.class);
        chatWindowIntent.putExtra("KEY_GROUP_ID", "YOUR_LIVECHAT_GROUP_ID");
        if (AppRecord.get("token", null) != null) {
            try {
                chatWindowIntent.putExtra("KEY_VISITOR_NAME", AppRecord.get("app.name", ""));
            } catch (Exception e) {

            }

            try {
                chatWindowIntent.putExtra("KEY_VISITOR_EMAIL", AppRecord.get("app.email", ""));
            } catch (Exception e) {

            }
        }
        chatWindowIntent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
        getActivity().startActivity(chatWindowIntent);
    }

    /**
     * getPackageInfo throws NameNotFoundException when WhatsApp is missing, which shows the toast
     * instead of opening the send link. The stored number is appended to the link as is, so an
     * empty value opens it with no phone.
     */
    public void whatsAppBtn() {
        String toNumber = AppRecord.get("enquiry.whats", "");
        String url = "https://api.whatsapp.com/send?phone=" + toNumber;
        try {
            PackageManager pm = getActivity().getPackageManager();
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }


    /**
     * Relabels each static text from the Arabic string set; onEnglish and onKurdish set the same
     * views from their own sets, so a new label must be added to all three.
     */
    @Override
    public void onArabic() {
        screenTitleTextView.setText(getResources().getString(R.string.ar_1201));
        walletTextView.setText(getResources().getString(R.string.ar_1301));
        giftsTextView.setText(getResources().getString(R.string.ar_1401));
        walletLabelTextView.setText(getResources().getString(R.string.ar_1301));
        editTextView.setText(getResources().getString(R.string.ar_1501));
        helpTextView.setText(getResources().getString(R.string.ar_1601));
        profile.setTitle(getResources().getString(R.string.ar_14));
        policyTextView.setText(getResources().getString(R.string.ar_1701));
        aboutTextView.setText(getResources().getString(R.string.ar_1801));
        fastCallTextView.setText(getResources().getString(R.string.ar_1901));
        chatTextView.setText(getResources().getString(R.string.ar_1911));
        whatsappTextView.setText(getResources().getString(R.string.ar_1921));
        settingsTextView.setText(getResources().getString(R.string.ar_1931));
        logoutTextView.setText(getResources().getString(R.string.ar_1941));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_1201));
        walletTextView.setText(getResources().getString(R.string.en_1301));
        giftsTextView.setText(getResources().getString(R.string.en_1401));
        walletLabelTextView.setText(getResources().getString(R.string.en_1301));
        editTextView.setText(getResources().getString(R.string.en_1501));
        helpTextView.setText(getResources().getString(R.string.en_1601));
        profile.setTitle(getResources().getString(R.string.en_14));
        policyTextView.setText(getResources().getString(R.string.en_1701));
        aboutTextView.setText(getResources().getString(R.string.en_1801));
        fastCallTextView.setText(getResources().getString(R.string.en_1901));
        chatTextView.setText(getResources().getString(R.string.en_1911));
        whatsappTextView.setText(getResources().getString(R.string.en_1921));
        settingsTextView.setText(getResources().getString(R.string.en_1931));
        logoutTextView.setText(getResources().getString(R.string.en_1941));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_1201));
        walletTextView.setText(getResources().getString(R.string.ku_1301));
        giftsTextView.setText(getResources().getString(R.string.ku_1401));
        walletLabelTextView.setText(getResources().getString(R.string.ku_1301));
        editTextView.setText(getResources().getString(R.string.ku_1501));
        helpTextView.setText(getResources().getString(R.string.ku_1601));
        profile.setTitle(getResources().getString(R.string.ku_14));
        policyTextView.setText(getResources().getString(R.string.ku_1701));
        aboutTextView.setText(getResources().getString(R.string.ku_1801));
        fastCallTextView.setText(getResources().getString(R.string.ku_1901));
        chatTextView.setText(getResources().getString(R.string.ku_1911));
        whatsappTextView.setText(getResources().getString(R.string.ku_1921));
        settingsTextView.setText(getResources().getString(R.string.ku_1931));
        logoutTextView.setText(getResources().getString(R.string.ku_1941));
    }

    /**
     * Shows the formatted balance only when the response carries data; a missing balance is
     * printed and leaves the previous text in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletsResponse ev) {
        try {
            if (ev.getData() != null) {
                try {
                    balanceTextView.setText(ev.getBalance().getFormatted());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With cached data, hides the spinner, reveals the content and fills in the name and avatar;
     * each field has its own guard, so a missing name does not block the avatar. Without data it
     * starts a fetch, and the resulting AccountResponse calls back into this method.
     */
    public void bindData() {
        if (data != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            scrollView.setVisibility(View.VISIBLE);

            try {
                usernameTextView.setText(data.getData().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Loads the small avatar conversion scaled to 200x200 into a SimpleTarget, so the
                // image is set only once loading finishes; a missing avatar path throws inside the
                // try and leaves the current image.
                Glide.with(getActivity()).load(data.getData().getAvatar().getConversions().getSmall().getUrl())
                        .override(200, 200)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                try {
                                    profileImage.setImageDrawable(resource);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fetchDataFromServer();
        }
    }

    /**
     * Refetches unconditionally, hiding content behind the spinner again even when data is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountEvent ev) {
        fetchDataFromServer();
    }

    public void fillData(RealmResults<HelloWordEntity> realmResults) {

    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls have no
     * extra effect.
     */
    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Caches the response before bindData, so bindData takes its display branch instead of
     * fetching again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountResponse ev) {
        try {
            this.data = ev;

            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides content and runs the spinner until an AccountResponse arrives and bindData reverses
     * both; the views must already be bound.
     */
    public void fetchDataFromServer() {
        scrollView.setVisibility(View.GONE);
        isConnectionWithServer = true;
        progressBar.start();
        progressBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new ProfileJob(ApplicationActivity.getPriority()));
    }

    /**
     * Cancels queued work and dismisses any showing dialog when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        onShouldStop();
        stopProgresses();
    }

    /**
     * Only the back ripple is handled; back navigation is delegated once the ripple animation
     * completes.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
               getActivity().onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Releases view references; unbinder is set in onCreateView, which runs before this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clears the listener before delegating, so the activity does not call back into this fragment
     * while it is being popped.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity)getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only when it exists and is showing, so it is harmless before onCreateView
     * or after a dismissal.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * Cancels queued jobs tagged OffersJob and posts a JobStopRequest with the same tag; any
     * exception here is ignored.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {

    }

    /**
     * Every card except logout navigates through the host activity, and the Info constant picks
     * which information page opens. Logout shows the dialog and queues a LogoutJob; a later
     * LogoutEvent or BasicsResponse closes the dialog.
     */
    @OnClick({R.id.walletCardView, R.id.editAccountCardView, R.id.giftsCardView, R.id.aboutCardView, R.id.conditionCardView, R.id.helpCardView, R.id.contactUsCardView, R.id.settingsCardView, R.id.logoutCardView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.walletCardView:
                ((ApplicationActivity)getActivity()).openWalletFragment();
                break;
            case R.id.editAccountCardView:
                ((ApplicationActivity)getActivity()).openEditAccountFragment();
                break;
            case R.id.giftsCardView:
                ((ApplicationActivity)getActivity()).openGiftsFragment();
                break;
            case R.id.aboutCardView:
                ((ApplicationActivity)getActivity()).openInformationFragment(Info.about);
                break;
            case R.id.conditionCardView:
                ((ApplicationActivity)getActivity()).openInformationFragment(Info.terms);
                break;
            case R.id.helpCardView:
                ((ApplicationActivity)getActivity()).openInformationFragment(Info.help);
                break;
            case R.id.contactUsCardView:
                ((ApplicationActivity)getActivity()).openContactsUsFragment();
                break;
            case R.id.settingsCardView:
                ((ApplicationActivity)getActivity()).openSettingsFragment();
                break;
            case R.id.logoutCardView:
                dialog.show();
                jobManager.addJobInBackground(new LogoutJob(BaseActivity.getPriority()));
                break;
        }
    }

    /**
     * Cancels the logout progress dialog when a LogoutEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(LogoutEvent ev) {
        dialog.cancel();
    }
}
