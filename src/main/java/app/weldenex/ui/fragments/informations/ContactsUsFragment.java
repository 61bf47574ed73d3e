/*
 * Shows a contact form with mobile, name and message fields and sends its contents as a background
 * job. A press on the submit ripple runs valid(), which checks the fields in order and marks the
 * first empty one; if none is empty, it shows a progress dialog and queues a ContactUsJob on the
 * injected JobManager. The result arrives as a ContactUsEvent at the main-thread subscriber, which
 * closes the dialog, clears the form on success and shows a success or error alert with the
 * server's message text. The fragment is the activity's application listener only between onResume
 * and onPause.
 */
package app.weldenex.ui.fragments.informations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.ContactUsEvent;
import app.weldenex.jobs.post.ContactUsJob;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsUsFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";
    RippleView backRippleView;
    TextView screenTitleTextView;
    TextView mobileLabelTextView;
    EditText countryCodeEditText;
    EditText mobileEditText;
    EditText nameEditText;
    EditText textEditText;
    TextView nameLabelTextView;
    TextView submitTextView;
    RippleView submitRippleView;
    RippleView callRippleView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The view fields
     * above are null outside that span.
     */
    Unbinder unbinder;
    @Inject
    JobManager jobManager;
    /**
     * The same map instance is reused across submissions. Each valid submit overwrites the same
     * three keys, and that one map is handed to every job queued.
     */
    Map<String, String> dataParameter = new HashMap<>();
    /**
     * Created in onCreateView. showProgress and stopProgresses return early when it is null, but
     * onMessageEvent and valid call it without a check.
     */
    Dialog dialog;
    boolean isConnectionWithServer;

    /**
     * Returns a fragment with an empty arguments Bundle, so getArguments is non-null in onResume.
     */
    public static ContactsUsFragment newInstance() {
        ContactsUsFragment myFragment = new ContactsUsFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Registers this fragment as the activity's listener each time it resumes, paired with the
     * removal in onPause. The cast throws ClassCastException if the host is not an
     * ApplicationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle args = getArguments();
        if (args != null) {
            args.containsKey(ARG_SEARCH);
        }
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

        // Injection has to happen here, before the view is created, because submitting uses
        // jobManager.
        AppData.getInstance().getAppComponent().inject(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.contacts_fragment, container, false);
        // The views are bound here, so the listeners below can only be attached after this line.
        unbinder = ButterKnife.bind(this, rootView);


        backRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);
        callRippleView.setOnRippleCompleteListener(this);

        dialog = Device.getProgressDialog(getActivity());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error marker that valid() set once the field holds non-whitespace
                // text. A whitespace-only edit leaves the marker in place.
                if (s.toString().trim().length() > 0) {
                    mobileEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same rule to the name field.
                if (s.toString().trim().length() > 0) {
                    nameEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return rootView;
    }

    /**
     * Shows the dialog unless it is missing or already visible, so repeated calls show it only
     * once.
     */
    public void showProgress() {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Runs on the main thread because it touches views and dialogs. The dialog is cancelled before
     * the response is read, so it closes even when reading the response throws. Any exception in
     * the try block is printed and ends the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactUsEvent event) {


        dialog.cancel();

        try {
            // Only a message type equal to "success" counts as success. Any other type, including
            // one that differs only in letter case, shows the error alert.
            if (event.getBaseResponse().getMessage().getType().equals("success")) {

                // Clearing the fields on success lets the next submission start from an empty
                // form.
                mobileEditText.setText("");
                nameEditText.setText("");
                textEditText.setText("");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().success(getActivity()))
                        .setContentText(event.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();

            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().error(getActivity()))
                        .setContentText(event.getBaseResponse().getMessage().getText())
                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onShouldStop cancels queued jobs tagged "OffersJob" and posts a stop request for them.
        // stopProgresses then closes the dialog if it is showing.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the id of the ripple that finished its animation. Only the three ripples
        // registered in onCreateView report here.
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.submitRippleView:
                valid();
                break;
            case R.id.callRippleView:
                // Opens the dialer pre-filled with the number AppRecord holds under
                // "enquiry.phone", passing "" as the fallback argument. ACTION_DIAL fills in the
                // number but does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", AppRecord.get("enquiry.phone", ""), null)));
                break;
        }
    }


    // Checks the required fields and, if all are filled, sends the contact request.
    public boolean valid() {

        // Fields are checked in the order mobile, name, message, and only the first empty one is
        // marked. For example, with mobile filled and name and message blank, only the name field
        // gets an error and false is returned. Whitespace-only text counts as empty because of
        // trim.
        if (mobileEditText.getText().toString().trim().length() == 0) {
            // The error text is set only in the Arabic callback. Under Kurdish or English the
            // field gets no marker, but false is still returned.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onKurdish() {

                }

                @Override
                public void onEnglish() {


                }

                @Override
                public void onArabic() {
                    mobileEditText.setError("الرجاء ادخال كل الحقول");
                }
            });
            return false;
        } else if (nameEditText.getText().toString().trim().length() == 0) {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onKurdish() {

                }

                @Override
                public void onEnglish() {

                }

                @Override
                public void onArabic() {
                    nameEditText.setError("الرجاء ادخال كل الحقول");
                }
            });

            return false;
        } else if (textEditText.getText().toString().trim().length() == 0) {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onKurdish() {

                }

                @Override
                public void onEnglish() {

                }

                @Override
                public void onArabic() {
                    textEditText.setError("الرجاء ادخال كل الحقول");
                }
            });

            return false;
        } else {
            // The dialog is shown here directly rather than through showProgress. onMessageEvent
            // closes it when the result arrives.
            dialog.show();

            // Values are stored untrimmed, so surrounding spaces reach the job exactly as typed.
            // countryCodeEditText is not included.
            dataParameter.put("name", nameEditText.getText().toString());
            dataParameter.put("phone", mobileEditText.getText().toString());
            dataParameter.put("message", textEditText.getText().toString());
            // addJobInBackground queues the job without blocking the UI thread. The job's priority
            // comes from ApplicationActivity.
            jobManager.addJobInBackground(new ContactUsJob(ApplicationActivity.getPriority(), dataParameter));
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. unbind throws on a second call, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onKurdish() {

    }

    @Override
    public void onEnglish() {

    }

    @Override
    public void onArabic() {

    }

    /**
     * Clears the listener first so that this fragment stops receiving the activity's callbacks,
     * then runs the activity's own back handling.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only if it exists and is showing, so a call with no dialog or a hidden
     * one does nothing.
     */
    public void stopProgresses() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        // Any exception from cancelling or posting is swallowed, so onDestroy still goes on to
        // stopProgresses.
        try {
            isConnectionWithServer = false;
            // With TagConstraint.ANY, any job carrying the tag is cancelled. Because the callback
            // is null, no cancel result is reported back.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {

    }


}
