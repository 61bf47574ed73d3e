/*
 * Shows a single ad notification. onCreate reads either a JSON "data" extra plus a "key", or a
 * plain "id" extra, and queues an AdNotificationJob for that ad id. It finishes at once when
 * neither extra is usable. The fetched ad comes back as an AdNotification event on the EventBus,
 * delivered on the main thread, which fills the title, description and target url and loads the
 * large image with Glide, hiding the progress bar when the image arrives. Registration with the
 * bus happens in onCreate and is undone in onDestroy.
 */
package app.weldenex.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.weldenex.R;
import app.weldenex.jobs.get.AdNotificationJob;
import app.weldenex.models.api.ad.AdNotification;
import app.weldenex.ui.activities.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AdActivity extends BaseActivity {

    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    @Inject
    JobManager jobManager;

    JSONObject data = null;
    /**
     * Extra naming the notification type; only "general_image", in any letter case, queues a job
     * from the data. An absent key makes the call on it throw, so the catch below finishes the
     * screen.
     */
    String key = null;

    /**
     * Ad link from the last event; it stays null until an event sets it, and a null value makes an
     * image tap close the screen.
     */
    String url = null;

    @Override
    protected int getContentViewId() {return R.layout.ad_layout;}

    @Override
    public void onEnglish() {
    }

    @Override
    public void onKurdish() {
    }

    @Override
    public void onArabic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the job queueing below, which uses jobManager.
        getComponent().inject(this);
        progressBar.show();

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }


        // A non-empty "data" extra takes precedence over "id"; with neither, the screen closes.
        // With data present but another key, nothing is queued and the spinner keeps showing.
        if(getIntent()!=null && getIntent().getStringExtra("data")!=null && getIntent().getStringExtra("data").length()>0){
            try {
                data = new JSONObject(getIntent().getStringExtra("data"));
                key = getIntent().getStringExtra("key");
                if(key.equalsIgnoreCase("general_image")){
                    JSONObject jsonObject = data.getJSONObject("image_notification");
                    jobManager.addJobInBackground(new AdNotificationJob(getPriority(),jsonObject.getString("id")));
                }
            }catch (Exception e){
                e.printStackTrace();
                finish();
            }
        }else
        if(getIntent()!=null && getIntent().getStringExtra("id")!=null && getIntent().getStringExtra("id").length()>0){
            jobManager.addJobInBackground(new AdNotificationJob(getPriority(),getIntent().getStringExtra("id")));
        }else {
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdNotification event) {
        // Each field sits in its own try, so a failing getter skips only that field: an ad without
        // a large image conversion still gets its title and text.
        if(event.getData()!=null){
            try {
                titleTextView.setText(event.getData().getTitle());
            }catch (Exception e){e.printStackTrace();}

            try {
                contentTextView.setText(event.getData().getDescription());
            }catch (Exception e){e.printStackTrace();}

            try {url  = event.getData().getUrl();}catch (Exception e){e.printStackTrace();}

            try {
                Glide.with(this).load(event.getData().getImage().getConversions().getLarge().getUrl()).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        try {
                            imageView.setImageDrawable(resource);
                            progressBar.hide();
                        }catch (Exception e){}

                    }
                });
            }catch (Exception e){e.printStackTrace();}
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick({ R.id.closeBtn, R.id.imageView })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.imageView:
                try {
                    if(url!=null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no app can handle the url, startActivity throws and the exception
                        // message shows as a toast.
                        startActivity(intent);
                    }else {
                        finish();
                    }
                }catch (Exception e){
                    try {
                        Toast.makeText(AdActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }catch (Exception p){p.printStackTrace();}
                }

                break;
        }
    }
}
