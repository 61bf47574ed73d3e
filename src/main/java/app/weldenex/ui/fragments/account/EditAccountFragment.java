/*
 * Shows the current account's name, mobile number and avatar, lets the user edit and submit them,
 * and offers logout. onCreateView binds the views, wires the listeners and calls bindData. While
 * data is still null, bindData hides the form and queues a ProfileJob. The AccountResponse that
 * comes back on the EventBus is stored in data, and the form is bound again. Submit checks the
 * fields, builds a multipart form and queues an UpdateAccountJob. Its UpdateAccountEvent closes
 * the shared progress dialog and shows a success or error alert. While the fragment is resumed, it
 * is the activity's language listener.
 */
package app.weldenex.ui.fragments.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.AppRecord;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.events.JobStopRequest;
import app.weldenex.events.main.LogoutEvent;
import app.weldenex.events.main.UpdateAccountEvent;
import app.weldenex.jobs.get.ProfileJob;
import app.weldenex.jobs.post.LogoutJob;
import app.weldenex.jobs.post.UpdateAccountJob;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.tools.Device;
import app.weldenex.tools.Helpers;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import net.alhazmy13.mediapicker.Image.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditAccountFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";
    Unbinder unbinder;
    /**
     * One progress dialog is shared by submit and logout. It is shown by valid and by the logout
     * button, and closed by the UpdateAccountEvent and LogoutEvent handlers and by stopProgresses.
     */
    Dialog dialog;
    /**
     * Set to true when fetchDataFromServer starts a profile request and back to false in
     * onShouldStop.
     */
    boolean isConnectionWithServer;
    /**
     * Holds the last account received from the bus. While it is null, bindData starts a server
     * fetch instead of filling the form.
     */
    AccountResponse data;
    /**
     * Path of the image chosen in the picker. It stays null until a pick succeeds, and while it is
     * null valid sends no avatar part.
     */
    String imagePath;

    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.logoutTextView)
    TextView logoutTextView;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.nameLabelTextView)
    TextView nameLabelTextView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.profileImageView)
    ImageView profileImageView;
    @BindView(R.id.mobileLabelTextView)
    TextView mobileLabelTextView;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.emailLabelTextView)
    TextView emailLabelTextView;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.logoutRippleView)
    RippleView logoutRippleView;

    /**
     * progressBar and scrollView are shown in turn: the spinner while a profile fetch runs, the
     * form once data is bound.
     */
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Filled in onCreate through the app component. Every job and cancellation here goes through
     * it.
     */
    @Inject
    JobManager jobManager;


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static EditAccountFragment newInstance() {
        EditAccountFragment fragment = new EditAccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        final Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ARG_SEARCH)) {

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
        // Injection has to happen before onCreateView, because bindData may call
        // fetchDataFromServer, which uses jobManager straight away.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.edit_account_fragment, container, false);
        // The views must be bound before the listener setup below touches them. The unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Helpers.setupLanguageUI(view);
        backRippleView.setOnRippleCompleteListener(this);
        submitRippleView.setOnRippleCompleteListener(this);
        logoutRippleView.setOnRippleCompleteListener(this);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        // A new progress dialog is created each time the view is created, and it replaces the
        // previous reference.
        dialog = Device.getProgressDialog(getActivity());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes an error that valid placed on the field once the text is no longer
                // blank. For example, typing " " keeps the error and typing "a" clears it. The
                // email and mobile watchers below do the same.
                if (charSequence.toString().trim().length() > 0) {
                    nameEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() > 0) {
                    emailEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() > 0) {
                    mobileEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs last so that every bound view and listener is ready. On a first open, data is null,
        // so this starts the fetch.
        bindData();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AccountResponse event) {
        try {
            data = event;
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UpdateAccountEvent event) {
        // The dialog is closed first, so it goes away whatever the outcome, even if reading the
        // message throws below.
        dialog.cancel();
        try {
            // A message type of exactly "success" shows a success alert, and any other type shows
            // an error alert. Both alerts use the server's message text. If the message or its
            // parts are null, the exception is caught and no alert appears.
            if (event.getData().getMessage().getType().equals("success")) {

                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                pDialog = pDialog.setTitleText(LanguageDictionary.getInstance().success(getActivity()));
                pDialog.setContentText(event.getData().getMessage().getText());
                pDialog.setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();

                // A code of 202 also opens the verification screen, passing the account id as a
                // string (for example, id 57 gives "57"). The id comes from the profile in data,
                // not from the update response.
                if (event.getCode() == 202) {
                    ((ApplicationActivity) getActivity()).openVerificationsFragment(data.getData().getId() + "");
                }

            } else {
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                pDialog = pDialog.setTitleText(LanguageDictionary.getInstance().error(getActivity()));
                pDialog.setContentText(event.getData().getMessage().getText());
                pDialog.setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArabic() {
        screenTitleTextView.setText(getResources().getString(R.string.ar_1021));
        nameLabelTextView.setText(getResources().getString(R.string.ar_1031));
        mobileLabelTextView.setText(getResources().getString(R.string.ar_4));
        emailLabelTextView.setText(getResources().getString(R.string.ar_1041));
        submitTextView.setText(getResources().getString(R.string.ar_1051));
        logoutTextView.setText(getResources().getString(R.string.ar_1061));
    }

    @Override
    public void onEnglish() {
        screenTitleTextView.setText(getResources().getString(R.string.en_1021));
        nameLabelTextView.setText(getResources().getString(R.string.en_1031));
        mobileLabelTextView.setText(getResources().getString(R.string.en_4));
        emailLabelTextView.setText(getResources().getString(R.string.en_1041));
        submitTextView.setText(getResources().getString(R.string.en_1051));
        logoutTextView.setText(getResources().getString(R.string.en_1061));
    }

    @Override
    public void onKurdish() {
        screenTitleTextView.setText(getResources().getString(R.string.ku_1021));
        nameLabelTextView.setText(getResources().getString(R.string.ku_1031));
        mobileLabelTextView.setText(getResources().getString(R.string.ku_4));
        emailLabelTextView.setText(getResources().getString(R.string.ku_1041));
        submitTextView.setText(getResources().getString(R.string.ku_1051));
        logoutTextView.setText(getResources().getString(R.string.ku_1061));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful image-picker result is handled. If the user cancels, imagePath keeps
        // its earlier value.
        if (requestCode == ImagePicker.IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> image_paths = data.getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH);
            // The picker is built with allowMultipleImages(false), so only the first path is used.
            imagePath = image_paths.get(0);

            try {
                // Loads the chosen local file as a bitmap for preview only. The upload later reads
                // the file from imagePath, not this bitmap. Load errors are swallowed, so a failed
                // preview still leaves imagePath set.
                Glide.with(getActivity())
                        .load(Uri.fromFile(new File(imagePath)))
                        .asBitmap()
                        .placeholder(R.drawable.default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                try {
                                    profileImageView.setImageBitmap(resource);
                                } catch (Exception e) {
                                }
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(final LogoutEvent event) {
        dialog.cancel();
    }


    /**
     * Opens a chooser where the positive button opens the gallery and the negative button opens
     * the camera. Both launch the picker with the same settings: PNG output, scaled to 600 by 600,
     * medium compression, one image. The result comes back through onActivityResult.
     */
    public void selectImage() {

        new AlertDialog.Builder(getActivity())
                .setTitle(LanguageDictionary.getInstance().chooseImage(getActivity()))
                .setMessage("")
                .setPositiveButton(LanguageDictionary.getInstance().photoGallery(getActivity()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        new ImagePicker.Builder(getActivity())
                                .mode(ImagePicker.Mode.GALLERY)
                                .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                                .directory(ImagePicker.Directory.DEFAULT)
                                .extension(ImagePicker.Extension.PNG)
                                .scale(600, 600)
                                .allowMultipleImages(false)
                                .enableDebuggingMode(true)
                                .build();
                    }
                })
                .setNegativeButton(LanguageDictionary.getInstance().camera(getActivity()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new ImagePicker.Builder(getActivity())
                                .mode(ImagePicker.Mode.CAMERA)
                                .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                                .directory(ImagePicker.Directory.DEFAULT)
                                .extension(ImagePicker.Extension.PNG)
                                .scale(600, 600)
                                .allowMultipleImages(false)
                                .enableDebuggingMode(true)
                                .build();
                    }
                })
                .show();

    }

    // Add Progresses
    public void showProgress() {
        // Guards against a null dialog and against showing a dialog that is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * Hides the form and starts the spinner before queuing the profile job. The reply arrives as
     * an AccountResponse event, whose bindData call reverses these visibility changes.
     */
    public void fetchDataFromServer() {
        scrollView.setVisibility(View.GONE);
        isConnectionWithServer = true;
        progressBar.start();
        progressBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new ProfileJob(ApplicationActivity.getPriority()));
    }

    /**
     * Fills the form only when data exists, and otherwise triggers a fetch. Each field is set
     * inside its own try block, so a missing value such as a null avatar does not stop the other
     * fields from filling.
     */
    public void bindData() {
        if (data != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
            scrollView.setVisibility(View.VISIBLE);

            try {
                nameEditText.setText(data.getData().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                emailEditText.setText(data.getData().getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mobileEditText.setText(data.getData().getUsername());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The avatar is loaded from the medium conversion URL and sized to 200 by 200.
                Glide.with(getActivity()).load(data.getData().getAvatar().getConversions().getMedium().getUrl())
                        .override(200, 200).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        try {
                            profileImageView.setImageDrawable(resource);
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

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.logoutRippleView:
                // Shows the dialog, then queues the logout job. The LogoutEvent handler closes the
                // dialog.
                dialog.show();
                jobManager.addJobInBackground(new LogoutJob(BaseActivity.getPriority()));
                break;
            case R.id.submitRippleView:
                // The return value is ignored. A failed check shows its message on the field
                // itself.
                valid();
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first failure. Name and mobile must be non-blank,
     * and email may be empty. If both name and mobile are blank, only the name field gets an
     * error. Returns true once the job is queued, before the server has answered.
     */
    public boolean valid() {
        nameEditText.clearFocus();
        if (nameEditText.getText().toString().trim().length() == 0) {
            nameEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));
            return false;

        }
        if (mobileEditText.getText().toString().trim().length() == 0) {
            mobileEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));
            return false;

        }
        dialog.show();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        if (imagePath != null) {
            File file = new File(imagePath);
            builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // Stores the entered mobile number in AppRecord before the request is queued, so the value
        // is kept even if the update later fails.
        AppRecord.put("mobile.number.temp", mobileEditText.getText().toString());
        builder.addFormDataPart("name", nameEditText.getText().toString());
        // The mobile field is sent as username, which matches bindData filling that field from
        // getUsername.
        builder.addFormDataPart("username", mobileEditText.getText().toString());
        builder.addFormDataPart("email", emailEditText.getText().toString());

        // The form builder is handed to the job without calling build, and its result comes back
        // as an UpdateAccountEvent.
        jobManager.addJobInBackground(new UpdateAccountJob(ApplicationActivity.getPriority(), builder));
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        // Cancels the dialog only if it exists and is showing.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));
        } catch (final Exception e) {
        }
    }

    @Override
    public void onShouldRestart() {

    }

}
