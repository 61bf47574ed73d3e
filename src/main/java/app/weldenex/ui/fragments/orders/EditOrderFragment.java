/*
 * Shows one order for editing: its delivery time window and its products in a two-column grid,
 * with buttons to change the time, add products, cancel the order or go back. The order comes from
 * newInstance, which keeps it in a field and as JSON in the arguments. onCreate restores it from
 * there when the field is empty. Changes and refreshes are queued as background jobs on the
 * injected JobManager, keyed by the order id. Their results come back as events on the main
 * thread, which close the progress dialog and then rebind the views, show an alert, or return to
 * the orders list. While resumed, the fragment is the activity's language listener, which relabels
 * the screen.
 */
package app.weldenex.ui.fragments.orders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weldenex.R;
import app.weldenex.config.AppData;
import app.weldenex.config.LanguageDictionary;
import app.weldenex.entities.HelloWordEntity;
import app.weldenex.events.main.CancelOrderEvent;
import app.weldenex.events.main.UpdateOrderTimeEvent;
import app.weldenex.events.main.UpdateOrderTrigger;
import app.weldenex.jobs.get.GetOrderDetailsJob;
import app.weldenex.jobs.post.CancelOrderJob;
import app.weldenex.jobs.post.UpdateOrderTimeJob;
import app.weldenex.models.api.markets.details.times.TimesTimesTimes;
import app.weldenex.models.api.orders.OrderResponse;
import app.weldenex.models.api.orders.OrdersResponseData;
import app.weldenex.models.api.orders.OrdersResponseDataItems;
import app.weldenex.models.products.ProductsResponseData;
import app.weldenex.tools.Device;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.activities.base.BaseActivity;
import app.weldenex.ui.adapters.OrderProductsAdapter;
import app.weldenex.ui.adapters.ProductsAdapter;
import app.weldenex.ui.fragments.base.BaseFragment;
import app.weldenex.ui.fragments.dialog.TimesDialog;
import app.weldenex.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RippleView completion callbacks drive the three buttons through onComplete. ApplicationListener
 * supplies the language callbacks.
 */
public class EditOrderFragment extends BaseFragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener
  , ProductsAdapter.AdapterListener,
    OrderProductsAdapter.AdapterListener
{
  public static final String ARG_SEARCH = "search";
  /**
   * Filled by Dagger in onCreate. Every server request of this screen goes through it.
   */
  @Inject
  JobManager jobManager;
  @BindView(R.id.backRippleView)
  RippleView backRippleView;
  @BindView(R.id.timesTextView)
  TextView timesTextView;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.cancelOrderRippleView)
  RippleView cancelOrderRippleView;
  @BindView(R.id.addProductsRippleView)
  RippleView addProductsRippleView;
  @BindView(R.id.progressBar)
  RotateLoading progressBar;
  @BindView(R.id.screenTitleTextView)
  TextView screenTitleTextView;
  @BindView(R.id.cancelOrderTextView)
  TextView cancelOrderTextView;
  @BindView(R.id.editDeliveryTextView)
  TextView editDeliveryTextView;
  @BindView(R.id.productsLabelTextView)
  TextView productsLabelTextView;
  @BindView(R.id.submitTextView)
  TextView submitTextView;
  GridLayoutManager gridLayoutManager;
  OrderProductsAdapter adapter;
  /**
   * The order being edited. A fresh OrderResponse replaces it as a whole, and its id keys every
   * job.
   */
  private OrdersResponseData data;
  Unbinder unbinder;

  boolean isConnectionWithServer;
  /**
   * Blocking progress dialog, shown while a time change or cancellation is in flight. It is closed
   * by the matching event handler or by onDestroyView.
   */
  Dialog dialog;

  /**
   * The order also goes into the arguments, so a fragment the system re-creates has it.
   */
  public static EditOrderFragment newInstance(OrdersResponseData data) {
    EditOrderFragment
        editOrderFragment =
        new EditOrderFragment();
    Bundle args = new Bundle();
    // onCreate parses this JSON back under the same "data" key when the field is null.
    args.putString("data", new Gson().toJson(data));
    // Setting the field directly spares a parse for this instance, since onCreate only reads the
    // arguments when data is null.
    editOrderFragment.setData(data);
    editOrderFragment.setArguments(args);
    return editOrderFragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((ApplicationActivity)getActivity()).setApplicationListener(this);
    Bundle bundle =getArguments();
    if(bundle!=null){
      bundle.containsKey(ARG_SEARCH);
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

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must precede any job being queued, because jobManager is null until then.
    AppData.getInstance().getAppComponent().inject(this);
    // After the system re-creates the fragment the field is null, so the order is rebuilt from the
    // arguments. This assumes the fragment was built through newInstance.
    if (data == null)
      data = new Gson().fromJson(getArguments().getString("data"), OrdersResponseData.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.edit_order_layout, container, false);
    // Binds the annotated view fields and the timesBtn click. The unbinder is kept so
    // onDestroyView can release them.
    unbinder = ButterKnife.bind(this, rootView);
    // The ripple views call onComplete once their ripple animation finishes, not on the raw touch.
    addProductsRippleView.setOnRippleCompleteListener(this);
    backRippleView.setOnRippleCompleteListener(this);
    cancelOrderRippleView.setOnRippleCompleteListener(this);
    gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerView.setLayoutManager(gridLayoutManager);
    // A new dialog each time the view is created. showProgress and stopProgresses guard against it
    // being null.
    dialog = Device.getProgressDialog(getActivity());
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {

      }
    });
    // bindData needs both the bound views and data, so it runs last.
    bindData();
    return rootView;
  }
  /**
   * Shows the inline spinner and asks for the order again by id; the id is sent as text, so an id
   * of 42 becomes "42". The reply arrives as an OrderResponse in the overload below.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateData(UpdateOrderTrigger trigger) {
    progressBar.setVisibility(View.VISIBLE);
    progressBar.start();
    jobManager.addJobInBackground(new GetOrderDetailsJob(BaseActivity.getPriority(),data.getId()+""));
  }

  /**
   * Always stops the spinner. Only a response that carries data replaces the order, otherwise the
   * old one stays on screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateData(OrderResponse orderResponse) {
    progressBar.setVisibility(View.GONE);
    progressBar.stop();
    if(orderResponse.getData()!=null){

      data=orderResponse.getData();
      bindData();
    }
  }
  /**
   * Shows the window as "start - end", so a start of "10:00" and an end of "12:00" give "10:00 -
   * 12:00". If the delivery time or its parts are missing, the text keeps its previous value.
   */
  public void bindData(){
    try {
      timesTextView.setText(data.getDelivery_time().getStart_at()+" - "+data.getDelivery_time().getEnd_at());
    }catch (Exception ex){

    }

    // A new adapter on every call, so the grid always shows the items of the current data.
    adapter = new OrderProductsAdapter(this, data.getItems());
    recyclerView.setAdapter(adapter);
  }
  @Override
  public void onArabic() {
    screenTitleTextView.setText(getResources().getString(R.string.ar_0161));
    cancelOrderTextView.setText(getResources().getString(R.string.ar_21111));
    editDeliveryTextView.setText(getResources().getString(R.string.ar_22111));
    productsLabelTextView.setText(getResources().getString(R.string.ar_23111));
    submitTextView.setText(getResources().getString(R.string.ar_24111));
    // The right-to-left languages right-align this label; onEnglish left-aligns it.
    editDeliveryTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
  }

  @Override
  public void onEnglish() {
    screenTitleTextView.setText(getResources().getString(R.string.en_0161));
    cancelOrderTextView.setText(getResources().getString(R.string.en_21111));
    editDeliveryTextView.setText(getResources().getString(R.string.en_22111));
    productsLabelTextView.setText(getResources().getString(R.string.en_23111) );
    submitTextView.setText(getResources().getString(R.string.en_24111));
    editDeliveryTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
  }

  @Override
  public void onKurdish() {
    screenTitleTextView.setText(getResources().getString(R.string.ku_0161));
    cancelOrderTextView.setText(getResources().getString(R.string.ku_21111));
    editDeliveryTextView.setText(getResources().getString(R.string.ku_22111));
    productsLabelTextView.setText(getResources().getString(R.string.ku_23111));
    submitTextView.setText(getResources().getString(R.string.ku_24111));
    editDeliveryTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
  }


  @Override
  public void onAddToCartClick(OrdersResponseDataItems data) {
  }

  @Override
  public void onItemClick(OrdersResponseDataItems model) {
  }

  @Override
  public void onAddToCartClick(ProductsResponseData productsResponseData) {
  }

  @Override
  public void onItemClick(ProductsResponseData productsResponseData) {

  }

  @Override
  public void onShouldRestart() {

  }

  @Override
  public void onShouldStop() {

  }


  /**
   * Shows the dialog only when it exists and is hidden, so repeated calls do not re-show it.
   */
  public void showProgress() {
    if (dialog != null) {
      if (!dialog.isShowing()) {
        dialog.show();
      }
    }
  }
  @OnClick(R.id.timesBtn)
  public void onTimeClick(){
    ((ApplicationActivity) getActivity()).openTimesDialog(new TimesDialog.Listener() {
      @Override
      public void onClickItem(TimesTimesTimes time) {
        try {
          // On a pick, the dialog blocks input, a details refresh is requested and
          // UpdateOrderTimeJob is queued three priority steps above the usual one. The chosen
          // range is shown at once, before the server answers. An exception at any step stops the
          // steps after it.
          dialog.show();
          updateData(new UpdateOrderTrigger());
          jobManager.addJobInBackground(new UpdateOrderTimeJob(BaseActivity.getPriority()+3,data.getId()+"",time.getId()+""));
          timesTextView.setText(time.getTime_range());
        }catch (Exception ex){

        }
      }
    },((ApplicationActivity)getActivity()).getSelectedMarket().getId()+"");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  /**
   * Closes the progress dialog, then shows a success alert when the message type equals "success"
   * ignoring case, and an error alert otherwise. Both alerts carry the server's text. A response
   * without a message shows nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateOrderTimeEvent event) {
    try {
      dialog.cancel();
      if(event.getBaseResponse().getMessage()!=null){
        if(event.getBaseResponse().getMessage().getType().equalsIgnoreCase("success")){
          new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(LanguageDictionary.getInstance().success(getActivity()))
              .setContentText(event.getBaseResponse().getMessage().getText())
              .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
        }else{
          new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(LanguageDictionary.getInstance().error(getActivity()))
              .setContentText(event.getBaseResponse().getMessage().getText())
              .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
        }
      }
    }catch (Exception ex){

    }
  }
  /**
   * Only a "success" type leaves this screen. Any other result just closes the dialog, and the
   * order stays editable.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CancelOrderEvent event) {
    try {
      dialog.cancel();
      if(event.getBaseResponse().getMessage().getType().equalsIgnoreCase("success")){
        // Every fragment in the activity's manager is removed, null entries skipped. Home is then
        // opened before orders, so the orders list ends up on top of home.
        for (Fragment fragment: getActivity().getSupportFragmentManager().getFragments()) {
          if(fragment!=null) {
            ((ApplicationActivity) getActivity()).removeFragment(fragment);
          }
        }
        ((ApplicationActivity)getActivity()).openHomeFragment();
        ((ApplicationActivity)getActivity()).openOrdersFragment();
      }
    }catch (Exception ex){
      ex.printStackTrace();
    }
  }
  public void fillData(RealmResults<HelloWordEntity> result) {

  }

  @Override
  public void onComplete(RippleView rippleView) {
    switch (rippleView.getId()) {
      case R.id.addProductsRippleView:
        ((ApplicationActivity)getActivity()).openHomeMarketFragment(""+data.getId(),data.getItems());
        break;
      case R.id.cancelOrderRippleView:
        // Cancelling asks first. Only the confirm button queues CancelOrderJob, whose result comes
        // back as a CancelOrderEvent.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("")
            .setContentText(LanguageDictionary.getInstance().cancelOrdering(getActivity()))
            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
            .setCancelText(LanguageDictionary.getInstance().cancel(getActivity()))
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override public void onClick(SweetAlertDialog sDialog) {

                // The alert is dismissed before the progress dialog shows, so the two are not on
                // screen together.
                sDialog.dismiss();
                try {
                  dialog.show();
                  jobManager.addJobInBackground(new CancelOrderJob(BaseActivity.getPriority(),data.getId()+""));
                }catch (Exception ex){
                  ex.printStackTrace();
                }
              }
            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
          }
        }).show();
        break;

      case R.id.backRippleView:
        getActivity().onBackPressed();
        break;
      default:
        break;
    }
  }


  @Override
  public void onStart() {
    super.onStart();

  }

  /**
   * The dialog is closed while the view still exists. unbind then nulls every bound view field.
   */
  @Override
  public void onDestroyView() {
    stopProgresses();
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * The listener is cleared before leaving, so the activity stops sending language callbacks to
   * this fragment.
   */
  @Override
  public void onBackPressed() {
    ((ApplicationActivity) getActivity()).setApplicationListener(null);
    getActivity().onBackPressed();
  }

  /**
   * Cancels only a dialog that exists and is showing, so it can be called at any time.
   */
  public void stopProgresses() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.cancel();
      }
    }
  }

  /**
   * Used by newInstance before the fragment is attached. onCreate then skips the JSON parse.
   */
  public void setData(OrdersResponseData data) {
    this.data = data;
  }
}
